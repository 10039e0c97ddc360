/*
 * Adds the activities rebuilt by the previous step to the shared track of SynchronizeDataUseCase,
 * then starts the recovery rebuild for the same dates. The emitted Recovery list is the input type
 * of RecoveriesRebuildMapper.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import io.reactivex.ObservableSource
import java.util.Date

internal class ActivitiesRebuildMapper(private val useCase: SynchronizeDataUseCase,
                              private val startDate: Date,
                              private val endDate: Date):
    Function1<List<MorpheusActivity>, ObservableSource<out List<Recovery>>> {
    override fun invoke(activities: List<MorpheusActivity>): ObservableSource<out List<Recovery>> {
        Log.d(SynchronizeDataUseCase.TAG, "Activities rebuild end with ${activities.size} results")
        // An empty result leaves track.activities untouched. Otherwise a fresh list holds the
        // stored items first and the new ones after, with no de-duplication, so 3 stored plus 2
        // new gives 5.
        if (activities.isNotEmpty()) {
            val activitiesList = mutableListOf<MorpheusActivity>()
            if (!useCase.track.activities.isNullOrEmpty()) {
                activitiesList.addAll(useCase.track.activities!!)
            }
            activitiesList.addAll(activities)

            useCase.track.activities = activitiesList
        }

        Log.d(SynchronizeDataUseCase.TAG, "Recovery rebuild start")
        return useCase.recoveryDataRepository.readAndRebuildRecoveryData(startDate, endDate)
    }
}
