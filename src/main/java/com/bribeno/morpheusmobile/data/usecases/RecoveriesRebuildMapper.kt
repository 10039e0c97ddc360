/*
 * Appends rebuilt recoveries to the shared track and then starts the HRV score rebuild for the
 * same start and end dates. The emitted HrvScore list is the input type of HrvScoresRebuildMapper.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.data.models.Recovery
import io.reactivex.ObservableSource
import java.util.Date

internal class RecoveriesRebuildMapper(private val useCase: SynchronizeDataUseCase,
                              private val startDate: Date,
                              private val endDate: Date): Function1<List<Recovery>, ObservableSource<out List<HrvScore>>> {
    override fun invoke(recoveries: List<Recovery>): ObservableSource<out List<HrvScore>> {
        Log.d(SynchronizeDataUseCase.TAG, "Recovery rebuild end with ${recoveries.size} results")
        // With no recoveries the stored track is left as is; otherwise it becomes a new list of
        // the stored recoveries followed by the new ones, so 2 stored plus 3 new gives 5,
        // duplicates kept.
        if (recoveries.isNotEmpty()) {
            val recoveriesList = mutableListOf<Recovery>()
            if (!useCase.track.recoveries.isNullOrEmpty()) {
                recoveriesList.addAll(useCase.track.recoveries!!)
            }
            recoveriesList.addAll(recoveries)

            useCase.track.recoveries = recoveriesList
        }

        Log.d(SynchronizeDataUseCase.TAG, "HrvScores rebuild start")
        return useCase.hrvScoresDataRepository.readAndRebuildHrvScoresData(startDate, endDate)
    }
}
