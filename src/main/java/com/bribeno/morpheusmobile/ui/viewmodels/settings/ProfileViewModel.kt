/*
 * Backs the profile screen: validates the name, birthday, display name and email in the UserData
 * from UserRepository, then either requests an email change or saves the profile, with both
 * outcomes going to profileDataSaveState. A photo file is kept through setUserPhoto and uploaded
 * by savePhoto, which must run after it. Account deletion and clearing local interval records are
 * passed on to the repositories, and closeAccount is the LiveData handed over for the deletion
 * result.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.data.repository.IntervalRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository

import java.io.File

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ProfileViewModel @Inject constructor(application: Application) :
    AndroidViewModel(application) {

    var profileDataState: MutableLiveData<UserDataState> = MutableLiveData()
    var profileDataSaveState: MutableLiveData<UserDataState> = MutableLiveData()
    var closeAccount: MutableLiveData<Boolean> = MutableLiveData()
    private val context = (getApplication() as MorpheusApplication).applicationContext

    private var deletedUserAvatar: Boolean = false
    /**
     * Stays null until setUserPhoto is called; isUserAvatarChanged reports whether a file is held.
     */
    private var userPhoto: File? = null

    companion object {
        private const val TAG: String = "ProfileViewModel"
    }

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var intervalRepository: IntervalRepository

    fun getUserData(): UserData? {
        return userRepository.getUserData()
    }

    @get:JvmName("userData")
    val userData: UserData?
        get() = getUserData()

    fun getUserProfileForFitnessSetting() {
        userRepository.getUserProfileForFitnessSetting(profileDataState)
    }

    /**
     * previousEmail decides the path: when the email differs, only changeEmail is sent and
     * updateFitnessSetting is not called by this method.
     */
    fun saveGeneralSettings(previousEmail: String) {

        var msg = ""

        if (getUserData()?.first_name.isNullOrEmpty()) {
            msg += context.getString(R.string.login_error_firstname_field_required) + "\n"
        }

        if (getUserData()?.last_name.isNullOrEmpty()) {
            msg += context.getString(R.string.login_error_lastname_field_required) + "\n"
        }

        if (getUserData()?.profile?.birthday.isNullOrEmpty()) {
            msg += context.getString(R.string.settings_error_birthday) + "\n"
        }

        if (getUserData()?.profile?.display.isNullOrEmpty()) {
            msg += context.getString(R.string.login_error_displayname_field_required) + "\n"
        }

        if (getUserData()?.email?.email.isNullOrEmpty()) {
            msg += context.getString(R.string.login_error_email_field_required) + "\n"
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(getUserData()?.email?.email).matches()) {
            msg += context.getString(R.string.login_error_invalid_email) + "\n"
        }

        // A missing or non-positive fitness level is set to 3 on the shared UserData before the
        // outcome is known, so this change stays in memory even when validation fails.
        if ((getUserData()?.profile?.fitness ?: 0) <= 0) {
            getUserData()?.profile?.fitness = 3
        }

        if (getUserData()?.profile?.birthday?.isEmpty() == true || getUserData()?.profile?.birthday == null) {
            msg = msg.ifEmpty { context.getString(R.string.settings_error_birthday) + "\n" }
        }

        if (msg.isEmpty()) {
            if (getUserData()?.email?.email != previousEmail) {
                getUserData()?.email?.email?.let { it1 -> changeUserEmail(it1) }
            } else
                saveUserProfile()
        } else {
            profileDataSaveState.value = UserDataState(UserState.UNKNOWN, msg)
        }


    }

    fun saveUserProfile() {
        Log.e("Change Email---", "" + getUserData()?.email?.email)
        getUserData()?.let { userRepository.updateFitnessSetting(it, profileDataSaveState) }
    }

    fun setUserPhoto(userPhoto: File?) {
        this.userPhoto = userPhoto
    }

    private fun changeUserEmail(email: String) {
        userRepository.changeEmail(email, profileDataSaveState)
    }

    fun savePhoto() {
        // userPhoto!! throws a NullPointerException if no file was set. The upload is subscribed
        // on the io scheduler and observed on the main thread. Emitted items are ignored,
        // profileDataSaveState is handed to the repository for the result, and errors are only
        // logged.
        userRepository.sendUserProfilePhoto(userPhoto!!, profileDataSaveState).subscribeOn(Schedulers.io()).onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { error -> Log.e(TAG, "Error during photo upload", error) })
    }

    fun setDeletedUserAvatar(value: Boolean) {
        deletedUserAvatar = value
    }

    /**
     * True whenever a file is held, whether or not it has been uploaded.
     */
    fun isUserAvatarChanged(): Boolean {
        return userPhoto != null
    }

    /**
     * Only sets the flag; no request is sent by this method.
     */
    fun removeUserPhoto() {
        setDeletedUserAvatar(true)
    }

    fun deleteAllRecords(){
        intervalRepository.deleteAllRecords()
    }

    fun deleteAccount() {
        userRepository.deleteUserProfile(closeAccount)
    }
}
