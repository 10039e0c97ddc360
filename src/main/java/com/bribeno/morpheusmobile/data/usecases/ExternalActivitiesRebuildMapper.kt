/*
 * Ends the external activities fetch by clearing the Garmin and FitBit access flags. It then hands
 * the fetched ActivityData to the activities repository, which reads the activities for the date
 * range together with it.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheussdk.data.models.ActivityData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import io.reactivex.ObservableSource
import java.util.Date

internal class ExternalActivitiesRebuildMapper(private val useCase: SynchronizeDataUseCase,
                                     private val startDate: Date,
                                     private val endDate: Date):
    Function1<List<ActivityData>, ObservableSource<out List<MorpheusActivity>>> {
    override fun invoke(externalActivityData: List<ActivityData>): ObservableSource<out List<MorpheusActivity>> {
        Log.d(SynchronizeDataUseCase.TAG, "External activities rebuild end with ${externalActivityData.size} results")

        useCase.authGarminAccess.set(false)
        useCase.authFitBitAccess.set(false)
        Log.d(SynchronizeDataUseCase.TAG, "Activities rebuild start")
        // The emitted MorpheusActivity list is the input type of ActivitiesRebuildMapper; an empty
        // external list is still passed on.
        return useCase.activitiesDataRepository.readActivitiesData(startDate, endDate, externalActivityData)
    }
}
