/*
 * Passes the boolean body of a display-name check to an RxJava 1 subscriber as a single value,
 * then completes it.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import retrofit2.Response
import rx.Subscriber

internal class CheckDisplayNameHandler (
    private val emitter: Subscriber<in Boolean>
) : (Response<Boolean>) -> Unit{

    override fun invoke(response: Response<Boolean>) {

        Log.e(UserRepository.TAG, "--------------$response")
        emitter.onNext(response.body()!!)
        emitter.onCompleted()
    }

}
