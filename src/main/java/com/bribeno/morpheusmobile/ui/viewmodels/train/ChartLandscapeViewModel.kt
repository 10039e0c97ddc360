/*
 * Loads one workout by its uuid, then its heart-rate samples, and fills the chart lists of a new
 * Training that the screen reads through `training`. The workout read runs on the io scheduler and
 * is observed on the main thread. The first flatMap builds and stores the Training, then switches
 * to prepareHrData, which bridges the RxJava 2 heart-rate read into this RxJava 1 chain. The
 * second flatMap hands the samples to ReactiveDataObserver to fill chartData and liveChartData.
 * The result is reported through workoutDataReady as a one-shot ScreenEvent: true on success,
 * false on error.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.Training
import com.github.mikephil.charting.data.Entry
import com.bribeno.morpheusmobile.rx.ReactiveDataObserver
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChartLandscapeViewModel : ViewModel() {
    companion object {
        val TAG = ChartLandscapeViewModel::class.java.simpleName
    }

    @Inject
    lateinit var heartratesDataRepository: HeartratesDataRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var workoutDataRepository: WorkoutDataRepository

    private var _training: Training? = null
    val training: Training?
        get() {
            return _training
        }

    private val _workoutDataReady = MutableLiveData<ScreenEvent<Boolean>>()
    val workoutDataReady: LiveData<ScreenEvent<Boolean>>
        get() = _workoutDataReady

    val userData: UserData?
        get() {
            return userRepository.userData
        }

    var intervalSteps = 10

    /**
     * A null uuid does nothing, so workoutDataReady is never posted. Each emission that reaches
     * the subscriber posts true, and any error anywhere in the chain posts false.
     */
    fun prepareData(workoutUuid: String?) {
        workoutUuid?.let {
            workoutDataRepository.getWorkoutByUuid(workoutUuid)
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { workout ->
                    val training = Training()
                    // A null workout throws here, so the error handler posts false.
                    training.workout = workout!!
                    training.chartSamplingTime = 10
                    // This must be set before prepareHrData runs, because that method reads the
                    // workout uuid from _training.
                    _training = training
                    return@flatMap prepareHrData()
                }
                .flatMap { heartrateData ->
                    Log.d(TAG, "Read ${heartrateData.size} HR data from server")
                    Log.e("Record----Read", "Read ${heartrateData.size} HR data from server")
                    _training?.let {
                        // The casts assume both chart lists are mutable, because the processing
                        // writes into them. If _training is null, the single Unit still lets the
                        // success handler post true.
                        ReactiveDataObserver.processHeartrateData(heartrateData, it.chartData as MutableList<Int>, it.liveChartData as MutableList<Entry>)
                    } ?: Observable.just(Unit)
                }
                .subscribe({
                    _workoutDataReady.postValue(ScreenEvent(true))
                }, { throwable ->
                    Log.e(TAG, "Read workout error: ${throwable.message}")
                    throwable.printStackTrace()
                    _workoutDataReady.postValue(ScreenEvent(false))
                })
        }
    }

    // Bridges the RxJava 2 heart rate stream into an RxJava 1 Observable
    private fun prepareHrData(): Observable<List<MorpheusHeartrateSample>> {
        // Each repository result is forwarded as onNext and its error as onError, and the read is
        // subscribed on the RxJava 2 io scheduler.
        return Observable.create { subscriber ->
            heartratesDataRepository.readHeartRateDataByWorkoutUuid(_training!!.workout.uuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ result ->
                    subscriber.onNext(result)
                }, { throwable ->
                    subscriber.onError(throwable)
                })
        }
    }
}
