/*
 * Loads HRV scores for a date range from the Morpheus server and bridges the RxJava 1 server and
 * database Observables into RxJava 2 Observables for callers. readHrvScoresData emits the server
 * list as it is. readAndRebuildHrvScoresData passes the server list to rebuildHrvScoreData, which
 * replaces the stored rows for the range and then emits what the database holds. If the host
 * cannot be resolved, that path emits only the stored rows. getHrvScoreDataByRange reads stored
 * rows directly, and every database query first turns the two dates into a range with the
 * inherited getDatesRange.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHrvScore
import com.bribeno.morpheussdk.data.responses.MorpheusHrvScoreResponse
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

class HrvScoresDataRepository @Inject constructor(morpheusDbHelper: MorpheusDbHelper) : DataRepository(morpheusDbHelper) {

    /**
     * Creates new Observable for remote Morpheus HRV Score Data Service
     * @param startDate Start date for Hrv Score Data
     * @param endDate End date for Hrv Score Data
     * @return retrofit2.Response of Hrv score data
     */
    private fun getHrvScoresFromServer(startDate: Date, endDate: Date): Observable<Response<MorpheusHrvScoreResponse>> {
        // The third argument is fixed at 999 for every request, whatever the size of the range.
        return MorpheusSDK.getInstance().getMorpheusHrvScores(startDate, endDate, 999)
    }

    /**
     * Creates new Observable for reading Hrv Scores data from local SQL DB
     * @param startDate
     * @param endDate
     */
    fun getHrvScoreDataByRange(startDate: Date, endDate: Date): Observable<List<HrvScore>> {
        // The dates are not passed to the database helper directly; they are first converted by
        // getDatesRange, so the same conversion is shared with rebuildHrvScoreData.
        return morpheusDbHelper.getAllHrvScoreInDataRange(getDatesRange(startDate, endDate))
    }

    /**
     * Creates new Observable for reading Hrv Scores data from remote Morpheus Data Service
     * @param startDate
     * @param endDate
     */
    fun readHrvScoresData(startDate: Date, endDate: Date): io.reactivex.Observable<List<MorpheusHrvScore>> {
        // The server call starts only when the returned Observable is subscribed. Its RxJava 1
        // chain runs on the io scheduler, and its results are forwarded through the RxJava 2
        // emitter.
        return io.reactivex.Observable.create { emitter ->
            val subscription = getHrvScoresFromServer(startDate, endDate)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Action1<Response<MorpheusHrvScoreResponse>> { response ->
                        if (response.isSuccessful) {
                            // A successful response emits its results as a single list; no
                            // onComplete follows on this path.
                            emitter.onNext(response.body()!!.results)
                        } else {
                            // Reading the error body can throw IOException; that is only logged,
                            // so the error below is still emitted.
                            try {
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "hrvscore data error: " + response.errorBody()!!.string())
                            } catch (e: IOException) {
                                Log.e(TAG, "hrvscore error: " + e.message)
                            }

                            // The emitted Throwable has no message or cause, so the HTTP status
                            // and error body reach only the log and the application's error
                            // display.
                            emitter.onError(Throwable())
                            emitter.onComplete()
                        }
                    }, Action1<Throwable> { throwable ->
                        throwable.printStackTrace()
                        emitter.onError(throwable)
                        emitter.onComplete()
                    })
            // Disposing the RxJava 2 stream unsubscribes the RxJava 1 server subscription, which
            // stops a pending request.
            emitter.setCancellable { subscription.unsubscribe() }
        }

    }

    /**
     * Creates new Observable for reading Hrv Scores data from remote Morpheus Data Service and store it into local SQL DB
     * @param startDate
     * @param endDate
     */
    fun readAndRebuildHrvScoresData(startDate: Date, endDate: Date): io.reactivex.Observable<List<HrvScore>> {
        // Follows the same request and error handling as readHrvScoresData, but success and
        // unknown-host failures both end in rebuildHrvScoreData, which emits rows read back from
        // the database.
        return io.reactivex.Observable.create { emitter ->
            val subscription = getHrvScoresFromServer(startDate, endDate)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe(Action1<Response<MorpheusHrvScoreResponse>> { response ->
                        if (response.isSuccessful) {
                            rebuildHrvScoreData(response.body()!!.results, startDate, endDate, emitter)
                        } else {
                            try {
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "hrvscore data error: " + response.errorBody()!!.string())
                            } catch (e: IOException) {
                                Log.e(TAG, "hrvscore error: " + e.message)
                            }

                            emitter.onError(Throwable())
                            emitter.onComplete()
                        }
                    }, Action1<Throwable> { throwable ->
                        if (throwable is UnknownHostException) {
                            // UnknownHostException means the server name could not be resolved,
                            // for example when offline. Passing null makes rebuildHrvScoreData
                            // skip the delete and store steps and emit the stored rows instead of
                            // an error.
                            rebuildHrvScoreData(null, startDate, endDate, emitter)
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
     * Replaces the stored scores of the range with the server data and emits the stored scores;
     * without server data only the stored scores are emitted.
     */
    internal fun rebuildHrvScoreData(serverData: List<MorpheusHrvScore>?, startDate: Date, endDate: Date, emitter: ObservableEmitter<List<HrvScore>>) {
        // With server data, the steps run in a fixed order: delete the range from the hrv_score
        // table, store the server list only if the delete returned true, then read the range back.
        // The first subscribe returns a non-null Subscription, so the ?.let returns and the plain
        // read below is skipped.
        if (serverData != null) {
            morpheusDbHelper.deleteDataInDays("hrv_score", getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .flatMap { result ->
                        if (result!!) {
                            return@flatMap morpheusDbHelper.storeHrvScore(serverData)
                        } else {
                            return@flatMap Observable.just(false)
                        }
                    }
                    .flatMap { result ->
                        Log.d(TAG, "HrvScore data stored result: " + result)
                        // The store result is only logged. The read runs even when the delete or
                        // store returned false, so the emitted list can still hold the old rows.
                        return@flatMap morpheusDbHelper.getAllHrvScoreInDataRange(getDatesRange(startDate, endDate))
                    }

                    .subscribe(Action1<List<HrvScore>> { hrvScores -> emitter.onNext(hrvScores) }, Action1<Throwable> { throwable ->
                        Log.e(TAG, "Error during read items from hrv table")
                        throwable.printStackTrace()
                        // Errors from the delete, store or read steps all arrive here and end the
                        // caller's stream.
                        emitter.onError(throwable)
                        emitter.onComplete()
                    })?.let { return }

        }

        // Reached only when serverData is null, which means the unknown-host fallback; stored rows
        // for the range are emitted unchanged.
        morpheusDbHelper.getAllHrvScoreInDataRange(getDatesRange(startDate, endDate))
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .subscribe(Action1<List<HrvScore>> { hrvScores -> emitter.onNext(hrvScores) }, Action1<Throwable> { throwable ->
                    Log.e(TAG, "Error during read items from hrv table")
                    throwable.printStackTrace()
                    emitter.onError(throwable)
                    emitter.onComplete()
                })
    }
}
