/*
 * Reads sleep, calories, activities, recovery, HRV score and workout data for one date range from
 * local repositories and gathers them into one Track. The reads run in a fixed order, each flatMap
 * storing its result on a shared Track before starting the next read. The Track is emitted only
 * once the workout read returns. An RxJava 1 repository chain runs inside an RxJava 2 Observable,
 * and the outer emitter both receives the result and controls the inner subscription.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.repository.ActivitiesDataRepository
import com.bribeno.morpheusmobile.data.repository.CaloriesDataRepository
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.repository.HrvScoresDataRepository
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.Track
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject
import rx.schedulers.Schedulers

class SynchronizeDataLocalDbUseCase @Inject constructor(
        val workoutDataRepository: WorkoutDataRepository,
        val heartratesDataRepository: HeartratesDataRepository,
        val recoveryDataRepository: RecoveryDataRepository,
        val hrvScoresDataRepository: HrvScoresDataRepository,
        val caloriesDataRepository: CaloriesDataRepository,
        val activitiesDataRepository: ActivitiesDataRepository,
        val sleepDataRepository: SleepDataRepository
) {

    companion object {
        const val TAG = "SynchronizeDataLocalDbUseCase"
    }

    /**
     * Both dates go unchanged to every repository call, so all six data sets cover the same range.
     */
    fun synchronizeData(startDate: Date, endDate: Date): Observable<Track> {

        return Observable.create { emitter ->
            val track = Track()
            // The chain subscribes on the io scheduler, and up to 1000 pending sleep lists are
            // buffered before backpressure applies.
            val subscription = sleepDataRepository
                    .getSleepsDataByRange(startDate, endDate)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        Log.d(TAG, "Getting sleeps form local db, size: ${it.size}")
                        // Entries with pre_sleep set are dropped, so track.sleep keeps only
                        // entries whose pre_sleep is false.
                        track.sleep = it.filter { !it.pre_sleep }
                        // Returning the next repository stream makes the calories read start only
                        // after the sleep result is stored.
                        caloriesDataRepository.getCaloriesDataByRange(startDate, endDate)
                    }
                    .flatMap {
                        Log.d(TAG, "Getting calories form local db, size: ${it.size}")
                        track.calories =it
                        activitiesDataRepository.getActivitiesDataByRange(startDate, endDate)
                    }
                    .flatMap {
                        Log.d(TAG, "Getting activities form local db, size: ${it.size}")
                        track.activities = it
                        recoveryDataRepository.getRecoveryDataByRange(startDate, endDate)
                    }
                    .flatMap {
                        Log.d(TAG, "Getting recovery form local db, size: ${it.size}")
                        track.recoveries = it
                        hrvScoresDataRepository.getHrvScoreDataByRange(startDate, endDate)
                    }
                    .flatMap {
                        Log.d(TAG, "Getting hr score form local db, size: ${it.size}")
                        track.hrvScores = it
                        workoutDataRepository.getWorkoutDataByRange(startDate, endDate)
                    }
                    .subscribe(
                            {
                                Log.d(TAG, "Getting workouts form local db, size: ${it.size}")
                                track.workouts = it
                                // Every emission sends the same Track instance, so if a repository
                                // stream emits again, later results overwrite fields of the Track
                                // already sent.
                                emitter.onNext(track)
                            },
                            {
                                Log.e(TAG, "Error during read items from table")
                                it.printStackTrace()
                                // A failure in any of the six reads reaches this handler and ends
                                // the chain, so no partly filled Track is emitted.
                                emitter.onError(it)
                                emitter.onComplete()
                            }
                    )
            // Disposing the outer Observable unsubscribes the inner repository chain, stopping any
            // pending reads.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }
}
