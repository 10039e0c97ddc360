/*
 * Runs a multi-page onboarding flow: it keeps a page index, publishes each move through
 * pageChange, and collects signup data in signupCredentials. Each advance increments the index,
 * and once it reaches 7 the credentials and optional photo go to the repository's signup instead
 * of changing page. userRepository is field-injected, so it must be set before any method or the
 * userDataState getter touches it. Display-name checks and photo upload run on the io scheduler
 * and deliver on the main thread.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.onboard

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.forms.OnBoardForm
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfileSet
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet
import com.bribeno.morpheussdk.data.models.morpheus.SignupCredentials
import java.io.File
import java.util.Locale
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class OnBoardViewModel: ViewModel() {
    companion object {
        internal const val TAG = "OnBoardViewModel"
    }

    /**
     * Index of the visible page; only this class changes it, and most moves also post it to
     * pageChange.
     */
    var currentPageIndex = 0
        private set

    @Inject
    lateinit var userRepository: UserRepository

    private val _formErrorMessage = MutableLiveData<String>()
    val formErrorMessage: LiveData<String>
        get() = _formErrorMessage
    private var _checkDisplayName = MutableLiveData<Boolean>()
    val checkDisplayName: LiveData<Boolean>
        get() = _checkDisplayName
    var userPhoto: File? = null
    val pageChange = MutableLiveData<Int>()
    val pageVisibleFitnessStat = MutableLiveData(false)
    val pageVisibleSignUp = MutableLiveData(false)
    val pageVisibleFinish = MutableLiveData(false)
    /**
     * Nested profile and tracking objects are created up front so setTracking and forms can write
     * their fields at once.
     */
    val signupCredentials: SignupCredentials = SignupCredentials().apply {
        profile = MorpheusAuthMeProfileSet()
        tracking_settings = MorpheusTrackingSet()
    }

    /**
     * Reads through to the repository; before injection, the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    val userDataState: LiveData<UserDataState>
        get() = userRepository.currentUserDataState

    fun goToNextPage() {
        // Pre-increment: pages 0 through 6 are shown, and advancing from 6 makes the index 7,
        // which triggers signup.
        if (++currentPageIndex < 7){
            this.pageChange.value = currentPageIndex
        } else {
            // The confirmation field is filled from password1, so the two always match when sent.
            signupCredentials.password2 = signupCredentials.password1
            userRepository.signup(this.signupCredentials, userPhoto)
        }
    }

    fun goToNoBandPage() {
        currentPageIndex = 3
        pageChange.value = 3
    }

    /**
     * Index 0 or 1 goes to 0. With has_band true, page 3 returns to 1 and skips page 2, for
     * example 3 → 1. Otherwise the index steps back by one.
     */
    fun goBack() {
        if(currentPageIndex <= 1) {
            currentPageIndex = 0
        } else if (signupCredentials.profile.has_band && currentPageIndex == 3) {
            currentPageIndex = 1
        } else {
            currentPageIndex--
        }
        pageChange.value = currentPageIndex
    }

    fun goToSignupErrorPage() {
        currentPageIndex = 3
        pageChange.value = 3
    }

    fun continueButtonClicked(fragmentForm: OnBoardForm?) {
         // A null form advances, and so does a check returning true; only an explicit false
         // blocks. The check receives the error LiveData.
         if (fragmentForm?.checkValidation(_formErrorMessage) != false) goToNextPage()
    }

    fun setTracking(option: String, value: String) {
        // Whitespace is stripped and the value lowercased, so " Very High " becomes "veryhigh". An
        // option matching none of the three constants is ignored.
        val processedValue = value.replace("\\s".toRegex(), "").lowercase(Locale.ROOT)
        if (option == UserData.TRACKING_ACTIVITY) signupCredentials.tracking_settings.activity = processedValue
        else if (option == UserData.TRACKING_SLEEP) signupCredentials.tracking_settings.sleep = processedValue
        else if (option == UserData.TRACKING_CALORIES) signupCredentials.tracking_settings.calories = processedValue
    }

    fun checkDisplayName(displayName: String) {
        userRepository.checkDisplayName(displayName)
            .subscribeOn(Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                // The subscription is not stored. Each result is posted to the check LiveData.
                this.subscribe { result: Boolean ->
                    try {
                        _checkDisplayName.value = result
                    } catch (e: Exception) {
                        Log.e(TAG, "----------------")
                    }
                }
            }

    }

    fun uploadUserPhoto() {
        // userPhoto must be non-null here, or the !! throws NullPointerException. delete() is
        // called on each emitted value, and only its outcome is logged.
        userRepository.sendUserMugshot(userPhoto!!)
            .subscribeOn(Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .apply {
                this.subscribe {
                    try {
                        if (it.delete()) Log.d(TAG,"File deleted")
                        else Log.d(TAG,"Error during delete file")
                    } catch (e: java.lang.Exception) {
                        Log.d(TAG,"Error during delete file")
                    }
                }
            }
    }

}
