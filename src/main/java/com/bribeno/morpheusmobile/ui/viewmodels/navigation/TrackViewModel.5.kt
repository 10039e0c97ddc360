package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.screens.FragmentToShow
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.data.screens.WorkoutDeleteSignal
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date

class TrackViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = TrackViewModel::class.java.simpleName
    }

    private val context = (application as MorpheusApplication).applicationContext
    private val compositeDisposable = CompositeDisposable()
    val _trackScreenSignal = MutableLiveData<TrackScreenSignal>()
    private var selectedDate: Date? = null
    private val _detectedSleepData: MutableLiveData<Triple<Int, String, MorpheusSleep>>
    var _trackData: Track? = null
    fun checkDailyZones() {
        val todayDateStr = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
        Log.d(TAG, "Checking if daily zone should be update, date: $todayDateStr")
        // One zone per date, then the unconfirmed zone of today
        _trackData?.dailyZones?.sortedWith(compareBy<DailyZone>({ it.date }, { it.confirmed }))
            ?.distinctBy { it.date }
            ?.run {
                // A zone is picked only for today and only if it is unconfirmed. After the sort,
                // distinctBy keeps the unconfirmed zone of a date when one exists, so a
                // confirmed-only day yields nothing.
                firstOrNull { !it.confirmed && it.date == todayDateStr }
            }?.apply {
                Log.d(
                    TAG,
                    "Daily zone update, new daily zone to set: " +
                            "uuid ${this.uuid} overload ${this.overload_threshold} training ${this.training_threshold}"
                )
            }?.run {
                // A zone without a device uuid is never looked up or stored.
                device?.let {
                    getDeviceNameByUuid(it, this)
                }
            }
    }

    private fun getDeviceNameByUuid(uuid: String, dailyZoneToSet: DailyZone) {
        deviceRepository.getDevice(uuid)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000L)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                    // When no device matches, the name stays as it was, except for the "other"
                    // uuid, which maps to "OTHER".
                    if (it.isNotEmpty()) {
                        Log.d(TAG, "Getting device name: Device name is " + it.first().name)
                        dailyZoneToSet.setDeviceToSet = it.first().name
                    } else {
                        if (uuid == "other") {
                            dailyZoneToSet.setDeviceToSet = "OTHER"
                        } else {
                            Log.d(TAG, "Getting device name: Device name is not found")
                        }
                    }
                    _trackData?.apply {
                        // The zone replaces the entry with the same date, or is appended if none
                        // has it, so the list keeps one zone per date.
                        dailyZones.indexOfFirst { dailyZone ->
                            dailyZone.date == dailyZoneToSet.date
                        }.run {
                            if (this != -1) {
                                dailyZones[this] = dailyZoneToSet
                            } else {
                                dailyZones.add(dailyZoneToSet)
                            }
                        }

                    }
                    viewState.accept(
                        TrackScreenState.BasicTrackState(
                            _trackData ?: return@subscribe
                        )
                    )
            }, { e ->
                Log.e(TAG, "Read device error: ${e.message}")
                e.printStackTrace()
            })
    }

    //------------------------
    //---- Screen events -----
    //------------------------
    fun onDateSelected(date: Date, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false) {
        // Future dates are ignored, so selectedDate never moves past now.
        if (date <= Date()) {
            selectedDate = date
            selectedDateChanged(true, skipGarminAuth, skipFitBitAuth, true, false)
        }
    }

    fun onMonthChanged(date: Date, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false) {
        val cal = Calendar.getInstance()
        cal.time = date
        val month = cal.get(Calendar.MONTH)
        // With no selected date the new date is compared with itself, so the first month change
        // does nothing.
        cal.time = selectedDate ?: date
        // Only the month field is compared here.
        if (month != cal.get(Calendar.MONTH)) {
            selectedDate = date
            selectedDateChanged(false, skipGarminAuth, skipFitBitAuth, false, true)
        }
    }

    fun deleteWorkout(workout: MorpheusWorkout, position: Int) {
        // A workout without a uuid never reaches the repository and is reported as a failed
        // delete.
        workout.uuid?.run {
            val disposable: Disposable = workoutDataRepository.removeWorkout(workout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isWorkoutDeleted ->
                    Log.d(TAG, "Result of deleting workout: $isWorkoutDeleted")
                    if(isWorkoutDeleted) {
                        _trackScreenSignal.value = WorkoutDeleteSignal(isWorkoutDeleted, position)
                    } else {
                        _trackScreenSignal.value = WorkoutDeleteSignal(
                            isWorkoutDeleted,
                            position,
                            context.resources.getString(R.string.workout_delete_error_text)
                        )
                    }
                }, { throwable ->
                    if(throwable is UnknownHostException) {
                        _trackScreenSignal.value = WorkoutDeleteSignal(false, position, context.resources.getString(R.string.no_connection_text))
                    } else {
                        Log.e(TAG, "Deleting workout error : ${throwable.message}")
                        _trackScreenSignal.value = WorkoutDeleteSignal(false, position, throwable.message)
                        throwable.printStackTrace()
                    }
                })
            // Kept in compositeDisposable so the pending delete can be disposed with the rest.
            compositeDisposable.add(disposable)
        } ?: run {
            Log.e(TAG, "Deleting workout error : uuid is null")
            _trackScreenSignal.value = WorkoutDeleteSignal(false, position, context.resources.getString(R.string.workout_delete_error_text))
        }
    }

    fun resumeInterruptedWorkout() {
        // The progress signal is sent before restoring. The day comes from the interrupted
        // workout's date; resume opens the train screen.
        _trackScreenSignal.value = ShowProgressSignal(true)
        restoreRecoveryData(
            fragmentToShow = FragmentToShow.TRAIN_FRAGMENT,
            day = TimeUtils.getDateFromMainDateFormat(restoreInterruptedWorkoutData().workout.date)
        )
    }

    fun saveInterruptedWorkout() {
        _trackScreenSignal.value = ShowProgressSignal(true)
        // Same as resuming, but it opens the RPE screen instead.
        restoreRecoveryData(
            fragmentToShow = FragmentToShow.RPE_FRAGMENT,
            day = TimeUtils.getDateFromMainDateFormat(restoreInterruptedWorkoutData().workout.date)
        )
    }

    fun removeInterruptedWorkout() {
        interruptedWorkout.set(null)
        // The month flag is set, no reload is required, and sleep is skipped.
        synchronizeData(isReloadRequired = false, isMonthChange = true, skipSleep = true)
    }

    fun getDetectedSleepData(sleepFromServer: MorpheusSleep?) {
        Log.e("DevCheck-----","----------API CALL-----------")
        // Reads today's sleep only, from today to today.
        sleepRepository.readSleepData(Date(), Date())
            .subscribeOn(Schedulers.io())
            .subscribe({ sleepList ->
                    if(sleepList.isNotEmpty()) {
                        Log.e("DevCheck-----","----------API CALL HANDLE-----------")
                        // Pre-sleep entries are skipped. If none is left, a placeholder dated
                        // today is used.
                        val sleepDataToShow = sleepList.find {
                            it.pre_sleep.not()
                        } ?: MorpheusSleep().apply {
                            pre_sleep = false
                            date = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
                        }

                        showRecoveryReportScreen(sleepDataToShow, sleepFromServer)
                    } else {
                        Log.e("DevCheck-----","----------API CALL HANDLE-----------")
                        val sleepDataToShow = MorpheusSleep().apply {
                            pre_sleep = false
                            date = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
                        }

                        showRecoveryReportScreen(sleepDataToShow, sleepFromServer)
                    }
                },
                { e ->
                    Log.e(RecoveryViewModel.TAG, "Read sleep error: ${e.message}")
                    e.printStackTrace()

                    val sleepDataToShow = MorpheusSleep().apply {
                        pre_sleep = false
                        date = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
                    }

                    showRecoveryReportScreen(sleepDataToShow, sleepFromServer)
                })
    }

    private fun showRecoveryReportScreen(sleepDataToShow: MorpheusSleep, sleepFromServer: MorpheusSleep?) {
        callAnotherSleepMethod(sleepFromServer, sleepDataToShow)
    }

    private fun callAnotherSleepMethod(sleepFromServer: MorpheusSleep?, sleepDataToShow: MorpheusSleep) {
        // Queried by today's date string, in the same format as the zone dates.
        sleepRepository.getSleepDataByDay(TimeUtils.getMainDateFormatString(Date()))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000L)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Stored sleep of today wins over the one from the server
                    val sleep = it.lastOrNull { sleep ->
                        !sleep.pre_sleep
                    }
                    if(sleep != null) {
                        Log.d(TAG, "Sleep from db")
                        // The stored sleep is preferred over the server sleep; a server sleep
                        // needs a uuid to be used.
                        setSleepData(sleep as MorpheusSleep, sleepDataToShow)
                    } else if(sleepFromServer != null && sleepFromServer.uuid != null) {
                        Log.d(TAG, "Sleep from server")
                        // Server hours are converted to milliseconds
                        sleepFromServer.hours = (Utils.changeTimeFormatToSeconds(sleepFromServer.hours) * 1000).toString()
                        setSleepData(sleepFromServer, sleepDataToShow)
                    } else {
                        Log.d(TAG, "Empty sleep")
                        // An empty sleep has no uuid, so setSleepData reports it as missing.
                        setSleepData(MorpheusSleep(), sleepDataToShow)
                    }
                },
                { e ->
                    Log.e(RecoveryViewModel.TAG, "Read sleep error: ${e.message}")
                    e.printStackTrace()
                    setSleepData(MorpheusSleep(), sleepDataToShow)
                })
    }

    private fun setSleepData(sleepToShow: MorpheusSleep, sleepDataToShow: MorpheusSleep) {
        // A null uuid means there is no sleep: -1 and an empty time are the "no data" values.
        if(sleepToShow.uuid != null) {
            // The shown sleep is always re-dated to today.
            sleepToShow.date = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
            val doubleHours = Utils.changeSleepToHhDotMmForm(sleepToShow.hours)
            val timeToShow = Utils.changeSleepToHhColonMmForm(sleepToShow.hours)
            // The dot-form hours times 4, truncated. For example "7.30" gives 29.2, which becomes
            // 29.
            val scaleCoefficient =
                (doubleHours.toFloat() * 4).toInt()
            _detectedSleepData.value = Triple(scaleCoefficient, timeToShow, sleepDataToShow)
        } else {
            _detectedSleepData.value = Triple(-1, "", sleepDataToShow)
        }
    }

}
