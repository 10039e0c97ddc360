/*
 * Turns the callback-based sleep, activity and calories reads of the Morpheus SDK into RxJava 2
 * Observables, one per data kind. Each method registers a listener: its data callback emits the
 * received list, its error callback emits an empty list and completes, and its authorization
 * callback hands any new token to saveToken. A 401 error clears the stored token through the same
 * saveToken path. The injected FitBitAccessToken is the only state the three reads share.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.APIConnectionException
import com.bribeno.morpheussdk.data.models.ActivityData
import com.bribeno.morpheussdk.data.models.CaloriesData
import com.bribeno.morpheussdk.data.models.SleepData
import com.bribeno.morpheussdk.listeners.APIActivityDataListener
import com.bribeno.morpheussdk.listeners.APICaloriesDataListener
import com.bribeno.morpheussdk.listeners.APISleepDataListener
import io.reactivex.Observable
import java.util.Date
import javax.inject.Inject

/**
 * The injected token holder is only written here: it is set to a fresh token on authorization and
 * to null after a 401.
 */
class ExternalApiRepository @Inject constructor(val fitbitToken: FitBitAccessToken) {

    companion object {
        val TAG = "ExternalApiRepository"
    }

    /**
     * Nothing runs until subscription, and each subscriber triggers its own SDK request for the
     * given service and date range. The success callback emits without completing, so completion
     * comes only from the error path.
     */
    fun getSleepData(sourceService: Int, startDate: Date, endDate: Date): Observable<List<SleepData>> {
        return Observable.create { observer ->
            Log.d(TAG, "Read sleep data for service: $sourceService")
            MorpheusSDK.getInstance().getSleepData(sourceService, object: APISleepDataListener {
                override fun notifySleepData(sleepData: List<SleepData>?) {
                    // A null list from the SDK is emitted as an empty list, so subscribers never
                    // receive null.
                    observer.onNext(sleepData?.toList() ?: emptyList())
                }

                override fun notifyError(error: APIConnectionException?) {
                    Log.e(TAG, "Read sleep error: ${error?.message()}  ${error?.code()}")
                    error?.printStackTrace()
                    // An unauthorized response invalidates the stored token
                    if (error?.code() == 401) {
                        saveToken(sourceService, null)
                    }
                    // Errors never reach onError; subscribers see an empty list and then
                    // completion, the same as a read that found nothing.
                    observer.onNext(emptyList())
                    observer.onComplete()
                }

                override fun notifyAuthorization(token: String?) {
                    // Persists a token the SDK reports during the request; for any service other
                    // than 1 this does nothing.
                    saveToken(sourceService, token)
                }
            }, startDate, endDate)
        }
    }

    fun getActivityData(sourceService: Int, startDate: Date, endDate: Date): Observable<List<ActivityData>> {
        return Observable.create { observer ->
            Log.d(TAG, "Read activity data for service: $sourceService")
            MorpheusSDK.getInstance().getActivityData(sourceService, object: APIActivityDataListener {
                override fun notifyActivityData(activityData: List<ActivityData>?) {
                    // Drops entries with zero miles and zero steps, then keeps the first entry per
                    // date. For entries (d1, 0 miles, 0 steps), (d1, 2 miles) and (d1, 3 miles),
                    // only the 2-mile entry is emitted.
                    observer.onNext(activityData?.filter { (it.miles > 0 || it.steps > 0.0) }?.distinctBy { it.date }?.toList() ?: emptyList())
                }

                override fun notifyError(error: APIConnectionException?) {
                    Log.e(TAG, "Read activity error: ${error?.message()}")
                    error?.printStackTrace()
                    // An unauthorized response invalidates the stored token
                    if (error?.code() == 401) {
                        saveToken(sourceService, null)
                    }
                    observer.onNext(emptyList())
                    observer.onComplete()
                }

                override fun notifyAuthorization(token: String?) {
                    saveToken(sourceService, token)
                }
            }, startDate, endDate)
        }
    }

    fun getCaloriesData(sourceService: Int, startDate: Date, endDate: Date): Observable<List<CaloriesData>> {
        return Observable.create { observer ->
            Log.d(TAG, "Read calories data for service: $sourceService")
            MorpheusSDK.getInstance().getCaloriesData(sourceService, object: APICaloriesDataListener {
                override fun notifyCaloriesData(caloriesData: List<CaloriesData>?) {
                    // Drops non-positive values, then keeps the first remaining entry per date, so
                    // values -1, 5 and 7 on one date yield only 5.
                    observer.onNext(caloriesData?.filter { it.value > 0 }?.distinctBy { it.date }?.toList() ?: emptyList())
                }

                override fun notifyError(error: APIConnectionException?) {
                    Log.e(TAG, "Read calories error: ${error?.message()}")
                    error?.printStackTrace()
                    // An unauthorized response invalidates the stored token
                    if (error?.code() == 401) {
                        saveToken(sourceService, null)
                    }
                    observer.onNext(emptyList())
                    observer.onComplete()
                }

                override fun notifyAuthorization(token: String?) {
                    saveToken(sourceService, token)
                }
            }, startDate, endDate)
        }
    }

    // Only the token of service 1 (Fitbit) is stored
    private fun saveToken(sourceService: Int, token: String?) {
        if (sourceService == 1) {
            fitbitToken.set(token)
        }
    }
}
