/*
 * Appends rebuilt workouts to the shared track, then asks the daily zones repository for the zones
 * in the same date range. That read is the step after the workouts rebuild started by
 * HrvScoresRebuildMapper.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.Workout
import io.reactivex.ObservableSource
import java.util.Date

internal class WorkoutsRebuildMapper(private val useCase: SynchronizeDataUseCase,
                            private val startDate: Date,
                            private val endDate: Date):
    Function1<List<Workout>, ObservableSource<out List<DailyZone>>> {
    override fun invoke(workouts: List<Workout>): ObservableSource<out List<DailyZone>> {
        Log.d(SynchronizeDataUseCase.TAG, "Workouts rebuild end with ${workouts.size} results")
        // Empty input changes nothing; otherwise track.workouts is replaced by a new list of the
        // stored workouts followed by the new ones, such as 1 stored plus 2 new giving 3.
        if (workouts.isNotEmpty()) {
            val workoutsList = mutableListOf<Workout>()
            if (!useCase.track.workouts.isNullOrEmpty()) {
                workoutsList.addAll(useCase.track.workouts!!)
            }
            workoutsList.addAll(workouts)

            useCase.track.workouts = workoutsList
        }

        Log.d(SynchronizeDataUseCase.TAG, "Daily zone rebuild start")
        return useCase.dailyZonesDataRepository.readDailyZoneData(startDate, endDate)
    }
}
