/*
 * Forwards a successful sync-dates body to an RxJava 2 emitter; an unsuccessful response emits
 * nothing, and the emitter is neither completed nor errored here.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheussdk.data.responses.MorpheusSyncDatesResponse
import io.reactivex.ObservableEmitter
import retrofit2.Response

internal class GetFirstAndLastSyncDatesHandler(
    private val emitter:ObservableEmitter<MorpheusSyncDatesResponse>
): (Response<MorpheusSyncDatesResponse>) -> Unit{

    override fun invoke(response: Response<MorpheusSyncDatesResponse>){

        if(response.isSuccessful) {
            emitter.onNext(response.body()!!)
        }
    }
}
