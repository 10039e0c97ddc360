/*
 * Fetches sleep records from the Morpheus server through the SDK, keeps the local sleep table in
 * step with them, and uploads records back. The SDK calls and database helper return RxJava 1
 * observables, while the server read methods and sendSleepData wrap them in RxJava 2 observables.
 * readSleepDataAndRebuild passes a server response to rebuildSleepData, which deletes the stored
 * days of the range, writes the server records merged with external ones and reads the range back.
 * If the host cannot be resolved, it emits what is already stored instead. The other methods hand
 * straight off to the SDK or to the database helper.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.Sleep
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.SleepData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.responses.MorpheusSleepResponse
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers

/**
 * The constructor's database helper is passed to DataRepository, and every database call here uses
 * the morpheusDbHelper property that comes from there.
 */
class SleepDataRepository @Inject
constructor(morpheusDbHelper: MorpheusDbHelper, val userRepository: UserRepository) : DataRepository(morpheusDbHelper) {

    // A non-empty uuid means the record is already on the server, so it is updated under that
    // uuid; a null or empty uuid creates a new record.
    fun sendSleep(sleep: MorpheusSleep): Observable<Response<MorpheusSleep>> {
        return if (!sleep.uuid.isNullOrEmpty()) {
            MorpheusSDK.getInstance().updateMorpheusSleep(sleep.uuid, sleep)
        } else {
            MorpheusSDK.getInstance().sendMorpheusSleep(sleep)
        }
    }

    fun getSleepDataByDay(day: String): Observable<List<Sleep>> {
        return morpheusDbHelper.getSleepByDay(day)
    }

    // Selects by the list of dates that getDatesRange builds from the two bounds, rather than by
    // the bounds themselves.
    fun getSleepsDataByRange(startDate: Date, endDate: Date): Observable<List<Sleep>> {
        return morpheusDbHelper.getAllSleepsInDataRange(getDatesRange(startDate, endDate))
    }

    fun getSleepFromServer(startDate: Date, endDate: Date): Observable<Response<MorpheusSleepResponse>> {
        return MorpheusSDK.getInstance().getMorpheusSleep(startDate, endDate, 999)
    }

    // Each call subscribes to the server request afresh, since the request is made inside create.
    // On success the result list is what rebuildSleepData emits, not the raw server list.
    fun readSleepDataAndRebuild(startDate: Date, endDate: Date, externalSleepData: List<SleepData>): io.reactivex.Observable<List<Sleep>> {
        return io.reactivex.Observable.create { emitter ->
            val subscription = getSleepFromServer(startDate, endDate)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            // body() is asserted non-null, so a successful response with an empty
                            // body throws inside this callback.
                            rebuildSleepData(response.body()!!.results, startDate, endDate, externalSleepData, emitter)
                        } else {
                            try {
                                MorpheusApplication.showErrorServerResponse(response)

                                Log.e(TAG, "sleep data error: " + response.errorBody()!!.string())
                            } catch (e: IOException) {
                                Log.e(TAG, "sleep error: " + e.message)
                            }

                            // The emitted Throwable has no message; the server's error text only
                            // reaches the log.
                            emitter.onError(Throwable())
                            emitter.onComplete()
                        }
                    }, { error ->
                        if (error is UnknownHostException) {
                            // An unresolved host is treated as being offline: rebuildSleepData
                            // gets null and only re-reads the stored range, leaving the table
                            // untouched.
                            rebuildSleepData(null, startDate, endDate, externalSleepData, emitter)
                        } else {
                            error.printStackTrace()
                            emitter.onError(error)
                            emitter.onComplete()
                        }
                    })
            // Disposing the RxJava 2 stream unsubscribes the RxJava 1 server request.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    // Same server handling as readSleepDataAndRebuild, but the server records are emitted as they
    // are and nothing is stored.
    fun readSleepData(startDate: Date, endDate: Date): io.reactivex.Observable<List<MorpheusSleep>> {
        return io.reactivex.Observable.create { emitter ->
            val subscription = getSleepFromServer(startDate, endDate)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            emitter.onNext(response.body()!!.results)
                        } else {
                            try {
                                MorpheusApplication.showErrorServerResponse(response)

                                Log.e(TAG, "sleep data error: " + response.errorBody()!!.string())
                            } catch (e: IOException) {
                                Log.e(TAG, "sleep error: " + e.message)
                            }

                            emitter.onError(Throwable("Sleep data error during getting sleep from server for Recovery Test"))
                            emitter.onComplete()
                        }
                    }, { error ->
                        if (error is UnknownHostException) {
                            // Offline yields an empty list instead of an error, so callers cannot
                            // tell no connection from no records.
                            emitter.onNext(emptyList())
                        } else {
                            error.printStackTrace()
                            emitter.onError(error)
                            emitter.onComplete()
                        }
                    })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    // With server data, replaces the stored sleep in the range by it plus external entries
    // for days the server has none of; then emits what is stored for the range.
    private fun rebuildSleepData(serverData: MutableList<MorpheusSleep>?, startDate: Date, endDate: Date, externalSleepData: List<SleepData>, emitter: ObservableEmitter<List<Sleep>>) {
        if (serverData != null) {
            // The delete emits a Boolean; only true leads to the merge and store, while false
            // skips storing but still reaches the read-back below.
            morpheusDbHelper.deleteDataInDays("sleep", getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .flatMap { response ->
                        if (response) {
                            // Example: for a range of 1 to 7 March, with the server holding 2
                            // March and external entries for 2, 5 and 10 March, 10 March is
                            // skipped as out of range, 2 March is skipped because the server has
                            // it, and only 5 March is added.
                            for (externalData in externalSleepData) {
                                val isDateInRange = Utils.isDataInRange(startDate, endDate, externalData.date)
                                Log.d(TAG, "Is in range: $isDateInRange $startDate $endDate ${externalData.date}")
                                if (!isDateInRange) continue

                                var isExist = false
                                // Linear scan for each external entry, matched on equal date
                                // values only.
                                val iterSleep = serverData.iterator()
                                while (iterSleep.hasNext()) {
                                    val sleep = iterSleep.next()
                                    if (sleep.date == externalData.date) {
                                        isExist = true
                                        break
                                    }
                                }

                                if (!isExist) {
                                    var sleep = MorpheusSleep()
                                    sleep.date = externalData.date
                                    // The duration is turned into an Int and then stored as its
                                    // decimal text in hours.
                                    sleep.hours = externalData.duration.toInt().toString()
                                    sleep.external_provider = externalData.provider

                                    // This extends the server's result list in place, so an entry
                                    // added here is seen by the scans for later external entries.
                                    serverData.add(sleep)
                                }
                            }

                            morpheusDbHelper.storeSleeps(serverData)
                        } else {
                            Observable.just(false)
                        }
                    }
                    .flatMap { storeResult ->
                        Log.d(TAG, "Sleep data stored result: ${storeResult}")
                        // The emitted data comes from the table, not from the merged list, so it
                        // reflects whatever the store actually wrote.
                        morpheusDbHelper.getAllSleepsInDataRange(getDatesRange(startDate, endDate))
                    }
                    .subscribe({ data ->
                        emitter.onNext(data)
                    }, { error ->
                        Log.e(TAG, "Error during read items from sleep table")
                        error.printStackTrace()
                        emitter.onError(error)
                        emitter.onComplete()
                    })
        } else {
            // Offline branch: no delete or store, just the rows already stored for the range.
            morpheusDbHelper.getAllSleepsInDataRange(getDatesRange(startDate, endDate))
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1000L)
                    .subscribe({ data ->
                        emitter.onNext(data)
                    }, { error ->
                        Log.e(TAG, "Error during read items from sleep table")
                        error.printStackTrace()
                        emitter.onError(error)
                        emitter.onComplete()
                    })
        }
    }

    // flatMap runs the sends concurrently, so per-record results arrive in completion order, not
    // input order. toList waits for all of them.
    fun sendSleepData(sleepData: List<MorpheusSleep>): io.reactivex.Observable<Boolean> {
        return io.reactivex.Observable.create { emitter ->
            Log.d(TAG, "Sending external data to server")
            rx.Observable.from(sleepData)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1000L)
                    .observeOn(Schedulers.io())
                    .flatMap { externalSleep ->
                        sendSleep(externalSleep)
                    }
                    .flatMap { result ->
                        rx.Observable.just(result.isSuccessful)
                    }
                    .doOnNext { res ->
                        Log.d(TAG, "Sleep send with result: " + res)
                    }
                    .toList()
                    .subscribe({ result ->
                        Log.d(TAG, "Send external sleep result successfully " + result.filter { it == true }.size + " items")
                        for (i in result) {

                        }
                        // True is emitted once all sends have responded, even if some or all were
                        // unsuccessful; an empty input list also gives true.
                        emitter.onNext(true)
                        emitter.onComplete()
                    }, { error ->
                        Log.e(TAG, "Error during send external sleep data")
                        error.printStackTrace()
                        // An error from any single send ends the whole batch and is reported as
                        // false rather than as an error, so this observable emits exactly one
                        // value and completes on both paths.
                        emitter.onNext(false)
                        emitter.onComplete()
                    })
        }
    }

    fun saveSleepInDb(sleep: MorpheusSleep): Observable<Boolean> {
        // Wraps the single record in a list so the bulk store path is reused.
        return morpheusDbHelper.storeSleeps(listOf(sleep))
    }

    fun removeSleepFromDb(date: Date): Observable<Boolean> {
        // Passing the same date as both bounds restricts the delete to that one day's sleep rows.
        return morpheusDbHelper.deleteDataInDays("sleep", getDatesRange(date, date))
    }

    fun removePreSleepFromDb(date: String): Observable<Boolean> {
        return morpheusDbHelper.deletePreSleepData(date)
    }

}
