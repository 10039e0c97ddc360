/*
 * Turns a Retrofit weekly heart rate training zone response into a signal on an RxJava emitter.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse

import io.reactivex.ObservableEmitter

import retrofit2.Response

internal class WeeklyHrZoneResponseHandler(
    private val emitter: ObservableEmitter<MorpheusWeeklyHRTrainZoneResponse>
) : (Response<MorpheusWeeklyHRTrainZoneResponse>) -> Unit {
    override fun invoke(response: Response<MorpheusWeeklyHRTrainZoneResponse>) {
        // Only a successful response emits an item; otherwise the emitter gets an error.
        if (response.isSuccessful) {
            // Emits the body without completing the emitter; body()!! throws if the body is null.
            emitter.onNext(response.body()!!)
        } else {
            // tryOnError returns false instead of reaching the global error handler if the emitter
            // is already disposed. The message reads, for example, "HTTP 404 Not Found".
            emitter.tryOnError(RuntimeException("HTTP " + response.code() + " " + response.message()))
        }
    }
}
