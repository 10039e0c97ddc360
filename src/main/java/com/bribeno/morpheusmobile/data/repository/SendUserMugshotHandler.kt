/*
 * Handles the result of a user photo upload. On success it copies the server's mugshot into the
 * repository's cached user data and sets a success state on the repository; otherwise it sets a
 * failure state.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.models.user.UserDataState
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheussdk.data.responses.MorpheusUserData
import java.io.File
import retrofit2.Response
import rx.Subscriber

private class SendUserMugshotHandler (
    private val repository: UserRepository,
    private val emitter:Subscriber<in File>,
    private val userPhoto:File
) : (Response<MorpheusUserData>) -> Unit{

    override fun invoke(response: Response<MorpheusUserData>) {
        Log.d(UserRepository.TAG, "Send user mugshot resp: ${response.code()}::${response.isSuccessful}")

        if (response.isSuccessful) {
            // The safe calls skip the copy when no user data or profile is cached.
            repository.userData?.profile?.mugshot = response.body()!!.profile.mugshot
            repository._currentUserDataState.value = UserDataState(UserState.MUGSHOT_CHANGE_SUCCESS)
        } else {
            repository._currentUserDataState.value = UserDataState(UserState.MUGSHOT_CHANGE_FAILED)
        }
        // The file is emitted and the stream completed whatever the outcome, so downstream steps
        // always continue.
        emitter.onNext(userPhoto)
        emitter.onCompleted()
    }
}
