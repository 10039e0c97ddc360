/*
 * Backs the user settings screens by forwarding profile, account, invitation and tracking actions
 * to UserRepository and IntervalRepository, and by exposing the repository's LiveData through
 * delegating getters. Tracking edits are made on the UserData object returned by userData and
 * pushed to the server by saveUserProfile or saveTracking. saveTracking needs a snapshot of the
 * trackings taken before editing, so it can deregister providers that are no longer selected.
 * Photo changes are staged separately: setUserPhoto records the file, isUserAvatarChanged reports
 * it, and savePhoto uploads it and deletes the file the upload emits.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.invitation.InvitationAcceptedData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationData
import com.bribeno.morpheusmobile.data.models.invitation.InvitationDataState
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed
import com.bribeno.morpheusmobile.data.repository.IntervalRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking
import okhttp3.ResponseBody
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The repositories arrive by member injection after construction, so they are unset inside the
 * constructor and property initializers, and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
class UserSettingsViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "UserSettingsViewModel"
    }

    //region dependency injections
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var intervalRepository: IntervalRepository

    @Inject
    lateinit var healthConnectOnboardingDismissed: HealthConnectOnboardingDismissed

    //endregion

    private val context = getApplication<MorpheusApplication>().applicationContext

    private val _errorMessage = MutableLiveData<String>()
    /**
     * Set through setDeletedUserAvatar and read back by deleteUserAvatar, which lets
     * saveUserProfile pass it as the avatar-deletion flag of updateUserProfileData.
     */
    private var deletedUserAvatar = false
    /**
     * Only saveTracking sets this, and only to true, when the stored tracking preference differs
     * in activity or sleep from the trackings being saved; nothing in this class sets it back to
     * false.
     */
    var isReloadHomeRequired = false
    /**
     * Photo file staged by setUserPhoto; a non-null value is what isUserAvatarChanged reports and
     * what savePhoto uploads.
     */
    private var userPhoto: File? = null
    /**
     * Holds the mugshot that saveUserProfile removed from the profile before sending it, or an
     * empty string when the profile had none.
     */
    var currentAvatar : String = ""

    /**********************************************************************************************/
    /** user data repository control                                                               */
    /**********************************************************************************************/
    val userDataState: LiveData<UserDataState>
        get() = userRepository.currentUserDataState

    /**
     * These getters read the repository on every access, so they return whatever LiveData the
     * repository holds at call time and require the injected repository to be present.
     */
    val invitationDataState: LiveData<InvitationDataState>
        get() = userRepository.currentInvitationDataState

    val serverErrorResponse: LiveData<ResponseBody>
        get() = userRepository.serverErrorResponse

    val errorMessage: LiveData<String>
        get() = _errorMessage

    val acceptedInvitation: LiveData<List<InvitationAcceptedData>>
        get() = userRepository.invitationAccepted

    val pendingInvitation: LiveData<List<InvitationData>>
        get() = userRepository.pendingInvitation

    val closeAccount: LiveData<Boolean>
        get() = userRepository.closeAccount

    /**
     * simply get user data
     * @return UserData
     */
    val userData: UserData?
        get() = userRepository.userData

    fun setUserPhoto(userPhoto: File?) {
        this.userPhoto = userPhoto
    }

    fun setDeletedUserAvatar(value: Boolean) {
        deletedUserAvatar = value
    }

    /**
     * The argument is stored as the dismissed flag, and isHealthConnectOnboardingDismissed reads
     * it back from the same preference.
     */
    fun setHealthConnectOnboardingDismissed(paused: Boolean) {
        healthConnectOnboardingDismissed.set(paused)
    }

    fun isHealthConnectOnboardingDismissed(): Boolean {
        return healthConnectOnboardingDismissed.get()
    }

    private fun deleteUserAvatar(): Boolean {
        return deletedUserAvatar
    }

    /**
     * fetch user tracking data through the user repository
     */
    fun getUserTrackingData() {
        userRepository.getUserTrackingData()
    }

    /**
     * calls user repository controller to update user  server data
     */
    fun saveUserProfile() {
        val data = userData
        // With no user data nothing is sent and currentAvatar keeps its previous value.
        data?.let {
            val mugshot = it.profile.mugshot
            // The mugshot is copied to currentAvatar and cleared on the profile, so the object
            // passed to updateUserProfileData carries a null mugshot; a new image goes through
            // savePhoto instead.
            currentAvatar = if (mugshot != null) mugshot else ""
            it.profile.mugshot = null
            userRepository.updateUserProfileData(it, deleteUserAvatar())
        }
    }

    /**
     * calls user repository controller to delete user account
     */
    fun deleteAccount() {
        userRepository.deleteUserAccount()
    }

    fun deleteAllRecords() {
        intervalRepository.deleteAllRecords()
    }

    /**
     * Returns the provider stored for the activity, calories or sleep slot, or null when there is
     * no user data or no trackings object; any other option yields an empty string rather than
     * null.
     */
    fun getTracking(option: String): String? {
        return when {
            option == UserData.TRACKING_ACTIVITY -> if (userData != null) userData!!.trackings?.activity else null
            option == UserData.TRACKING_CALORIES -> if (userData != null) userData!!.trackings?.calories else null
            option == UserData.TRACKING_SLEEP -> if (userData != null) userData!!.trackings?.sleep else null
            else -> ""
        }
    }

    fun setTracking(option: String, value: String) {
        // Whitespace is stripped and the value lowercased, so "Fit Bit" is stored as "fitbit". The
        // change stays in memory on userData until saveTracking sends it. Unknown options and
        // missing user data or trackings change nothing.
        val temp = Regex("\\s").replace(value, "")
        var trackings: MorpheusTracking? = null

        when {
            option == UserData.TRACKING_ACTIVITY -> {
                trackings = if (userData != null) userData?.trackings else null
                trackings?.activity = temp.lowercase()
            }

            option == UserData.TRACKING_SLEEP -> {
                trackings = if (userData != null) userData?.trackings else null
                trackings?.sleep = temp.lowercase()
            }

            option == UserData.TRACKING_CALORIES -> {
                trackings = if (userData != null) userData?.trackings else null
                trackings?.calories = temp.lowercase()
            }
        }
    }

    /**
     * tempTrackings must be the trackings as they were before editing, because they serve as the
     * old set compared against the current userData trackings.
     */
    fun saveTracking(tempTrackings: MorpheusTracking) {
        var trackings: MorpheusTracking? = null
        // Deregistration is decided before the healthconnect rename below, so it compares the
        // edited values exactly as setTracking stored them.
        validateIfShouldDeregistering(tempTrackings, if (userData != null) userData?.trackings else null)
        val trackingPref = userRepository.getTrackingFromPref()
        // A null stored preference skips the comparison and leaves the reload flag unchanged.
        if (trackingPref != null && compareProfileObjects(trackingPref)) isReloadHomeRequired =
            true
        // Each slot holding "healthconnect" is rewritten to "googlehealth" on userData itself, so
        // the in-memory trackings also show the renamed value after this call.
        if (userData?.trackings?.calories == "healthconnect")
            userData?.trackings?.calories = "googlehealth"
        if (userData?.trackings?.activity == "healthconnect")
            userData?.trackings?.activity = "googlehealth"
        if (userData?.trackings?.sleep == "healthconnect")
            userData?.trackings?.sleep = "googlehealth"
        trackings = if (userData != null) userData?.trackings else null
        // When userData or its trackings are null, null is passed to updateUserTrackingData.
        userRepository.updateUserTrackingData(trackings)
    }

    /**
     * deregisters third-party providers that were used in the old trackings but are not used in the new ones
     */
    private fun validateIfShouldDeregistering(
        oldTrackings: MorpheusTracking?,
        newTrackings: MorpheusTracking?
    ) {
        Log.d(
            TAG,
            "Old trackings activity: ${oldTrackings?.activity}, calories: ${oldTrackings?.calories}, sleep: ${oldTrackings?.sleep}"
        )
        Log.d(
            TAG,
            "New trackings activity: ${newTrackings?.activity}, calories: ${newTrackings?.calories}, sleep: ${newTrackings?.sleep}"
        )
        // A provider is deregistered only if it appeared in at least one old slot and in no new
        // slot. For example, old activity garmin with new activity fitbit and new sleep garmin
        // keeps Garmin. A null old set deregisters nothing, while a null new set deregisters every
        // provider the old set used.
        val shouldDeregisterGarmin = (oldTrackings?.activity == UserData.TrackingOption.garmin.toString()
                || oldTrackings?.sleep == UserData.TrackingOption.garmin.toString()
                || oldTrackings?.calories == UserData.TrackingOption.garmin.toString())
                && newTrackings?.activity != UserData.TrackingOption.garmin.toString()
                && newTrackings?.sleep != UserData.TrackingOption.garmin.toString()
                && newTrackings?.calories != UserData.TrackingOption.garmin.toString()

        val shouldDeregisterFitBit = (oldTrackings?.activity == UserData.TrackingOption.fitbit.toString()
                || oldTrackings?.sleep == UserData.TrackingOption.fitbit.toString()
                || oldTrackings?.calories == UserData.TrackingOption.fitbit.toString())
                && newTrackings?.activity != UserData.TrackingOption.fitbit.toString()
                && newTrackings?.sleep != UserData.TrackingOption.fitbit.toString()
                && newTrackings?.calories != UserData.TrackingOption.fitbit.toString()

        val shouldDeregisterGoogleFit = (oldTrackings?.activity == UserData.TrackingOption.googlefit.toString()
                || oldTrackings?.sleep == UserData.TrackingOption.googlefit.toString()
                || oldTrackings?.calories == UserData.TrackingOption.googlefit.toString())
                && newTrackings?.activity != UserData.TrackingOption.googlefit.toString()
                && newTrackings?.sleep != UserData.TrackingOption.googlefit.toString()
                && newTrackings?.calories != UserData.TrackingOption.googlefit.toString()

        Log.d(TAG, "Unregister Garmin: $shouldDeregisterGarmin, FitBit: $shouldDeregisterFitBit, Google Fit: $shouldDeregisterGoogleFit")
        // Each provider that qualifies gets its own repository call, in the order Garmin, Google
        // Fit, FitBit.
        if (shouldDeregisterGarmin) {
            userRepository.deregisterUser3rdParty(UserData.TrackingOption.garmin)
        }
        if (shouldDeregisterGoogleFit) {
            userRepository.deregisterUser3rdParty(UserData.TrackingOption.googlefit)
        }
        if (shouldDeregisterFitBit) {
            userRepository.deregisterUser3rdParty(UserData.TrackingOption.fitbit)
        }
    }

    fun isUserAvatarChanged(): Boolean {
        return userPhoto != null
    }

    fun savePhoto() {
        // Call this only after isUserAvatarChanged returns true, because userPhoto is dereferenced
        // with !! and a null value throws before any upload starts.
        userRepository.sendUserMugshot(userPhoto!!)
            .subscribeOn(Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file ->
                try {
                    // Every file the upload stream emits is deleted on the main thread, and a
                    // failed delete is only logged.
                    val deleted = file.delete()
                    if (deleted)
                        Log.d(TAG, "File deleted")
                    else
                        Log.d(TAG, "Error during delete file")
                } catch (e: Exception) {
                    Log.d(TAG, "Error during delete file")
                }
            }, { error ->
                Log.e(TAG, "Error during photo upload", error)
            })
    }

    /**
     * get all the accepted and pending invitation from server
     *
     */
    fun getAllInvitationFromServer() {
        userRepository.getAllInvitationFromServer()
    }

    /**
     * accept the current invitation given into the system by setting the state to accepted within the server
     * @param invitation InvitationData
     */
    fun acceptInvitation(invitation: InvitationData) {
        userRepository.acceptInvitationFromServer(invitation)
    }

    /**
     * deny the current invitation given into the system, polite way to reject an invitation
     * @param invitation InvitationData
     */
    fun denyInvitation(invitation: InvitationData) {
        userRepository.denyInvitationFromServer(invitation)
    }

    /**
     * revoke the given invitation
     * @param invitation InvitationData
     */
    fun revokeInvitation(invitation: InvitationData) {
        userRepository.revokeInvitationFromServer(invitation)
    }

    fun changeInvitationPermission(invitation: InvitationAcceptedData) {
        userRepository.changeInvitationPermission(invitation)
    }

    /**
     * checks whether the activity or sleep tracking of the given profile differs from the current user data
     * @param profile MorpheusTracking
     * @return Boolean
     */
    fun compareProfileObjects(profile: MorpheusTracking): Boolean {
        // Calories are not compared, so a change only in calories returns false. When userData or
        // its trackings are null, any non-null activity or sleep in the profile counts as
        // different.
        return profile.activity != userData?.trackings?.activity || profile.sleep != userData?.trackings?.sleep
    }

    fun hasRegisteredInTheLast30Days(): Boolean {
        // This is null when there is no user data or when TimeUtils returns null for date_joined,
        // and in that case the method returns false.
        val dateFormat = userData?.let { TimeUtils.getDateFromMainDateFormat(it.profile?.date_joined) }
        val today = Calendar.getInstance()
        dateFormat?.let {
            today.time = Date()
            // The cutoff is the current moment minus 30 calendar days, and the comparison is
            // strictly after. A join date 10 days ago gives true, and one 31 days ago gives false.
            today.add(Calendar.DAY_OF_YEAR, -30)
            val thirtyDaysAgoDate = today.time
            return it.after(thirtyDaysAgoDate)
        }
        return false
    }
}
