/*
 * Loads, sends and stores recovery records by combining the MorpheusSDK server calls with the
 * local database helper. The SDK and database calls return RxJava 1 observables, and the read
 * methods wrap them in RxJava 2 observables created with emitters. Each wrapped call subscribes on
 * the io scheduler and ties disposal of the outer stream to unsubscribing the inner subscription.
 * readAndRebuildRecoveryData fetches a date range from the server and keeps entries with a
 * percentage of 0 or more. It then replaces the stored rows of that range and emits what the
 * database holds for the range, and when the host cannot be resolved it emits only the stored
 * rows.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryCheck
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySet
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySkipSet
import com.bribeno.morpheussdk.data.responses.MorpheusRecoveryResponse
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers

class RecoveryDataRepository
@Inject constructor(morpheusDbHelper: MorpheusDbHelper) : DataRepository(morpheusDbHelper) {

    private fun getRecoveriesFromServer(startDate: Date, endDate: Date): Observable<Response<MorpheusRecoveryResponse>> {
        // Returns the SDK observable as is; the public read methods add buffering and the io
        // scheduler.
        return MorpheusSDK.getInstance().getMorpheusRecoveries(startDate, endDate, 999)
    }

    fun getRecoveryDataByRange(startDate: Date, endDate: Date): Observable<List<Recovery>> {
        // Makes no network call: the rows come from the database for the range that getDatesRange
        // builds from the two dates.
        return morpheusDbHelper.getRecoveryInDataRange(getDatesRange(startDate, endDate))
    }

    fun sendRecovery(recovery: MorpheusRecoverySet): Observable<Response<MorpheusRecovery>> {
        // Passes the set straight to the SDK; nothing is sent until the caller subscribes, and the
        // result is not written to the local database.
        return MorpheusSDK.getInstance().createMorpheusRecovery(recovery)
    }

    fun sendSkipRecovery(recovery: MorpheusRecoverySkipSet): Observable<Response<MorpheusRecovery>> {
        return MorpheusSDK.getInstance().sendSkipRecovery(recovery)
    }

    fun checkRecoveryForThirtyDays(mainDateFormatString: String): io.reactivex.Observable<MorpheusRecoveryCheck> {
        // Bridges the SDK's RxJava 1 observable into an RxJava 2 observable, so callers get
        // MorpheusRecoveryCheck values through the emitter.
        return io.reactivex.Observable.create { subscriber ->
            val subscription = MorpheusSDK.getInstance().checkRecoveryForThirtyDays(mainDateFormatString)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            // On success the body is emitted with no onComplete, so the outer
                            // stream stays open until it is disposed or an error arrives.
                            subscriber.onNext(response.body()!!)
                        }
                        else {
                            try {
                                // Shows the server error before reading the error body, because
                                // reading it with string() can throw IOException.
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "recovery data error: " + response.errorBody()!!.string())
                            } catch (e: IOException) {
                                Log.e(TAG, "recovery error: ${e.message}")
                            }

                            // Downstream gets a Throwable with no message; the server details go
                            // only to the error display and the log above.
                            subscriber.onError(Throwable())
                            subscriber.onComplete()
                        }
                    }){
                        th -> run {
                            th.printStackTrace()
                            subscriber.onError(th)
                            subscriber.onComplete()
                        }
                    }
            // Disposing the outer observable unsubscribes from the SDK call, so a late response is
            // not pushed into a disposed emitter.
            subscriber.setCancellable { subscription.unsubscribe() }
        }
    }

    fun readRecoveryData(startDate: Date, endDate: Date): io.reactivex.Observable<List<MorpheusRecovery>> {
        return io.reactivex.Observable.create { subscriber ->

            val subscription = getRecoveriesFromServer(startDate, endDate)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.isSuccessful) {
                            // Emits the server results unfiltered and without storing them, unlike
                            // readAndRebuildRecoveryData.
                            subscriber.onNext(response.body()!!.results)
                        }
                        else {
                            try {
                                MorpheusApplication.showErrorServerResponse(response)
                                Log.e(TAG, "recovery data error: " + response.errorBody()!!.string())
                            } catch (e: IOException) {
                                Log.e(TAG, "recovery error: ${e.message}")
                            }

                            subscriber.onError(Throwable())
                            subscriber.onComplete()
                        }
                    }, { th ->
                        th.printStackTrace()
                        subscriber.onError(th)
                        subscriber.onComplete()
                    }
                    )
            subscriber.setCancellable { subscription.unsubscribe() }
        }
    }

    fun readAndRebuildRecoveryData(startDate: Date, endDate: Date): io.reactivex.Observable<List<Recovery>> {
        return io.reactivex.Observable.create { subscriber ->
            val subscription = getRecoveriesFromServer(startDate, endDate)
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // Drops entries with a negative percentage; for percentages 40, -1 and 75
                        // only the 40 and 75 entries go on to be stored.
                        val recoveries: MutableList<MorpheusRecovery> =
                                response.body()!!.results.filter { it.percentage >= 0 }.toMutableList()

                        // The emission is done by rebuildRecoveryData through this same emitter,
                        // so what the caller receives comes from the database and not from this
                        // list.
                        rebuildRecoveryData(recoveries, startDate, endDate, subscriber)

                    }
                    else {
                        try {
                            MorpheusApplication.showErrorServerResponse(response)
                            Log.e(TAG, "recovery data error: " + response.errorBody()!!.string())
                        } catch (e: IOException) {
                            Log.e(TAG, "recovery error: ${e.message}")
                        }

                        // Non-success HTTP responses fail the stream; only an UnknownHostException
                        // thrown by the call falls back to stored data.
                        subscriber.onError(Throwable())
                        subscriber.onComplete()
                    }
                }, { th ->
                    when(th) {
                        // Offline: fall back to the locally stored data
                        is UnknownHostException -> rebuildRecoveryData(null, startDate, endDate, subscriber)
                        else -> {
                            // Errors other than an unresolved host are printed and forwarded to
                            // the caller.
                            th.printStackTrace()
                            subscriber.onError(th)
                            subscriber.onComplete()
                        }
                    }
                })
            // This cancels only the server subscription created in this method.
            subscriber.setCancellable { subscription.unsubscribe() }
        }
    }

    // Internal visibility lets it be driven with a caller-supplied emitter, whether or not server
    // data is passed.
    internal fun rebuildRecoveryData(recoveries: List<MorpheusRecovery>?, startDate: Date, endDate: Date,
                                     subscriber: ObservableEmitter<List<Recovery>>) {
        // With server data, replace the stored items of the date range, then emit the stored range.
        // Without server data, just emit the stored range.

        if (recoveries != null) {

            // The range is deleted first, so after storing the range holds the server list rather
            // than old rows mixed with new ones.
            morpheusDbHelper
                    .deleteDataInDays("recovery", getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .flatMap { b ->
                        when {
                            // When the delete reports false, nothing is stored and false is passed
                            // on, but the range is still read and emitted.
                            b -> morpheusDbHelper.storeRecoveries(recoveries)
                            else -> Observable.just(false)
                        }
                    }
                    .flatMap { b ->
                        Log.d(TAG, "Recovery data stored result: $b")
                        // The stored result only reaches the log; the emitted list is always read
                        // back from the database.
                        morpheusDbHelper.getRecoveryInDataRange(getDatesRange(startDate, endDate))
                    }
                    .subscribe({ recoveryList ->
                        subscriber.onNext(recoveryList)
                    }, { th ->
                        Log.e(TAG, "Error during read items from recovery table")
                        // A failure in the delete, store or read step ends the caller's stream
                        // with that error.
                        th.printStackTrace()
                        subscriber.onError(th)
                        subscriber.onComplete()
                    })
        }else {
            // Offline path: the stored range is emitted as is, with no delete or store step.
            morpheusDbHelper.getRecoveryInDataRange(getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ recoveryList ->
                        subscriber.onNext(recoveryList)
                    }, { th ->
                        Log.e(TAG, "Error during read items from recovery table")
                        // A database read failure is passed to the caller the same way as in the
                        // online path.
                        th.printStackTrace()
                        subscriber.onError(th)
                        subscriber.onComplete()
                    })
        }
    }

    fun saveRecoveryInDb(recovery: MorpheusRecovery) : Observable<Boolean> {
        // Stores one record by wrapping it in a list; unlike rebuildRecoveryData, no rows of its
        // date are deleted first.
        return morpheusDbHelper.storeRecoveries(listOf(recovery))
    }


}
