/*
 * Fetches heart-rate samples from the Morpheus server page by page, then either returns them or
 * stores them per workout in the local database. Each of the three paging methods wraps an RxJava
 * 1 chain inside an RxJava 2 Observable.create. In that chain, a captured page counter drives
 * repeated server calls through repeatWhen until it drops to zero, and the results pile up in a
 * list that is emitted or passed to saveHeartrateData. Saving groups samples by workout uuid and
 * concatenates one store step per workout, and each step writes only when the database holds no
 * samples for that workout. The remaining methods forward straight to the SDK singleton or the DB
 * helper.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample
import com.bribeno.morpheussdk.data.responses.MorpheusHeartratesResponse
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers

class HeartratesDataRepository
/**
 * The constructor argument is handed to DataRepository, and the morpheusDbHelper used throughout
 * comes from that base class.
 */
@Inject constructor(morpheusDbHelper: MorpheusDbHelper) : DataRepository(morpheusDbHelper) {

    private fun getHeartratesFromServer(startDate: Date, endDate: Date, page: Int): Observable<Response<MorpheusHeartratesResponse>> {

        // Both dates are sent as epoch milliseconds via Date.time, and the callers start page at
        // 1.
        return MorpheusSDK.getInstance().getMorpheusHeartrates(startDate.time, endDate.time, page)
    }

    private fun getHeartratesByWorkoutUuidFromServer(workoutUuid: String, page: Int): Observable<Response<MorpheusHeartratesResponse>> {
        // Paged by the caller's counter like the date query, with the uuid as the only filter.
        return MorpheusSDK.getInstance().getHrByWorkoutUuid(workoutUuid, page, 1024)
    }

    fun sendHeartRates(samples: List<MorpheusHeartrateSample>): Observable<Response<Int>> {
        return MorpheusSDK.getInstance().sendMorpheusHeartRates(samples)
    }

    fun saveHeartratesInDB(workoutUuid: String, samples: List<MorpheusHeartrateSample>): Observable<Boolean> {
        // Writes straight to the DB helper with no duplicate check, unlike
        // storeHeartrateForWorkout below.
        return morpheusDbHelper.storeHeartrates(workoutUuid, samples)
    }

    fun getHaretratesByWorkoutUuid(workoutUuid: String): Observable<List<MorpheusHeartrateSample>> {
        return morpheusDbHelper.getHeartrates(workoutUuid)
    }

    // Downloads every page in the range, then emits the Boolean results of saving them; a missing
    // host is reported as true rather than as an error.
    fun readHeartRateDataAndSaveDb(startDate: Date, endDate: Date): io.reactivex.Observable<Boolean> {

        val self = this
        return io.reactivex.Observable.create { emitter ->

            var page = 1
            // Created inside create, so each subscriber gets its own accumulator and page counter.
            val dataToSave = ArrayList<MorpheusHeartrateSample>()

             // Observable.just(true) is only a trigger; every resubscription by repeatWhen re-runs
             // the first flatMap, which reads the current page value at that moment.
             val subscription = Observable.just(true)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .flatMap { self.getHeartratesFromServer(startDate, endDate, page) }
                    .flatMap {

                        // Page transitions: success with a next link gives page+1, success without
                        // one gives 0, and an error response gives 0. For example, a three-page
                        // result goes 1→2→3→0, and the loop stops after the third request.
                        if (it.isSuccessful) {
                            dataToSave.addAll(it.body()!!.results)
                            if (it.body()?.next != null) {
                                page++
                            } else {
                                page = 0
                            }
                        } else {
                            // errorBody().string() can throw IOException; page is zeroed before it
                            // so the loop still ends if reading the body fails.
                            try {
                                page = 0
                                MorpheusApplication.showErrorServerResponse(it)

                                Log.e(TAG, "HR data error: ${it.errorBody()?.string()}")
                            } catch (e: IOException) {

                                Log.e(TAG, "HR error: ${e.message}")
                            }


                        }

                        // The emitted value reaches the subscriber, where only 0 marks the last
                        // round.
                        Observable.just(page)
                    }
                    // request the next page until the server reports no further page
                    .repeatWhen {
                        // Evaluated on each completion of the upstream; page is already updated by
                        // then, so a 0 ends the notification stream and no further request is
                        // made.
                        it.takeWhile {
                            page > 0
                        }
                    }.subscribe({ i ->
                        if (i == 0) {

                            // The final round also follows an error response, so samples from
                            // earlier successful pages are still saved.
                            self.saveHeartrateData(dataToSave, startDate, endDate, emitter)
                        }
                    }, { throwable: Throwable? ->

                        Log.e(TAG, "Error when downloading HR data: ${throwable?.message}")
                        if (throwable is UnknownHostException) {
                            // With no resolvable host, the save is skipped and true is emitted, so
                            // callers continue as if the sync succeeded.
                            emitter.onNext(true)
                        } else {
                            throwable?.printStackTrace()
                            emitter.onError(throwable!!)
                            // The RxJava 2 emitter ignores this onComplete because onError has
                            // already terminated it.
                            emitter.onComplete()
                        }
                    })
            // Disposing the RxJava 2 observer unsubscribes the RxJava 1 chain, which stops further
            // page requests.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    // Same paging loop as above, but the accumulated list is emitted and nothing is stored.
    fun readHeartRateData(startDate: Date, endDate: Date): io.reactivex.Observable<List<MorpheusHeartrateSample>> {

        val self = this
        return io.reactivex.Observable.create { emitter ->

            var page = 1
            val dataToShow = ArrayList<MorpheusHeartrateSample>()

            val subscription = Observable.just(true)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .flatMap { self.getHeartratesFromServer(startDate, endDate, page) }
                    .flatMap {

                        if (it.isSuccessful) {
                            dataToShow.addAll(it.body()!!.results)
                            if (it.body()?.next != null) {
                                page++
                            } else {
                                page = 0
                            }
                        } else {
                            try {
                                page = 0
                                MorpheusApplication.showErrorServerResponse(it)

                                Log.e(TAG, "HR data error: ${it.errorBody()?.string()}")
                            } catch (e: IOException) {

                                Log.e(TAG, "HR error: ${e.message}")
                            }


                        }


                        Observable.just(page)
                    }.repeatWhen {
                        it.takeWhile {
                            page > 0
                        }
                    }.subscribe({ i ->
                        if (i == 0) {

                            // Emitted once, holding every sample from all pages fetched before the
                            // loop stopped.
                            emitter.onNext(dataToShow)
                        }
                    }, { throwable: Throwable? ->
                        Log.e(TAG, "Error when downloading HR data: ${throwable?.message}")
                        // Unlike readHeartRateDataAndSaveDb, an unknown host is passed on as an
                        // error here, the same as any other failure.
                        if (throwable is UnknownHostException) {
                            throwable.printStackTrace()
                            emitter.onError(throwable)
                            emitter.onComplete()

                        } else {
                            throwable?.printStackTrace()
                            emitter.onError(throwable!!)
                            emitter.onComplete()
                        }


                    })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    // Same loop keyed by workout uuid instead of a date range.
    fun readHeartRateDataByWorkoutUuid(workoutUuid: String): io.reactivex.Observable<List<MorpheusHeartrateSample>> {

        val self = this
        return io.reactivex.Observable.create { emitter ->

            var page = 1
            val dataToShow = ArrayList<MorpheusHeartrateSample>()

            val subscription = Observable.just(true)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .flatMap { self.getHeartratesByWorkoutUuidFromServer(workoutUuid, page) }
                    .flatMap {

                        if (it.isSuccessful) {
                            dataToShow.addAll(it.body()!!.results)
                            if (it.body()?.next != null) {
                                page++
                            } else {
                                page = 0
                            }
                        } else {
                            try {
                                page = 0
                                MorpheusApplication.showErrorServerResponse(it)

                                Log.e(TAG, "HR data error: ${it.errorBody()?.string()}")
                            } catch (e: IOException) {

                                Log.e(TAG, "HR error: ${e.message}")
                            }


                        }


                        Observable.just(page)
                    }.repeatWhen {
                        it.takeWhile {
                            page > 0
                        }
                    }.subscribe({ i ->
                        if (i == 0) {

                            // The list emitted here contains samples from every page requested for
                            // this workout.
                            emitter.onNext(dataToShow)
                        }
                    }, { throwable: Throwable? ->
                        Log.e(TAG, "Error when downloading HR data: ${throwable?.message}")
                        if (throwable is UnknownHostException) {
                            throwable.printStackTrace()
                            emitter.onError(throwable)
                            emitter.onComplete()

                        } else {
                            throwable?.printStackTrace()
                            emitter.onError(throwable!!)
                            emitter.onComplete()
                        }


                    })
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    // Splits the downloaded samples by workout and stores each group; a null list emits true
    // without touching the database.
    private fun saveHeartrateData(serverData: List<MorpheusHeartrateSample>?, startDate: Date, endDate: Date, emitter: ObservableEmitter<Boolean>) {


        Log.d(TAG, "Saving heartrates in DB, count: ${serverData?.size}")

        serverData?.let {

            val observables = ArrayList<io.reactivex.Observable<Boolean>>()


            // Distinct workout values in first-seen order. For example, samples with workouts A,
            // A, B, null give [A, B, null].
            val workoutUuids = ArrayList<String?>().apply {
                it.forEach { heartrate ->

                    if (!this.contains(heartrate.workout)) {
                        this.add(heartrate.workout)
                    }
                }
            }


            workoutUuids.forEach { workoutUuid ->

                if (workoutUuid != null) {

                    // Rescans the whole list for each workout. With the example above, A gets 2
                    // samples and B gets 1.
                    val heartrates = serverData.filter { it.workout == workoutUuid }

                    // Samples whose workout is null never get an observable, so they are not
                    // stored.
                    observables.add(storeHeartrateForWorkout(workoutUuid, heartrates))
                }
            }


            if (observables.size > 0) {
                // concat runs the stores one after another and forwards each Boolean to the
                // caller's emitter; the first failure ends the chain through onError.
                io.reactivex.Observable.concat(observables)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe({data ->
                            emitter.onNext(data)
                        }, {t ->
                            Log.e(TAG, "Error during saving heartrates in DB")
                            t.printStackTrace()
                            emitter.onError(t)
                            emitter.onComplete()

                        })
            }else {
                // Reached when every sample had a null workout.
                emitter.onNext(true)

            }



        } ?: emitter.onNext(true)
    }



    // Stores the samples for one workout only if the database has none for that uuid yet; existing
    // rows are neither replaced nor merged.
    private fun storeHeartrateForWorkout(uuid: String, heartrates: List<MorpheusHeartrateSample>): io.reactivex.Observable<Boolean> {

        return io.reactivex.Observable.create { emitter ->

            morpheusDbHelper.getHeartrates(uuid)
                    .onBackpressureBuffer(1000L)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        // A single existing sample is enough to skip the write and emit true.
                        if (it.size == 0) {
                            Log.d(TAG, "Saving heartrates for workout uuid: $uuid")
                            morpheusDbHelper.storeHeartrates(uuid, heartrates)
                        } else {
                            Observable.just(true)
                        }

                    }.subscribe({
                        emitter.onNext(it)
                    }, { t ->

                        Log.e(TAG, "Error during read heartrates from DB")
                        t.printStackTrace()
                        emitter.onError(t)
                        emitter.onComplete()
                    }, {
                        // Completion must be forwarded, because concat subscribes to the next
                        // workout's store only after this one completes.
                        emitter.onComplete()
                    })
        }
    }
}
