package com.bribeno.morpheusmobile.data.usecases

import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse
import io.reactivex.ObservableEmitter
import retrofit2.Response

internal class WeeklyHRTrainZoneResponseHandler(private val emitter: ObservableEmitter<MorpheusWeeklyHRTrainZoneResponse>):
    Function1<Response<MorpheusWeeklyHRTrainZoneResponse>, Unit> {
    /**
     * Emits the body only for a successful response; any other response emits nothing and does not
     * end the stream.
     */
    override fun invoke(response: Response<MorpheusWeeklyHRTrainZoneResponse>) {
        if (response.isSuccessful) {
            emitter.onNext(response.body()!!)
        }
    }
}
