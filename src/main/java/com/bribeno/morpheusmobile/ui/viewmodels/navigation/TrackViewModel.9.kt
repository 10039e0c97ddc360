package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.models.Firmware
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.RecoverySendResponse
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.ShowAppUpdate
import com.bribeno.morpheusmobile.data.screens.ShowFirmwareUpdate
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import kotlin.Pair

import rx.Subscription

class TrackViewModel(app: Application)
    : AndroidViewModel(app) {

    @Inject lateinit var heartratesDataRepository: HeartratesDataRepository

    private val _trackScreenSignal = MutableLiveData<TrackScreenSignal>()
    private val _sleepHoursChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    private val _activityMilesChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    private val _activityStepsChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    private val _activityCaloriesChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    private val _historyWorkoutsListData = MutableLiveData<List<Workout>?>()
    private val _historyWorkoutsListDataNoRecords = MutableLiveData<Boolean?>()
    private lateinit var _recoveryUpdateStatus: MutableLiveData<ScreenEvent<RecoverySendResponse>>

    /**
     * Each call merges new points into the series already held. The !! relies on the series never
     * having been set to null; they start as empty lists.
     */
    private fun prepareNextActivityData(data: Track) {
        Log.d(TAG, "Update chart data")
        val steps = _activityStepsChartData.value!!.toMutableList()
        val miles = _activityMilesChartData.value!!.toMutableList()
        val calories = _activityCaloriesChartData.value!!.toMutableList()

        val activities = data.activities
        activities?.forEach {
            // A date that fails to parse becomes 0L, so that point sorts to the front of the
            // chart.
            val aDate = TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L
            miles.add(Pair(aDate, it.miles))
            // Steps, and calories below, pass through toInt(), so these series only hold whole
            // numbers.
            steps.add(Pair(aDate, it.steps.toInt().toFloat()))
        }

        val called = data.calories
        called?.forEach {
            val cDate = TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L
            calories.add(Pair(cDate, it.value.toInt().toFloat()))
        }

        ///with distinct we don't glue too much points from previous request
        steps.sortedBy { a -> a.first }.toMutableList().distinct()
            .also { _activityStepsChartData.value = it }
        // distinct() drops only pairs equal in both date and value. Two different values for the
        // same date both stay.
        miles.sortedBy { a -> a.first }.toMutableList().distinct()
            .also { _activityMilesChartData.value = it }
        calories.sortedBy { a -> a.first }.toMutableList().distinct()
            .also { _activityCaloriesChartData.value = it }
    }

    private fun prepareNextSleepData(data: Track) {
        Log.d(TAG, "Update chart data")
        val sleepHours = _sleepHoursChartData.value!!.toMutableList()
        val sleeps = data.sleep
        sleeps?.forEach {
            // Entries with no hours or marked pre_sleep never reach the chart. Neither do entries
            // with a non-positive duration.
            if(it.hours != null && !it.pre_sleep) {
                val date = TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L
                val tmpSleepTime = Utils.changeTimeFormatToSeconds(it.hours)
                if (tmpSleepTime > 0) {
                    try {
                        // Example: 27000 seconds gives 7 hours and 0 remaining minutes, so the
                        // point is 7.5.
                        val hoursTime = tmpSleepTime / 3600
                        val minutesTime = (tmpSleepTime - hoursTime * 3600) / 60
                        // whole hours, plus half an hour when at least 30 minutes remain
                        val table = if (minutesTime >= 30) hoursTime + .5f else hoursTime.toFloat()
                        sleepHours.add(Pair(date, table))
                    } catch (e: Exception) {
                        Log.d(TAG, "Error during parsing sleep time into chart, " + e.message)
                    }
                }
            }
        }
        sleepHours.sortedBy { a -> a.first }.toMutableList().distinct()
            .also { _sleepHoursChartData.value = it }
    }

    private fun prepareNextWorkoutData(data: Track) {
        Log.d(TAG, "Update chart data")

        val workouts = data.workouts
        when(workouts) {
            // Both patterns are matched with equals, so a null list or any empty list lands here.
            // The flag is raised and the workouts already shown are left as they are.
            null, mutableListOf<Workout>() -> {
                _historyWorkoutsListDataNoRecords.value = true
            }
            else -> {
                if (_historyWorkoutsListData.value != null) {
                    // A later page is appended to the list already held. The same instance is then
                    // set again, which still notifies observers.
                    val workoutData = _historyWorkoutsListData.value as ArrayList
                    // An empty held list is replaced with the incoming one rather than appended
                    // to.
                    if (workoutData.isEmpty()) {
                        _historyWorkoutsListData.value = data.workouts
                    } else {
                        data.workouts?.let { workoutData.addAll(it) }
                        _historyWorkoutsListData.value = workoutData
                    }
                } else {
                    _historyWorkoutsListData.value = data.workouts
                }
            }
        }
    }

    fun prepareHrData(workout: MorpheusWorkout) : Observable<List<MorpheusHeartrateSample>> {
        // Only onNext and onError of the repository stream are passed on. The read runs on the io
        // scheduler.
        return Observable.create { subscriber ->
            heartratesDataRepository.readHeartRateDataByWorkoutUuid(workout.uuid)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ samples -> subscriber.onNext(samples) }, { error -> subscriber.onError(error) })
        }
    }

    fun setCurrentDateRefresh(date: Date) {
        if (selectedDate != null) {
            Log.d(TAG, "Extra data log, setCurrentDateRefresh(). Selected date: " + selectedDate + ", prepare: " + TimeUtils.getMainDateFormatString(selectedDate) + ", date: " + TimeUtils.getMainDateFormatString(Date()) + ", date2 " + Date())
        } else {
            Log.d(TAG, "Extra data log, setCurrentDateRefresh(). Selected date: null, date: " + TimeUtils.getMainDateFormatString(Date()) + ", date2 " + Date())
        }
        // The previous date is logged before it is replaced.
        selectedDate = date
    }

    fun checkCurrentFirmwareVersion() {
        val deviceFirmware = firmwareDeviceList.currentDeviceFirmware
        deviceFirmware?.let { currentFirmware ->
            val serverFirmware = Gson().fromJson(firmwareDevicesServer.get(), Firmware::class.java)
            serverFirmware?.let { serverFirmwareNotNull ->
                if (Utils.isNewerFirmwareVersion(currentFirmware.version_number, serverFirmwareNotNull.version_number)) {
                    // A forced update is signalled on every check. A non-forced one is signalled
                    // at most once per day per device firmware.
                    if (serverFirmwareNotNull.force_update) {
                        Log.d(TAG, "Show firmwareDialog, upgrade force")
                        _trackScreenSignal.value = ShowFirmwareUpdate(true, currentFirmware.device, serverFirmwareNotNull.force_update)
                    } else {
                        Log.d(TAG, "Show firmwareDialog, not upgrade force")
                        if (checkIfFirmwareAskedIsNecessary(currentFirmware)) {
                            _trackScreenSignal.value = ShowFirmwareUpdate(true, currentFirmware.device, serverFirmwareNotNull.force_update)
                        } else {
                            Log.d(TAG, "User were already asked")
                        }
                    }
                } else {
                    Log.d(TAG, "The same or older firmware version")
                }
            }
        } ?: run {
            Log.d(TAG, "Don't show firmwareDialog")
        }
    }

    fun checkCurrentAppVersion() {
        Log.d(TAG, "App version: ${ConstantData.versionCode} ${ConstantData.versionName}")
        Log.d(TAG, "Srv app version: ${getSrvAppVersion_2()}")
        val appVersion = getSrvAppVersion_2()
        appVersion?.let {
            Log.d(TAG, "Newer app version is available ${checkIfNeedsUpdateApp(ConstantData.versionCode, appVersion)}")
            // The first argument is the installed version code and the second is the server
            // version string.
            if (checkIfNeedsUpdateApp(ConstantData.versionCode, appVersion)) {
                Log.d(TAG, "Show update app dialog")
                _trackScreenSignal.value = ShowAppUpdate(true, appVersion)
            } else {
                Log.d(TAG, "Don't show app update version")
            }
        }
    }

    fun setDeviceFirmware(firmwareVersion: String, deviceName: String, date: String) {
        val firmware = FirmwareWrapper()
        firmware.device = deviceName
        firmware.version_number = firmwareVersion
        firmware.currentUse = true
        // A newly set firmware starts as not asked, so its first newer server version can prompt
        // at once.
        firmware.wasUserAsked = false
        firmwareDeviceList.addOrSetDeviceFirmware(firmware)
    }

    private fun getSrvAppVersion_2() : String? {
        return srvAppVersion.get()
    }

    /**
     * Calling this records the prompt. It sets today's date and the asked flag and saves them, so
     * a second call on the same day returns false.
     */
    private fun checkIfFirmwareAskedIsNecessary(firmware: FirmwareWrapper): Boolean {
        var result = false
        val todayDate = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
        // The stored date and today use the same main date format, so the check is per calendar
        // day.
        if (firmware.userAskedDate != todayDate) {
            //day is different then user wasn't asked about this firmware version today
            firmware.wasUserAsked = false
        }
        if (!firmware.wasUserAsked) {
            firmware.userAskedDate = todayDate
            firmware.wasUserAsked = true
            firmwareDeviceList.updateCurrentDeviceFirmware(firmware)
            result = true
        }
        return result
    }

    /**
     * Compares day strings in dd-MM-yyyy form. It returns true whenever the stored day differs
     * from the given date's day, including when nothing is stored.
     */
    private fun checkIfAppVersionAskedIsNecessary(date: Date): Boolean {
        val fmt = SimpleDateFormat("dd-MM-yyyy")
        val today = fmt.format(date)
        return askedAppVersionDate.get() != today
    }

    private fun checkIfNeedsUpdateFirmware(deviceFirmware: Firmware, currentFirmware: String) : Boolean {
        return Utils.isNewerFirmwareVersion(deviceFirmware.version_number, currentFirmware)
    }

    private fun checkIfNeedsUpdateApp(srvAppVersion: Int, appVersion: String) : Boolean {
        return Utils.isNewerAppVersion(srvAppVersion, appVersion)
    }

    private fun setAppVersionAskedToDay(date: Date) {
        val fmt = SimpleDateFormat("dd-MM-yyyy")
        askedAppVersionDate.set(fmt.format(date))
    }

    fun updateRecoveryNote(recovery: MorpheusRecovery?, note: String?) {

        recovery?.let {

            // The note is written onto the passed object before the request. The object keeps the
            // new note even when the update fails, and failure statuses carry it back.
            it.notes = note

            // Any earlier request still in flight is cancelled, so only the latest note's response
            // sets the status.
            if (updateRecoveryNoteSubscription != null) {
                updateRecoveryNoteSubscription!!.unsubscribe()
            }

            updateRecoveryNoteSubscription = MorpheusSDK.getInstance()
                    .updateMorpheusRecovery(it.uuid, it)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .onBackpressureBuffer(1000)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->
                                if (response.isSuccessful) {
                                    Log.d(TAG, "Recovery Note update successful")
                                    _recoveryUpdateStatus.value = ScreenEvent(RecoverySendResponse(DataSendStatus.SUCCESS))

                                } else {
                                    _recoveryUpdateStatus.value = ScreenEvent(RecoverySendResponse(DataSendStatus.FAILED, response.errorBody()!!.string(), recovery))
                                    Log.d(TAG, "Recovery Note update not successful")

                                }
                            },
                            { error ->
                                when (error) {
                                    is UnknownHostException -> {   //when phone have problem with connection
                                        _recoveryUpdateStatus.value = ScreenEvent(RecoverySendResponse(DataSendStatus.NO_INTERNET, null, recovery))
                                        Log.d(TAG, "Error, no internet")
                                    }

                                     else -> {
                                        _recoveryUpdateStatus.value = ScreenEvent(RecoverySendResponse(DataSendStatus.FAILED, error.message, recovery))
                                        Log.d(TAG, "Error, ${error.message}")
                                    }
                                }
                            }
                    )
        }
    }

    companion object {
        lateinit var TAG: String
    }

    private var selectedDate: Date? = null
    private var updateRecoveryNoteSubscription: Subscription? = null
}
