/*
 * Keeps daily zone records in the local database in step with the server and hands them to callers
 * as observables. A range read fetches from the server, then rebuildDailyZoneData replaces the
 * range's local rows with the results and reads them back, so emitted lists come from the
 * database. Updates reach the database only after the server accepts them. SDK calls return RxJava
 * 1 observables, which the public read and update methods wrap in RxJava 2 observables.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone
import com.bribeno.morpheussdk.data.responses.MorpheusDailyZoneResponse
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers

class DailyZonesDataRepository @Inject constructor(morpheusDbHelper: MorpheusDbHelper) : DataRepository(morpheusDbHelper) {

    /**
     * Used by readDailyZoneData; unlike the public overload, it takes an end date and passes a
     * fixed 999 as the last argument.
     */
    private fun getDailyZoneFromServer(startDate: Date, endDate: Date): Observable<Response<MorpheusDailyZoneResponse>> {
        return MorpheusSDK.getInstance().getMorpheusDailyZones(startDate, endDate, 999)
    }

    fun getDailyZoneFromServer(startDate: Date, limit: Int): Observable<Response<MorpheusDailyZoneResponse>> {
        return MorpheusSDK.getInstance().getMorpheusDailyZones(startDate, limit)
    }

    private fun updateDailyZoneOnServer(uuid: String, dailyZone: DailyZone): Observable<Response<MorpheusDailyZone>> {
        return MorpheusSDK.getInstance().updateMorpheusDailyZone(uuid, dailyZone)
    }

    /**
     * The database query takes the day as a string built by TimeUtils.getMainDateFormatString.
     */
    fun getDailyZoneByDay(day: Date): Observable<List<DailyZone>> = morpheusDbHelper.getDailyZonesByDate(TimeUtils.getMainDateFormatString(day))

    fun getDailyZoneByUuid(uuid: String): Observable<DailyZone> = morpheusDbHelper.getDailyZoneByUuid(uuid)

    /**
     * Local-only read over the same getDatesRange expansion that rebuildDailyZoneData deletes and
     * reads.
     */
    fun getDailyZoneDataByRange(startDate: Date, endDate: Date): Observable<List<DailyZone>> = morpheusDbHelper.getAllDailyZonesInDataRange(getDatesRange(startDate, endDate))

    /**
     * A successful response is rebuilt from its results. A 404 (nothing on the server for the
     * range) or an UnknownHostException reads local rows without deleting any. Any other status or
     * error ends the stream with an error.
     */
    fun readDailyZoneData(startDate: Date, endDate: Date): io.reactivex.Observable<List<DailyZone>> {
        return io.reactivex.Observable.create { emitter ->
            val subscription = getDailyZoneFromServer(startDate, endDate)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                // rebuild data from server responses
                .subscribe(
                    { response ->
                        if(response!!.isSuccessful) {
                            rebuildDailyZoneData(response.body()!!.results, startDate, endDate, emitter)
                        } else if (response.code() == 404) {
                            // no data on server for this dates range
                            rebuildDailyZoneData(null, startDate, endDate, emitter)
                        } else {
                            // errorBody().string() can throw IOException; catching it lets the
                            // error still reach the emitter below.
                            try {
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "daily zones data error: " + response.errorBody()!!.string())
                            } catch (e: IOException) {
                                Log.e(TAG, "daily zones error: ${e.message}")
                            }
                            // Subscribers get a Throwable without a message; the details go only
                            // to the log and the error display above.
                            emitter.onError(Throwable())
                            emitter.onComplete()
                        }
                    },
                    { e ->
                        if(e is UnknownHostException) {
                            // rebuild from local storage only
                            rebuildDailyZoneData(null, startDate, endDate, emitter)
                        } else {
                            e.printStackTrace()
                            emitter.onError(e)
                            emitter.onComplete()
                        }
                    })
            // Disposing the returned RxJava 2 observable unsubscribes the RxJava 1 server request.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Emits the server's copy when the local update reports true. It emits an empty
     * MorpheusDailyZone when the server rejects the request or the update reports false, so
     * callers tell failure from success by the emitted object.
     */
    fun updateDailyZone(dailyZone: DailyZone): io.reactivex.Observable<MorpheusDailyZone> {
        // Carries the server's copy from the flatMap to the subscriber, because the flatMap passes
        // on only the database Boolean.
        var morpheusDailyZone = MorpheusDailyZone()
        return io.reactivex.Observable.create { emitter ->
            val subscription = updateDailyZoneOnServer(dailyZone.uuid, dailyZone)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->
                    if (response!!.isSuccessful) {
                        morpheusDailyZone = response.body()!!
                        morpheusDbHelper.updateDailyZone(response.body())
                    } else {
                        // A rejected response skips the local write; false makes the subscriber
                        // emit an empty MorpheusDailyZone.
                        Observable.just(false)
                    }
                }
                .subscribe(
                    { emitter.onNext(if (it) morpheusDailyZone else MorpheusDailyZone()) },
                    { e ->
                        Log.e(TAG, "Error during updating daily zone")
                        e.printStackTrace()
                        emitter.onError(e)
                        emitter.onComplete()
                    })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * With server data, deletes the range's daily_zone rows, stores the list only if the delete
     * reports true, then reads the range back. With null, it only reads local rows. A non-null
     * empty list still deletes the range.
     */
    internal fun rebuildDailyZoneData(
        serverData: List<MorpheusDailyZone>?,
        startDate: Date,
        endDate: Date,
        emitter: ObservableEmitter<List<DailyZone>>
    ) {
        serverData?.let {
            morpheusDbHelper.deleteDataInDays("daily_zone", getDatesRange(startDate, endDate))
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .flatMap { deleted ->
                    // store server data only when old records were removed
                    if (deleted!!) {
                        morpheusDbHelper.storeDailyZones(serverData)
                    } else {
                        Observable.just(false)
                    }
                }
                .flatMap { result ->
                    Log.d(TAG, "DailyZone data stored result: $result")
                    // The range is read back whatever the store result was, so after a failed
                    // delete or store it emits whatever rows are in the database.
                    return@flatMap morpheusDbHelper.getAllDailyZonesInDataRange(
                        getDatesRange(
                            startDate,
                            endDate
                        )
                    )
                }
                .subscribe(
                    { dailyZones ->
                        emitter.onNext(dailyZones)
                    },
                    { err ->
                        Log.e(TAG, "Error during read items from daily zones table")
                        err.printStackTrace()
                        emitter.onError(err)
                        emitter.onComplete()
                    }
                )
            // Returning here keeps the local-only read below for a null serverData.
            return@rebuildDailyZoneData
        }
        morpheusDbHelper.getAllDailyZonesInDataRange(getDatesRange(startDate, endDate))
            .onBackpressureBuffer(1000)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { dailyZones ->
                    emitter.onNext(dailyZones)
                },
                { err ->
                    Log.e(TAG, "Error during read items from daily zones table")
                    err.printStackTrace()
                    emitter.onError(err)
                    emitter.onComplete()
                }
            )
    }

}
