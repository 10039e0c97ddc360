/*
 * Keeps the signed-in user's session for the app and reports each server call's outcome through
 * LiveData. On construction it reads credentials from shared preferences, passes them to the
 * MorpheusSDK singleton and starts a chain: loadUserData, then workout types, then app version,
 * then tracking data, ending in LOGGED_IN. Most request methods first unsubscribe the shared
 * networkSubscription, so a new request cancels the one still running. The user is also cached as
 * UserData JSON in preferences, which is read back when the device is offline. Invitation requests
 * post to a separate set of LiveData from background threads.
 */
package com.bribeno.morpheusmobile.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.invitation.InvitationAcceptedData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationDataState
import com.bribeno.morpheusmobile.data.models.invitation.InvitationState
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.data.preferences.ApiKey
import com.bribeno.morpheusmobile.data.preferences.AuthToken
import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken
import com.bribeno.morpheusmobile.data.preferences.GarminAccessHeader
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.ShownGarminSuccessDialog
import com.bribeno.morpheusmobile.data.preferences.SrvAppVersion
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheusmobile.data.preferences.UserId
import com.bribeno.morpheusmobile.data.preferences.UserProfile
import com.bribeno.morpheusmobile.data.preferences.WorkoutTypePref
import com.bribeno.morpheusmobile.data.responses.MorpheusLoginResponse
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheusmobile.util.convertInvitationAcceptedToMorphInvitationAccepted
import com.bribeno.morpheusmobile.util.convertInvitationToMorphInvitation
import com.bribeno.morpheusmobile.util.convertMorphInvitationAcceptedToInvitationAccepted
import com.bribeno.morpheusmobile.util.convertMorphInvitationToInvitation
import com.bribeno.morpheusmobile.util.convertMorpheusWorkoutTypeToWorkoutType
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfile
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitation
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationAccepted
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUserDataSet
import com.bribeno.morpheussdk.data.models.morpheus.SignupCredentials
import com.bribeno.morpheussdk.data.responses.MorpheusSignupResponse
import com.bribeno.morpheussdk.data.responses.MorpheusSyncDatesResponse
import okhttp3.ResponseBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions
import java.io.File
import java.io.IOException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection graph. The SharedPreferences parameter is only used to build the
 * preference wrappers below; the Garmin, Fitbit and dialog-flag wrappers are injected ready-made.
 */
@Singleton
class UserRepository @Inject constructor(
        sharedPreferences: SharedPreferences,
        private val context: Context,
        private val garminToken: GarminAccessHeader,
        private val fitBitToken: FitBitAccessToken,
        private val shownGarminSuccessDialog: ShownGarminSuccessDialog
) {

    companion object {
        /**
         * Log tag used by every log call in the class except the two token checks, which use their
         * own tags.
         */
        internal const val TAG = "UserRepository"
    }

    /**
     * All of these wrappers read and write the same SharedPreferences, so their values outlive the
     * process. The init block chooses how to sign in from apiKey and authToken, and logout clears
     * them.
     */
    private val authToken = AuthToken(sharedPreferences)
    private val apiKey = ApiKey(sharedPreferences)
    private val userProfile = UserProfile(sharedPreferences)
    private val userId = UserId(sharedPreferences)
    private val workoutType = WorkoutTypePref(sharedPreferences)
    private val currentAppVersion = SrvAppVersion(sharedPreferences)
    private val lastSynchDate = LastSynchDate(sharedPreferences)
    private val startSynchDate = StartSynchDate(sharedPreferences)

    /**
     * Main channel for login, signup, profile, tracking, mugshot and logout outcomes. It is
     * written with value, which LiveData only allows on the main thread, so every handler that
     * sets it runs after observeOn(AndroidSchedulers.mainThread()).
     */
    var _currentUserDataState = MutableLiveData<UserDataState>()

    val currentUserDataState: LiveData<UserDataState>
        get() = _currentUserDataState

    /**
     * Receives the raw error body of failed profile, tracking and startup requests. An OkHttp
     * ResponseBody can be read only once, so only one consumer can read its text.
     */
    private var _serverErrorResponse = MutableLiveData<ResponseBody>()

    val serverErrorResponse: LiveData<ResponseBody>
        get() = _serverErrorResponse

    /**
     * Invitation outcomes. These are posted with postValue because the invitation observables have
     * no observeOn and their callbacks run on the io scheduler.
     */
    private var _currentInvitationDataState = MutableLiveData<InvitationDataState>()

    val currentInvitationDataState: LiveData<InvitationDataState>
        get() = _currentInvitationDataState

    /**
     * Starts as an empty ArrayList so that clearAllInvitation can cast the value to MutableList
     * and clear it in place.
     */
    private var _acceptedInvitation = MutableLiveData<List<InvitationAcceptedData>>(ArrayList())

    val invitationAccepted: LiveData<List<InvitationAcceptedData>>
        get() = _acceptedInvitation

    /**
     * Pending invitations, filled by getAllInvitationFromServer and cleared in place by
     * clearAllInvitation.
     */
    private var _pendingInvitation = MutableLiveData<List<InvitationData>>(ArrayList())

    val pendingInvitation: LiveData<List<InvitationData>>
        get() = _pendingInvitation

    /**
     * Set by deleteUserAccount to whether the delete request succeeded; deleteUserProfile reports
     * to a LiveData passed by the caller instead.
     */
    private var _closeAccount = MutableLiveData<Boolean>()
    val closeAccount: LiveData<Boolean>
        get() = _closeAccount

    /**
     * In-memory copy of the user. It stays null until loadUserData succeeds or a cached profile is
     * restored, and is set back to null on logout.
     */
    @get:JvmName("userData")
    var userData: UserData? = null
        private set

    /**
     * Because the property getter is renamed to userData() for the JVM, this explicit
     * getUserData() does not clash with it. Both return the same reference, so callers see the
     * field changes that the profile and tracking refreshes make.
     */
    fun getUserData(): UserData? = userData


    /**
     * Handle shared by most requests. It starts empty so the first unsubscribe does nothing, and
     * each request stores its subscription here so the next one can cancel it.
     */
    private var networkSubscription = Subscriptions.empty()


    /**
     * Picks the sign-in route at construction, before any screen calls in, so currentUserDataState
     * always gets a first value.
     */
    init {
        Log.d(TAG, "User data: ${userProfile.get()}")

        // The public id takes priority over the auth token. The cached profile supplies the email
        // that goes with it; with no cached profile, an empty email is passed.
        if (!apiKey.get().isNullOrEmpty()) {

            // Parses the cached profile only to read its email; if the cache is null or Gson
            // returns null, the elvis yields "".
            val userEmail = userProfile.get()?.let {
                Gson().fromJson<UserData>(it, UserData::class.java)?.let { data -> data.email.email }
            } ?: ""

            Log.d(TAG, "Setting SDK auth by api key")
            MorpheusSDK.getInstance().setMorpheusPublicId(apiKey.get(), userEmail)
            // Starts the startup chain; the state becomes LOGGED_IN or UNKNOWN once the chain
            // finishes.
            loadUserData()
        } else if (!authToken.get().isNullOrEmpty()) {
            Log.d(TAG, "Setting SDK auth by token")
            MorpheusSDK.getInstance().setMorpheusAuthToken(authToken.get())
            loadUserData()
        } else {
            Log.d(TAG, "No token or api-key")
            // With neither credential stored, no request is made and UNKNOWN tells the UI that
            // nobody is signed in.
            _currentUserDataState.value = UserDataState(UserState.UNKNOWN)
        }
    }

    /**
     * Signs in with email and password. On success it stores the returned token and public id and
     * runs the startup chain. On failure it turns the error body into a message for
     * currentUserDataState.
     */
    fun login(email: String, password: String) {
        // Cancels whatever request was running, so a late reply from it cannot overwrite the login
        // state.
        networkSubscription.unsubscribe()

        // The request runs on the io scheduler. observeOn moves the handlers to the main thread,
        // which the value writes below need.
        networkSubscription =
                MorpheusSDK.getInstance().loginMorpheusUser(email, password)
                        .subscribeOn(Schedulers.io())
                        .onBackpressureBuffer(1_000L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // The auth token and public id are given to the SDK before
                                    // loadUserData runs, because that request and the rest of the
                                    // startup chain are made with them.
                                    if (it.isSuccessful) {
                                        authToken.set(it.body()!!.token)
                                        MorpheusSDK.getInstance().setMorpheusAuthToken(authToken.get())
                                        apiKey.set(it.body()!!.user.profile.public_id)
                                        MorpheusSDK.getInstance().setMorpheusPublicId(apiKey.get(), email)
                                        loadUserData()
                                    } else {

                                        // Builds the message. With 405 it uses the detail of a
                                        // MorpheusSignupResponse parsed from the error body: ""
                                        // when there is no body, and the not-confirmed string when
                                        // reading fails. With other codes it uses the first entry
                                        // of __all__ in the login response, or "" when reading
                                        // fails.
                                        val errorMessage =
                                                if (it.code() == 405) {
                                                    it.errorBody()?.let { body ->
                                                        try {
                                                            Gson().fromJson(body.string(), MorpheusSignupResponse::class.java).detail!!
                                                        } catch (e: IOException) {
                                                            Log.e(TAG, "Login error: ${e.message}")
                                                            context.getString(R.string.login_user_not_confirm_mail)
                                                        }
                                                    } ?: ""
                                                } else {
                                                    try {
                                                        val loginError = (MorpheusApplication.readErrorResponse(
                                                                it.errorBody()!!.string(),
                                                                MorpheusLoginResponse::class.java
                                                        ) as MorpheusLoginResponse).__all__[0]
                                                        Log.e(TAG, "Login error: $loginError")
                                                        loginError
                                                    } catch (e: IOException) {
                                                        Log.e(TAG, "Login error: ${e.message}")
                                                        ""
                                                    }
                                                }
                                        // 405 is reported as an unconfirmed email; every other
                                        // HTTP failure is reported as LOGIN_FAILED with the
                                        // message built above.
                                        if (it.code() == 405) {
                                            _currentUserDataState.value = UserDataState(UserState.LOGIN_EMAIL_NOT_CONFIRMED, errorMessage)
                                        } else {
                                            _currentUserDataState.value = UserDataState(UserState.LOGIN_FAILED, errorMessage)
                                        }
                                    }
                                },
                                {
                                    // UnknownHostException means the host name could not be
                                    // resolved, usually because there is no connection. In that
                                    // case a cached profile is restored and LOGGED_IN is reported,
                                    // so a user saved earlier can go on offline.
                                    if (it is UnknownHostException) {
                                        // no connection
                                        userProfile.get()?.let {
                                            Log.d(TAG, "Reading user data from shared preferences")
                                            val userData = Gson().fromJson(it, UserData::class.java)
                                            userData.pk = userData.pk
                                            userData.email = userData.email
                                            userData.first_name = userData.first_name
                                            userData.last_name = userData.last_name
                                            userData.profile = userData.profile
                                            userData.trackings = userData.trackings
                                            this.userData = userData

                                            _currentUserDataState.value = UserDataState(UserState.LOGGED_IN)
                                        }
                                        // Offline with no cached profile: the user stays UNKNOWN
                                        // and gets the no-connection text.
                                        if (userProfile.get() == null) {
                                            _currentUserDataState.value = UserDataState(
                                                    UserState.UNKNOWN,
                                                    context.getString(R.string.no_connection_text)
                                            )
                                        }
                                    } else {
                                        // Any other transport error, such as a timeout or a
                                        // refused connection, is shown as the server being
                                        // unavailable.
                                        Log.e(TAG, "Login error: ${it.message}")
                                        _currentUserDataState.value = UserDataState(
                                                UserState.UNKNOWN,
                                                context.getString(R.string.login_error_server_unavailable)
                                        )
                                    }
                                }
                        )
    }

    /**
     * Registers a new account, using the avatar upload variant when a photo is given. The outcome
     * goes to currentUserDataState.
     */
    fun signup(signupCredentials: SignupCredentials, userPhoto: File?) {
        // Emitted before the request so the UI can show progress; the request's outcome replaces
        // it later.
        _currentUserDataState.value = UserDataState(UserState.SIGNUP_STARTED)

        networkSubscription?.unsubscribe()

        var observable = if (userPhoto == null) {
            MorpheusSDK.getInstance().signupMorpheusUser(signupCredentials)
        } else {
            MorpheusSDK.getInstance().signupMorpheusUserWithAvatar(signupCredentials, userPhoto)
        }
        observable = observable.subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    // A successful response with a null body emits nothing, so the state stays at
                    // SIGNUP_STARTED.
                    if (it.isSuccessful) {
                        it?.body()?.let { resp ->
                            _currentUserDataState.value = UserDataState(UserState.SIGNUP_SUCCESS, resp.detail)
                        }
                    } else {
                        var detail = ""
                        // A 405 is reported as SIGNUP_SUCCESS with the server's detail text. The
                        // detail is "" when the body is missing or cannot be read.
                        if (it.code() == 405) {
                            it.errorBody()?.let { body ->
                                try {
                                    detail =
                                            Gson().fromJson(
                                                    body.string(),
                                                    MorpheusSignupResponse::class.java
                                            ).detail!!
                                } catch (e: IOException) {
                                    Log.e(TAG, "Signup error: ${e.message}")
                                }
                            }
                            _currentUserDataState.value = UserDataState(UserState.SIGNUP_SUCCESS, detail)
                        } else {
                            // For other failures the error body is parsed field by field; if it is
                            // missing or unreadable, detail stays "".
                            it.errorBody()?.let { body ->
                                try {
                                    val resp = Gson().fromJson(
                                            body.string(),
                                            MorpheusSignupResponse::class.java
                                    )
                                    // Joins the first email error, the first password1 error and
                                    // display, with a missing or empty part adding nothing. For
                                    // example, email ["taken"], password1 null and display null
                                    // give "taken".
                                    detail = "${resp.email?.let { if (it.isNotEmpty()) it[0] else "" } ?: ""}" +
                                            "${resp.password1?.let {
                                                if (it.isNotEmpty()) it[0] else ""
                                            } ?: ""}" +
                                            "${resp.display ?: ""}"
                                } catch (e: IOException) {
                                    Log.e(TAG, "Signup error: ${e.message}")
                                }
                            }
                            // An empty detail falls back to the generic signup error string, so
                            // the UI always gets some text.
                            _currentUserDataState.value = UserDataState(
                                    UserState.SIGNUP_FAILED,
                                    detail.ifEmpty {
                                        context.getString(R.string.signup_error)
                                    }
                            )
                        }
                    }
                },
                {
                    // Transport errors, including being offline, all map to the generic signup
                    // error.
                    Log.e(TAG, "Signup error: ${it.message}")
                    _currentUserDataState.value = UserDataState(
                            UserState.SIGNUP_FAILED,
                            context.getString(R.string.signup_error)
                    )
                }
        )
    }

    /**
     * Saves the given tracking set under its uuid. Outcomes go to currentUserDataState as
     * TRACKING_SAVE_SUCCESS or TRACKING_SAVE_FAILED.
     */
    fun updateUserTrackingData(trackingsSet: MorpheusTracking?) {
        networkSubscription?.unsubscribe()

        // With nothing to save, success is reported at once and no request is made.
        if (trackingsSet == null) {
            _currentUserDataState.value = UserDataState(UserState.TRACKING_SAVE_SUCCESS)
        } else {
            var observable = MorpheusSDK.getInstance().updateTracking(trackingsSet.uuid, trackingsSet)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1_000L)
                    .observeOn(AndroidSchedulers.mainThread())

            networkSubscription = observable.subscribe(
                    {
                        // On an HTTP failure, showErrorServerResponse is called before the failed
                        // state is set.
                        if (it.isSuccessful) {
                            _currentUserDataState.value = UserDataState(UserState.TRACKING_SAVE_SUCCESS)
                        } else {
                            MorpheusApplication.showErrorServerResponse(it)
                            _currentUserDataState.value = UserDataState(UserState.TRACKING_SAVE_FAILED)
                        }
                    },
                    {
                        Log.e(TAG, "Update tracking data error: ${it.message}")
                        _currentUserDataState.value = UserDataState(UserState.TRACKING_SAVE_FAILED, it.message ?: "")
                    }
            )

        }
    }

    /**
     * Requests an email change. Results go to the LiveData the caller passes, not to
     * currentUserDataState. The request shares networkSubscription, so any later request cancels
     * it.
     */
    fun changeEmail(newEmail: String, fitnessDataSaveContent: MutableLiveData<UserDataState>) {
        networkSubscription?.unsubscribe()

        var observable = MorpheusSDK.getInstance().changeMorpheusUserEmail(newEmail)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        // Any HTTP failure gives EMAIL_CHANGE_FAILED without a message; only transport errors
        // carry one.
        networkSubscription = observable.subscribe(
                { changeEmailResponse->
                    if (changeEmailResponse.isSuccessful) {
                        fitnessDataSaveContent.value = UserDataState(
                                UserState.EMAIL_CHANGE_SUCCESS
                        )
                    } else {
                        fitnessDataSaveContent.value = UserDataState(
                                UserState.EMAIL_CHANGE_FAILED
                        )
                    }
                },
                {
                    Log.e(TAG, "Change email error: ${it.message}")
                    fitnessDataSaveContent.value = UserDataState(
                            UserState.EMAIL_CHANGE_FAILED, it.message ?: ""
                    )
                }
        )
    }

    /**
     * Sends the name and profile of the given user. deleteUserAvatar is passed through to the SDK.
     */
    fun updateUserProfileData(userData: UserData, deleteUserAvatar: Boolean = false) {
        networkSubscription?.unsubscribe()

        // Only first_name, last_name and profile are sent; email, pk and trackings are not part of
        // the update.
        val dataSet = MorpheusUserDataSet().apply {
            first_name = userData.first_name
            last_name = userData.last_name
            profile = userData.profile
        }
        var observable = MorpheusSDK.getInstance().setMorpheusUserData(dataSet, deleteUserAvatar)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        // The caller's object gets the server's mugshot and is then cached as the
                        // profile JSON. The in-memory userData field is not replaced here.
                        userData.profile.mugshot = it.body()!!.profile.mugshot
                        userProfile.set(Gson().toJson(userData))
                        _currentUserDataState.value = UserDataState(UserState.PROFILE_SAVE_SUCCESS)
                    } else {
                        // 400 carries a display message in the error body; it becomes "" when the
                        // body is missing or unreadable.
                        if(it.code() == 400){
                            var detail:String = ""
                            it.errorBody()?.let { body ->
                                try {
                                    detail = Gson().fromJson(
                                            body.string(),
                                            MorpheusSignupResponse::class.java
                                    ).display!!
                                } catch (e: IOException) {
                                    Log.e(TAG, "Update user patching data error: ${e.message}")
                                }
                            }
                            _currentUserDataState.value = UserDataState(UserState.PROFILE_SAVE_FAILED, detail)
                        }else{
                            _currentUserDataState.value = UserDataState(UserState.PROFILE_SAVE_FAILED)
                        }
                        // Called for every HTTP failure, after the failed state has been set.
                        MorpheusApplication.showErrorServerResponse(it)
                    }
                },
                {
                    _currentUserDataState.value = UserDataState(UserState.PROFILE_SAVE_FAILED, it.message ?: "")
                }
        )
    }


    /**
     * Deletes the account and posts whether it succeeded to closeAccount. A transport error is
     * only logged and leaves closeAccount unchanged.
     */
    fun deleteUserAccount() {
        networkSubscription?.unsubscribe()

        // The try only catches exceptions thrown while the chain is built. Failures during the
        // request itself arrive in the error handler.
        try {
            val observable = MorpheusSDK.getInstance().deleteUserAccount()
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1_000L)
                    .observeOn(AndroidSchedulers.mainThread())
            networkSubscription = observable.subscribe(
                    {
                        // postValue is used, and false is posted too, so observers see both
                        // outcomes.
                        _closeAccount.postValue(it.isSuccessful)
                    },
                    {
                        Log.e(TAG, "Delete account error: ${it.message}")
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same SDK delete call as deleteUserAccount, but only success is reported, as true on the
     * caller's LiveData. HTTP and transport failures leave it untouched.
     */
    fun deleteUserProfile(closeAccount:  MutableLiveData<Boolean>) {
        networkSubscription?.unsubscribe()
        try {
            val observable = MorpheusSDK.getInstance().deleteUserAccount()
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1_000L)
                    .observeOn(AndroidSchedulers.mainThread())
            networkSubscription = observable.subscribe(
                    {
                        if(it.isSuccessful){
                            closeAccount.value = true
                        }
                    },
                    {
                        Log.e(TAG, "Delete user profile error: ${it.message}")
                    }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs out on the server. Only a successful reply clears local state, so after an HTTP failure
     * the user stays signed in here.
     */
    fun logoutUser() {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().logoutMorpheusUser()
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        // Clears the token, cached profile, public id, user id and both sync
                        // dates. Then it drops the in-memory user and the SDK token before
                        // reporting LOGGED_OUT.
                        authToken.set(null)
                        userProfile.set(null)
                        apiKey.set(null)
                        userId.set(null)
                        lastSynchDate.set(null)
                        startSynchDate.set(null)
                        userData = null
                        MorpheusSDK.getInstance().setMorpheusAuthToken(null)
                        _currentUserDataState.value = UserDataState(
                                UserState.LOGGED_OUT
                        )
                    } else {
                        // Logs the error body text and then passes the response to
                        // showErrorServerResponse; no state change is emitted.
                        Log.e(TAG, "Logout error: ${it.errorBody()!!.string()}")
                        MorpheusApplication.showErrorServerResponse(it)
                    }
                },
                {
                    Log.e(TAG, "Logout error: ${it.message}")
                    // Offline, LOGGED_OUT is reported but nothing stored is cleared. The init
                    // block of a later instance therefore still finds the stored credentials and
                    // signs in again.
                    if (it is UnknownHostException) {
                        _currentUserDataState.value = UserDataState(UserState.LOGGED_OUT)
                    }
                }
        )
    }

    /**
     * Local logout without a server call. It clears the same values as logoutUser except the two
     * sync dates, which keep their stored values.
     */
    fun logoutUserManually() {

        authToken.set(null)
        userProfile.set(null)
        apiKey.set(null)
        userId.set(null)
        userData = null
        MorpheusSDK.getInstance().setMorpheusAuthToken(null)
        _currentUserDataState.value = UserDataState(UserState.LOGGED_OUT)
    }

    /**
     * Refreshes the profile from the server into the existing userData. Outcomes go to
     * currentUserDataState as PROFILE_LOADED_SUCCESS or PROFILE_LOADED_FAILED.
     */
    fun getUserProfileData() {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().getMorpheusUserData()
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        Log.d(TAG, "getUserProfileData resp: ${it.code()}::${it.isSuccessful}")
                        val userData = it.body()!!
                        // The cached JSON is read before it is overwritten, so that its trackings
                        // can be carried over into the new copy.
                        val userProfile = userProfile.get()
                        val dataToSave = Gson().fromJson(userProfile, UserData::class.java)
                        // Fields are copied onto the existing object instead of replacing it, so
                        // references already handed out by getUserData see the new values. Nothing
                        // is copied while userData is null.
                        this.userData?.pk = userData!!.pk
                        this.userData?.email = userData.email
                        this.userData?.first_name = userData.first_name
                        this.userData?.last_name = userData.last_name
                        this.userData?.profile = userData.profile
                        // Trackings come from the cache, not the server, because this endpoint's
                        // reply is only used for identity and profile fields.
                        this.userData?.trackings = dataToSave.trackings
                        this.userProfile.set(Gson().toJson(this.userData))
                        // Stored as the string form of pk, so a pk of 42 is saved as "42".
                        userId.set("${this.userData?.pk}")

                        _currentUserDataState.value = UserDataState(UserState.PROFILE_LOADED_SUCCESS)
                    } else {
                        // The error body is forwarded and userData is reset to the cached values,
                        // so any partly changed in-memory state is replaced by the cached values.
                        it.errorBody()?.let {
                            _serverErrorResponse.value = it
                        }
                        getProfileFormSavedPref()

                        _currentUserDataState.value = UserDataState(UserState.PROFILE_LOADED_FAILED)
                    }
                },
                {
                    // Offline and other transport errors are handled the same way: restore from
                    // the cache and report failure.
                    if (it is UnknownHostException) {
                        getProfileFormSavedPref()
                        _currentUserDataState.value = UserDataState(UserState.PROFILE_LOADED_FAILED)
                    } else {
                        getProfileFormSavedPref()
                        _currentUserDataState.value = UserDataState(UserState.PROFILE_LOADED_FAILED)
                    }
                }
        )
    }
    /**
     * Same refresh as getUserProfileData, with results going to the LiveData the caller passes. It
     * shares networkSubscription, so it also cancels or is cancelled by the other requests.
     */
    fun getUserProfileForFitnessSetting(fitnessDataState: MutableLiveData<UserDataState>) {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().getMorpheusUserData()
            .subscribeOn(Schedulers.io())
            .onBackpressureBuffer(1_000L)
            .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
            {
                if (it.isSuccessful) {
                    Log.d(TAG, "getUserProfileData resp: ${it.code()}::${it.isSuccessful}")
                    val userData = it.body()!!
                    val userProfile = userProfile.get()
                    val dataToSave = Gson().fromJson(userProfile, UserData::class.java)
                    this.userData?.pk = userData!!.pk
                    this.userData?.email = userData.email
                    this.userData?.first_name = userData.first_name
                    this.userData?.last_name = userData.last_name
                    this.userData?.profile = userData.profile
                    this.userData?.trackings = dataToSave.trackings
                    this.userProfile.set(Gson().toJson(this.userData))
                    userId.set("${this.userData?.pk}")
                    fitnessDataState.value = UserDataState(UserState.PROFILE_LOADED_SUCCESS)
                } else {
                    it.errorBody()?.let {
                        _serverErrorResponse.value = it
                    }
                    getProfileFormSavedPref()
                    fitnessDataState.value = UserDataState(UserState.PROFILE_LOADED_FAILED)
                }
            },
            {
                if (it is UnknownHostException) {
                    getProfileFormSavedPref()
                    fitnessDataState.value = UserDataState(UserState.PROFILE_LOADED_FAILED)
                } else {
                    getProfileFormSavedPref()
                    fitnessDataState.value = UserDataState(UserState.PROFILE_LOADED_FAILED)
                }
            }
        )
    }

    /**
     * Copies the cached profile fields into the existing userData. Nothing happens when there is
     * no cached JSON or userData is null; this method never creates a UserData.
     */
    private fun getProfileFormSavedPref() {
        userProfile.get()?.let {
            Log.d(TAG, "Reading user data from shared preferences")
            val dataToSave = Gson().fromJson(it, UserData::class.java)
            userData?.let { resp ->
                resp.pk = dataToSave.pk
                resp.email = dataToSave.email
                resp.first_name = dataToSave.first_name
                resp.last_name = dataToSave.last_name
                resp.profile = dataToSave.profile
                resp.trackings = dataToSave.trackings
            }
        }
    }

    /**
     * Reloads tracking settings into userData and the cache. Outcomes go to currentUserDataState
     * as TRACKING_LOADED_SUCCESS or TRACKING_LOADED_FAILED.
     */
    fun getUserTrackingData() {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().getTracking()
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        Log.d(TAG, "getUserTrackingData resp: ${it.code()}::${it.isSuccessful}")
                        // Only the first result is kept. An empty result list sets trackings to
                        // null.
                        userData?.let { regData ->
                            regData.trackings = it.body()!!.results.firstOrNull()
                        }
                        // The whole userData is written back so that the cached JSON and the
                        // in-memory copy stay the same.
                        userProfile.set(Gson().toJson(userData))

                        _currentUserDataState.value = UserDataState(UserState.TRACKING_LOADED_SUCCESS)
                    } else {
                        // The failed state and the cache restore happen only when an error body is
                        // present; without one, nothing is emitted.
                        it.errorBody()?.let {
                            _serverErrorResponse.value = it
                            _currentUserDataState.value = UserDataState(UserState.TRACKING_LOADED_FAILED)
                            getProfileFormSavedPref()
                        }
                    }
                },
                {
                    // Both branches do the same thing, so offline and other transport errors look
                    // alike to observers.
                    if (it is UnknownHostException) {
                        getProfileFormSavedPref()
                        _currentUserDataState.value = UserDataState(UserState.TRACKING_LOADED_FAILED)
                    } else {
                        getProfileFormSavedPref()
                        _currentUserDataState.value = UserDataState(UserState.TRACKING_LOADED_FAILED)
                    }
                }
        )
    }

    /**
     * Returns the SDK's answer as is; the repository keeps no Google Fit state of its own.
     */
    fun checkGoogleFitAccess(): Boolean {
        return MorpheusSDK.getInstance().checkUserGoogleFitAccess()
    }

    /**
     * Uses RxJava 2 (io.reactivex), unlike the RxJava 1 chains above. The SDK callback result is
     * emitted, with null treated as true. Only onNext is called, so the stream does not complete
     * by itself.
     */
    fun requestGoogleFitAccess(): io.reactivex.Observable<Boolean> {
        return io.reactivex.Observable.create { emitter ->
            MorpheusSDK.getInstance().googleFitAuthUser {
                emitter.onNext(it ?: true)
            }
        }
    }

    /**
     * True only when a Garmin token is stored and is not the empty string. The log line records
     * only whether the token is present, not its value.
     */
    val isAuthSDKGarminAccess: Boolean get() {
        val token = garminToken.get()
        Log.e("Token----Garmin", "" + (token != null))
        return if (token != null) {
            (!token.equals(""))
        } else {
            false
        }
    }

    /**
     * True only when the stored Fitbit value is exactly "success"; any other stored value counts
     * as no access.
     */
    val isAuthSDKFitBitAccess: Boolean get() {
        val token = fitBitToken.get()
        Log.e("Token----Fitbit", "" + (token != null))
        return if (token != null) {
            (token.equals("success"))
        } else {
            false
        }
    }

    /**
     * Passes the pk of the loaded user, or null when userData has not been loaded. As with Google
     * Fit, a null callback result is emitted as true.
     */
    fun requestGarminAccess(): io.reactivex.Observable<Boolean> {
        return io.reactivex.Observable.create { emitter ->
            MorpheusSDK.getInstance().registerUserGarmin(userData?.pk) {
                emitter.onNext(it ?: true)
            }

        }
    }

    /**
     * Same pattern as requestGarminAccess, for Fitbit.
     */
    fun requestFitBitAccess(): io.reactivex.Observable<Boolean> {
        return io.reactivex.Observable.create { emitter ->
            MorpheusSDK.getInstance().registerUserFitBit(userData?.pk) {
                emitter.onNext(it ?: true)
            }

        }
    }

    /**
     * The preference records whether the dialog was shown, so it is inverted here. After
     * deregisterUser3rdParty resets it to false, this returns true again.
     */
    fun shouldShownGarminSuccessDialog(): Boolean {
        return !shownGarminSuccessDialog.get()
    }

    fun setShownGarminSuccessDialog(status: Boolean) {
        shownGarminSuccessDialog.set(status)
    }

    /**
     * First step of the startup chain, used by init and login. It builds a fresh UserData from the
     * server reply, caches it, then continues with getWorkoutTypeFromServer.
     */
    private fun loadUserData() {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().getMorpheusUserData()
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        Log.d(TAG, "getUserProfileData resp: ${it.code()}::${it.isSuccessful}")
                        // A new object replaces the old one, and trackings are left unset here;
                        // getTrackingData fills them in at the end of the chain.
                        this.userData = UserData().apply {
                            val resp = it.body()!!
                            pk = resp.pk
                            email = resp.email
                            first_name = resp.first_name
                            last_name = resp.last_name
                            profile = resp.profile
                        }
                        // Cached right away, so an offline start later on can restore this user
                        // even if the rest of the chain fails.
                        this.userProfile.set(Gson().toJson(this.userData))
                        userId.set("${this.userData?.pk}")

                        // get workout type from server
                        getWorkoutTypeFromServer()
                    } else {
                        // An HTTP failure ends the chain: the error body is forwarded and the user
                        // is reported UNKNOWN.
                        it.errorBody()?.let {
                            _serverErrorResponse.value = it
                        }
                        _currentUserDataState.value = UserDataState(UserState.UNKNOWN)
                    }
                },
                {
                    // Offline, the cached user is restored when there is one. LOGGED_IN is
                    // reported in either case, so with no cache userData keeps whatever value it
                    // had.
                    if (it is UnknownHostException) {
                        userProfile.get()?.let {
                            Log.d(TAG, "Reading user data from shared preferences")
                            val resp = Gson().fromJson(it, UserData::class.java)
                            resp.pk = resp.pk
                            resp.email = resp.email
                            resp.first_name = resp.first_name
                            resp.last_name = resp.last_name
                            resp.profile = resp.profile
                            resp.trackings = resp.trackings
                            userData = resp
                        }
                        _currentUserDataState.value = UserDataState(UserState.LOGGED_IN)
                    } else {
                        // Other transport errors end the chain with UNKNOWN and the
                        // server-unavailable text.
                        Log.e(TAG, "getUserProfileData error ${it.message}")
                        _currentUserDataState.value = UserDataState(UserState.UNKNOWN,
                                context.getString(R.string.login_error_server_unavailable)
                        )
                    }
                }
        )
    }

    /**
     * Continues the startup chain (loadUserData, then workout types, then app version, then
     * tracking data) but is not stored in networkSubscription. It has no observeOn, so its
     * callbacks run on the io scheduler. getAppVersion runs on both success and error, so a failed
     * workout-type request does not stop the chain.
     */
    private fun getWorkoutTypeFromServer() {
        val observable = MorpheusSDK.getInstance().getWorkoutType()
                .subscribeOn(Schedulers.io())
        observable.subscribe({
            Log.d(TAG, "Get workout type: ${it.code()}::${it.isSuccessful}")
            if (it.isSuccessful) {
                val types = it.body()!!.results
                // The converted workout types are stored as JSON in preferences; a failed or
                // unsuccessful reply leaves the previous value in place.
                val workoutTypeValue = convertMorpheusWorkoutTypeToWorkoutType(types)
                workoutType.set(Gson().toJson(workoutTypeValue))
            }
            // get app version info
            getAppVersion()
        }, {
            // get app version info
            getAppVersion()
        })
    }

    /**
     * Third step of the chain, called from an io-thread callback. observeOn brings its handlers
     * back to the main thread.
     */
    private fun getAppVersion() {
        // Cancels the previous request on the shared handle. getWorkoutTypeFromServer never stored
        // its own, so the handle still refers to the completed loadUserData request.
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().getAppVersion()
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    Log.d(TAG, "Get app version: ${it.code()}::${it.isSuccessful}")
                    if (it.isSuccessful) {
                        val platformVersion = it.body()!!
                        var publishedVersion = ""
                        // Keeps the published_version of the entry whose platform equals
                        // ConstantData.PLATFORM, and the last such entry wins. With entries for
                        // two platforms where only the second matches, the second one's version is
                        // kept.
                        platformVersion.results.forEach {
                            Log.d(TAG, "Version: ${it.published_version}")
                            if (it.platform == ConstantData.PLATFORM) {
                                publishedVersion = it.published_version
                            }
                        }
                        // When no entry matches, "" is stored and replaces any earlier value.
                        currentAppVersion.set(publishedVersion)
                    }
                    // The chain goes on to getTrackingData whatever this request returned.
                    getTrackingData()
                },
                {
                    getTrackingData()
                }
        )
    }


    /**
     * Last step of the chain. It attaches the first tracking result to userData and caches it.
     */
    private fun getTrackingData() {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().getTracking()
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        Log.d(TAG, "getUserTrackingData resp: ${it.code()}::${it.isSuccessful}")
                        Log.d(TAG, "BBB Email from repo: ${userData?.email?.email}")
                        // While userData is null, nothing is attached, and the JSON written below
                        // is Gson's form of null.
                        userData?.let { regData ->
                            regData.trackings = it.body()!!.results.firstOrNull()
                        }
                        Log.d(TAG, "BBB Email after: ${userData?.email?.email}")
                        userProfile.set(Gson().toJson(userData))
                    } else {
                        it.errorBody()?.let {
                            _serverErrorResponse.value = it
                        }
                    }
                    // LOGGED_IN is reported on success and on HTTP failure alike; a tracking
                    // problem does not block sign-in.
                    _currentUserDataState.value = UserDataState(UserState.LOGGED_IN)
                },
                {
                    // A transport error also ends in LOGGED_IN.
                    Log.e(TAG, "getUserTrackingData error ${it.message}")
                    _currentUserDataState.value = UserDataState(UserState.LOGGED_IN)
                }
        )
    }

    /**
     * Uploads a new photo and emits that same file once, then completes, whether the upload worked
     * or not. The outcome itself goes to currentUserDataState.
     */
    fun sendUserMugshot(userPhoto: File): Observable<File> {
        return Observable.create { subscriber ->
            var observable = MorpheusSDK.getInstance().setMorpheusUserPhoto(userPhoto)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1_000L)
                    .observeOn(AndroidSchedulers.mainThread())

            // This inner subscription is not stored in networkSubscription, so other requests do
            // not cancel it.
            observable.subscribe(
                    {
                        if (it.isSuccessful) {
                            it.body()?.let { resp ->
                                userData?.profile?.mugshot = resp.profile.mugshot
                            }
                            // The whole userData is cached even when the body was null and the
                            // mugshot was not updated.
                            userProfile.set(Gson().toJson(userData))
                            _currentUserDataState.value = UserDataState(UserState.MUGSHOT_CHANGE_SUCCESS)
                        } else {
                            _currentUserDataState.value = UserDataState(UserState.MUGSHOT_CHANGE_FAILED)
                            MorpheusApplication.showErrorServerResponse(it)
                        }
                        // onNext and onCompleted run in both the success and the failure branch,
                        // so subscribers are always released after one item.
                        subscriber?.onNext(userPhoto)
                        subscriber?.onCompleted()
                    },
                    {
                        val message = it.message
                        message?.let {
                            Log.e(TAG, "Saving photo error $it")
                        }
                        _currentUserDataState.value = UserDataState(UserState.MUGSHOT_CHANGE_FAILED, message ?: "")
                        subscriber?.onNext(userPhoto)
                        subscriber?.onCompleted()
                    }
            )
        }
    }

    /**
     * Asks the server whether a display name can be used. Replies are handled by
     * CheckDisplayNameHandler with the subscriber of the returned Observable.
     */
    fun checkDisplayName(displayName: String): Observable<Boolean> {
        return Observable.create { subscriber ->
            val observable = MorpheusSDK.getInstance().checkForDisplayName(displayName)
                    .onBackpressureBuffer(1_000L)
                    .observeOn(AndroidSchedulers.mainThread())
            // Unlike the upload methods, no subscribeOn is applied here.
            observable.subscribe(
                    CheckDisplayNameHandler(subscriber)::invoke,
                    {
                        // On error the subscriber is completed without any item, so it sees an
                        // empty sequence instead of an error.
                        Log.e(TAG, "--------------$it")
                        subscriber?.onCompleted()
                    }
            )
        }
    }

    /**
     * Same upload as sendUserMugshot, but the states go to the LiveData the caller passes instead
     * of currentUserDataState.
     */
    fun sendUserProfilePhoto(userPhoto: File, profileDataSaveState: MutableLiveData<UserDataState>): Observable<File> {
        return Observable.create { subscriber ->
            var observable = MorpheusSDK.getInstance().setMorpheusUserPhoto(userPhoto)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1_000L)
                    .observeOn(AndroidSchedulers.mainThread())

            // Not stored in networkSubscription, so other requests do not cancel this upload.
            observable.subscribe(
                    {
                        if (it.isSuccessful) {
                            it.body()?.let { resp ->
                                userData?.profile?.mugshot = resp.profile.mugshot

                            }
                            userProfile.set(Gson().toJson(userData))
                            profileDataSaveState.value = UserDataState(UserState.MUGSHOT_CHANGE_SUCCESS)
                        } else {
                            profileDataSaveState.value = UserDataState(UserState.MUGSHOT_CHANGE_FAILED)
                            MorpheusApplication.showErrorServerResponse(it)
                        }
                        subscriber?.onNext(userPhoto)
                        subscriber?.onCompleted()
                    },
                    {
                        val message = it.message
                        message?.let {
                            Log.e(TAG, "Saving photo error $it")
                        }
                        profileDataSaveState.value = UserDataState(UserState.MUGSHOT_CHANGE_FAILED, message ?: "")
                        subscriber?.onNext(userPhoto)
                        subscriber?.onCompleted()
                    }
            )
        }
    }

    /**
     * LiveData gives its latest value to each new observer. Resetting both channels to their
     * do-nothing states keeps a returning screen from acting on an old outcome.
     */
    fun clearAllState() {
        _currentUserDataState.value = UserDataState(UserState.DO_NOTHING)
        _currentInvitationDataState.value = InvitationDataState(InvitationState.INVITATION_DO_NOTHING)
    }

    /**
     * Reloads invitations. It first asks for accepted invitations and then, whatever that
     * returned, for permissions. Only the permission call's responses reach the handlers, which
     * route them by HTTP code into the accepted or pending list.
     */
    fun getAllInvitationFromServer() {

        //clear all the previous invitation as we are setting all the invitation
        clearAllInvitation()

        // Clears the lists before the cancel below, so observers holding them see them empty until
        // new ones are posted.
        networkSubscription?.unsubscribe()

        // Flags shared between the callbacks. The first is written inside flatMap and read in
        // onNext; the second marks that an accepted list has already been posted during this load.
        var loadDumyDataOnNetworkError = false
        var blockingCall = false
        // No observeOn here, so all handlers run on io threads, which is why every update below
        // uses postValue.
        val observable = MorpheusSDK.getInstance().getMorpheusInvitationAccepted()
                .onBackpressureBuffer(1_000L)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // When the accepted-invitation request failed, later list updates are skipped,
                    // but the states are still posted.
                    if (it.isSuccessful) {
                        loadDumyDataOnNetworkError = false
                    } else {
                        loadDumyDataOnNetworkError = true
                    }
                    // The permission request runs whatever the first reply was; the first reply
                    // itself is never passed on.
                    return@flatMap MorpheusSDK.getInstance().getInvitationPermissions()
                }
        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        // A response is taken as an accepted list only when its code is one of the
                        // two known codes and its body has at least one item. Any other successful
                        // response, including an empty body, is taken as the pending list.
                        if ((
                                        it.code() == ConstantData.ACCEPTED_INVITATION_DATA_CODE
                                        || it.code() == ConstantData.ALL_PERMISSION_DATA_CODE)
                                && (it.body() as List<*>).size > 0
                        ) {
                            // ALL_PERMISSION_DATA_CODE posts the accepted list only if no
                            // ACCEPTED_INVITATION_DATA_CODE reply came before it, and always
                            // reports LOAD_SUCCESS.
                            when (it.code()) {
                                ConstantData.ALL_PERMISSION_DATA_CODE -> {
                                    if (!blockingCall && !loadDumyDataOnNetworkError) {
                                        _acceptedInvitation.postValue(convertMorphInvitationAcceptedToInvitationAccepted(
                                                it.body() as List<MorpheusInvitationAccepted>, context
                                        ))
                                    }
                                    _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_LOAD_SUCCESS))
                                }
                                // An accepted-only reply posts the list but does not end the load;
                                // it sets blockingCall so that a later all-permission reply does
                                // not replace this list.
                                ConstantData.ACCEPTED_INVITATION_DATA_CODE -> {
                                    if (!loadDumyDataOnNetworkError) {
                                        _acceptedInvitation.postValue(convertMorphInvitationAcceptedToInvitationAccepted(
                                                it.body() as List<MorpheusInvitationAccepted>, context
                                        ))
                                    }
                                    //accepted invitation load then load pending invitation
                                    blockingCall = true
                                }
                            }
                        } else {
                            // Pending invitations are skipped under the same first-request-failed
                            // rule.
                            if (!loadDumyDataOnNetworkError) {
                                _pendingInvitation.postValue(convertMorphInvitationToInvitation(
                                        it.body() as List<MorpheusInvitation>
                                ))
                            }
                            // The pending list comes last, so the load is complete with it.
                            _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_LOAD_SUCCESS))
                        }
                    } else {
                        // An HTTP failure shows the server error and reports LOAD_FAILED, and the
                        // lists stay cleared.
                        MorpheusApplication.showErrorServerResponse(it)
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_LOAD_FAILED))
                    }
                },
                {
                    Log.d(TAG, "Exception:  ${it.message}")
                    // Offline gets its own state so the UI can tell a missing connection from a
                    // server failure.
                    if (it is UnknownHostException) {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_NO_INTERNET))
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_LOAD_FAILED))
                    }
                }
        )
    }

    /**
     * Declines a pending invitation. A reply whose detail is "success" triggers a full reload,
     * which then reports the new lists; any other reply gives INVITATION_DENY_FAILED.
     */
    fun denyInvitationFromServer(invitation: InvitationData) {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().setMorpheusInvitationDeny(convertInvitationToMorphInvitation(invitation))
                .onBackpressureBuffer(1_000L)
                .subscribeOn(Schedulers.io())
        // The reply is the parsed body itself, not a Retrofit Response, so success is judged only
        // by its detail text.
        networkSubscription = observable.subscribe(
                {
                    if (it.detail == "success") {
                        getAllInvitationFromServer()
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_DENY_FAILED))
                    }
                },
                {
                    Log.d(TAG, "Exception:  ${it.message}")
                    if (it is UnknownHostException) {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_NO_INTERNET))
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_DENY_FAILED))
                    }
                }
        )
    }

    /**
     * Same flow as denyInvitationFromServer, for revoking, with INVITATION_REVOKE_FAILED on
     * failure.
     */
    fun revokeInvitationFromServer(invitation: InvitationData) {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().setMorpheusInvitationRevoke(convertInvitationToMorphInvitation(invitation))
                .onBackpressureBuffer(1_000L)
                .subscribeOn(Schedulers.io())
        networkSubscription = observable.subscribe(
                {
                    if (it.detail == "success") {
                        getAllInvitationFromServer()
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_REVOKE_FAILED))
                    }
                },
                {
                    Log.d(TAG, "Exception:  ${it.message}")
                    if (it is UnknownHostException) {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_NO_INTERNET))
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_REVOKE_FAILED))
                    }
                }
        )
    }

    /**
     * Same flow as denyInvitationFromServer, for accepting, with INVITATION_ACCEPT_FAILED on
     * failure.
     */
    fun acceptInvitationFromServer(invitation: InvitationData) {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().setMorpheusInvitationAccept(convertInvitationToMorphInvitation(invitation))
                .onBackpressureBuffer(1_000L)
                .subscribeOn(Schedulers.io())
        networkSubscription = observable.subscribe(
                {
                    if (it.detail == "success") {
                        getAllInvitationFromServer()
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_ACCEPT_FAILED))
                    }
                },
                {
                    Log.d(TAG, "Exception:  ${it.message}")
                    if (it is UnknownHostException) {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_NO_INTERNET))
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_ACCEPT_FAILED))
                    }
                }
        )
    }

    /**
     * Sends changed permissions for an accepted invitation and reloads on success. Unlike the
     * three methods above, success is judged by isSuccessful.
     */
    fun changeInvitationPermission(invitation: InvitationAcceptedData) {
        networkSubscription?.unsubscribe()

        val observable = MorpheusSDK.getInstance().setMorpheusPermissionInvitation(convertInvitationAcceptedToMorphInvitationAccepted(invitation))
                .onBackpressureBuffer(1_000L)
                .subscribeOn(Schedulers.io())
        networkSubscription = observable.subscribe(
                {
                    // A failure is reported with INVITATION_ACCEPT_FAILED, the same state that
                    // acceptInvitationFromServer uses.
                    if (it.isSuccessful) {
                        getAllInvitationFromServer()
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_ACCEPT_FAILED))
                    }
                },
                {
                    Log.d(TAG, "Exception:  ${it.message}")
                    if (it is UnknownHostException) {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_NO_INTERNET))
                    } else {
                        _currentInvitationDataState.postValue(InvitationDataState(InvitationState.INVITATION_ACCEPT_FAILED))
                    }
                }
        )
    }

    /**
     * Empties the lists the LiveData already holds, in place, without setting a new value, so
     * observers are not notified. The stored lists must be modifiable, like the initial ArrayList
     * values.
     */
    fun clearAllInvitation() {
        (invitationAccepted.value as MutableList<InvitationAcceptedData>?)?.let {
            it.clear()
        }
        (pendingInvitation.value as MutableList<InvitationData>?)?.let {
            it.clear()
        }
    }

    /**
     * Resets only the user channel; the invitation state keeps its value.
     */
    fun clearUserDataState() {
        _currentUserDataState.value = UserDataState(UserState.DO_NOTHING)
    }

    /**
     * Unlinks a tracking service. Garmin and Fitbit only lose their stored tokens on the device;
     * Google Fit is disconnected through the SDK.
     */
    fun deregisterUser3rdParty(sourceService: UserData.TrackingOption) {

        when (sourceService) {
            // The dialog flag is reset too, so the Garmin success dialog is shown again after the
            // next link.
            UserData.TrackingOption.garmin -> {
                garminToken.set(null)
                setShownGarminSuccessDialog(false)
            }
            // The disconnect result is only logged and never reported to the UI.
            UserData.TrackingOption.googlefit -> {
                MorpheusSDK.getInstance().googleFitDisconnect {
                    Log.d(TAG, "Status of Google Fit deregister $it")
                }
            }
            // Clearing the token makes isAuthSDKFitBitAccess return false.
            UserData.TrackingOption.fitbit -> {
                fitBitToken.set(null)
            }
            else -> {
            }
        }
    }

    /**
     * Returns the cached user without touching userData, or null when nothing is cached or the
     * cached string is empty.
     */
    fun getUserProfileContent(): UserData? {
        return userProfile.get()?.let {
            // An empty string is treated like no cache, so Gson is never asked to parse it.
            if (it.isNotEmpty()) {
                val user = Gson().fromJson<UserData>(it, UserData::class.java)
                user.pk = user.pk
                user.email = user.email
                user.first_name = user.first_name
                user.last_name = user.last_name
                // The !! makes this throw when the cached JSON has no profile.
                user.profile = user?.profile!!
                user.trackings = user.trackings
                user
            } else {
                null
            }
        }
    }

    /**
     * Same save as updateUserProfileData with the avatar kept, but states go to the LiveData the
     * caller passes. The caller's object is cached with the server's mugshot.
     */
    fun updateFitnessSetting(userData: UserData, fitnessDataSaveContent: MutableLiveData<UserDataState>) {
        networkSubscription?.unsubscribe()

        val dataSet = MorpheusUserDataSet().apply {
            first_name = userData.first_name
            last_name = userData.last_name
            profile = userData.profile
        }
        var observable = MorpheusSDK.getInstance().setMorpheusUserData(dataSet, false)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1_000L)
                .observeOn(AndroidSchedulers.mainThread())

        networkSubscription = observable.subscribe(
                {
                    if (it.isSuccessful) {
                        userData.profile.mugshot = it.body()!!.profile.mugshot
                        userProfile.set(Gson().toJson(userData))
                        fitnessDataSaveContent.value = UserDataState(UserState.PROFILE_SAVE_SUCCESS)
                    } else {
                        if(it.code() == 400){
                            var detail:String = ""
                            it.errorBody()?.let { body ->
                                try {
                                    detail = Gson().fromJson(
                                            body.string(),
                                            MorpheusSignupResponse::class.java
                                    ).display!!
                                } catch (e: IOException) {
                                    Log.e(TAG, "Update user patching data error: ${e.message}")
                                }
                            }
                            fitnessDataSaveContent.value = UserDataState(UserState.PROFILE_SAVE_FAILED, detail)
                        }else{
                            fitnessDataSaveContent.value = UserDataState(UserState.PROFILE_SAVE_FAILED)
                        }
                        MorpheusApplication.showErrorServerResponse(it)
                    }
                },
                {
                    fitnessDataSaveContent.value = UserDataState(UserState.PROFILE_SAVE_FAILED, it.message ?: "")
                }
        )
    }

    /**
     * Reads the profile straight from the cached JSON, independent of the in-memory userData.
     */
    fun getAuthMeProfileFormSavedPref(): MorpheusAuthMeProfile? {
        userProfile.get()?.let {
            return Gson().fromJson(it, UserData::class.java).profile
        }
        return null
    }

    /**
     * Cached trackings, null when nothing is cached or the cache holds none.
     */
    fun getTrackingFromPref(): MorpheusTracking? {
        userProfile.get()?.let {
            return Gson().fromJson(it, UserData::class.java).trackings
        }
        return null
    }

    /**
     * Wraps the SDK's RxJava 1 call in an RxJava 2 Observable. Replies are handled by
     * GetFirstAndLastSyncDatesHandler; errors are printed and passed on through onError.
     */
    fun getFirstAndLastSyncDates(): io.reactivex.Observable<MorpheusSyncDatesResponse> {
        return io.reactivex.Observable.create { emitter ->
            val subscription = MorpheusSDK.getInstance().getFirstAndLastSyncDates()
                    .onBackpressureBuffer(1_000L)
                    .subscribeOn(Schedulers.io())
                    .subscribe(GetFirstAndLastSyncDatesHandler(emitter)::invoke, { e ->
                        e.printStackTrace()
                        emitter.onError(e)
                        emitter.onComplete()
                    })
            // Disposing the returned Observable unsubscribes the SDK request, so a screen that is
            // closed stops receiving its reply.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }
}
