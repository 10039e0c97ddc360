/*
 * Joins the Morpheus SDK's server calls for workouts with the local workout table and the stored
 * workout types. The SDK and database helper return RxJava 1 observables. The methods that combine
 * steps wrap these in RxJava 2 `Observable.create` emitters and forward each result, error or
 * completion by hand. `readAndRebuildWorkoutsData` fetches a date range from the server, clears
 * those days in the table, stores the server list, and then emits what the table holds for the
 * range. `removeWorkout` deletes on the server first and touches the table only after the server
 * accepts. Workout types live in SharedPreferences as a JSON string that Gson parses on every
 * read.
 */
package com.bribeno.morpheusmobile.data.repository

import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheusmobile.data.preferences.WorkoutTypePref
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutResult
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutCalculations
import com.bribeno.morpheussdk.data.responses.MorpheusDefaultDailyZoneResponse
import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyWorkoutsResponse
import com.bribeno.morpheussdk.data.responses.MorpheusWorkoutCalculationsResponse
import com.bribeno.morpheussdk.data.responses.MorpheusWorkoutsResponse

import io.reactivex.ObservableEmitter

import java.io.IOException
import java.net.UnknownHostException
import java.util.Date

import javax.inject.Inject

import retrofit2.Response

import rx.Observable
import rx.schedulers.Schedulers

/**
 * Every local read or write below goes through `getMorpheusDbHelper()` from `DataRepository`,
 * which receives the injected helper. The preferences are used only for the workout-type store.
 */
class WorkoutDataRepository @Inject constructor(morpheusDbHelper: MorpheusDbHelper, sharedPreferences: SharedPreferences) : DataRepository(morpheusDbHelper) {

    /**
     * Holds the JSON text that `getWorkoutType` parses. Nothing in this class writes to it.
     */
    private val workoutTypePref = WorkoutTypePref(sharedPreferences)

    /** The stored workout types, in the property form the screens read them by. */
    val workoutType: WorkoutType?
        @JvmName("workoutType") get() = getWorkoutType()


    /**
     * Its only caller is `readAndRebuildWorkoutsData`, which adapts this RxJava 1 stream into an
     * RxJava 2 emitter.
     */
    private fun getWorkoutsFromServer(startDate: Date, endDate: Date): Observable<Response<MorpheusWorkoutsResponse>> =
            MorpheusSDK.getInstance().getMorpheusWorkouts(startDate, endDate, 999)


    /**
     * Its only caller is `getMorpheusWeeklyWorkout`. The `ownerId` is passed straight through to
     * the SDK.
     */
    private fun getWeeklyTrainWorkoutsFromServer(startDate: Date, endDate: Date, ownerId: String): Observable<Response<MorpheusWeeklyWorkoutsResponse>> =
            MorpheusSDK.getInstance().getWeeklyWorkouts(startDate, endDate, 999, ownerId)


    /**
     * Only the uuid of the given workout reaches the SDK. Its only caller is `removeWorkout`.
     */
    private fun removeWorkoutFromServer(workoutToDelete: MorpheusWorkout): Observable<Response<MorpheusWorkout>> =
            MorpheusSDK.getInstance().deleteMorpheusWorkout(workoutToDelete.uuid)

    /**
     * Reads from the local table only and makes no server call. `getDatesRange` turns the two
     * dates into the day range the helper filters on.
     */
    fun getWorkoutDataByRange(startDate: Date, endDate: Date): Observable<List<Workout>> {
        return getMorpheusDbHelper().getWorkoutsInDataRange(getDatesRange(startDate, endDate))
    }

    fun calculateWorkout(calculations: MorpheusWorkoutCalculations): Observable<Response<MorpheusWorkoutCalculationsResponse>> {
        return MorpheusSDK.getInstance().calculateMorpheusWorkout(calculations)
    }

    fun sendWorkout(workoutToSend: MorpheusWorkout): Observable<Response<MorpheusWorkout>> {
        return MorpheusSDK.getInstance().sendMorpheusWorkout(workoutToSend)
    }

    fun patchWorkout(workoutToSend: MorpheusWorkout): Observable<Response<MorpheusWorkout>> {
        return MorpheusSDK.getInstance().sendMorpheusWorkout(workoutToSend)
    }

    fun getWorkoutFromServerByUuid(uuid: String): Observable<Response<MorpheusWorkout>> {
        return MorpheusSDK.getInstance().getMorpheusWorkout(uuid)
    }

    /**
     * Emits exactly one Boolean and then completes. It emits false when the server refuses the
     * delete, or the local delete's own result once the server has accepted. A failure at either
     * stage reaches the subscriber as `onError`.
     */
    fun removeWorkout(workoutToDelete: MorpheusWorkout): io.reactivex.Observable<Boolean> {

        return io.reactivex.Observable.create<Boolean> { emitter ->

            removeWorkoutFromServer(workoutToDelete)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        Log.d(TAG, "Delete workout from server: ${it.isSuccessful}")
                        if (it.isSuccessful) {

                            // The local row is removed only after the server confirms. A failed
                            // server delete therefore leaves the cached workout in place.
                            removeWorkoutFromDB(workoutToDelete.uuid)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({
                                        Log.d(TAG, "Workout remove from db $it ${workoutToDelete.uuid} ${workoutToDelete.uuid}")
                                        emitter.onNext(it)
                                        emitter.onComplete()

                                    }, {
                                        it.printStackTrace()
                                        emitter.onError(it)
                                        emitter.onComplete()
                                    })

                        } else {
                            // A non-successful HTTP response is not treated as an error here. The
                            // subscriber gets false followed by completion, and the table is not
                            // touched.
                            emitter.onNext(false)
                            emitter.onComplete()
                        }

                    }, {
                        it.printStackTrace()
                        emitter.onError(it)
                        emitter.onComplete()
                    })

        }

    }

    internal fun removeWorkoutFromDB(workoutToDeleteUuid: String): Observable<Boolean> {
        return getMorpheusDbHelper().deleteWorkout(workoutToDeleteUuid)
    }

    /**
     * Wraps the single workout in a one-element list so the batch `storeWorkouts` call can be
     * reused.
     */
    fun saveWorkoutInDB(workoutToSave: MorpheusWorkout): Observable<Boolean> {
        return getMorpheusDbHelper().storeWorkouts(listOf(workoutToSave))
    }

    fun getWorkoutByUuid(uuid: String): Observable<Workout> {
        return getMorpheusDbHelper().getWorkoutByUuid(uuid)
    }

    /**
     * Emits the table's contents for the range rather than the raw server list. The server data
     * only decides what gets written before that read. Disposing the returned observable
     * unsubscribes the server call through `setCancellable`.
     */
    fun readAndRebuildWorkoutsData(startDate: Date, endDate: Date): io.reactivex.Observable<List<Workout>> {
        return io.reactivex.Observable.create<List<Workout>> { emitter ->

            val subscription = getWorkoutsFromServer(startDate, endDate)

                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        Log.d(TAG, "Read workouts from server: ${response.isSuccessful}")
                        if (response.isSuccessful) {
                            // Emitting and completing are handed over to `rebuildWorkoutsData`,
                            // which receives this emitter.
                            rebuildWorkoutsData(response.body()!!.results, startDate, endDate, emitter)
                        } else {
                            try {
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "workouts data error: ${response.errorBody()!!.string()}")
                            } catch (e: IOException) {
                                Log.e(TAG, "workouts error: ${e.message}")
                            }

                            // The error is a bare Throwable with no message. The server's details
                            // surface only through `showErrorServerResponse` and the log line
                            // above.
                            emitter.onError(Throwable())
                            emitter.onComplete()

                        }

                    }, { throwable ->

                        // Without a network connection fall back to the locally stored workouts
                        if (throwable is UnknownHostException) {
                            // Passing null selects `rebuildWorkoutsData`'s read-only branch, so
                            // the table is left untouched. Any other throwable type, such as a
                            // timeout, becomes an error instead.
                            rebuildWorkoutsData(null, startDate, endDate, emitter)
                        } else {
                            throwable.printStackTrace()
                            emitter.onError(throwable)
                            emitter.onComplete()
                        }

                    })
            emitter.setCancellable { subscription.unsubscribe() }

        }

    }

    /**
     * Weekly results pass straight through to the subscriber and are never written to the table.
     * With no reachable host the subscriber gets an empty list instead of an error.
     */
    fun getMorpheusWeeklyWorkout(startDate: Date, endDate: Date, ownerId: String): io.reactivex.Observable<List<MorpheusWeeklyWorkoutResult>> {
        return io.reactivex.Observable.create<List<MorpheusWeeklyWorkoutResult>> { emitter ->

            val subscription = getWeeklyTrainWorkoutsFromServer(startDate, endDate, ownerId)

                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            emitter.onNext(response.body()!!.results)
                        } else {
                            try {
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "workout data error: ${response.errorBody()!!.string()}")
                            } catch (e: IOException) {
                                Log.e(TAG, "workout error: ${e.message}")
                            }

                            // Unlike `onError` in the other methods, `tryOnError` quietly drops
                            // the error when the downstream is already disposed, instead of
                            // sending it to RxJavaPlugins.
                            emitter.tryOnError(Throwable())
                            emitter.onComplete()
                        }

                    }, {
                        if (it is UnknownHostException) {
                            // Offline is reported as "no weekly workouts" rather than as a
                            // failure. Subscribers cannot tell it apart from an empty week.
                            emitter.onNext(listOf())
                        } else {
                            it.printStackTrace()
                            emitter.tryOnError(it)
                            emitter.onComplete()
                        }
                    })
            emitter.setCancellable { subscription.unsubscribe() }

        }

    }


    /**
     * Returns null when nothing is stored, because `let` is skipped on a null preference value.
     * Otherwise it builds a new Gson and parses the JSON on every call, so each read of the
     * `workoutType` property parses again.
     */
    fun getWorkoutType(): WorkoutType? {
        return workoutTypePref.get()?.let {
            Log.d(TAG, "Reading workout types data from shared preferences")
            Gson().fromJson(it, WorkoutType::class.java)

        }
    }

    /**
     * With server data, it deletes the "workout" rows for the range's days, stores `serverData`
     * only if that delete reported true, and then reads the range back and emits it. With null, it
     * only reads and emits. For example, if the delete returns false, storing is skipped and false
     * is passed on, but the read still runs and the caller gets whatever rows remain.
     */
    internal fun rebuildWorkoutsData(serverData: List<MorpheusWorkout>?, startDate: Date, endDate: Date, emitter: ObservableEmitter<List<Workout>>) {
        if (serverData != null) {
            getMorpheusDbHelper()
                    .deleteDataInDays("workout", getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .flatMap {

                        // The server list is written only once the old rows for those days are
                        // confirmed gone. When the delete fails, the table keeps its previous
                        // contents.
                        if (it) {

                            val storeWorkouts = getMorpheusDbHelper().storeWorkouts(serverData)
                            return@flatMap storeWorkouts

                        } else
                            return@flatMap Observable.just(false)
                    }

                    .flatMap {
                        // The store result is only logged. The list that is emitted is always read
                        // back from the table, whether or not storing succeeded.
                        Log.d(TAG, "Workout data stored result: $it")
                        getMorpheusDbHelper().getWorkoutsInDataRange(getDatesRange(startDate, endDate))
                    }

                    .subscribe({
                        emitter.onNext(it)


                    }, {
                        Log.e(TAG, "Error during read items from workout table")
                        it.printStackTrace()
                        emitter.onError(it)
                        emitter.onComplete()
                    })

        } else
            getMorpheusDbHelper().getWorkoutsInDataRange(getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The offline path emits what is already cached for the range, without
                        // deleting or storing anything.
                        emitter.onNext(it)

                    }, {
                        Log.e(TAG, "Error during read items from workout table")
                        it.printStackTrace()
                        emitter.onError(it)
                        emitter.onComplete()
                    })
    }

    fun getDefaultDailyZone(date: Date, userId: String): Observable<Response<List<MorpheusDefaultDailyZoneResponse>>> {
        return MorpheusSDK.getInstance().getMorpheusDefaultDailyZone(date, userId)
    }

    /**
     * Pages through the server's workout history and returns it without caching. Unlike the range
     * read, an UnknownHostException here is passed to the subscriber as an error, with no local
     * fallback.
     */
    fun readWorkoutsHistory(page: Int, limit: Int): io.reactivex.Observable<List<MorpheusWorkout>> {
        return io.reactivex.Observable.create<List<MorpheusWorkout>> { emitter ->

            val subscription = getWorkoutHistoryFromServer(page, limit)

                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        Log.d(TAG, "Read workouts from server: ${response.isSuccessful}")
                        if (response.isSuccessful) {
                            emitter.onNext(response.body()!!.results)
                        } else {
                            try {
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "workouts data error: ${response.errorBody()!!.string()}")
                            } catch (e: IOException) {
                                Log.e(TAG, "workouts error: ${e.message}")
                            }

                            emitter.onError(Throwable())
                            emitter.onComplete()
                        }

                    }, { throwable ->
                        throwable.printStackTrace()
                        emitter.onError(throwable)
                        emitter.onComplete()
                    })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * This is the page-and-limit overload of `getMorpheusWorkouts`, as opposed to the date-range
     * form used by `getWorkoutsFromServer`.
     */
    private fun getWorkoutHistoryFromServer(page: Int, limit: Int): Observable<Response<MorpheusWorkoutsResponse>> =
            MorpheusSDK.getInstance().getMorpheusWorkouts(page, limit)

}
