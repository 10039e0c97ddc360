/*
 * Ignores the incoming Boolean and starts a server sleep read with rebuild for the given start and
 * end dates, passing an empty list as the third argument.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.Sleep
import io.reactivex.ObservableSource
import java.util.Date

internal class ReadAllDataFromServer (private val useCase: SynchronizeDataUseCase,
                                      private val startDate: Date,
                                      private val endDate: Date): (Boolean) -> ObservableSource<List<Sleep>> {
    override fun invoke(it: Boolean): ObservableSource<List<Sleep>> {
        Log.d(SynchronizeDataUseCase.TAG, "Read all data from server start")
        return useCase.sleepDataRepository.readSleepDataAndRebuild(startDate, endDate, listOf())
    }
}
