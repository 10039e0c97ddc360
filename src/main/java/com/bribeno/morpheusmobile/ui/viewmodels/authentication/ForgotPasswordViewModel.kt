/*
 * Sends a password-reset request for an email and reports the result through two LiveData streams:
 * the HTTP Response on one and a thrown error on the other. Only one request is tracked at a time.
 * Starting a new request unsubscribes the previous one, and clearing the view model cancels any
 * request still pending.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.responses.MorpheusResetResponse
import retrofit2.Response
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class ForgotPasswordViewModel : ViewModel() {
    private var networkSubscription: Subscription = Subscriptions.empty() // starts empty so unsubscribe is always safe

    /**
     * Holds the whole Response, so observers must check its status and body themselves.
     */
    private val _resetPasswordResponse = MutableLiveData<Response<MorpheusResetResponse>>()
    /**
     * Receives whatever the stream signals through onError.
     */
    private val _resetPasswordErrorResponse = MutableLiveData<Throwable>()

    val resetPasswordResponse: LiveData<Response<MorpheusResetResponse>>
        get() = _resetPasswordResponse

    val resetPasswordErrorResponse: LiveData<Throwable>
        get() = _resetPasswordErrorResponse

    override fun onCleared() {
        super.onCleared()
        networkSubscription.unsubscribe()
    }

    fun resetPassword(email: String) {
        // cancel any pending request
        networkSubscription.unsubscribe()

        // The SDK auth token is set to null before the reset request is built.
        MorpheusSDK.getInstance().setMorpheusAuthToken(null)

        // run the request on a background thread, deliver the result on the main thread
        networkSubscription = MorpheusSDK.getInstance()
                .resetMorpheusUserPassword(email)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response -> _resetPasswordResponse.setValue(response) },
                        { t -> _resetPasswordErrorResponse.value = t }
                )
    }
}
