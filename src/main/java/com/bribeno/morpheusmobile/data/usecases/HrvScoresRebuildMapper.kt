/*
 * Adds newly rebuilt HRV scores to the shared track and then starts the workouts rebuild for the
 * same start and end dates. It emits the Workout list that WorkoutsRebuildMapper takes.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.data.models.Workout
import io.reactivex.ObservableSource
import java.util.Date

internal class HrvScoresRebuildMapper(private val useCase: SynchronizeDataUseCase,
                             private val startDate: Date,
                             private val endDate: Date): Function1<List<HrvScore>, ObservableSource<out List<Workout>>> {
    override fun invoke(hrvScores: List<HrvScore>): ObservableSource<out List<Workout>> {
        Log.d(SynchronizeDataUseCase.TAG, "HrvScores rebuild end with ${hrvScores.size} results")
        // Only a non-empty result replaces track.hrvScores, with a new list holding stored scores
        // first and new ones after; for example, 4 stored plus 1 new gives 5.
        if (hrvScores.isNotEmpty()) {
            val hrvScoresList = mutableListOf<HrvScore>()
            if (!useCase.track.hrvScores.isNullOrEmpty()) {
                hrvScoresList.addAll(useCase.track.hrvScores!!)
            }
            hrvScoresList.addAll(hrvScores)

            useCase.track.hrvScores = hrvScoresList
        }

        Log.d(SynchronizeDataUseCase.TAG, "Workouts rebuild start")
        return useCase.workoutDataRepository.readAndRebuildWorkoutsData(startDate, endDate)
    }
}
