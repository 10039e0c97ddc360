/*
 * Handles the Boolean reported for offline sending: only true clears the stored offline data,
 * while false keeps it for a later attempt. In both cases the chain goes on to fetch the first and
 * last sync dates.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheussdk.data.responses.MorpheusSyncDatesResponse
import io.reactivex.ObservableSource

internal class OfflineSendResultMapper(private val useCase: SynchronizeDataUseCase):
    Function1<Boolean, ObservableSource<out MorpheusSyncDatesResponse>> {
    override fun invoke(offlineDataSendResult: Boolean): ObservableSource<out MorpheusSyncDatesResponse> {
        Log.d(SynchronizeDataUseCase.TAG, "Offline data send result $offlineDataSendResult")
        if (offlineDataSendResult) {
            useCase.offlineData.set(null)
        }
        return useCase.userRepository.getFirstAndLastSyncDates()
    }
}
