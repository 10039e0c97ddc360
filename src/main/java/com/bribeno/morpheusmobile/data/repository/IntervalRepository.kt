/*
 * Gives interval and interval-workout storage a single injected entry point. Most methods pass
 * their arguments straight to the inherited MorpheusDbHelper and return its RxJava 1 Observable.
 * sendIntervalWorkout and getIntervalFromServer go instead to the MorpheusSDK singleton. Nothing
 * is cached here, so each call reaches the database or server again.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInternalWorkoutData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusIntervalWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusIntervalWorkoutResponse
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import javax.inject.Inject
import retrofit2.Response
import rx.Observable

class IntervalRepository @Inject constructor(morpheusDbHelper: MorpheusDbHelper) : DataRepository(morpheusDbHelper) {
    fun storeIntervalInDb(zoneInterval: ZoneInterval): Observable<Boolean> {
        return morpheusDbHelper.storeIntervals(zoneInterval)
    }

    fun storeIntervalWorkoutInDb(zoneInterval: ZoneIntervalWorkout, millisecondsTotalWorkout: Int?): Observable<Int> {
        // A null workout duration is stored as 0 milliseconds, not rejected.
        return morpheusDbHelper.storeIntervalWorkout(zoneInterval, millisecondsTotalWorkout ?: 0)
    }

    fun updateIntervalWorkOut(zoneInterval: ZoneIntervalWorkout): Observable<Int> {
        return morpheusDbHelper.updateIntervalWorkOut(zoneInterval)
    }

    fun getIntervalWorkout(intervalId: Int): Observable<ZoneIntervalWorkout> {
        // The helper looks workouts up by a string id, so the numeric id is converted here.
        return morpheusDbHelper.getIntervalWorkOut(intervalId.toString())
    }

    fun checkIntervalInDb(zoneInterval: ZoneInterval) : Observable<Boolean> {
        return morpheusDbHelper.checkIntervals(zoneInterval)
    }

    fun updateIntervalInDb(zoneInterval: ZoneInterval): Observable<Boolean> {
        return morpheusDbHelper.updateIntervals(zoneInterval)
    }

    fun  getIntervalInDb(zoneInterval: ZoneInterval): Observable<ZoneInterval> {
        return morpheusDbHelper.getIntervals(zoneInterval)
    }

    fun getSingleIntervalInDb(interName: String?): Observable<ZoneInterval> {
        // The name is nullable and is passed through as it is; how a null name is handled depends
        // on the helper.
        return morpheusDbHelper.getInterval(interName)
    }

    fun deleteIntervalWorkoutFromDB(listOfIntervalWorkout: MutableList<ZoneIntervalWorkout>): Observable<Boolean> {
        return morpheusDbHelper.deleteIntervalWorkoutFromDB(listOfIntervalWorkout)
    }

    fun getIntervalRunningWorkoutStartTime(intervalWorkoutName: String): Observable<String> {
        return morpheusDbHelper.getIntervalRunningWorkoutStartTime(intervalWorkoutName)
    }

    /**
     * Returns nothing, so callers cannot observe when the deletion finishes or whether it
     * succeeded.
     */
    fun deleteAllRecords() {
        morpheusDbHelper.deleteAllTableRecords()
    }

    fun sendIntervalWorkout(workoutToSend: MorpheusIntervalWorkout): Observable<Response<MutableList<MorpheusInternalWorkoutData>>> {
        // Returns the raw retrofit Response, so callers must check isSuccessful themselves.
        return MorpheusSDK.getInstance().sendIntervalWorkout(workoutToSend)
    }

    fun getIntervalFromServer(workoutId: String): Observable<Response<MorpheusIntervalWorkoutResponse>> {
        // The response is returned unchecked; any error status reaches the caller as a Response
        // rather than as an Rx error.
        return MorpheusSDK.getInstance().getIntervalWorkout(workoutId)
    }
}
