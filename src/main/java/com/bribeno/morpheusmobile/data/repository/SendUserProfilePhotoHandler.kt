/*
 * Same flow as SendUserMugshotHandler, but publishes the mugshot state to a LiveData supplied by
 * the caller instead of the repository's own state.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheussdk.data.responses.MorpheusUserData
import java.io.File
import retrofit2.Response
import rx.Subscriber

private class SendUserProfilePhotoHandler (
    private val repository: UserRepository,
    private val profileDataSaveState:MutableLiveData<UserDataState>,
    private val emitter:Subscriber<in File>,
    private val userPhoto:File
) : (Response<MorpheusUserData>) -> Unit{

    /**
     * Setting value directly requires this to be invoked on the main thread.
     */
    override fun invoke(response: Response<MorpheusUserData>) {

        Log.d(UserRepository.TAG, "Send user mugshot resp: ${response.code()}::${response.isSuccessful}")


        if (response.isSuccessful) {
            // Keeps the repository's cached profile in step with the server; the copy is skipped
            // if no profile is cached.
            repository.userData?.profile?.mugshot = response.body()!!.profile.mugshot
            profileDataSaveState.value = UserDataState(UserState.MUGSHOT_CHANGE_SUCCESS)
        } else {
            profileDataSaveState.value = UserDataState(UserState.MUGSHOT_CHANGE_FAILED)
        }
        // Emitted on success and failure alike, then completed, so the subscriber gets exactly one
        // value.
        emitter.onNext(userPhoto)
        emitter.onCompleted()
    }
}
