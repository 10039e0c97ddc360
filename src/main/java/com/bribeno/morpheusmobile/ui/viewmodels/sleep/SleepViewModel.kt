/*
 * Loads the sleep questionnaire entry for the current day, or for the previous day if today has
 * none. It also records when sleep started and sends the entry to the server, then swaps the
 * locally stored pre-sleep record for the server's copy. Both repositories are injected into
 * lateinit fields and must be set before any method that uses them runs. The loaded or reset entry
 * in _sleepData is shared state: sendSleepData fails unless checkSleepReportedForToday or
 * resetData has filled it first. Results reach the screen as one-shot events through the two
 * LiveData fields.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.sleep

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import java.net.UnknownHostException
import java.util.Date
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SleepViewModel : ViewModel() {
    companion object {
        val TAG = "SleepViewModel"
    }

    @Inject
    lateinit var sleepDataRepository: SleepDataRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Null until resetData or a successful load fills it; sendSleepData edits this same object in
     * place before sending it.
     */
    private var _sleepData: MorpheusSleep? = null
    val sleepData: MorpheusSleep?
        get() = _sleepData
    /**
     * Read through to the repository on every access, so no copy is cached here.
     */
    val userData: UserData?
        get() = userRepository.userData

    /**
     * Carries true once an entry is available, and false when neither day has records or the read
     * fails.
     */
    private val _todaySleepReadyEvent = MutableLiveData<ScreenEvent<Boolean>>()
    val todaySleepReadyEvent
        get() = _todaySleepReadyEvent

    private val _sleepDataSentEvent = MutableLiveData<ScreenEvent<DataSendStatus>>()
    val sleepDataSentEvent
        get() = _sleepDataSentEvent

    /**
     * Held so that a new check can cancel the previous read and so that onCleared can cancel a
     * pending one.
     */
    private var readSubscription: Subscription? = null

    /**
     * Only startSleep sets this, and it decides whether sendSleepData sends a pre-sleep entry or a
     * morning report.
     */
    private var isSleep = false
    var sleepStart: Date? = null
    var alarmSetTime = ""

    override fun onCleared() {
        super.onCleared()
        // Stops pending read callbacks from writing to LiveData after the ViewModel is gone.
        readSubscription?.unsubscribe()
    }

    /**
     * Discards any loaded entry and starts a blank one dated with today's formatted date.
     */
    fun resetData() {
        _sleepData = MorpheusSleep().apply {
            date = TimeUtils.getMainDateFormatString(Date())
        }
    }

    fun checkSleepReportedForToday() {
        // Cancelling first keeps two overlapping reads from both writing _sleepData and firing the
        // event.
        readSubscription?.unsubscribe()
        // Runs the read on the io scheduler and delivers results on the main thread, where
        // LiveData.value may be set.
        readSubscription = sleepDataRepository.getSleepDataByDay(TimeUtils.getMainDateFormatString(Date()))
                .subscribeOn(Schedulers.io())
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { data ->
                            if (data.isEmpty()) {
                                // The day before is reached by subtracting 86400000 ms, which is
                                // 24 hours, from now. The nested read replaces readSubscription,
                                // so onCleared cancels that read instead.
                                Log.d(TAG, "NO TODAY DATA SLEEP FROM Questionary, where pre_sleep = false")
                                // Nothing for today yet, fall back to yesterday's records
                                readSubscription = sleepDataRepository.getSleepDataByDay(TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis() - 86400000)))
                                        .subscribeOn(Schedulers.io())
                                        .onBackpressureBuffer(1000)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                { yesterdayData ->
                                                    if (yesterdayData.isEmpty()) {
                                                        // An empty result for both days is reported as not
                                                        // ready.
                                                        _todaySleepReadyEvent.value = ScreenEvent(false)
                                                    } else {
                                                        // If several records are flagged pre_sleep, the last
                                                        // one wins. If none is flagged, _sleepData keeps
                                                        // whatever it held before.
                                                        for (sleep in yesterdayData) {
                                                            if (sleep.pre_sleep) {
                                                                _sleepData = sleep as MorpheusSleep?
                                                            }
                                                        }
                                                        // With no earlier value and no pre-sleep record, a
                                                        // blank entry is used, so the event still reports
                                                        // true.
                                                        if (_sleepData == null) {
                                                            _sleepData = MorpheusSleep()
                                                        }
                                                        _todaySleepReadyEvent.value = ScreenEvent(true)
                                                    }
                                                },
                                                { e ->
                                                    Log.e(TAG, "Read sleep error: ${e.message}")
                                                    e.printStackTrace()
                                                    _todaySleepReadyEvent.value = ScreenEvent(false)
                                                }
                                        )
                            } else {
                                // Same selection as in the fallback branch, applied to today's
                                // records.
                                for (sleep in data) {
                                    if (sleep.pre_sleep) {
                                        _sleepData = sleep as MorpheusSleep?
                                    }
                                }
                                if (_sleepData == null) {
                                    _sleepData = MorpheusSleep()
                                }
                                _todaySleepReadyEvent.value = ScreenEvent(true)
                            }
                        },
                        { e ->
                            Log.e(TAG, "Read sleep error: ${e.message}")
                            e.printStackTrace()
                            _todaySleepReadyEvent.value = ScreenEvent(false)
                        }
                )
    }

    /**
     * Only the first call records the time. Later calls keep the original start and flag.
     */
    fun startSleep() {
        if (sleepStart == null) {
            sleepStart = Date()
            isSleep = true
        }
    }

    fun sendSleepData() {
        // This local variable is only checked at the end to tell whether a send was started.
        // onCleared does not cancel it.
        var readSubscription: Subscription? = null
        if (_sleepData != null) {
            // Before the night the answers go as a pre-sleep entry without hours; once sleep has
            // started, as the morning report with the hours slept.
            _sleepData!!.pre_sleep = !isSleep
            // Before sleep, isSleep is false, so pre_sleep becomes true and hours is cleared.
            // After startSleep, pre_sleep becomes false and hours is kept.
            if (!isSleep) _sleepData!!.hours = null

            var sentSleep: MorpheusSleep? = null
            // The chain sends the entry, removes the stored pre-sleep record for the date the
            // server returned, and then saves the server's copy. Each step yields a Boolean.
            readSubscription = sleepDataRepository.sendSleep(_sleepData!!)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureBuffer(1000)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        Log.d(TAG, "Sending pre sleep response: ${it.isSuccessful}")
                        Log.d(TAG, "Starting removing pre sleep from db, date: ${it.body()!!.date}")
                        if (it.isSuccessful) {
                            sentSleep = it.body()
                            // The response body is captured so the next step can store exactly
                            // what the server returned.
                            sleepDataRepository.removePreSleepFromDb(it.body()!!.date)
                        } else {
                            // An unsuccessful response emits false, which skips both the removal
                            // and the save.
                            Observable.just(false)
                        }
                    }
                    .flatMap { isRemoved: Boolean ->
                        Log.d(TAG, "Removing pre sleep from db: $isRemoved")
                        Log.d(TAG, "Starting storing pre sleep in db")
                        // The entry is saved only after removal succeeded. A null result from
                        // saveSleepInDb also falls through to false.
                        if (isRemoved && sentSleep != null) {
                            sleepDataRepository.saveSleepInDb(sentSleep!!)?.let {
                                return@flatMap it
                            }
                        }
                        Observable.just(false)
                    }
                    .subscribe(
                            { isStored: Boolean ->
                                Log.d(TAG, "Saving pre sleep into db: $isStored")
                                if (isStored) {
                                    _sleepDataSentEvent.postValue(ScreenEvent(DataSendStatus.SUCCESS))
                                } else {
                                    _sleepDataSentEvent.postValue(ScreenEvent(DataSendStatus.FAILED))
                                }
                            },
                            { e: Throwable ->
                                Log.d(TAG, "Send sleep error: ${e.message}")
                                // This exception means the host name could not be resolved, which
                                // is reported separately as no connection.
                                if (e is UnknownHostException) {
                                    _sleepDataSentEvent.value = ScreenEvent(DataSendStatus.NO_INTERNET)
                                } else {
                                    _sleepDataSentEvent.value = ScreenEvent(DataSendStatus.FAILED)
                                }
                            }
                    )
        }
        // subscribe always returns a Subscription, so this is null only when _sleepData was null.
        if (readSubscription == null) {
            Log.e(TAG, "Sleep data are empty")
            _sleepDataSentEvent.value = ScreenEvent(DataSendStatus.FAILED)
        }
    }

}
