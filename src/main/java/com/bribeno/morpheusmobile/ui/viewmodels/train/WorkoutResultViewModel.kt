/*
 * Shows a finished workout: it loads the workout by uuid into a Training, reads its heart rate
 * samples and turns them into chart data, saves an edited note to the server, and fetches today's
 * daily zone and the workout's intervals. Each operation subscribes to an Rx stream that works on
 * io threads, and most deliver to the main thread. Results come back through LiveData, mostly
 * wrapped in ScreenEvent. prepareWorkoutData has to succeed first, because makeChart,
 * prepareHrData and updateWorkoutNote read the Training it stores, and the first two dereference
 * it with !!.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.repository.IntervalRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.Training
import com.github.mikephil.charting.data.Entry
import com.bribeno.morpheusmobile.data.screens.WorkoutSendResponse
import com.bribeno.morpheusmobile.rx.ReactiveDataObserver
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInternalWorkoutData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

import io.reactivex.Observable

import java.net.UnknownHostException
import java.util.Date

import javax.inject.Inject

import retrofit2.Response

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class WorkoutResultViewModel : ViewModel() {

    companion object {
        val TAG = WorkoutResultViewModel::class.java.simpleName
    }

    @Inject
    lateinit var workoutDataRepository: WorkoutDataRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var heartratesDataRepository: HeartratesDataRepository

    @Inject
    lateinit var dailyZonesDataRepository: DailyZonesDataRepository

    @Inject
    lateinit var intervalRepository: IntervalRepository

    /**
     * Result of updateWorkoutNote: SUCCESS with the workout uuid, FAILED with the server's error
     * body or the exception message, or NO_INTERNET with no detail.
     */
    private val _workoutUpdateStatus = MutableLiveData<ScreenEvent<WorkoutSendResponse>>()
    val workoutUpdateStatus: LiveData<ScreenEvent<WorkoutSendResponse>>
        get() = _workoutUpdateStatus

    /**
     * Holds the pending note update, so a new update or onCleared can unsubscribe from it; no
     * other subscription in this class is stored.
     */
    private var updateSubscription: rx.Subscription? = null
    /**
     * Gets true from makeChart after the processed heart rate stream emits.
     */
    private val _workoutDataReady = MutableLiveData<ScreenEvent<Boolean>>()

    /**
     * Despite the name, prepareWorkoutData posts this: true when the workout has loaded, false
     * when the read fails.
     */
    private val _workoutDataHrReady = MutableLiveData<ScreenEvent<Boolean>>()
    val workoutDataReady: LiveData<ScreenEvent<Boolean>>
        get() = _workoutDataReady

    val workoutDataHrReady: LiveData<ScreenEvent<Boolean>>
        get() = _workoutDataHrReady

    private val _dailyZone = MutableLiveData<DailyZone>()
    val dailyZone: LiveData<DailyZone>
        get() = _dailyZone

    /**
     * Set to true by callSyncContent when no daily zone can be shown, whether the response is
     * empty, unsuccessful or an error.
     */
    var outOfScreenEvent = MutableLiveData<Boolean>(false)

    /**
     * Only the success path of prepareWorkoutData assigns this; until then it stays null.
     */
    private var _training: Training? = null
    val training: Training?
        get() = _training

    /**
     * Reads the repository on every access and keeps no copy.
     */
    val userData: UserData?
        get() = userRepository.userData


    override fun onCleared() {
        super.onCleared()
        updateSubscription?.unsubscribe()
    }

    /**
     * Passes the samples and the training's chartData and liveChartData lists to
     * processHeartrateData, then posts workoutDataReady for each emission on the main thread;
     * _training must already be set.
     */
    fun makeChart(aa: List<MorpheusHeartrateSample>) {
        val observable =
            ReactiveDataObserver.processHeartrateData(
                aa,
                _training!!.chartData as MutableList<Int>,
                _training!!.liveChartData as MutableList<Entry>
            )
                .subscribeOn(
                    Schedulers.io()
                )
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe {
            Log.d(TAG, "Heart data prepared to show in chart")
            _workoutDataReady.postValue(ScreenEvent(true))
        }
    }

    /**
     * Wraps the repository read in a new Observable that forwards its single result and then
     * completes, or forwards its error; the inner read subscribes on an io thread.
     */
    fun prepareHrData(): Observable<List<MorpheusHeartrateSample>> {
        return Observable.create {
            // Throws if prepareWorkoutData has not stored a training yet.
            val ob = heartratesDataRepository.readHeartRateDataByWorkoutUuid(_training!!.workout.uuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ob.subscribe(
                { re ->
                    it.onNext(re)
                    it.onComplete()
                },
                { error ->
                    it.onError(error)
                    it.onComplete()
                })
        }
    }

    fun prepareWorkoutData(uuid: String?) {
        // A null uuid does nothing and posts no event, so observers of workoutDataHrReady never
        // hear back.
        if (uuid != null) {
            val observable = workoutDataRepository.getWorkoutByUuid(uuid)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
            observable.subscribe(
                { t1 ->
                    val training = Training()
                    training.workout = t1
                    // Every loaded workout gets a fixed sampling time of 10.
                    training.chartSamplingTime = 10
                    _training = training
                    _workoutDataHrReady.postValue(ScreenEvent(true))
                }, { t2 ->
                    Log.e(TAG, "Read workout error: ${t2.message}")
                    t2.printStackTrace()
                    // Set directly rather than posted, which is valid because observeOn puts this
                    // callback on the main thread.
                    _workoutDataHrReady.value = ScreenEvent(false)
                }
            )
        }
    }

    /**
     * Does nothing without a loaded training and workout. It edits the workout object held by
     * _training in place, so the new note and the null type stay in memory even when the request
     * fails.
     */
    fun updateWorkoutNote(note: String) {
        _training?.let {
            _training?.workout?.let { workout ->
                workout.notes = note
                workout.type = null
                // Cancels any earlier request so that a late response cannot overwrite the status
                // of the newest one.
                updateSubscription?.unsubscribe()
                val observable = MorpheusSDK.getInstance()
                    .updateMorpheusWorkout(workout.uuid, workout)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1000)
                    .observeOn(AndroidSchedulers.mainThread())

                updateSubscription = observable.subscribe(
                    { response: Response<MorpheusWorkout> ->
                        if (response.isSuccessful) {
                            _training?.workout?.notes = note
                            _workoutUpdateStatus.value =
                                ScreenEvent(
                                    WorkoutSendResponse(
                                        DataSendStatus.SUCCESS,
                                        workout.uuid
                                    )
                                )
                        } else {
                            // A non-successful HTTP response reports FAILED with the error body
                            // text as its detail.
                            _workoutUpdateStatus.value =
                                ScreenEvent(
                                    WorkoutSendResponse(
                                        DataSendStatus.FAILED,
                                        response.errorBody()!!.string()
                                    )
                                )
                        }
                    }, { t ->
                        when (t) {
                            is UnknownHostException -> {
                                // An unresolvable host is reported as NO_INTERNET; any other
                                // exception counts as FAILED with its message.
                                _workoutUpdateStatus.value =
                                    ScreenEvent(
                                        WorkoutSendResponse(
                                            DataSendStatus.NO_INTERNET
                                        )
                                    )
                            }
                            else -> {
                                _workoutUpdateStatus.value =
                                    ScreenEvent(
                                        WorkoutSendResponse(
                                            DataSendStatus.FAILED,
                                            t.message
                                        )
                                    )
                            }
                        }
                    }
                )
            }

        }
    }

    fun callSyncContent() {
        // Asks the server for the daily zone of the current date, passing 1 as the second
        // argument.
        val obs = dailyZonesDataRepository.getDailyZoneFromServer(Date(System.currentTimeMillis()), 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        obs.subscribe({ t ->
            val dailyZone: MorpheusDailyZone? =
                if (t.isSuccessful) t.body()?.results?.getOrNull(0) else null
            if (dailyZone != null) {
                // Copies each field from the SDK model into the app's DailyZone before publishing
                // it to dailyZone.
                val dailyZoneDb = DailyZone().apply {
                    this.uuid = dailyZone.uuid
                    this.date = dailyZone.date
                    this.training_threshold = dailyZone.training_threshold
                    this.overload_threshold = dailyZone.overload_threshold
                    this.owner = dailyZone.owner
                    this.min_value = dailyZone.min_value
                    this.max_value = dailyZone.max_value
                    this.timestamp = dailyZone.timestamp
                    this.confirmed = dailyZone.confirmed
                    this.device = dailyZone.device
                    this.created = dailyZone.created
                }
                _dailyZone.value = dailyZoneDb

            } else {
                outOfScreenEvent.value = true
            }
        }, {
            outOfScreenEvent.value = true
            it.printStackTrace()
        })

    }

    /**
     * Receives the interval list from getIntervalsForWorkout, which can itself be null if the
     * body's results are null.
     */
    var intervalLiveData: MutableLiveData<List<MorpheusInternalWorkoutData>?>? = MutableLiveData()
    /**
     * Starts as false and is only ever set to true here; nothing in this class resets it between
     * requests.
     */
    var intervalLiveDataError: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Loads the intervals of one workout. A successful response with a body posts its results, and
     * any other outcome, including a thrown error, posts true to intervalLiveDataError.
     */
    fun getIntervalsForWorkout(workoutId: String) {

        intervalRepository.getIntervalFromServer(workoutId)
            .subscribeOn(Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccessful && it.body() != null) {
                    intervalLiveData?.postValue(it.body()!!.results)
                } else {
                    intervalLiveDataError.postValue(true)
                }
            }, {
                it.printStackTrace()
                intervalLiveDataError.postValue(true)
            })
    }
}
