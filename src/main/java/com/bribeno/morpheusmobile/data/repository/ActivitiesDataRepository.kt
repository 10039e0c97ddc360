/*
 * Syncs daily activity records (steps, miles) for a date range between the Morpheus server, data
 * supplied by an external provider and the local database, and forwards a few Garmin calls. The
 * SDK returns RxJava 1 observables; each public method except getActivitiesDataByRange wraps one
 * inside an RxJava 2 Observable.create and forwards results to the emitter. readActivitiesData
 * runs the main path: fetch from the server, PATCH records whose values differ from the external
 * data, refetch if a patch ran, replace the local rows for those days, POST external days the
 * server lacks, then emit what the database holds for the range. When the host can't be resolved
 * it serves the local rows instead.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.ActivityData
import com.bribeno.morpheussdk.data.models.MorpheusGarminSkippedWorkouts
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import com.bribeno.morpheussdk.data.responses.MorpheusActivitiesResponse
import com.bribeno.morpheussdk.data.responses.MorpheusGarminPermissionsResponse
import com.bribeno.morpheussdk.data.responses.MorpheusResponse
import io.reactivex.ObservableEmitter
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers

/**
 * The constructor argument is not a property, so the morpheusDbHelper used in the methods below is
 * the member inherited from DataRepository.
 */
class ActivitiesDataRepository @Inject constructor(morpheusDbHelper: MorpheusDbHelper): DataRepository(morpheusDbHelper) {

    private fun getActivitiesFromServer(startDate: Date, endDate: Date): Observable<Response<MorpheusActivitiesResponse>> {
        return MorpheusSDK.getInstance().getMorpheusActivities(startDate, endDate, 999)
    }

    private fun sendActivitiesToServer(morpheusActivity: MorpheusActivity): Observable<Response<MorpheusActivity>> {
        return MorpheusSDK.getInstance().sendMorpheusActivity(morpheusActivity)
    }

    private fun patchActivitiesToServer(morpheusActivity: MorpheusActivity): Observable<Response<MorpheusActivity>> {
        // The record's uuid is the key of the update, so every activity passed here needs the uuid
        // that validateActivities copies from the server record.
        return MorpheusSDK.getInstance().updateMorpheusActivity(morpheusActivity.uuid, morpheusActivity)
    }

    /**
     * Reads the range from the server only, with no database access. A non-success HTTP status
     * becomes an empty list followed by completion, while a thrown error such as a network failure
     * reaches onError.
     */
    fun readNextActivitiesData(startDate: Date, endDate: Date): io.reactivex.Observable<List<MorpheusActivity>> {
        return io.reactivex.Observable.create { emitter ->
            val observable = getActivitiesFromServer(startDate, endDate)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())

            val subscription = observable.subscribe({ response ->
                if (response.isSuccessful) {
                    emitter.onNext(response.body()!!.results)
                } else
                    emitter.onNext(listOf())

                emitter.onComplete()
            }, { e ->
                e.printStackTrace()
                emitter.onError(e)
                // This call has no effect, because onError has already terminated the RxJava 2
                // emitter.
                emitter.onComplete()
            })
            // Disposing the returned RxJava 2 observable unsubscribes the RxJava 1 subscription,
            // so the pending request's result is dropped.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Database-only read that returns the RxJava 1 type, unlike the other public readers.
     */
    fun getActivitiesDataByRange(startDate: Date, endDate: Date): Observable<List<MorpheusActivity>> {
        return morpheusDbHelper.getAllActivitiesInDataRange(getDatesRange(startDate, endDate))
    }

    /**
     * Network and database sync for the range. The emitted list always comes from the local table:
     * after a server sync, or unchanged when the host is unreachable. A non-success status from
     * the final fetch becomes an error.
     */
    fun readActivitiesData(startDate: Date, endDate: Date, externalActivitiesData: List<ActivityData>): io.reactivex.Observable<List<MorpheusActivity>> {
        return io.reactivex.Observable.create { emitter ->
            var originActivityFromServer: Response<MorpheusActivitiesResponse>? = null

            val observable = getActivitiesFromServer(startDate, endDate)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // Keeps the first response so the next flatMap can pass it on unchanged
                        // when no patch ran.
                        originActivityFromServer = it

                        if (it.isSuccessful) {
                            Log.d(TAG, "Load activities from server, size ${it.body()!!.results.size}")
                            Log.d(TAG, "Validate external activities, size ${externalActivitiesData.size}")
                            // Besides building the patch list, this call replaces null steps and
                            // miles with 0 in both the server objects and the caller's external
                            // objects.
                            val activitiesToPatch = validateActivities(it.body()!!.results, externalActivitiesData)
                            Log.d(TAG, "Activity to patch, size: ${activitiesToPatch.size}")

                            if (activitiesToPatch.isNotEmpty()) {
                                Log.d(TAG, "Patch required")
                                // Emits true once every PATCH has answered, whatever each status.
                                // It emits false only if the batch throws.
                                patchActivities(activitiesToPatch)
                            } else {
                                Log.d(TAG, "Patch not required")
                                Observable.just(false)
                            }
                        } else {
                            Log.d(TAG, "Error from server")
                            Observable.just(false)
                        }
                    }
                    .flatMap {
                        // After a patch the server values changed, so the range is fetched again
                        // and the database stores the patched numbers instead of the stale first
                        // response.
                        if (it) {
                            Log.d(TAG, "Load all data from server after patch")
                            getActivitiesFromServer(startDate, endDate)
                        } else {
                            Log.d(TAG, "Load from server not required")
                            Observable.just(originActivityFromServer)
                        }
                    }

            val subscription = observable.subscribe({ response ->
                if (response != null) {
                    if (response.isSuccessful) {
                        Log.d(TAG, "Rebuild activities")

                        rebuildActivitiesData(response.body()!!.results, startDate, endDate, externalActivitiesData, emitter)

                    } else {
                        Log.d(TAG, "Error from server")
                        // A non-success status becomes a bare Throwable with no message, so
                        // subscribers can't tell which status the server returned.
                        emitter.onError(Throwable())
                        emitter.onComplete()
                    }
                } else {
                    Log.d(TAG, "Error from server")
                    emitter.onError(Throwable())
                    emitter.onComplete()
                }
            }, { e ->
                if (e is UnknownHostException) {
                    // An unresolvable host means no usable network. Passing null makes
                    // rebuildActivitiesData skip the sync and emit the cached rows for the range.
                    rebuildActivitiesData(null, startDate, endDate, externalActivitiesData, emitter)
                } else {
                    e.printStackTrace()
                    emitter.onError(e)
                    emitter.onComplete()
                }
            })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * With server data, it clears the local rows for the range, stores the server list, uploads
     * and stores external days missing on the server, and re-reads the range. With null, it only
     * re-reads the range. The result goes to the emitter in both cases.
     */
    private fun rebuildActivitiesData(
            serverData: List<MorpheusActivity>?,
            startDate: Date,
            endDate: Date,
            externalActivitiesData: List<ActivityData>,
            emitter: ObservableEmitter<List<MorpheusActivity>>) {

        if (serverData != null) {
            val activitiesToSendBatch = mutableListOf<MorpheusActivity>()

            // The rows for each day in the range are deleted first, so after storing, those days
            // hold exactly the server's records. If the delete reports false, nothing is stored or
            // queued, and the later steps run with false.
            val observable = morpheusDbHelper.deleteDataInDays("activity", getDatesRange(startDate, endDate))
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        if (it) {
                            // Example: the external data has days 1, 2 and 3, and the server has
                            // day 2. Day 2 is skipped, and days 1 and 3 are queued only if
                            // isDataInRange accepts them. Date equality compares exact
                            // milliseconds, so the same day at another time of day counts as
                            // missing.
                            outer@ for (activityData in externalActivitiesData) {
                                val isActivityDateInRange = Utils.isDataInRange(startDate, endDate, activityData.date)
                                Log.d(TAG, "Is in range: $isActivityDateInRange ${startDate} ${endDate} ${activityData.date}")
                                // Skip external activities already present on the server
                                for (activity in serverData!!) {
                                    if (activity.date == activityData.date) continue@outer
                                }

                                if (isActivityDateInRange) {
                                    var activity = MorpheusActivity()
                                    activity.date = activityData.date
                                    activity.steps = activityData.steps
                                    activity.miles = activityData.miles
                                    // No uuid or server fields are set. The stored copy is the
                                    // server's POST response body, not this object.
                                    activity.external_provider = activityData.provider
                                    activitiesToSendBatch.add(activity)
                                }

                            }

                            // The whole server list is stored, including records dated outside the
                            // range if the server returned any.
                            morpheusDbHelper.storeActivities(serverData!!)
                        } else
                            Observable.just(false)
                    }
                    .flatMap {
                        Log.d(TAG, "Activities server data stored result: $it")
                        Log.d(TAG, "Activities from external API size ${externalActivitiesData.size} but to send ${activitiesToSendBatch.size}")
                        // Skipping the upload when nothing is queued still sends false down the
                        // chain, so the final database read always runs.
                        if (activitiesToSendBatch.size>0)
                            rebuildExternalActivitiesData(activitiesToSendBatch)
                        else Observable.just(false)
                    }.flatMap {
                        Log.d(TAG, "Activities external data stored result: $it")

                        // A fresh read picks up both the stored server rows and the uploaded
                        // records saved from the POST responses.
                        morpheusDbHelper.getAllActivitiesInDataRange(getDatesRange(startDate, endDate))
                    }

            observable.subscribe({ emitter.onNext(it) }, { e ->
                Log.e(TAG, "Error during read items from activity table")
                e.printStackTrace()
                emitter.onError(e)
                emitter.onComplete()
            })
        } else {

            // Offline path: this branch leaves the local rows untouched and only reads them.
            morpheusDbHelper.getAllActivitiesInDataRange(getDatesRange(startDate, endDate))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ activityDataList ->
                        emitter.onNext(activityDataList)
                    }, { e ->
                        Log.e(TAG, "Error during read items from activity table")
                        e.printStackTrace()
                        emitter.onError(e)
                        emitter.onComplete()
                    })
        }

    }

    /**
     * POSTs each queued activity, using flatMap so the requests may overlap and finish in any
     * order. Each successful response body is saved locally. After every item is done it emits a
     * single true, and if any step throws it emits false instead.
     */
    private fun rebuildExternalActivitiesData(externalActivitiesData: List<MorpheusActivity>): Observable<Boolean> {
        return Observable.create { subscriber ->
            val observable = Observable.from(externalActivitiesData)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1000)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        sendActivitiesToServer(it)
                    }
                    .flatMap {
                        Log.d(TAG, "Activity send with result ${it.isSuccessful}")

                        // A non-success status saves nothing and adds false to the collected
                        // results.
                        if (it.isSuccessful)
                            morpheusDbHelper.storeActivities(mutableListOf(
                                    it.body()!!))
                        else Observable.just(false)
                    }
                    .doOnNext { result ->
                        Log.d(TAG, "Activity saved with result $result")
                    }
                    .toList()

            observable.subscribe({
                // Counts only the items whose store step reported true. For example, 3 sent with 1
                // rejected logs 2.
                Log.d(TAG, "Send and save external activities result, saved successfuly ${it.filter { i -> i == true }.size} items")
                it.forEach { result ->

                }

                subscriber.onNext(true)
                subscriber.onCompleted()
            },{ e ->
                Log.e(TAG, "Error during send and save external activities data")
                e.printStackTrace()

                // A failure becomes false rather than an error, so rebuildActivitiesData still
                // goes on to read the database.
                subscriber.onNext(false)
                subscriber.onCompleted()
            })
        }
    }

    /**
     * Compares every server record with every external entry, which is n×m checks. A pair with the
     * same date and different steps or miles yields a patch that takes steps and miles from the
     * external entry and every other field from the server record. Example: server day X has 100
     * steps and 1.0 miles, and the external entry has 120 steps and 1.0 miles, so the patch
     * carries 120 steps and 1.0 miles with the server's uuid. Two external entries for one date
     * can produce two patches.
     */
    private fun validateActivities(activityServerData: List<MorpheusActivity>?, externalActivitiesData: List<ActivityData>?): List<MorpheusActivity> {
        val activitesToPatch = mutableListOf<MorpheusActivity>()

        if (activityServerData != null)
            for (itServer in activityServerData) {
                externalActivitiesData?.let {
                    for (it in externalActivitiesData) {
                        if (it == null) continue

                        // Nulls are normalized to 0 before comparing, so null against 0 never
                        // counts as a difference. The values are written back into the objects
                        // passed in.
                        if (it.steps == null) it.steps =  0
                        if (it.miles == null) it.miles =  0.0f
                        if (itServer.miles == null) itServer.miles =  0.0f
                        if (itServer.steps == null) itServer.steps =  0

                        if (it.date == itServer.date) {

                            // Miles are compared as exact floats, so any rounding difference
                            // triggers a patch.
                            if (it.steps != itServer.steps || it.miles != itServer.miles) {
                                var activityToPatch = MorpheusActivity()
                                activityToPatch.steps = it.steps
                                activityToPatch.miles = it.miles
                                activityToPatch.created = itServer.created
                                activityToPatch.deleted = itServer.deleted
                                activityToPatch.modified = itServer.modified
                                activityToPatch.owner = itServer.owner
                                activityToPatch.uuid = itServer.uuid
                                activityToPatch.date = itServer.date
                                activityToPatch.external_id = itServer.external_id
                                activityToPatch.external_provider = itServer.external_provider
                                activityToPatch.timestamp = itServer.timestamp

                                activitesToPatch.add(activityToPatch)
                            }
                        }
                    }
                }
            }

        return activitesToPatch
    }

    /**
     * Sends every PATCH, with flatMap letting them overlap, and waits for all responses. It emits
     * true even when some statuses failed, because only a thrown error gives false.
     */
    private fun patchActivities(activitiesToPatchList: List<MorpheusActivity>): Observable<Boolean> {
        return Observable.create { subscriber ->
            val observable = Observable.from(activitiesToPatchList)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1000)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        patchActivitiesToServer(it)
                    }
                    .doOnNext {
                        Log.d(TAG, "Activity update with result ${it.isSuccessful}")
                    }
                    .toList()

            observable.subscribe({
                // The count includes only responses with a success status. The other responses
                // were already logged one by one in doOnNext.
                Log.d(TAG, "Patch activity result, succe ${it.filter { i -> i.isSuccessful }.size} items")

                it.forEach { result ->

                }

                subscriber.onNext(true)
                subscriber.onCompleted()
            },{ e ->
                Log.e(TAG, "Error during patch activities data")
                e.printStackTrace()

                // False makes readActivitiesData skip the refetch and rebuild from the first
                // response.
                subscriber.onNext(false)
                subscriber.onCompleted()
            })
        }
    }

    /**
     * Forwards the workouts body on a success status. On a non-success status nothing is emitted
     * and the observable doesn't complete, so callers get neither a value nor an end.
     */
    fun getGarminWorkouts(): io.reactivex.Observable<List<GarminWorkout>> {
        return io.reactivex.Observable.create { emitter ->
            val observable = MorpheusSDK.getInstance().getGarminWorkouts()
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())

            val subscription = observable.subscribe({ response ->
                if (response.isSuccessful) {
                    emitter.onNext(response.body()!!)
                }
            }, { e ->
                e.printStackTrace()
                emitter.onError(e)
                emitter.onComplete()
            })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Same pattern as getGarminWorkouts: only a successful body is forwarded, and a thrown error
     * reaches onError.
     */
    fun getGarminPermissions(): io.reactivex.Observable<MorpheusGarminPermissionsResponse> {
        return io.reactivex.Observable.create { emitter ->
            val observable = MorpheusSDK.getInstance().getGarminPermissions()
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())

            val subscription = observable.subscribe({ response ->
                if (response.isSuccessful) {
                    emitter.onNext(response.body()!!)
                }
            }, { e ->
                e.printStackTrace()
                emitter.onError(e)
                emitter.onComplete()
            })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Forwards the server's response body for the skip request on success. Errors reach onError,
     * and no cancel hook is registered for this subscription.
     */
    fun skipGarminWorkouts(skippedWorkouts: MorpheusGarminSkippedWorkouts): io.reactivex.Observable<MorpheusResponse> {
        return io.reactivex.Observable.create { emitter ->
            val observable = MorpheusSDK.getInstance().skipGarminWornkouts(skippedWorkouts)
                    .onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())

            observable.subscribe({ response ->
                if (response.isSuccessful) {
                    emitter.onNext(response.body()!!)
                }
            }, { e ->
                e.printStackTrace()
                emitter.onError(e)
                emitter.onComplete()
            })
        }
    }
}
