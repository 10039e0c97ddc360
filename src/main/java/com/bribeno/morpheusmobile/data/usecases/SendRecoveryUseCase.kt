/*
 * Sends a finished or skipped recovery test to the server as a resumable series of steps: send the
 * device, fetch today's sleep list, send the sleep, delete the local sleep for that date, save the
 * server's sleep locally, send the recovery, then save it locally. Each step that succeeds sets a
 * boolean on the caller's TemporalRecoveryWrapper, and a later call with the same wrapper swaps
 * finished steps for empty successful responses, so a retry picks up where the last attempt
 * stopped. Each public send method wraps an RxJava 1 chain, run on the io scheduler, inside an
 * RxJava 2 Observable. Failed steps travel down the chain as error responses or false rather than
 * exceptions and end as a UseCaseSendResult with status false plus the two try counters; only
 * thrown errors reach onError.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.repository.DeviceRepository
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository
import com.bribeno.morpheusmobile.data.screens.RecoverySkipTest
import com.bribeno.morpheusmobile.data.screens.RecoveryTest
import com.bribeno.morpheusmobile.data.screens.UseCaseSendResult
import com.bribeno.morpheusmobile.util.TemporalRecoveryWrapper
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDevice
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryCheck
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.responses.MorpheusSleepResponse
import io.reactivex.ObservableEmitter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

/**
 * Keeps no state between calls; all progress lives in the TemporalRecoveryWrapper each caller
 * passes in, so the same wrapper must be reused across attempts for skipping to work.
 */
class SendRecoveryUseCase @Inject constructor(
        val sleepDataRepository: SleepDataRepository
        , private val deviceRepository: DeviceRepository
        , private val recoveryDataRepository: RecoveryDataRepository
) {

    /**
     * The returned Observable is cold, so each subscription runs the whole chain again with fresh
     * locals but the same wrapper. It emits one UseCaseSendResult and completes, or errors when
     * something throws, such as a !! on a null body or a missing recovery. A null
     * _recoveryPercentage just means the server's percentage is not published.
     */
    fun sendRecoveryToServer(recoveryTestData: RecoveryTest,
                             temporalRecovery: TemporalRecoveryWrapper,
                             _recoveryPercentage: MutableLiveData<Int>?): io.reactivex.Observable<UseCaseSendResult> = io.reactivex.Observable.create{emitter: ObservableEmitter<UseCaseSendResult> ->

        Log.d(TAG, "Sending device start")
        Log.e("Sleep--------", "" + recoveryTestData.sleep?.hours)
        // These three locals are shared by the stages below and live once per subscription;
        // deviceUuid is always overwritten in the device stage before it is read.
        var deviceUuid: String? = ""
        var savedSleep: MorpheusSleep? = null
        var sleepUuid: String? = null

        Log.d(TAG, "TEMPORAL Recovery 1, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

        // On a retry where the device was already sent, an empty successful MorpheusDevice
        // response lets the chain go on, and the next stage reads the uuid from the wrapper
        // instead of from this body.
        val sending = if(!temporalRecovery.sendingDeviceResult) {
            // deviceName must be non-null on a first attempt; the !! throws inside create, and
            // RxJava sends that to onError rather than emitting a result.
            deviceRepository.sendDevice(recoveryTestData.deviceName!!)
        } else {
            Observable.just(Response.success(MorpheusDevice()))
        }

        //When device is sent, get sleep from server
        sending.onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io())
                .flatMap { response ->

                    Log.d(TAG, "Sending device result: ${response.isSuccessful}")

                    if(response.isSuccessful) {
                        // Only a real send carries a uuid in its body; it is copied into the
                        // wrapper's recoveryTest so a retry that skips this step can still find
                        // it.
                        if(!temporalRecovery.sendingDeviceResult) {
                            deviceUuid = response.body()!!.uuid
                            temporalRecovery.recoveryTest.recovery?.device = deviceUuid
                            // The flag is set only after the body was read, so a send that failed
                            // or threw is repeated next time.
                            temporalRecovery.sendingDeviceResult = true
                        } else {
                            deviceUuid = temporalRecovery.recoveryTest.recovery?.device
                        }
                        // The caller's recoveryTestData needs the uuid too, because the recovery
                        // stage posts recoveryTestData.recovery, not the wrapper's copy.
                        recoveryTestData.recovery?.device = deviceUuid

                        Log.d(TAG, "TEMPORAL Recovery 2, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                        if(!temporalRecovery.gettingSleepResult) {
                            // The current time is passed as both arguments; only one non-pre-sleep
                            // entry of the returned list is used next.
                            sleepDataRepository.getSleepFromServer(Date(), Date())
                        } else {
                            Observable.just(Response.success(MorpheusSleepResponse()))
                        }
                    } else {

                        Log.d(TAG, "TEMPORAL Recovery 2 response not success, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                        // A failed device send is re-wrapped with its own code and error body, so
                        // it flows through the later stages as an unsuccessful response instead of
                        // an exception.
                        Observable.just(Response.error(response.code(), response.errorBody()))
                    }
                }.flatMap { response ->

                    Log.d(TAG, "Getting sleep result: ${response.isSuccessful}")

                    if(response.isSuccessful) {

                        //Check if sleep is already on server
                        if(!temporalRecovery.gettingSleepResult) {
                            // The fetch is marked done as soon as a successful list arrives,
                            // before any uuid is adopted.
                            temporalRecovery.gettingSleepResult = true
                            // Picks the first entry whose pre_sleep is false; an empty list or no
                            // such entry leaves sleepUuid null and nothing is adopted.
                            val temp = response.body()!!.results.find { morpheusSleep -> morpheusSleep.pre_sleep == false }
                            sleepUuid = temp?.uuid

                            Log.d(TAG, "Sleep data condition ${recoveryTestData.sleep?.uuid.isNullOrEmpty()}  ${if(sleepUuid != null) true else false}")

                            // The server's uuid is taken only when the local sleep has none, so a
                            // uuid already held locally always wins; for example a local uuid of
                            // "" plus a server entry means both copies get the server uuid before
                            // sendSleep.
                            if(recoveryTestData.sleep?.uuid.isNullOrEmpty() && sleepUuid != null) {
                                Log.d(TAG, "There is sleep data on server, not in local memory")
                                recoveryTestData.sleep?.uuid = sleepUuid
                                temporalRecovery.recoveryTest.sleep?.uuid = sleepUuid
                            }
                        } else {
                            // On a retry the fetch is skipped, so the uuid kept in the wrapper
                            // from the first attempt is copied into recoveryTestData, even when
                            // that uuid is null.
                            temporalRecovery.recoveryTest.sleep?.run {
                                recoveryTestData.sleep?.uuid = uuid
                            }
                        }

                        Log.d(TAG, "TEMPORAL Recovery 3, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                        //Send sleep unless it was already sent
                        if(!temporalRecovery.sendingSleepResult) {
                            // A null sleep in the test data means nothing is sent, and the run
                            // branch reports success so the chain still reaches the recovery.
                            recoveryTestData.sleep?.run {

                                Log.d(TAG, "Sending sleep start")

                                // The caller's sleep object is changed in place: it is always sent
                                // as a post-sleep record, and a null or empty hours becomes "0".
                                pre_sleep = false
                                if(hours.isNullOrEmpty()) {
                                    hours = "0"
                                }
                                sleepDataRepository.sendSleep(this)
                            } ?: run {

                                Log.d(TAG, "Sending sleep not needed")

                                //empty sleep, sleep result will be true
                                Observable.just(Response.success(MorpheusSleep()))
                            }
                        } else {
                            //sending was true, then tell next step to go on
                            Observable.just(Response.success(MorpheusSleep()))
                        }
                    } else {
                        Log.d(TAG, "TEMPORAL Recovery 3 response not success, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                        // Same pass-through as after the device stage; it also carries a device
                        // failure from the stage before onward.
                        Observable.just(Response.error(response.code(), response.errorBody()))
                    }
                }.flatMap { response ->
                    Log.d(TAG, "Sending sleep result: ${response.isSuccessful}")

                    if(response.isSuccessful) {
                        // savedSleep feeds the local-save stage; when the send was skipped it
                        // holds the empty MorpheusSleep from the previous stage.
                        savedSleep = response.body()

                        if(!temporalRecovery.deleteSleepInDb) {
                            // The sleep send is marked done here, on its successful response, not
                            // when the request is made, so a send that never answered is repeated.
                            temporalRecovery.sendingSleepResult = true

                            Log.e("Sleep_______Date--","${savedSleep?.date}====${response.body()!!}")

                            Log.d(TAG, "TEMPORAL Recovery 4, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                            // Remove the stored sleep of that date from local db
                            try {
                                // The date of the server's copy chooses which local sleep is
                                // removed; removeSleepFromDb's Boolean decides whether the chain
                                // goes on.
                                val dateForDelete = TimeUtils.getDateFromMainDateFormatUTC(savedSleep?.date)
                                sleepDataRepository.removeSleepFromDb(dateForDelete)
                            }
                            catch (e:Exception) {
                                // If parsing the date throws, the deletion is treated as
                                // successful so the chain is not stopped by the date.
                                Observable.just(true)
                            }
                        } else {
                            Log.d(TAG, "TEMPORAL Recovery 4, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                            // The deletion already succeeded on an earlier attempt, so only the
                            // next step's flag matters.
                            Observable.just(true)
                        }
                    } else {

                        Log.d(TAG, "TEMPORAL Recovery 4 response not success, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                        // Every unsuccessful response here counts as a failed sleep send, even one
                        // handed down from the device or sleep-fetch stage; a device send answered
                        // with 500 adds one here and, through the 404 built below, one to
                        // numberOfRecoverySendTries.
                        temporalRecovery.numberOfSleepSendTries += 1
                        Observable.just(false)
                    }
                }.flatMap { saved ->
                    Log.d(TAG, "Removing sleep from local db result: $saved")

                    // From here the stages pass Booleans and built responses; false always means
                    // some earlier stage failed.
                    if(saved) {
                        if(!temporalRecovery.savingSleepInDb) {
                            // The deletion is marked done only now, once its Boolean came back
                            // true.
                            temporalRecovery.deleteSleepInDb = true

                            Log.d(TAG, "TEMPORAL Recovery 5, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                            // With no server copy there is nothing to store locally, and the step
                            // counts as successful.
                            savedSleep?.run {
                                sleepDataRepository.saveSleepInDb(this)
                            } ?: run {
                                Observable.just(true)
                            }
                        } else {
                            Log.d(TAG, "TEMPORAL Recovery 5, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                            //saving sleep was true, then tell next step to go on
                            Observable.just(true)
                        }
                    } else {

                        Log.d(TAG, "TEMPORAL Recovery 5 response not success, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                        // The earlier failure is passed on unchanged.
                        Observable.just(false)
                    }
                }.flatMap { wasSaved ->
                    Log.d(TAG, "Saving sleep result: $wasSaved")

                    if(wasSaved) {
                        //Save was success, continue with recovery

                        if(!temporalRecovery.sendingRecoveryResult) {
                            // The local sleep save is marked done when its true result arrives,
                            // just before the recovery send starts.
                            temporalRecovery.savingSleepInDb = true

                            Log.d(TAG, "TEMPORAL Recovery 6, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                            // Posts the caller's recovery, which now carries the device uuid; a
                            // null recovery throws and ends in onError.
                            recoveryDataRepository.sendRecovery(recoveryTestData.recovery!!)
                        } else {

                            Log.d(TAG, "TEMPORAL Recovery 6, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                            //sending recovery was true, then tell next step to go on
                            Observable.just(Response.success(MorpheusRecovery()))
                        }
                    } else {

                        Log.d(TAG, "TEMPORAL Recovery 6 response not success, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")


                        // No server response exists when an earlier stage failed, so a 404
                        // response with a JSON body is built locally; the okhttp builder needs a
                        // request, but no call is made to that url.
                        val TYPE_JSON = "application/json".toMediaTypeOrNull()
                        val responseBody = ResponseBody.create(TYPE_JSON, Gson().toJson(JSONObject()))
                        val err = okhttp3.Response.Builder()
                                .code(404)
                                .message("Error response $wasSaved")
                                .request(Request.Builder().url("http://test/").build())
                                .protocol(Protocol.HTTP_1_1)
                                .body(responseBody)
                                .build().body

                        // The next stage sees this as a failed recovery send and counts it.
                        Observable.just(Response.error(404, err))
                    }
                }.flatMap{ response ->
                    Log.d(TAG, "Sending recovery result: ${response.isSuccessful}")

                    if(response.isSuccessful) {
                        // postValue is used because this runs on an io thread; the percentage is
                        // published before the local save, so it shows even if that save fails,
                        // and on a resumed run it comes from the empty MorpheusRecovery body.
                        _recoveryPercentage?.postValue(response.body()!!.percentage)
                        if(!temporalRecovery.savingRecoveryInDb) {

                            // Set only after a successful response, so a recovery the server never
                            // accepted is sent again next time.
                            temporalRecovery.sendingRecoveryResult = true
                            Log.d(TAG, "Start saving recovery in local db")

                            Log.d(TAG, "TEMPORAL Recovery 7, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                            // The Boolean from the local save becomes the final status of the
                            // whole chain.
                            recoveryDataRepository.saveRecoveryInDb(response.body()!!)
                        } else {
                            //saving recovery was true, then tell next step to go on
                            Observable.just(true)
                        }
                    } else {

                        Log.d(TAG, "TEMPORAL Recovery 7 response not success, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}")

                        // All earlier failures also end here as an error response, so one failed
                        // sleep step raises both counters.
                        temporalRecovery.numberOfRecoverySendTries += 1
                        Observable.just(false)
                    }
                }.subscribe({ res ->
                    Log.d(TAG, "Saving recovery in local db result: $res")
                    // Once this last flag is set every flag is true, and a later call with this
                    // wrapper skips all steps and reports true.
                    if(res)
                        temporalRecovery.savingRecoveryInDb = true

                    Log.d(TAG, "TEMPORAL Recovery 8, device: ${temporalRecovery.sendingDeviceResult}, get sleep: ${temporalRecovery.gettingSleepResult}, sleep: ${temporalRecovery.sendingSleepResult}, recovery: ${temporalRecovery.sendingRecoveryResult}, db remove: ${temporalRecovery.deleteSleepInDb}, db sleep save: ${temporalRecovery.savingSleepInDb}, db recovery save: ${temporalRecovery.savingRecoveryInDb}, number of sending recovery tries: ${temporalRecovery.numberOfRecoverySendTries}, number of sending sleep tires: ${temporalRecovery.numberOfSleepSendTries}")

                    // status is true only when every step succeeded or was skipped as
                    // already done.
                    emitter.onNext(UseCaseSendResult(status = res,
                            numberOfRecoverySendTries = temporalRecovery.numberOfRecoverySendTries,
                            numberOfSleepSendTries = temporalRecovery.numberOfSleepSendTries))
                    // Exactly one result is emitted before completion, whatever the status.
                    emitter.onComplete()
                }, { e ->
                    Log.d(TAG, "Recovery send chain error: ${e.message}")

                    // Only thrown errors arrive here; the try counters are not raised for them and
                    // no UseCaseSendResult is emitted.
                    emitter.onError(e)//Send appropriate error
                    emitter.onComplete()
                })
    }

    /**
     * Forwards the repository's thirty-day recovery check for the given date string, subscribing
     * on the io scheduler and passing on its result or error.
     */
    fun checkRecoveryForThirtyDays(mainDateFormatString: String): io.reactivex.Observable<MorpheusRecoveryCheck> {

        return io.reactivex.Observable.create{ subscriber: ObservableEmitter<MorpheusRecoveryCheck> ->
            recoveryDataRepository.checkRecoveryForThirtyDays(mainDateFormatString)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe({ morpheusRecoveryCheck ->
                        subscriber.onNext(morpheusRecoveryCheck)
                        // Completing right after the first value means any further values from the
                        // repository are dropped.
                        subscriber.onComplete()
                    }, { error ->
                        error.printStackTrace()
                        // The stack trace is printed and the same error is handed to the
                        // subscriber.
                        subscriber.onError(error)
                        subscriber.onComplete()
                    })
        }

    }

    /**
     * Runs the same resumable chain as sendRecoveryToServer without the device step, so
     * sendingDeviceResult is never read or set and recovery.device is not filled in here; the
     * recovery goes out through sendSkipRecovery and _recoveryPercentage may not be null.
     */
    fun sendSkipRecoveryTestContent(recoveryTestData: RecoverySkipTest,
                                    temporalRecovery: TemporalRecoveryWrapper,
                                    _recoveryPercentage: MutableLiveData<Int>): io.reactivex.Observable<UseCaseSendResult> = io.reactivex.Observable.create{emitter: ObservableEmitter<UseCaseSendResult> ->

        var savedSleep: MorpheusSleep? = null
        // Set only from the fetched list and used just to decide whether the server's uuid is
        // adopted.
        var sleepUuid: String? = null

        //Get sleep from server unless it was already fetched
        (if(temporalRecovery.gettingSleepResult)
            Observable.just(Response.success(MorpheusSleepResponse()))
        else {

            // The fetch runs only on a first attempt; later attempts pass an empty successful
            // response.
            sleepDataRepository.getSleepFromServer(Date(), Date())
        })
                .onBackpressureBuffer(1000)
                .subscribeOn(Schedulers.io()).flatMap{ response ->

            if(response.isSuccessful) {

                //Check if sleep is already on server
                if(!temporalRecovery.gettingSleepResult) {
                    temporalRecovery.gettingSleepResult = true
                    // Same rule as in the full send: the first entry whose pre_sleep is false
                    // supplies the uuid.
                    val temp = response.body()!!.results.find { morpheusSleep -> morpheusSleep.pre_sleep == false }
                    sleepUuid = temp?.uuid

                    if(recoveryTestData.sleep?.uuid.isNullOrEmpty() && sleepUuid != null) {
                        recoveryTestData.sleep?.uuid = sleepUuid
                        temporalRecovery.recoveryTest.sleep?.uuid = sleepUuid
                    }
                } else {
                    temporalRecovery.recoveryTest.sleep?.run {
                        recoveryTestData.sleep?.uuid = uuid
                    }
                }

                //Send sleep unless it was already sent
                if(!temporalRecovery.sendingSleepResult) {
                    recoveryTestData.sleep?.run {
                        pre_sleep = false
                        if(hours.isNullOrEmpty()) {
                            hours = "0"
                        }
                        sleepDataRepository.sendSleep(this)
                    } ?: run {
                        //empty sleep, sleep result will be true
                        Observable.just(Response.success(MorpheusSleep()))
                    }
                } else {
                    //sending was true, then tell next step to go on
                    Observable.just(Response.success(MorpheusSleep()))
                }
            } else {
                // A failed fetch is passed on with its own code and body and is later counted as a
                // failed sleep send.
                Observable.just(Response.error(response.code(), response.errorBody()))
            }
        }.flatMap{ response ->
            if(response.isSuccessful) {
                savedSleep = response.body()
                if(!temporalRecovery.deleteSleepInDb) {
                    // As in the full send, the flag is set only once the server answered
                    // successfully.
                    temporalRecovery.sendingSleepResult = true

                    // Remove the stored sleep of that date from local db
                    val dateForDelete = TimeUtils.getDateFromMainDateFormatUTC(savedSleep?.date)
                    // Unlike sendRecoveryToServer, the date parsing just above is not inside a
                    // try, so an exception there ends the chain in onError instead of counting as
                    // a deletion.
                    sleepDataRepository.removeSleepFromDb(dateForDelete)
                } else {
                    Observable.just(true)
                }
            } else {
                // Failures of the sleep fetch reach here as well and are counted as sleep send
                // tries.
                temporalRecovery.numberOfSleepSendTries += 1
                Observable.just(false)
            }
        }.flatMap{ saved ->
            if(saved) {
                if(!temporalRecovery.savingSleepInDb) {
                    // The deletion is marked done only after its Boolean came back true.
                    temporalRecovery.deleteSleepInDb = true

                    savedSleep?.run {
                         sleepDataRepository.saveSleepInDb(this)
                    } ?: run {
                        Observable.just(true)
                    }
                } else {
                    //saving sleep was true, then tell next step to go on
                    Observable.just(true)
                }
            } else {
                Observable.just(false)
            }
        }.flatMap{ wasSaved ->
            if(wasSaved) {
                //Save was success, continue with recovery

                if(!temporalRecovery.sendingRecoveryResult) {
                    // The local sleep save is marked done just before the skip recovery is sent.
                    temporalRecovery.savingSleepInDb = true
                    // A null recovery in the skip data throws and ends the chain in onError.
                    recoveryDataRepository.sendSkipRecovery(recoveryTestData.recovery!!)
                } else {
                    //sending recovery was true, then tell next step to go on
                    Observable.just(Response.success(MorpheusRecovery()))
                }
            } else {
                // Same locally built 404 as in the full send, so an earlier failure reaches the
                // last stage as an unsuccessful recovery response.
                val TYPE_JSON = "application/json".toMediaTypeOrNull()
                val responseBody = ResponseBody.create(TYPE_JSON, Gson().toJson(JSONObject()))
                val err = okhttp3.Response.Builder()
                        .code(404)
                        .message("Error response $wasSaved")
                        .request(Request.Builder().url("http://test/").build())
                        .protocol(Protocol.HTTP_1_1)
                        .body(responseBody)
                        .build().body

                Observable.just(Response.error(404, err!!))
            }
        }.flatMap{ response ->
            Log.d(TAG, "Sending recovery result: ${response.isSuccessful}")

            if(response.isSuccessful) {
                // The server's percentage is published before the local save, and from the empty
                // body when the send was skipped on a retry.
                _recoveryPercentage.postValue(response.body()!!.percentage)
                if(!temporalRecovery.savingRecoveryInDb) {
                    temporalRecovery.sendingRecoveryResult = true
                    recoveryDataRepository.saveRecoveryInDb(response.body()!!)
                } else {
                    //saving recovery was true, then tell next step to go on
                    Observable.just(true)
                }
            } else {
                // Counts any failure that reached this stage, including those from the sleep
                // steps.
                temporalRecovery.numberOfRecoverySendTries += 1
                Observable.just(false)
            }
        }.subscribe({ res ->
            if(res)
                // After this every flag used here is true, so a repeat call with the same wrapper
                // skips all steps.
                temporalRecovery.savingRecoveryInDb = true
            emitter.onNext(UseCaseSendResult(status = res,
                    numberOfRecoverySendTries = temporalRecovery.numberOfRecoverySendTries,
                    numberOfSleepSendTries = temporalRecovery.numberOfSleepSendTries))
            emitter.onComplete()
        }, { e ->
            Log.d(TAG, "Recovery send chain error: ${e.message}")
            emitter.onError(e)//Send appropriate error
            emitter.onComplete()
        })
    }

    companion object {
        /**
         * Log tag used by the Log.d calls in both send chains.
         */
        val TAG = "SendRecoveryUseCase"
    }
}
