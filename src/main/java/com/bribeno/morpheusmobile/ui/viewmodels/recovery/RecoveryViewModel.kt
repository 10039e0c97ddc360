/*
 * Collects heart-rate samples from a recovery test into recoveryTestData and sends them, or sends
 * a skipped test built in recoverySkipTestData, through SendRecoveryUseCase. Work runs on the IO
 * scheduler, and each outcome is turned into a one-shot ScreenEvent on LiveData for the screen to
 * observe. The expected order is resetMeasurements, then addMeasurement for each sample, then
 * endRecoveryTest, then sendRecoveryTest. Both send paths share temporalRecoveryToSend and
 * _recoveryPercentage. Every Rx subscription is held in compositeDisposable, and onCleared clears
 * it.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.recovery

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.Battery
import com.bribeno.morpheusmobile.data.preferences.LastBatteryLevel
import com.bribeno.morpheusmobile.data.preferences.OfflineData
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository
import com.bribeno.morpheusmobile.data.screens.RecoverySkipTest
import com.bribeno.morpheusmobile.data.screens.RecoveryTest
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.usecases.SendRecoveryUseCase
import com.bribeno.morpheusmobile.util.TemporalRecoveryWrapper
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryCheck
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryHrData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySet
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySkipSet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import rx.Subscription

class RecoveryViewModel(application: Application) : AndroidViewModel(application) {

  @Inject lateinit var sendRecoveryUseCase: SendRecoveryUseCase
  @Inject lateinit var sleepDataRepository: SleepDataRepository
  @Inject lateinit var lastBatteryLevel: LastBatteryLevel
  @Inject lateinit var offlineData: OfflineData

  /**
   * Holds the send and check subscriptions so that onCleared can drop them and no result is
   * delivered to a cleared ViewModel.
   */
  private var compositeDisposable = CompositeDisposable()
  var recoveryTestData: RecoveryTest
  var recoverySkipTestData: RecoverySkipTest
  /**
   * The same wrapper is passed to both sendRecoveryToServer and sendSkipRecoveryTestContent. Only
   * clearTemporaryRecovery replaces it.
   */
  private var temporalRecoveryToSend: TemporalRecoveryWrapper = TemporalRecoveryWrapper()

  /**
   * The empty hr_recovery list must exist because addMeasurement drops any sample while the list
   * is null. The skip set must exist because processSkipRecoveryTest only stamps a date and
   * timestamp when it is non-null.
   */
  init {
    recoveryTestData = RecoveryTest()
    recoveryTestData.recovery = MorpheusRecoverySet()
    recoveryTestData.recovery!!.hr_recovery = ArrayList()
    recoverySkipTestData = RecoverySkipTest()
    recoverySkipTestData.recovery = MorpheusRecoverySkipSet()
    Log.d(TAG, "Initialized")
  }

  /**
   * Each public LiveData is a read-only view of the matching private MutableLiveData declared
   * below, so only this class can emit events.
   */
  val makeSoundVibrationEvent: LiveData<ScreenEvent<Unit>>
    get() = _makeSoundVibrationEvent

  val showTestFailedDialogEvent: LiveData<ScreenEvent<Unit>>
    get() = _showTestFailedDialogEvent

  val endBTConnectionEvent: LiveData<ScreenEvent<Unit>>
    get() = _endBTConnectionEvent

  val showRecoveryReportScreenEvent: LiveData<ScreenEvent<Unit>>
    get() = _showRecoveryReportScreenEvent

  val showRecoveryCalculationsScreenEvent: LiveData<ScreenEvent<Boolean>>
    get() = _showRecoveryCalculationsScreenEvent

  val showErrorMessageEvent: LiveData<ScreenEvent<String>>
    get() = _showErrorMessageEvent

  val showRecoverySendErrorEvent: LiveData<ScreenEvent<Int>>
    get() = _showRecoverySendErrorEvent

  val showRecoverySkipErrorEvent: LiveData<ScreenEvent<Int>>
    get() = _showRecoverySkipErrorEvent

  val showRecoverySendCancelEvent: LiveData<ScreenEvent<Int>>
    get() = _showRecoverySendCancelEvent

  val showRecoverySkipCancelEvent: LiveData<ScreenEvent<Int>>
    get() = _showRecoverySkipCancelEvent

  val showTrackScreenEvent: LiveData<ScreenEvent<Boolean>>
    get() = _showTrackScreenEvent

  val verifySkipRecoveryCheck: LiveData<MorpheusRecoveryCheck>
    get() = _verifySkipRecoveryCheck

  val skipRecoveryFailure: LiveData<Boolean>
    get() = _skipRecoveryFailure

  val recoveryPercentage: LiveData<Int>
    get() = _recoveryPercentage

  private val _makeSoundVibrationEvent: MutableLiveData<ScreenEvent<Unit>> = MutableLiveData()
  private val _showTestFailedDialogEvent: MutableLiveData<ScreenEvent<Unit>> = MutableLiveData()
  private val _endBTConnectionEvent: MutableLiveData<ScreenEvent<Unit>> = MutableLiveData()
  private val _showRecoveryReportScreenEvent: MutableLiveData<ScreenEvent<Unit>> = MutableLiveData()
  private val _showRecoveryCalculationsScreenEvent: MutableLiveData<ScreenEvent<Boolean>> =
      MutableLiveData()
  private val _showErrorMessageEvent: MutableLiveData<ScreenEvent<String>> = MutableLiveData()
  private val _showRecoverySendErrorEvent: MutableLiveData<ScreenEvent<Int>> = MutableLiveData()
  private val _showRecoverySkipErrorEvent: MutableLiveData<ScreenEvent<Int>> = MutableLiveData()
  private val _showRecoverySendCancelEvent: MutableLiveData<ScreenEvent<Int>> = MutableLiveData()
  private val _showRecoverySkipCancelEvent: MutableLiveData<ScreenEvent<Int>> = MutableLiveData()
  private val _showTrackScreenEvent: MutableLiveData<ScreenEvent<Boolean>> = MutableLiveData()
  /**
   * These three backing fields are public. _recoveryPercentage is handed to both send calls as
   * their third argument.
   */
  val _verifySkipRecoveryCheck: MutableLiveData<MorpheusRecoveryCheck> = MutableLiveData()
  var _skipRecoveryFailure: MutableLiveData<Boolean> = MutableLiveData()
  var _recoveryPercentage: MutableLiveData<Int> = MutableLiveData()

  private var readSubscription: Subscription? = null

  /**
   * Clears the Rx 2 disposables and unsubscribes the Rx 1 readSubscription when it is set.
   */
  override fun onCleared() {
    super.onCleared()
    compositeDisposable.clear()
    if (readSubscription != null) {
      readSubscription!!.unsubscribe()
    }
  }

  /**
   * Replaces the whole set, so earlier samples and any date or timestamp already stamped are
   * discarded before a new test.
   */
  fun resetMeasurements() {
    recoveryTestData.recovery = MorpheusRecoverySet()
    recoveryTestData.recovery!!.hr_recovery = ArrayList()
  }

  fun setDeviceName(deviceName: String?) {
    recoveryTestData.deviceName = deviceName
  }

  /**
   * Appends one sample in arrival order. If the set or its list is null, the sample is dropped
   * with no error.
   */
  fun addMeasurement(hr: Int, rrIntervals: List<Int>, signalStrength: Int, timeStamp: Long) {
    if (recoveryTestData.recovery != null && recoveryTestData.recovery!!.hr_recovery != null) {
      recoveryTestData
          .recovery!!
          .hr_recovery
          .add(MorpheusRecoveryHrData(hr, timeStamp, signalStrength, rrIntervals))
    }
  }

  /**
   * With at least one sample, HR receiving is switched off by passing null to the SDK and the
   * report screen is requested. With zero samples, the failure dialog is shown instead. The direct
   * value assignments require the main thread. postValue is delivered later, so observers can see
   * the end-connection event before the report event.
   */
  fun endRecoveryTest() {
    if ((recoveryTestData.recovery?.hr_recovery?.size ?: 0) > 0) {
      MorpheusSDK.getInstance().enableHRDataReceiving(null)
      _showRecoveryReportScreenEvent.postValue(ScreenEvent(Unit))
    } else {
      _showTestFailedDialogEvent.value = ScreenEvent(Unit)
    }
    // Ends the Bluetooth connection in both branches, success or failure.
    _endBTConnectionEvent.value = ScreenEvent(Unit)
  }

  fun sendRecoveryTest() {
    Log.d(TAG, "sendRecoveryTest()")
    // One instant is read so that date and timestamp describe the same moment. The timestamp is
    // epoch milliseconds as a decimal string.
    val now = System.currentTimeMillis()
    if (recoveryTestData.recovery != null) {
      recoveryTestData
          .recovery!!
          .date = TimeUtils.getMainDateFormatString(Date(now))
    }
    if (recoveryTestData.recovery != null) {
      recoveryTestData.recovery!!.timestamp = now.toString()
    }

    compositeDisposable.add(
        sendRecoveryUseCase
            .sendRecoveryToServer(recoveryTestData, temporalRecoveryToSend,  _recoveryPercentage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Log.d(TAG, "Send recovery result: " + result)
                    // The outcome is chosen by the result. status true opens the track screen.
                    // Otherwise, if both try counts are at most 2, a retryable error is shown. For
                    // example, 3 recovery tries and 1 sleep try gives the cancel message instead.
                    if (result.status) {
                        _showTrackScreenEvent.value = ScreenEvent(true)
                    } else {
                        if (result.numberOfRecoverySendTries <= 2 && result.numberOfSleepSendTries <= 2){
                            _showRecoveryCalculationsScreenEvent.value = ScreenEvent(false)
                            _showRecoverySendErrorEvent.value =
                                ScreenEvent(R.string.data_send_error_client)
                        } else {
                            _showRecoveryCalculationsScreenEvent.value = ScreenEvent(false)
                            _showRecoverySendCancelEvent.value =
                                ScreenEvent(R.string.data_send_cancel)
                        }
                    }
                },
                { e ->
                    Log.e(TAG, "Error during sending recovery: " + e.message)
                    e.printStackTrace()
                    // Only this send path stores the test in offlineData when the stream errors.
                    // The skip path does not.
                    keepOfflineData()
                    _showRecoveryCalculationsScreenEvent.value = ScreenEvent(false)
                    _showRecoverySendErrorEvent.value =
                        ScreenEvent(R.string.data_send_error_client)
                }))
  }

  /**
   * A successful check is published to _verifySkipRecoveryCheck. On error, the failure flag is set
   * first and the check is then set to null, so an observer of the check sees null together with
   * failure = true.
   */
  fun checkRecoveryForThirtyDays(mainDateFormatString: String) {
    compositeDisposable.add(sendRecoveryUseCase
        .checkRecoveryForThirtyDays(mainDateFormatString)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { check -> _verifySkipRecoveryCheck.value = check },
            { e ->
                Log.e(TAG, "Error during sending recovery: " + e.message)
                e.printStackTrace()
                _skipRecoveryFailure.value = true
                _verifySkipRecoveryCheck.value = null
            }))
  }

  /**
   * Called only from the error branch of sendRecoveryTest. It stores the whole RecoveryTest,
   * including its samples and sleep answers.
   */
  private fun keepOfflineData() {
    offlineData.add(recoveryTestData)
  }

  /**
   * These four setters write into recoveryTestData.sleep. While sleep is null, the value is
   * silently ignored.
   */
  fun setGeneralFeeling(value: Int) {
    recoveryTestData.sleep?.general_feeling = value
  }

  fun setHoursSlept(value: String) {
    recoveryTestData.sleep?.hours = value
  }

  fun setSleepQuality(value: Int) {
    recoveryTestData.sleep?.sleep_quality = value
  }

  fun setSoreness(value: Int) {
    recoveryTestData.sleep?.soreness = value
  }

  // Separate JVM name so it does not clash with the getter of the injected lastBatteryLevel
  @JvmName("getLastBatteryLevel_2")
  fun getLastBatteryLevel(): Battery? {
    // The battery is stored as a JSON string. Nothing stored yields null, and malformed JSON makes
    // Gson throw.
    val batteryString = lastBatteryLevel.get()
    if (batteryString != null) {
      return Gson().fromJson(batteryString, Battery::class.java)
    }
    return null
  }

  fun setLastBatteryLevel(battery: Battery) {
    // Serializes with Gson so that getLastBatteryLevel can read back the same shape.
    val batteryString = Gson().toJson(battery)
    lastBatteryLevel.set(batteryString)
  }

  fun clearTemporaryRecovery() {
    // Gives the next send a fresh wrapper instead of the one the earlier sends received.
    temporalRecoveryToSend = TemporalRecoveryWrapper()
  }

    fun processSkipRecoveryTest() {
        val now = System.currentTimeMillis()
        // Assigns the same sleep object by reference, so later setGeneralFeeling and similar calls
        // also change the skip data.
        recoverySkipTestData.sleep = recoveryTestData.sleep
        if (recoverySkipTestData.recovery != null) {
            recoverySkipTestData
                .recovery!!
                .date = TimeUtils.getMainDateFormatString(Date(now))
        }
        if (recoverySkipTestData.recovery != null) {
            recoverySkipTestData.recovery!!.timestamp = now.toString()
        }
        // The result mapping matches sendRecoveryTest. A failed status uses data_send_error, while
        // an exception uses data_send_error_client, and neither stores offline data.
        compositeDisposable.add(
            sendRecoveryUseCase
                .sendSkipRecoveryTestContent(recoverySkipTestData, temporalRecoveryToSend, _recoveryPercentage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result.status) {
                            _showTrackScreenEvent.value = ScreenEvent(true)
                        } else if (result.numberOfRecoverySendTries <= 2 && result.numberOfSleepSendTries <= 2) {
                            _showRecoveryCalculationsScreenEvent.value = ScreenEvent(false)
                            _showRecoverySkipErrorEvent.value = ScreenEvent(R.string.data_send_error)
                        } else {
                            _showRecoveryCalculationsScreenEvent.value = ScreenEvent(false)
                            _showRecoverySkipCancelEvent.value = ScreenEvent(R.string.data_send_cancel)
                        }
                    },
                    { e ->
                        Log.e(TAG, "Error during sending recovery: " + e.message)
                        e.printStackTrace()
                        _showRecoveryCalculationsScreenEvent.value = ScreenEvent(false)
                        _showRecoverySkipErrorEvent.value =
                            ScreenEvent(R.string.data_send_error_client)
                    })
        )
    }

  companion object {
    /**
     * Log tag used by every Log call in this class.
     */
    val TAG = "RecoveryViewModel"
  }
}
