/*
 * Runs one data synchronization as a single RxJava chain and collects its results in a shared
 * Track. synchronizeData first resends queued offline recoveries and trainings, then feeds each
 * step's output into the next: sync dates, Garmin and FitBit authorization, external and server
 * sleep, server data, calories, activities, recoveries, HRV scores, workouts, daily zones and
 * firmware. Each step is a helper class built with this use case, so it can reach the injected
 * repositories and the track, externalSleepList and numberOfRequest fields through it. The other
 * methods hold the shared logic those steps call: working out the date window, merging and
 * converting sleep, and checking tracking providers.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.health.connect.client.HealthConnectClient

import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.Sleep
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess
import com.bribeno.morpheusmobile.data.preferences.AuthGarminAccess
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList
import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer
import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken
import com.bribeno.morpheusmobile.data.preferences.GarminAccessHeader
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.OfflineData
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheusmobile.data.repository.ActivitiesDataRepository
import com.bribeno.morpheusmobile.data.repository.CaloriesDataRepository
import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository
import com.bribeno.morpheusmobile.data.repository.ExternalApiRepository
import com.bribeno.morpheusmobile.data.repository.FirmwareDataRepository
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.repository.HrvScoresDataRepository
import com.bribeno.morpheusmobile.data.repository.LessonDataRepository
import com.bribeno.morpheusmobile.data.repository.RecoveryDataRepository
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.OfflineDataModel
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.UseCaseSendResult
import com.bribeno.morpheusmobile.util.TemporalRecoveryWrapper
import com.bribeno.morpheusmobile.util.TemporalWorkoutWrapper
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.ActivityData
import com.bribeno.morpheussdk.data.models.CaloriesData
import com.bribeno.morpheussdk.data.models.MorpheusGarminSkippedWorkouts
import com.bribeno.morpheussdk.data.models.SleepData
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.responses.MorpheusGarminPermissionsResponse
import com.bribeno.morpheussdk.data.responses.MorpheusResponse
import com.bribeno.morpheussdk.data.responses.MorpheusSyncDatesResponse
import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse

import com.google.gson.Gson

import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

/**
 * Every dependency is a public val, so the step helper classes that receive this instance can use
 * the same repositories and preferences as the use case.
 */
class SynchronizeDataUseCase @Inject constructor(
    val workoutDataRepository: WorkoutDataRepository,
    val heartratesDataRepository: HeartratesDataRepository,
    val recoveryDataRepository: RecoveryDataRepository,
    val hrvScoresDataRepository: HrvScoresDataRepository,
    val caloriesDataRepository: CaloriesDataRepository,
    val activitiesDataRepository: ActivitiesDataRepository,
    val sleepDataRepository: SleepDataRepository,
    val firmwareDataRepository: FirmwareDataRepository,
    val offlineData: OfflineData,
    val externalApiRepository: ExternalApiRepository,
    val userRepository: UserRepository,
    val dailyZonesDataRepository: DailyZonesDataRepository,
    val sendRecoveryUseCase: SendRecoveryUseCase,
    val sendWorkoutUseCase: SendWorkoutUseCase,
    val authGarminAccess: AuthGarminAccess,
    val authFitBitAccess: AuthFitBitAccess,
    val garminToken: GarminAccessHeader,
    val fitBitToken: FitBitAccessToken,
    val firmwareDeviceList: FirmwareDeviceList,
    val firmwareDevicesServer: FirmwareDevicesServer,
    val lessonDataRepository: LessonDataRepository
) {
    internal var numberOfRequest = 0
    /**
     * A single Track lives as long as the use case, so results from one synchronizeData run stay
     * in it until clearTheTrackContent runs.
     */
    internal val track = Track()
    /**
     * Mutable and internal so step helpers can share external sleep read in one step with later
     * steps of the same chain.
     */
    internal var externalSleepList = mutableListOf<SleepData>()

    /**
     * Nulls only the Track result lists; numberOfRequest and externalSleepList keep their values.
     */
    fun clearTheTrackContent() {
        track.apply {
            recoveries = null
            dailyZones = null
            calories = null
            activities = null
            workouts = null
            firstRecoveries = null
            lastRecoveries = null
            hrvScores = null
            sleep = null
        }
    }

    /**
     * Asks Health Connect for the SDK status of the given provider package and returns true for
     * exactly one status value; every other status gives false.
     */
    internal fun isGoogleHealthDownloaded(context: Context): Boolean {
        val res = HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata")
        if (res == 3) {
            //health connect is downloaded
            return true
        }
        return false
    }

    /**
     * Returns a cold Observable: nothing runs until it is subscribed, and each subscription runs
     * the whole chain again.
     */
    @SuppressLint("CheckResult")
    fun synchronizeData(startDate: Date,
                        endDate: Date,
                        skipGarminAuth: Boolean = false,
                        skipFitBitAuth: Boolean = false,
                        lastSynchDate: LastSynchDate?,
                        startSynchDate: StartSynchDate?,
                        context: Context): Observable<Track> {
        return Observable.create { e ->
            val googleFit = isGoogleFitTrackSettings()
            // googleFit is true when sleep, calories or activity tracking is set to googlehealth,
            // and both flags are read once per run, before any step executes.
            val googleHealth = isGoogleHealthDownloaded(context)
            // Used only for the log line; the offline send below runs whether or not data is
            // stored.
            val dataSize = if (offlineData.get().isNullOrEmpty()) {"not needed"}else{"needed"}
            Log.d(TAG, "Sending offline data is: $dataSize")
            // Types pass step to step: Boolean offline result, sync dates response, Google auth
            // Boolean, Garmin auth Boolean, FitBit auth Boolean, List<SleepData>,
            // List<MorpheusSleep>, sleep-sent Boolean, List<Sleep>, List<CaloriesData>,
            // List<Calories>, List<ActivityData>, List<MorpheusActivity>, List<Recovery>,
            // List<HrvScore>, List<Workout>, then the daily zone status. An error in any step
            // skips every later step and goes to ChainErrorHandler.
            sendOfflineData().subscribeOn(Schedulers.io()).flatMap {
                mapOfflineSendResult(it)
            }.flatMap { handleSyncDates(lastSynchDate, startSynchDate, googleFit, googleHealth, it) }.flatMap {
                checkGarminAuth(it, skipGarminAuth)
            } .flatMap {
                handleGarminAuthResult(it, skipFitBitAuth)
            }.flatMap { readExternalSleep(lastSynchDate, endDate, startSynchDate, startDate, context, it) }.flatMap {
                endExternalSleepRebuild(startDate, endDate, it)
            }.flatMap {
                endSleepFromServer(it)
            }.flatMap { readAllDataFromServer(startDate, endDate, it) }.flatMap {
                rebuildExternalCalories(lastSynchDate, endDate, startSynchDate, startDate, context, it)
            }.flatMap { mapCaloriesRebuild(startDate, endDate, it) }.flatMap {
                fetchActivityData(lastSynchDate, endDate, startSynchDate, startDate, context, it)
            }.flatMap {
                mapExternalActivitiesRebuild(startDate, endDate, it)
            }.flatMap { mapActivitiesRebuild(startDate, endDate, it) }.flatMap {
                mapRecoveriesRebuild(startDate, endDate, it)
            }.flatMap { mapHrvScoresRebuild(startDate, endDate, it) }.flatMap {
                mapWorkoutsRebuild(startDate, endDate, it)
            }.flatMap(DailyZoneRebuildEnd(this)::invoke).flatMap { newStatus ->
                readFirmware().map { newStatus }
            }.subscribe(ChallengeStatusHandler(this, e)::invoke, ChainErrorHandler(e)::invoke)
        }
    }

    /**
     * Returns a (start, end) window. With both stored sync dates empty or null, it is the inputs
     * moved to midnight. Otherwise lastDateUsed is the stored last sync capped at midnight of the
     * end input, and dateToCompareStart is the stored start sync or midnight of the start input.
     * Example: start day 1 10:00, end day 8 10:00, last sync day 5, start sync day 0. Neither
     * input is before day 0; start is not before day 0 and is before day 5, so it becomes day 5;
     * end is not before day 5 and stays day 8 10:00. Result: day 5 to day 8 10:00.
     */
    internal fun fetchCalculatedStartDate(lastSynchDate: LastSynchDate?, endDater: Date, startSynchDate: StartSynchDate?, startDater: Date) : Pair<Date, Date>{
        var startDate = startDater
        var endDate = endDater
        var weekBefore = TimeUtils.setToMidnight(startDate)
        var today = TimeUtils.setToMidnight(endDate)
        // A null preference object counts as empty here, because the safe call yields null.
        if(lastSynchDate?.get().isNullOrEmpty() && startSynchDate?.get().isNullOrEmpty()){
            return Pair<Date,Date>(weekBefore, today)
        }
            val dateToCompare:Date = if (lastSynchDate?.get().isNullOrEmpty()){
                today!!
            }else{
                // A stored value that getDateFromMainDateFormat cannot parse makes the !! throw a
                // NullPointerException.
                TimeUtils.getDateFromMainDateFormat(lastSynchDate?.get())!!
            }
            val lastDateUsed = if(dateToCompare>today){
                today!!//chosing today date but without time
            }else{
                dateToCompare
            }

        val dateToCompareStart: Date = if(startSynchDate?.get().isNullOrEmpty()){
            weekBefore!!
        }else{
            TimeUtils.getDateFromMainDateFormat(startSynchDate?.get())!!
        }
        // A window lying wholly before the stored start is returned as given, not moved to
        // midnight.
        if(startDate<dateToCompareStart && endDate<dateToCompareStart){

            return Pair<Date,Date>(startDate, endDate)
        }else{
            // Runs only when startDate is on or after dateToCompareStart.
            if(!(dateToCompareStart>startDate)){
                startDate = if(startDate<lastDateUsed){
                    lastDateUsed
                }else{
                    dateToCompareStart
                }
            }

            // Inside this branch endDate<=lastDateUsed always holds, so any end before
            // lastDateUsed becomes dateToCompareStart.
            if(endDate<lastDateUsed){
                endDate = if(endDate<=lastDateUsed){
                    dateToCompareStart
                }else{
                    lastDateUsed
                }
            }
        }
        // The final cap uses the device clock, not endDate, so a start after today's midnight is
        // pulled back to it.
        val today00 = Date()
        val todayDate = TimeUtils.setToMidnight(today00)
        if(startDate>todayDate){
            startDate = todayDate
        }
        return Pair<Date,Date>(startDate, endDate)

    }

    /**
     * Sends queued items one at a time through OfflineDataSendObserver: each sent item leaves the
     * stored queue, and a failed one stops the chain and stays queued for the next sync. Emits
     * true once the queue empties, false on a failure, or false at once when nothing was queued.
     */
    @SuppressLint("CheckResult")
    private fun sendOfflineData() : Observable<Boolean>{
        Log.d(TAG, "Offline data to send size: ${offlineData.getList()?.size ?: 0}")
        if(!offlineData.getList().isNullOrEmpty()){
            // The Ref holds a copy of the stored queue, and OfflineDataSendObserver gets the same
            // Ref, so it works through this list.
            val list = Ref.ObjectRef<MutableList<OfflineDataModel>>()
            list.element = offlineData.getList()!!.toMutableList()
            return Observable.create { es ->
                val firstItem = makeObservableOfflineData(list.element.first())
                // Null means the head item is neither a sendable recovery nor a training. The
                // stored queue is left as it is and the step emits false.
                if (firstItem == null) {
                    es.onNext(false)
                    es.onComplete()
                } else {
                    firstItem.subscribeOn(Schedulers.io()).subscribe(OfflineDataSendObserver(list, this, es))
                }
            }

        }else{
            return Observable.just(false)
        }
    }

    /**
     * A null item returns null. A recovery is sent only when its sleep has a non-empty date;
     * otherwise the training, if any, is sent. An item holding both is sent as a recovery. An item
     * with neither gives null.
     */
    internal fun makeObservableOfflineData(item: OfflineDataModel?): Observable<UseCaseSendResult>? {
        if(item?.recoveryTest!=null){
            Log.d(TAG, "There is offline item to send of type RecoveryTest")
            if(item.recoveryTest!!.sleep!=null){
                if(!item.recoveryTest!!.sleep?.date.isNullOrEmpty()){
                    return sendRecoveryUseCase.sendRecoveryToServer(item.recoveryTest!!, TemporalRecoveryWrapper(), null)
                }
            }
        }

        if(item?.training!=null){

            Log.d(TAG, "There is offline item to send of type Training")
            return sendWorkoutUseCase.createWorkout(item.training!!.deviceName,
                item.training!!.workout, item.training!!.heartRates,
                item.training!!.interValWorkoutList, TemporalWorkoutWrapper())
        }

        return null
    }

    /**
     * googlefit and googlehealth map to their SDK constants; any other option, or null, returns
     * null because the else branch leaves res unset.
     */
    internal fun convertToSDKProviderValue(trackingOption: UserData.TrackingOption?) : Int?{
        var res : Int? = null
        when (trackingOption){
            (UserData.TrackingOption.googlefit) -> res = MorpheusSDK.GOOGLE_FIT_SERVICE
            (UserData.TrackingOption.googlehealth) -> res = MorpheusSDK.GOOGLE_HEALTH_SERVICE
            else -> null
        }
        return res
    }

    /**
     * First merges external sleep to one entry per day. With no server sleep, only days with a
     * positive duration are kept. Otherwise a day is dropped only when the server has a
     * non-pre_sleep entry for that date and the merged duration is positive, so zero-duration days
     * are kept. Example: external day 1 3h and 2h, day 2 0h, server day 1 not pre_sleep: day 1
     * (5h) is dropped and day 2 is kept.
     */
    internal fun validateExternalSleepData(sleepList: List<MorpheusSleep>, externalSleepList: List<SleepData>): List<SleepData> {
        var newSleep: MutableList<SleepData> = mutableListOf()

        val concatenatedSleepData = concatenateSleepData(externalSleepList)

        if(sleepList.isEmpty()){
            for (el in concatenatedSleepData){
                if(el.duration>0){
                    newSleep.add(el)
                }

            }
        }else{
            for (el in concatenatedSleepData){
                // if el data.date does not already exist on morpheus sleep then
                var addNewSleep = true
                for(morpheusSleep in sleepList){
                    if(morpheusSleep.date == el.date && !morpheusSleep.pre_sleep && el.duration > 0){
                        //we already have el data from el day on morpheus server
                        // we should check if the data is from morpheus itshelf
                        addNewSleep = false
                    }
                }
                if(addNewSleep){
                    newSleep.add(el)
                }
            }

        }

        return newSleep
    }

    /**
     * Sums durations per date, keeping the first entry seen for each date and the order in which
     * dates first appear. The sum is added into that first SleepData object, so the caller's list
     * items are changed. Its provider is the one kept for the merged day.
     */
    private fun concatenateSleepData(externalSleepDataList: List<SleepData>): MutableList<SleepData> {
        // be aware that if sleep percentage data changes for el day or for el particular provider, then user is sending incorrect data to server.
        //each day we can have only an aggregation
        var concateSleepDataList : MutableList<SleepData> = mutableListOf()
        externalSleepDataList.apply {
            for (el in this){
                Log.d(TAG, "Sleep: ${el.date} ${el.duration}")
            }
        }
        Log.d(TAG, "List before merge: ${externalSleepDataList.size}")
        // Checks each item against every merged entry so far, so the cost grows with the square of
        // the list length.
        for (el in externalSleepDataList){
            var newel = true
            for (sleepData in concateSleepDataList){
                if (sleepData.date == el.date){
                    sleepData.apply {
                        duration += el.duration
                    }
                    newel = false
                }
            }
            if (newel){
                concateSleepDataList.add(el)
            }
        }
        Log.d(TAG, "List after merge: ${concateSleepDataList.size}")
        concateSleepDataList.apply {
            for (el in this){
                Log.d(TAG, "Sleep: ${el.date} ${el.duration}")
            }
        }
        return concateSleepDataList
    }

    internal fun convertToMorpheusSleepValue(sleepDataList: List<SleepData>): MutableList<MorpheusSleep>{
        val morpheusSleepList = mutableListOf<MorpheusSleep>()
        // The user is read once for the whole list; if no user is stored, the !! throws on the
        // first element, while an empty list returns without touching the user.
        val user = userRepository.getUserData()

        for (sleepData in sleepDataList){
            val morpheusSleep = MorpheusSleep()
            morpheusSleep.date = sleepData.date
            morpheusSleep.owner = user!!.pk
            morpheusSleep.hours = Utils.changeSleepDataFromLongToStringFormat(sleepData.duration)
            morpheusSleep.external_provider = sleepData.provider
            morpheusSleep.pre_sleep = false // always false because it is a external sleep
            morpheusSleepList.add(morpheusSleep)
        }

        return morpheusSleepList
    }


    /**
     * True if any one of sleep, calories or activity tracking is Garmin. Each check reads the user
     * again, and a missing user gives false.
     */
    internal val isGarminTrackSettings: Boolean get() {
        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_SLEEP)==UserData.TrackingOption.garmin) return true

        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_CALORIES)==UserData.TrackingOption.garmin) return true

        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_ACTIVITY)==UserData.TrackingOption.garmin) return true

        return false
    }

    /**
     * Same three checks as isGarminTrackSettings, against the FitBit option.
     */
    internal val isFitBitTrackSettings: Boolean get() {
        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_SLEEP)==UserData.TrackingOption.fitbit) return true

        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_CALORIES)==UserData.TrackingOption.fitbit) return true

        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_ACTIVITY)==UserData.TrackingOption.fitbit) return true

        return false
    }

    /**
     * Despite its name, this checks the googlehealth option, not googlefit.
     */
    fun isGoogleFitTrackSettings(): Boolean {
        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_SLEEP)==UserData.TrackingOption.googlehealth) return true

        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_CALORIES)==UserData.TrackingOption.googlehealth) return true

        if(userRepository.getUserData()?.getTracking(UserData.TRACKING_ACTIVITY)==UserData.TrackingOption.googlehealth) return true

        return false
    }

    /**
     * Wraps the SDK's RxJava 1 observable in an RxJava 2 one, buffering up to 1000 items when the
     * consumer falls behind and subscribing on the RxJava 1 io scheduler.
     */
    fun readMorpheusWeeklyHRTrainZoneResponse(date: String): Observable<MorpheusWeeklyHRTrainZoneResponse> {
        return Observable.create<MorpheusWeeklyHRTrainZoneResponse> { emitter ->
            MorpheusSDK.getInstance().getMorpheusWeeklyHRTrainZoneResponse(date)
                .onBackpressureBuffer(1000)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(
                    WeeklyHRTrainZoneResponseHandler(emitter)::invoke, { e ->
                        e.printStackTrace()
                        emitter.onError(e)
                        // An RxJava 2 emitter ignores calls made after onError, so this onComplete
                        // has no effect.
                        emitter.onComplete()
                    }
                )
        }
    }

    /**
     * This method and the two below hand the call straight to activitiesDataRepository without
     * changing it.
     */
    fun getGarminWorkouts(): Observable<List<GarminWorkout>> {
        return activitiesDataRepository.getGarminWorkouts()
    }

    fun getGarminPermissions(): Observable<MorpheusGarminPermissionsResponse> {
        return activitiesDataRepository.getGarminPermissions()
    }

    fun skipGarminWorkouts(skippedWorkouts: MorpheusGarminSkippedWorkouts) : Observable<MorpheusResponse> {
        return activitiesDataRepository.skipGarminWorkouts(skippedWorkouts)
    }

    // The steps of synchronizeData in chain order; each one's body is its helper class.
    private fun mapOfflineSendResult(offlineDataSent: Boolean) = OfflineSendResultMapper(this)(offlineDataSent)
    /**
     * Each call builds a new helper instance, so a step keeps nothing between emissions except
     * what it stores through this use case.
     */
    private fun handleSyncDates(lastSynchDate: LastSynchDate?, startSynchDate: StartSynchDate?, googleFit: Boolean, googleHealth: Boolean, syncDates: MorpheusSyncDatesResponse) =
        SyncDatesHandler(lastSynchDate, startSynchDate, googleFit, googleHealth, this)(syncDates)
    private fun checkGarminAuth(googleAuth: Boolean, skipGarminAuth: Boolean) = GarminAuthCheck(this, skipGarminAuth)(googleAuth)
    private fun handleGarminAuthResult(garminAuth: Boolean, skipFitBitAuth: Boolean) = GarminAuthResultHandler(this, skipFitBitAuth)(garminAuth)
    /**
     * Takes the FitBit authorization result and emits the external sleep list for the window.
     */
    private fun readExternalSleep(lastSynchDate: LastSynchDate?, endDate: Date, startSynchDate: StartSynchDate?, startDate: Date, context: Context, fitBitAuth: Boolean) =
        FitBitAuthResultHandler(this, lastSynchDate, endDate, startSynchDate, startDate, context)(fitBitAuth)
    private fun endExternalSleepRebuild(startDate: Date, endDate: Date, externalSleep: List<SleepData>) = ExternalSleepRebuildEnd(this, startDate, endDate)(externalSleep)
    private fun endSleepFromServer(serverSleep: List<MorpheusSleep>) = SleepFromServerEnd(this)(serverSleep)
    private fun readAllDataFromServer(startDate: Date, endDate: Date, sleepSent: Boolean) = ReadAllDataFromServer(this, startDate, endDate)(sleepSent)
    private fun rebuildExternalCalories(lastSynchDate: LastSynchDate?, endDate: Date, startSynchDate: StartSynchDate?, startDate: Date, context: Context, sleep: List<Sleep>) =
        ExternalCaloriesRebuild(this, lastSynchDate, endDate, startSynchDate, startDate, context)(sleep)
    private fun mapCaloriesRebuild(startDate: Date, endDate: Date, externalCalories: List<CaloriesData>) = CaloriesRebuildMapper(this, startDate, endDate)(externalCalories)
    private fun fetchActivityData(lastSynchDate: LastSynchDate?, endDate: Date, startSynchDate: StartSynchDate?, startDate: Date, context: Context, calories: List<Calories>) =
        ActivityDataFetchMapper(this, lastSynchDate, endDate, startSynchDate, startDate, context)(calories)
    private fun mapExternalActivitiesRebuild(startDate: Date, endDate: Date, externalActivities: List<ActivityData>) = ExternalActivitiesRebuildMapper(this, startDate, endDate)(externalActivities)
    private fun mapActivitiesRebuild(startDate: Date, endDate: Date, activities: List<MorpheusActivity>) = ActivitiesRebuildMapper(this, startDate, endDate)(activities)
    private fun mapRecoveriesRebuild(startDate: Date, endDate: Date, recoveries: List<Recovery>) = RecoveriesRebuildMapper(this, startDate, endDate)(recoveries)
    private fun mapHrvScoresRebuild(startDate: Date, endDate: Date, hrvScores: List<HrvScore>) = HrvScoresRebuildMapper(this, startDate, endDate)(hrvScores)
    private fun mapWorkoutsRebuild(startDate: Date, endDate: Date, workouts: List<Workout>) = WorkoutsRebuildMapper(this, startDate, endDate)(workouts)

    /**
     * The last step: keeps the newest firmware the server offers for the band in use, which the
     * home screen compares with the band's version. Emits false when no band is known yet.
     */
    private fun readFirmware(): Observable<Boolean> {
        val current = firmwareDeviceList.getCurrentDeviceFirmware() ?: return Observable.just(false)
        // Keeps the running result and replaces it with a candidate whenever
        // isNewerFirmwareVersion(kept, candidate) is true; only the result is saved as JSON. An
        // empty list saves nothing.
        return firmwareDataRepository.getFirmware(current.version_number, current.device).map { firmwares ->
            firmwares.reduceOrNull { newest, firmware ->
                if (Utils.isNewerFirmwareVersion(newest.version_number, firmware.version_number)) firmware else newest
            }?.let { firmwareDevicesServer.set(Gson().toJson(it)) }
            // Emits true once the server answers, whether or not a firmware was saved.
            true
        }
    }

    companion object {
        /**
         * Shared log tag; internal so the step helper classes can log under the same name.
         */
        internal const val TAG = "SynchronizeDataUseCase"
    }
}
