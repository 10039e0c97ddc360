/*
 * Runs once external sleep arrives: stores that list on the use case so it can later be validated
 * against server sleep, then switches to reading server sleep for the same start and end dates.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheussdk.data.models.SleepData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import io.reactivex.ObservableSource
import java.util.Date

internal class ExternalSleepRebuildEnd (private val useCase: SynchronizeDataUseCase,
                                        private val startDate: Date,
                                        private val endDate: Date): (List<SleepData>) -> ObservableSource<List<MorpheusSleep>> {
    override fun invoke(externalSleepList: List<SleepData>): ObservableSource<List<MorpheusSleep>> {
        // Both tracker access flags are cleared once external sleep has been fetched. The calories
        // step sets the FitBit flag again from the settings.
        useCase.authFitBitAccess.set(false)
        useCase.authGarminAccess.set(false)

        Log.d(SynchronizeDataUseCase.TAG, "External sleep rebuild end with ${externalSleepList.size} results")
        Log.d(SynchronizeDataUseCase.TAG, "Sleep data from server start")
        useCase.externalSleepList = externalSleepList.toMutableList()
        return useCase.sleepDataRepository.readSleepData(startDate, endDate)
    }
}
