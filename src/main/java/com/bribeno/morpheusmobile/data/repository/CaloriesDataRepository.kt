/*
 * Keeps calorie records for a date range in step between the remote service, the local database
 * and a caller-supplied list of external calorie data. readCaloriesData fetches the server records
 * and updates any whose value differs from the external entry for the same date. If anything was
 * updated it fetches again, then hands the result to rebuildCaloriesData, which replaces the
 * stored calories for those days, uploads external entries for dates the server lacks and emits
 * the stored rows. RxJava 1 chains from the SDK and the db helper are wrapped in RxJava 2
 * observables, and disposing one unsubscribes the inner chain.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log

import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.CaloriesData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories
import com.bribeno.morpheussdk.data.responses.MorpheusCaloriesResponse

import io.reactivex.ObservableEmitter

import java.io.IOException
import java.net.UnknownHostException
import java.util.Date

import javax.inject.Inject

import retrofit2.Response

import rx.Observable
import rx.schedulers.Schedulers

/**
 * morpheusDbHelper, getDatesRange and getTAG are not declared here, so they come from
 * DataRepository; the injected helper is passed up to it.
 */
class CaloriesDataRepository @Inject constructor(morpheusDbHelper: MorpheusDbHelper) : DataRepository(morpheusDbHelper) {

    private fun getCaloriesFromServer(startDate: Date, endDate: Date): Observable<Response<MorpheusCaloriesResponse>> {
        // The RxJava 1 stream emits the raw Retrofit Response, so a non-2xx reply arrives as
        // onNext with isSuccessful false, not as an error.
        return MorpheusSDK.getInstance().getMorpheusCalories(startDate, endDate, 999)
    }

    private fun sendCaloriesToServer(morpheusCalories: MorpheusCalories): Observable<Response<MorpheusCalories>> {
        // Callers store the returned body, not the object they sent, so the stored row carries
        // whatever fields the server fills in.
        return MorpheusSDK.getInstance().sendMorpheusCalories(morpheusCalories)
    }

    private fun patchCaloriesToServer(morpheusCalories: MorpheusCalories): Observable<Response<MorpheusCalories>> {
        // The uuid used as the update key is copied from the server record in validateCalories.
        return MorpheusSDK.getInstance().updateMorpheusCalories(morpheusCalories.uuid, morpheusCalories)
    }

    fun getCaloriesDataByRange(startDate: Date, endDate: Date): Observable<MutableList<Calories>> {
        // Reads only the local store with no server call; getDatesRange turns the two dates into
        // the range form the helper takes.
        return morpheusDbHelper.getAllCaloriesInDataRange(getDatesRange(startDate, endDate))
    }

    fun readNextCaloriesData(startDate: Date, endDate: Date): io.reactivex.Observable<List<MorpheusCalories>> {
        // Emits one list and completes. An unsuccessful response emits an empty list rather than
        // an error, so callers see the same result for "no records" and for a rejected request.
        return io.reactivex.Observable.create { emitter ->
            val subscription = getCaloriesFromServer(startDate, endDate)
                    .onBackpressureBuffer(1_000)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            {
                                run {
                                    if (it.isSuccessful) {
                                        // Assumes a successful response always carries a body; a
                                        // null body throws here.
                                        emitter.onNext(it.body()!!.results)
                                    } else {
                                        emitter.onNext(emptyList())
                                    }
                                    emitter.onComplete()
                                }
                            },
                            {
                                run {
                                    it.printStackTrace()
                                    emitter.onError(it)
                                    emitter.onComplete()
                                }
                            }
                    )
            // Disposing the RxJava 2 observable unsubscribes the RxJava 1 request, which may still
            // be in flight.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Server-first read: fetch, update mismatched values from externalCaloriesData, fetch again if
     * anything was updated, then rebuild local storage and emit the stored rows. An
     * UnknownHostException falls back to local data, while other failures become onError.
     */
    fun readCaloriesData(startDate: Date, endDate: Date, externalCaloriesData: List<CaloriesData>): io.reactivex.Observable<MutableList<Calories>> {
        return io.reactivex.Observable.create { emitter ->
            var originCaloriesFromServer: Response<MorpheusCaloriesResponse>? = null
            val subscription = getCaloriesFromServer(startDate, endDate)
                    .onBackpressureBuffer(1_000)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        originCaloriesFromServer = it
                        if (it.isSuccessful) {
                            Log.d(getTAG(), "Load calories from server, size: ${it.body()!!.results.size}")
                            Log.d(getTAG(), "Validate external calories, size: ${externalCaloriesData.size}")
                            // Example: the server has date D with value 300 and the external list
                            // has D with 350, so one record is returned carrying value 350 and the
                            // server's uuid.
                            val caloriesToPatch = validateCalories(it.body()!!.results, externalCaloriesData)
                            Log.d(getTAG(), "Calories to patch, size: ${caloriesToPatch.size}")
                            if (caloriesToPatch.isNotEmpty()) {
                                Log.d(getTAG(), "Patch required")
                                // patchCalories emits true once every update request has answered,
                                // even if some were rejected, and emits false only when the stream
                                // itself errors.
                                patchCalories(caloriesToPatch)
                            } else {
                                Log.d(getTAG(), "Patch not required")
                                Observable.just(false)
                            }
                        } else {
                            Log.d(getTAG(), "Error from server")
                            Observable.just(false)
                        }
                    }
                    .flatMap {
                        // A refetch after updating makes the local store receive the values the
                        // server now holds, not the pre-update ones.
                        if (it) {
                            Log.d(getTAG(), "Load all data from server after patch")
                            getCaloriesFromServer(startDate, endDate)
                        } else {
                            Log.d(getTAG(), "Load from server not required")
                            // Passes on the first response unchanged; the nullable type is why the
                            // subscriber starts with it?.let.
                            Observable.just(originCaloriesFromServer)
                        }
                    }
                    .subscribe({
                        run {
                            it?.let {
                                if (it.isSuccessful) {
                                    Log.d(getTAG(), "Rebuild calories")
                                    // rebuildCaloriesData reports its result through this same
                                    // emitter, including errors from its own database chain.
                                    rebuildCaloriesData(it.body()!!.results, startDate, endDate, externalCaloriesData, emitter)
                                } else {
                                    Log.d(getTAG(), "Error from server")
                                    try {
                                        // The user-facing error is shown first. Reading errorBody
                                        // can throw IOException, which is only logged, and the
                                        // emitter still receives onError below.
                                        MorpheusApplication.showErrorServerResponse(it)
                                        Log.e(getTAG(), "calories data error: ${it.errorBody()!!.string()}")
                                    } catch (ioException: IOException) {
                                        Log.e(getTAG(), "calories error: ${ioException.message}")
                                    }
                                    // A bare Throwable carries no message; the details exist only
                                    // in the log lines above.
                                    emitter.onError(Throwable())
                                    emitter.onComplete()
                                }
                            } ?: run {
                                Log.d(getTAG(), "Error from server")
                                emitter.onError(Throwable())
                                emitter.onComplete()
                            }
                        }
                    },
                            {
                                run {
                                    // Without a connection, serve the locally stored data
                                    if (it is UnknownHostException) {
                                        // A null serverData selects the local-only branch of
                                        // rebuildCaloriesData, which skips deletion, storing and
                                        // uploads.
                                        rebuildCaloriesData(null, startDate, endDate, externalCaloriesData, emitter)
                                    } else {
                                        it.printStackTrace()
                                        emitter.onError(it)
                                        emitter.onComplete()
                                    }
                                }
                            }
                    )
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * With server data, it deletes the range's stored calories, stores the server list, and
     * uploads in-range external entries whose date has no server record. It then emits everything
     * stored for the range. With null it only reads and emits the stored rows.
     */
    private fun rebuildCaloriesData(
            serverData: MutableList<MorpheusCalories>?,
            startDate: Date,
            endDate: Date,
            externalCaloriesData: List<CaloriesData>,
            emitter: ObservableEmitter<MutableList<Calories>>
    ) {
        serverData?.let {
            // Filled inside the first flatMap and read in the second; the chain runs these steps
            // one after another, so the list is complete before it is read.
            val calloriesToSend = mutableListOf<MorpheusCalories>()
            // Storing and collecting uploads happen only if the delete step emits true. On false,
            // nothing is stored and calloriesToSend stays empty, but the final read of the range
            // still runs.
            morpheusDbHelper.deleteDataInDays("calories", getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1_000)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        if (it) {
                            for (data in externalCaloriesData) {
                                val isInRange = Utils.isDataInRange(startDate, endDate, data.date)
                                Log.d(getTAG(), "Is in range: $isInRange $startDate $endDate ${data.date}")
                                // Dates the server already has are never uploaded again; their
                                // differing values were handled earlier by validateCalories and
                                // patchCalories.
                                if (serverData.any { it.date == data.date }) {
                                    continue
                                }
                                // Example: for a range of the 1st to the 7th, an external entry
                                // dated the 9th is skipped even when the server lacks that date.
                                if (isInRange) {
                                    val morpheusCalories = MorpheusCalories()
                                    morpheusCalories.date = data.date
                                    morpheusCalories.value = data.value
                                    morpheusCalories.external_provider = data.provider
                                    calloriesToSend.add(morpheusCalories)
                                }
                            }
                            // The server list is stored only after the loop, so the next flatMap
                            // sees both the store result and the finished upload list.
                            morpheusDbHelper.storeCalories(serverData)
                        } else {
                            Observable.just(false)
                        }
                    }
                    .flatMap {
                        Log.d(getTAG(), "Calories server data stored result: $it")
                        Log.d(getTAG(), "Calories from external API size ${externalCaloriesData.size} but to send ${calloriesToSend.size}")
                        if (calloriesToSend.size > 0) {
                            // rebuildExternalCalories turns its own errors into false, so a failed
                            // upload does not stop the final read.
                            rebuildExternalCalories(calloriesToSend)
                        } else {
                            Observable.just(false)
                        }
                    }
                    .flatMap {
                        Log.d(getTAG(), "Calories external data stored result: $it")
                        // The booleans from earlier steps are only logged; the emitted list always
                        // comes from the database after the writes.
                        morpheusDbHelper.getAllCaloriesInDataRange(getDatesRange(startDate, endDate))
                    }
                    .subscribe(
                            { run { emitter.onNext(it) } },
                            {
                                run {
                                    Log.e(getTAG(), "Error during read items from sleep table")
                                    it.printStackTrace()
                                    emitter.onError(it)
                                    emitter.onComplete()
                                }
                            }
                    )
        }
                ?: run {
                    // Offline path: serves whatever the database already holds for the range, with
                    // no deletion or upload.
                    morpheusDbHelper.getAllCaloriesInDataRange(getDatesRange(startDate, endDate))
                            .onBackpressureBuffer(1_000)
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                    {
                                        run {
                                            emitter.onNext(it)
                                        }
                                    },
                                    {
                                        run {
                                            Log.e(getTAG(), "Error during read items from sleep table")
                                            it.printStackTrace()
                                            emitter.onError(it)
                                            emitter.onComplete()
                                        }
                                    }
                            )
                }
    }

    /**
     * Sends each entry to the server and stores each successful reply body locally. It emits true
     * once all have finished and emits false only if the stream errors, then completes. Rejected
     * sends store nothing and appear only in the log count.
     */
    private fun rebuildExternalCalories(externalCaloriesData: List<MorpheusCalories>): Observable<Boolean> {
        return Observable.create { subscriber ->
            Observable.from(externalCaloriesData)
                    .onBackpressureBuffer(1_000)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1_000)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        sendCaloriesToServer(it)
                    }
                    .flatMap {
                        Log.d(getTAG(), "Calories send with result ${it.isSuccessful}")
                        if (it.isSuccessful) {
                            // Stores the server's returned record, not the local draft built in
                            // rebuildCaloriesData.
                            morpheusDbHelper.storeCalories(mutableListOf(it.body()!!))
                        } else {
                            Observable.just(false)
                        }
                    }
                    .doOnNext {
                        Log.d(getTAG(), "Calories saved with result $it")
                    }
                    .toList()
                    .subscribe(
                            {
                                run {
                                    // Counts entries whose store step emitted true; rejected sends
                                    // contribute false.
                                    Log.d(getTAG(), "Send and save external calories result, saved successfuly ${it.filter { it == true }.size} items")
                                    subscriber.onNext(true)
                                    subscriber.onCompleted()
                                }
                            },
                            {
                                run {
                                    Log.e(getTAG(), "Error during send and save external calories data")
                                    it.printStackTrace()
                                    // An error becomes false plus completion instead of onError,
                                    // so the caller's chain continues.
                                    subscriber.onNext(false)
                                    subscriber.onCompleted()
                                }
                            }
                    )
        }
    }

    /**
     * Compares every server record with every external entry; 2 server records and 3 external
     * entries make 6 checks. Null values on both inputs are set to 0 in place, which changes the
     * caller's objects. Two external entries for one date with different values give two updates
     * with the same uuid.
     */
    private fun validateCalories(caloriesServerData: MutableList<MorpheusCalories>?, externalCaloriesData: List<CaloriesData>?): MutableList<MorpheusCalories> {
        val caloriesToPatch = mutableListOf<MorpheusCalories>()
        caloriesServerData?.let {
            it.forEach { serverCalories ->
                externalCaloriesData?.forEach { externalCalories ->
                    if (externalCalories.value == null) {
                        externalCalories.value = 0
                    }
                    if (serverCalories.value == null) {
                        serverCalories.value = 0
                    }
                    if (externalCalories.date == serverCalories.date && externalCalories.value != serverCalories.value) {
                        // Copies every server field except value, so the update keeps the server's
                        // identity and metadata and changes only the calorie value.
                        val extractedCalories = MorpheusCalories()
                        extractedCalories.value = externalCalories.value
                        extractedCalories.created = serverCalories.created
                        extractedCalories.deleted = serverCalories.deleted
                        extractedCalories.modified = serverCalories.modified
                        extractedCalories.owner = serverCalories.owner
                        extractedCalories.uuid = serverCalories.uuid
                        extractedCalories.date = serverCalories.date
                        extractedCalories.external_id = serverCalories.external_id
                        extractedCalories.external_provider = serverCalories.external_provider
                        extractedCalories.timestamp = serverCalories.timestamp
                        caloriesToPatch.add(extractedCalories)
                    }
                }
            }
        }
        return caloriesToPatch
    }

    /**
     * Sends one update per record, with results merged in any order. It emits true after all
     * replies arrive, whatever their status, or false if the stream errors; either way it then
     * completes.
     */
    private fun patchCalories(caloriesToPatchList: List<MorpheusCalories>): Observable<Boolean> {
        return Observable.create { subscriber ->
            Observable.from(caloriesToPatchList)
                    .onBackpressureBuffer(1_000)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1_000)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        patchCaloriesToServer(it)
                    }
                    .doOnNext {
                        Log.d(getTAG(), "Calories update with result ${it.isSuccessful}")
                    }
                    .toList()
                    .subscribe(
                            {
                                run {
                                    // Non-2xx replies arrive as normal items, so a rejected update
                                    // does not stop the others and only lowers this count.
                                    Log.d(getTAG(), "Patch and update calories result, saved successful ${it.filter { it.isSuccessful }.size} items")
                                    subscriber.onNext(true)
                                    subscriber.onCompleted()
                                }
                            },
                            {
                                run {
                                    Log.e(getTAG(), "Error during patch and update  calories data")
                                    it.printStackTrace()
                                    // False makes readCaloriesData skip the refetch and rebuild
                                    // from the first response it received.
                                    subscriber.onNext(false)
                                    subscriber.onCompleted()
                                }
                            }
                    )
        }
    }
}
