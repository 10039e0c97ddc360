/*
 * Loads chart data for a date range from several repositories and delivers it as one shared Track
 * through RxJava Observables. Each getNext method wraps a repository read in Observable.create and
 * subscribes to it on the io scheduler. It converts the result with a util function and stores it
 * in one field of the same Track. It then emits that Track and completes. Errors are printed and
 * passed on with onError.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log

import com.bribeno.morpheusmobile.data.repository.ActivitiesDataRepository
import com.bribeno.morpheusmobile.data.repository.CaloriesDataRepository
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.repository.HrvScoresDataRepository
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.util.convertCaloriesToMorphCalories
import com.bribeno.morpheusmobile.util.convertHrToMorphHr
import com.bribeno.morpheusmobile.util.convertRecoveryToMorphRecovery
import com.bribeno.morpheusmobile.util.convertToMorpheusSleepValue
import com.bribeno.morpheusmobile.util.convertWorkoutMorpheusToWorkouts

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

/**
 * All repositories are supplied through constructor injection. Each one serves only the getNext
 * method that reads it; userRepository is not read anywhere in this class.
 */
class UploadDataChartUseCase @Inject constructor(
    val heartratesDataRepository: HeartratesDataRepository,
    val recoveryDataRepository: RecoveryDataRepository,
    val hrvScoresDataRepository: HrvScoresDataRepository,
    val caloriesDataRepository: CaloriesDataRepository,
    val activitiesDataRepository: ActivitiesDataRepository,
    val sleepDataRepository: SleepDataRepository,
    val workoutDataRepository: WorkoutDataRepository,
    val userRepository: UserRepository
)  {


    /**
     * One Track instance is shared by every method and is never reset. Each call overwrites only
     * its own field, so an emitted Track also carries whatever earlier calls stored. Concurrent
     * calls write into the same object.
     */
    private val track = Track()

    fun getNextActivityData(startDate: Date, endDate: Date) : Observable<Track> {
        // Nothing is read until the returned Observable is subscribed. Each subscription starts a
        // new repository read. The inner subscription's Disposable is not kept, so disposing the
        // returned Observable does not stop that read.
        return Observable.create { subscriber ->
            Log.d(TAG, "Start loading next activities for chart. from $startDate to $endDate")
            // The read is subscribed on the io scheduler, so the result callbacks, and with them
            // onNext, run on a background thread rather than the caller's.
            activitiesDataRepository
                .readNextActivitiesData(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Activities are stored before the calorie read starts, so if the calorie read
                    // fails the Track still holds the new activities.
                    track.activities = it
                    // flatMap starts the calorie read only after activities arrive, and starts one
                    // calorie read for each activities emission. This is the only method that
                    // chains two reads.
                    caloriesDataRepository.readNextCaloriesData(startDate, endDate)
                }
                .subscribe(
                    { result ->
                        track.calories = convertCaloriesToMorphCalories(result)
                        // The emitted value is the shared Track itself, not a copy, so later calls
                        // change what subscribers already hold.
                        subscriber.onNext(track)
                        subscriber.onComplete()
                    },
                    {
                        it.printStackTrace()
                        subscriber.onError(it)
                        // The emitter is already terminated by onError, so this onComplete has no
                        // effect.
                        subscriber.onComplete()
                    }
                )
        }
    }
    fun getNextRecoveryData(startDate: Date, endDate: Date): Observable<Track> {

        return Observable.create { subscriber ->
            Log.d(TAG, "Start loading next recovery for chart. from $startDate to $endDate")
            recoveryDataRepository
                .readRecoveryData(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        track.recoveries = convertRecoveryToMorphRecovery(result)
                        subscriber.onNext(track)
                        subscriber.onComplete()
                    },
                    {
                        it.printStackTrace()
                        subscriber.onError(it)
                        subscriber.onComplete()
                    }
                )
        }
    }

    /**
     * This method reads HRV scores and fills hrvScores.
     */
    fun getNextHrData(startDate: Date, endDate: Date) : Observable<Track> {
        return Observable.create { subscriber ->
            Log.d(TAG, "Start loading next Hr for chart. from $startDate to $endDate")
            hrvScoresDataRepository
                .readHrvScoresData(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        track.hrvScores = convertHrToMorphHr(result)
                        subscriber.onNext(track)
                        subscriber.onComplete()
                    },
                    {
                        it.printStackTrace()
                        subscriber.onError(it)
                        subscriber.onComplete()
                    }
                )
        }
    }

    fun getNextSleepData(startDate: Date, endDate: Date) : Observable<Track> {
        return Observable.create { subscriber ->
            Log.d(TAG, "Start loading next sleep for chart. from $startDate to $endDate")
            sleepDataRepository
                .readSleepData(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        track.sleep = convertToMorpheusSleepValue(result)
                        subscriber.onNext(track)
                        subscriber.onComplete()
                    },
                    {
                        it.printStackTrace()
                        subscriber.onError(it)
                        subscriber.onComplete()
                    }
                )
        }
    }

    fun getNextWorkoutData(startDate: Date, endDate: Date): Observable<Track> {
        return Observable.create { subscriber ->
            Log.d(TAG, "Start loading next workout for chart. from $startDate to $endDate")
            // Unlike the other reads, this one uses readAndRebuildWorkoutsData, and its result
            // goes through convertWorkoutMorpheusToWorkouts before being stored.
            workoutDataRepository
                .readAndRebuildWorkoutsData(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        track.workouts = convertWorkoutMorpheusToWorkouts(result)
                        subscriber.onNext(track)
                        subscriber.onComplete()
                    },
                    {
                        it.printStackTrace()
                        subscriber.onError(it)
                        subscriber.onComplete()
                    }
                )
        }
    }

    companion object {
        private const val TAG = "UploadDataChartUseCase"
    }

}
