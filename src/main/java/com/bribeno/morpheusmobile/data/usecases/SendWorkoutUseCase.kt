/*
 * Uploads a finished workout to the server as a fixed sequence of remote steps, then stores the
 * server's copy locally. createWorkout chains the steps in order: device registration, workout
 * draft creation, heart-rate upload, workout calculation, fetching the workout back by uuid, and
 * saving it in the database. The heart-rate upload is split into packets of SAMPLE_NUMBER samples
 * by sendByPacket, and getResponse folds the packet responses into one. A TemporalWorkoutWrapper
 * from the caller records which steps already succeeded and how many heart-rate packets were
 * accepted, so calling createWorkout again with the same wrapper skips finished work and resumes
 * the upload. Progress and the interval list are published through LiveData fields that the chain
 * updates from background threads.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bribeno.morpheusmobile.data.preferences.SendingWorkoutPref
import com.bribeno.morpheusmobile.data.repository.DeviceRepository
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.repository.IntervalRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.UseCaseSendResult
import com.bribeno.morpheusmobile.util.TemporalWorkoutWrapper
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutCalculations
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutHrData
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import com.bribeno.morpheussdk.data.responses.MorpheusWorkoutCalculationsResponse

import io.reactivex.Observable

import javax.inject.Inject

import retrofit2.Response

import rx.schedulers.Schedulers

/**
 * Holds the repositories the upload chain calls, plus progress state kept in fields.
 * numberOfFinishRequest belongs to the instance, and nothing shown resets it, so its count carries
 * over between createWorkout calls on the same object.
 */
class SendWorkoutUseCase @Inject constructor(
    val workoutDataRepository: WorkoutDataRepository,
    val heartratesDataRepository: HeartratesDataRepository,
    val deviceRepository: DeviceRepository,
    val sharedPreferences: SharedPreferences,
    val intervalRepository: IntervalRepository,
) {
    /**
     * Receives the running count of finished steps and accepted packets. postValue is used at
     * every update because the chain runs on io and computation threads, not the main thread.
     */
    private val _currentPercentStatus = MutableLiveData<ScreenEvent<Int>>()
    val currentPercentStatus: LiveData<ScreenEvent<Int>>
        get() = _currentPercentStatus

    /**
     * Posted with the caller's interval list and the workout uuid each time the heart-rate step
     * passes. This includes resumed runs where that step was already done earlier.
     */
    private val _deleteIntervalWorkout = MutableLiveData<Pair<ArrayList<ZoneIntervalWorkout>, String?>>()
    val deleteIntervalWorkout: LiveData<Pair<ArrayList<ZoneIntervalWorkout>, String?>>
        get() = _deleteIntervalWorkout

    /**
     * Estimated total of steps. createWorkout overwrites it on each call and reads it only in its
     * log lines.
     */
    private var numberOfRequest = 5
    /**
     * Raised once per newly completed step and once per heart-rate packet accepted before any
     * failure.
     */
    private var numberOfFinishRequest = 0

    private val sendingWorkoutPref = SendingWorkoutPref(sharedPreferences)

    companion object {
        // Number of heart-rate samples per upload packet. The estimate in createWorkout uses the
        // same value written as a literal 600.
        const val SAMPLE_NUMBER = 600
        val TAG = "SendWorkoutUseCase"
    }


    /**
     * Returns a cold RxJava 2 Observable that runs the RxJava 1 chain when subscribed. A value
     * reaching the end of the chain, or an error, becomes a UseCaseSendResult followed by
     * onComplete, so failures arrive as a false result rather than onError. workoutToSend and
     * temporalWorkout are changed in place, which lets a later call with the same wrapper continue
     * where this one stopped.
     */
    fun createWorkout(
        workoutDeviceName: String?,
        workoutToSend: MorpheusWorkout,
        hrSamples: List<MorpheusWorkoutHrData>,
        listOfWorkout: ArrayList<ZoneIntervalWorkout>,
        temporalWorkout: TemporalWorkoutWrapper,
    ):
            Observable<UseCaseSendResult> {


        return Observable.create { emitter ->
            // Observable send status of device
            val isDeviceNameNotNullOrEmpty = !(workoutDeviceName == null || workoutDeviceName == "")

            // Filled in during the heart-rate step, once the workout uuid is known.
            var sentHeartRates: List<MorpheusHeartrateSample>? = null

            // Integer division counts whole packets, and packets already accepted in earlier runs
            // are subtracted. For example, 1500 samples with hrSendingErrorIndex 1 give 5 + 2 - 1
            // = 6.
            numberOfRequest = 5 + hrSamples.size / 600 - temporalWorkout.hrSendingErrorIndex
            Log.d(
                TAG,
                "Temporal workout 1, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
            )

            // The device is registered only if no earlier run did so and a name exists. Otherwise
            // a ready success response lets the chain continue through the same code path.
            val deviceStatus = if (!temporalWorkout.sendingDeviceResult && isDeviceNameNotNullOrEmpty) {
                deviceRepository.sendDevice(workoutDeviceName!!)
            } else {
                // With no name on a first run, this placeholder's uuid is what the next step
                // stores, and the device step is marked done.
                rx.Observable.just(Response.success(MorpheusDevice()))
            }

            // The chain is subscribed on the io scheduler, so every step and LiveData update below
            // runs off the main thread. Each flatMap receives the previous step's Response and
            // either starts the next request or passes an error response down.
            val subscription = deviceStatus
                .onBackpressureBuffer(1000)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer(1000)
                .flatMap { result ->
                    Log.d(TAG, "Sending device result: ${result?.isSuccessful}")

                    // On success, a device uuid is read from a fresh response only once. Later
                    // runs reuse the uuid stored in the wrapper's workout instead.
                    if (result?.isSuccessful == true) {
                        if (!temporalWorkout.sendingDeviceResult) {
                            workoutToSend.device = result.body()!!.uuid
                            temporalWorkout.workout.device = result.body()!!.uuid
                            temporalWorkout.sendingDeviceResult = true
                            numberOfFinishRequest++
                        } else {
                            workoutToSend.device = temporalWorkout.workout.device
                        }
                        _currentPercentStatus.postValue(ScreenEvent(numberOfFinishRequest))
                        Log.d(
                            TAG,
                            "Temporal workout 2, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        // The draft is created only if no earlier run did it and workoutToSend has
                        // no uuid yet. An existing uuid is wrapped in a success response so the
                        // next step records it as the draft's uuid.
                        if (!temporalWorkout.sendingWorkoutDraftResult) {
                            if (workoutToSend.uuid.isNullOrEmpty()) {
                                Log.d(TAG, "Uuid workout to send is null, create draft workout")
                                workoutDataRepository.sendWorkout(workoutToSend)
                            } else {
                                Log.d(TAG, "Uuid workout to send is not null, skip create draft workout")
                                rx.Observable.just(Response.success(MorpheusWorkout().apply {
                                    uuid = workoutToSend.uuid
                                }))
                            }
                        } else {
                            // When the draft step is already done, this empty body is ignored
                            // because the next step reads the uuid from the wrapper.
                            rx.Observable.just(Response.success(MorpheusWorkout()))
                        }
                    } else {
                        Log.d(
                            TAG,
                            "Temporal workout 2 response not success, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        // Response.error keeps the failed code and body. Every later step then
                        // sees isSuccessful as false and forwards it, until the last step turns it
                        // into false.
                        rx.Observable.just(Response.error(result!!.code(), result.errorBody()))
                    }
                }
                .flatMap { result ->
                    Log.d(TAG, "Sending heartrates, previous result: ${result?.isSuccessful}")
                    // The draft uuid is recorded and counted once, as with the device; later runs
                    // copy it back from the wrapper.
                    if (result.isSuccessful) {
                        if (!temporalWorkout.sendingWorkoutDraftResult) {
                            temporalWorkout.sendingWorkoutDraftResult = true
                            temporalWorkout.workout.uuid = result.body()!!.uuid
                            workoutToSend.uuid = result.body()!!.uuid
                            numberOfFinishRequest++
                        } else {
                            workoutToSend.uuid = temporalWorkout.workout.uuid
                        }
                        _currentPercentStatus.postValue(ScreenEvent(numberOfFinishRequest))

                        // Every sample is tagged with the workout uuid, so this mapping must run
                        // after the uuid has been set above.
                        sentHeartRates = hrSamples.map {
                            MorpheusHeartrateSample(
                                it.value,
                                it.timestamp,
                                workoutToSend.uuid
                            )
                        }

                        Log.d(
                            TAG,
                            "Temporal workout 3, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )


                        // Resume path. If all heart rates went through before, a success
                        // placeholder skips the upload. If some packets were accepted, only the
                        // rest is sent.
                        if (temporalWorkout.sendingAllHrResult || temporalWorkout.hrSendingErrorIndex > 0) {
                            if (!temporalWorkout.sendingAllHrResult) {
                                if (sentHeartRates!!.size > SAMPLE_NUMBER) {
                                    // Resume from the first packet that was not sent successfully
                                    sentHeartRates =
                                        sentHeartRates!!.subList(
                                            temporalWorkout.hrSendingErrorIndex * SAMPLE_NUMBER,
                                            sentHeartRates!!.size
                                        )
                                    // Example: with 1500 samples and index 1, subList(600, 1500)
                                    // leaves 900 samples, chunked into packets of 600 and 300, and
                                    // positionsCount is 900 / 600 + 1 = 2. hrSendingErrorIndex
                                    // counts packets of the full list, so sendByPacket keeps
                                    // raising it from that offset.
                                    val positionsCount = sentHeartRates!!.size / SAMPLE_NUMBER + 1
                                    Log.d(TAG, "Number of packet to send temporal: $positionsCount")
                                    val tasks =
                                        sentHeartRates!!.chunked(SAMPLE_NUMBER)
                                            .map {
                                                heartratesDataRepository.sendHeartRates(it)
                                            }
                                    sendByPacket(tasks, temporalWorkout).onBackpressureBuffer(1000)
                                } else {
                                    // A full list of at most SAMPLE_NUMBER samples goes as a
                                    // single request. That request does not change
                                    // hrSendingErrorIndex.
                                    heartratesDataRepository.sendHeartRates(sentHeartRates!!)
                                }
                            } else
                                rx.Observable.just(Response.success(200))
                        }else {
                            // First attempt. More than SAMPLE_NUMBER samples are split into
                            // ordered packets; for example, 1300 samples give packets of 600, 600
                            // and 100, and positionsCount is 1300 / 600 + 1 = 3. Smaller lists go
                            // as one request.
                            if (sentHeartRates!!.size > SAMPLE_NUMBER) {
                                val positionsCount = sentHeartRates!!.size / SAMPLE_NUMBER + 1
                                Log.d(TAG, "All number of packet to send: $positionsCount")
                                val tasks =
                                    sentHeartRates!!.chunked(SAMPLE_NUMBER)
                                        .map {
                                            heartratesDataRepository.sendHeartRates(it)
                                        }

                                sendByPacket(tasks, temporalWorkout).onBackpressureBuffer(1000)
                            } else {
                                heartratesDataRepository.sendHeartRates(sentHeartRates!!)
                            }
                        }
                    } else {
                        Log.d(
                            TAG,
                            "Temporal workout 3 response not success, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        // The failed draft or device response is forwarded unchanged in meaning,
                        // so the heart rates are not sent.
                        rx.Observable.just(Response.error(result.code(), result.errorBody()))
                    }
                }
                .flatMap { result ->
                    Log.d(TAG, "Sending calculation, previous result: ${result?.isSuccessful}")
                    // Heart rates are marked done here, when a success reaches this step, not
                    // inside sendByPacket.
                    if (result.isSuccessful) {
                        _deleteIntervalWorkout.postValue(Pair(listOfWorkout, workoutToSend.uuid))
                        if (!temporalWorkout.sendingAllHrResult) {
                            temporalWorkout.sendingAllHrResult = true
                            numberOfFinishRequest++
                        }
                        _currentPercentStatus.postValue(ScreenEvent(numberOfFinishRequest))
                        Log.d(
                            TAG,
                            "Temporal workout 4, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        // The calculation request carries only the workout uuid set in the earlier
                        // steps.
                        val calculation = MorpheusWorkoutCalculations()
                        calculation.uuid = workoutToSend.uuid

                        if (!temporalWorkout.sendingCalculationResult) {
                            // The calculation is requested only if no earlier run completed it.
                            workoutDataRepository.calculateWorkout(calculation)
                        } else {
                            rx.Observable.just(Response.success(MorpheusWorkoutCalculationsResponse()))
                        }
                    } else {
                        Log.d(
                            TAG,
                            "Temporal workout 4 not success, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        rx.Observable.just(Response.error(result.code(), result.errorBody()))
                    }
                }.flatMap { result ->
                    Log.d(TAG, "Getting workout, previous result: ${result?.isSuccessful}")
                    // The flag is read before it is set a few lines below. The finished count
                    // therefore rises only on the run that first completes the calculation.
                    if (result.isSuccessful) {
                        if (!temporalWorkout.sendingCalculationResult) {
                            numberOfFinishRequest++
                        }
                        _currentPercentStatus.postValue(ScreenEvent(numberOfFinishRequest))
                        temporalWorkout.sendingCalculationResult = true
                        Log.d(
                            TAG,
                            "Temporal workout 5, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        // When the fetch was already done, workoutToSend stands in for the server
                        // copy and is saved again in the next step.
                        if (!temporalWorkout.gettingWorkoutResult) {
                            workoutDataRepository.getWorkoutFromServerByUuid(workoutToSend.uuid)
                        } else {
                            rx.Observable.just(Response.success(workoutToSend))
                        }
                    } else {
                        Log.d(
                            TAG,
                            "Temporal workout 5 response not success, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        rx.Observable.just(Response.error(result.code(), result.errorBody()))
                    }
                }
                .flatMap { result ->
                    Log.d(TAG, "Save workout in db, previous result: ${result?.isSuccessful}")
                    // The count rises before the save runs. gettingWorkoutResult is set only when
                    // the save emits true, so a failed save leaves the fetch to be repeated on the
                    // next run.
                    if (result.isSuccessful) {
                        if (!temporalWorkout.gettingWorkoutResult) {
                            numberOfFinishRequest++
                        }
                        _currentPercentStatus.postValue(ScreenEvent(numberOfFinishRequest))
                        Log.d(
                            TAG,
                            "Temporal workout 6, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        // The saved Boolean becomes the chain's final value, which the subscriber
                        // turns into the result.
                        workoutDataRepository.saveWorkoutInDB(result.body()!!)
                            .doOnNext { if (it == true) temporalWorkout.gettingWorkoutResult = true }
                    } else {
                        Log.d(
                            TAG,
                            "Temporal workout 6 response not success, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                        )
                        // Failed responses from any earlier step end here as false.
                        rx.Observable.just(false)
                    }
                }
                .subscribe({ result ->
                    Log.d(TAG, "Workout send chain complete, previous result: $result")
                    Log.d(
                        TAG,
                        "Temporal workout 7, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                    )

                    // On success, the result carries the uuid kept in the wrapper's workout.
                    if (result == true) {
                        emitter.onNext(
                            UseCaseSendResult(
                                true,
                                temporalWorkout.workout.uuid
                            )
                        )
                    } else {
                        emitter.onNext(
                            UseCaseSendResult(
                                false
                            )
                        )
                    }
                    // onComplete follows the result and ends the returned Observable.
                    emitter.onComplete()
                }, { error ->
                    Log.d(
                        TAG,
                        "Temporal workout 8 response not success, device: ${temporalWorkout.sendingDeviceResult},  workout draft: ${temporalWorkout.sendingWorkoutDraftResult}, hr: ${temporalWorkout.sendingAllHrResult} nr packet error: ${temporalWorkout.hrSendingErrorIndex}, calculation: ${temporalWorkout.sendingCalculationResult}  get workout: ${temporalWorkout.gettingWorkoutResult}. Device name is not null or empty: $isDeviceNameNotNullOrEmpty, nr of all request $numberOfRequest, nr of finished request $numberOfFinishRequest"
                    )
                    // Exceptions thrown in the chain end here, such as a !! on a missing response
                    // body. They are reported as a false result instead of an error.
                    Log.d(TAG, "Workout creating chain error: ${error.message}")
                    emitter.onNext(
                        UseCaseSendResult(
                            false
                        )
                    )
                    emitter.onComplete()
                })
            // Disposing the returned Observable unsubscribes the inner RxJava 1 chain, so it does
            // not keep running after the caller stops listening.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Sends the packets strictly one after another through concatMap and gathers all their
     * responses with toList, so one Response reaches the caller after the last packet ends. The
     * wrapper is optional; without it, neither the index nor the progress is updated.
     */
    private fun sendByPacket(
        tasks: List<rx.Observable<Response<Int>>>,
        temporalWorkout: TemporalWorkoutWrapper? = null,
    ): rx.Observable<Response<Int>> {
        // Set by the first rejected packet and never cleared, so packets accepted after it are not
        // counted. Later packets are still sent.
        var packetFailed = false
        return rx.Observable.from(tasks)
            .concatMap { task ->
                task.observeOn(Schedulers.computation())
                    .onBackpressureBuffer(1000)
                    .doOnNext {
                        if (!it.isSuccessful) packetFailed = true
                        // Example: responses ok, ok, fail, ok raise hrSendingErrorIndex by two.
                        // The next run then resumes two packets past where this run began.
                        if (it.isSuccessful && !packetFailed) {
                            if (temporalWorkout != null) {
                                // With a wrapper given, each accepted packet before the first
                                // failed one raises the resume index and the finished count.
                                temporalWorkout.hrSendingErrorIndex = temporalWorkout.hrSendingErrorIndex + 1
                                numberOfFinishRequest++
                                _currentPercentStatus.postValue(ScreenEvent(numberOfFinishRequest))
                            }
                        }
                        Log.d(
                            TAG,
                            "Response ${it.isSuccessful}  ${tasks.indexOf(task)}, Index error: ${temporalWorkout?.hrSendingErrorIndex}"
                        )
                    }
            }
            .toList()
            .map { getResponse(it) }
    }

    /**
     * Returns the last unsuccessful response, or Response.success(200) when every response
     * succeeded or the list is empty. For example, ok, fail 500, ok, fail 400 yields the 400
     * response.
     */
    private fun getResponse(responseList: List<Response<Int>>): Response<Int> {
        var response: Response<Int> = Response.success(200)
        responseList.forEach {
            if (!it.isSuccessful) {
                response = it
            }
        }
        return response
    }

}
