package com.bribeno.morpheusmobile.data.usecases

import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse
import io.reactivex.ObservableEmitter
import retrofit2.Response

internal class WeeklyHRTrainZoneResponseHandler(private val emitter: ObservableEmitter<MorpheusWeeklyHRTrainZoneResponse>):
    Function1<Response<MorpheusWeeklyHRTrainZoneResponse>, Unit> {
    /**
     * Emits the body for a successful response; any other response ends the stream with an error.
     */
    override fun invoke(response: Response<MorpheusWeeklyHRTrainZoneResponse>) {
        if (response.isSuccessful) {
            emitter.onNext(response.body()!!)
        } else {
            emitter.tryOnError(RuntimeException("HTTP " + response.code() + " " + response.message()))
        }
    }
}
