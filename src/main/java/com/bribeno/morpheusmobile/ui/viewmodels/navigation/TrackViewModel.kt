package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.content.Context
import android.util.Log
import android.widget.Button
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.Firmware
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.SleepStepData
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import com.bribeno.morpheusmobile.data.preferences.AskedAppVersionDate
import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess
import com.bribeno.morpheusmobile.data.preferences.AuthGarminAccess
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList
import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer
import com.bribeno.morpheusmobile.data.preferences.InterruptedWorkout
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.OfflineData
import com.bribeno.morpheusmobile.data.preferences.SrvAppVersion
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheusmobile.data.repository.DailyZonesDataRepository
import com.bribeno.morpheusmobile.data.repository.DeviceRepository
import com.bribeno.morpheusmobile.data.repository.HeartratesDataRepository
import com.bribeno.morpheusmobile.data.repository.IntervalRepository
import com.bribeno.morpheusmobile.data.repository.SleepDataRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.ClassWeeklyHRCombineBottomData
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.DialogToShow
import com.bribeno.morpheusmobile.data.screens.FragmentToShow
import com.bribeno.morpheusmobile.data.screens.RecoverySendResponse
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.ShowAppUpdate
import com.bribeno.morpheusmobile.data.screens.ShowCustomProgressSignal
import com.bribeno.morpheusmobile.data.screens.ShowDialogSignal
import com.bribeno.morpheusmobile.data.screens.ShowErrorMessageSignal
import com.bribeno.morpheusmobile.data.screens.ShowFirmwareUpdate
import com.bribeno.morpheusmobile.data.screens.ShowFragmentSignal
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.data.screens.ShowRecoveryCalculationsSignal
import com.bribeno.morpheusmobile.data.screens.ShowRecoveryReCalculationsSignal
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.data.screens.WorkoutDeleteSignal
import com.bribeno.morpheusmobile.data.usecases.ResumeWorkoutUseCase
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataLocalDbUseCase
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase
import com.bribeno.morpheusmobile.data.usecases.UploadDataChartUseCase
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.views.TrackRecoveryViewState
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.TimeZone
import javax.inject.Inject
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers as RxAndroidSchedulers
import rx.schedulers.Schedulers as RxSchedulers
import rx.subscriptions.Subscriptions

class TrackViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var workoutDataRepository: WorkoutDataRepository

    /**
     * Holds the RxJava 2 subscriptions for sync, refresh, deletion, paging, zone confirmation and
     * the weekly load, so that onCleared can drop them together.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var askedAppVersionDate: AskedAppVersionDate
    @Inject
    lateinit var srvAppVersion: SrvAppVersion
    @Inject
    lateinit var dailyZonesDataRepository: DailyZonesDataRepository
    @Inject
    lateinit var heartratesDataRepository: HeartratesDataRepository
    @Inject
    lateinit var sleepRepository: SleepDataRepository
    @Inject
    lateinit var authFitBitAccess: AuthFitBitAccess
    @Inject
    lateinit var authGarminAccess: AuthGarminAccess
    @Inject
    lateinit var lastSynchDate: LastSynchDate
    @Inject
    lateinit var offlineData: OfflineData
    @Inject
    lateinit var interruptedWorkout: InterruptedWorkout
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var deviceRepository: DeviceRepository
    @Inject
    lateinit var resumeWorkoutUseCase: ResumeWorkoutUseCase
    @Inject
    lateinit var startSynchDate: StartSynchDate
    @Inject
    lateinit var firmwareDeviceList: FirmwareDeviceList
    @Inject
    lateinit var firmwareDevicesServer: FirmwareDevicesServer
    @Inject
    lateinit var synchronizeDataUseCase: SynchronizeDataUseCase

    @Inject
    lateinit var synchronizeDataLocalDbUseCase : SynchronizeDataLocalDbUseCase



    /**
     * Starts as Subscriptions.empty() so that onCleared and restoreRecoveryData can call
     * unsubscribe before any restore has run.
     */
    private var resumeDataSubscription: Subscription = Subscriptions.empty()
    /**
     * Written by getIntervalRunningWorkoutStartTime with the start time read for an interval
     * title; it keeps its previous value until such a read emits.
     */
    var runningWorkOutTime: String? = ""
        get() = field
        set (value) { field = value }

    internal val _updateScreenAverage = MutableLiveData<Boolean>(false)

    companion object {
        val TAG = "TrackViewModel"
    }

    /**
     * A single stream carries every screen command: progress, errors, dialogs, fragments, update
     * prompts and deletion results. Most writers call setValue on the main thread, so consecutive
     * signals such as hiding progress and then showing a fragment each reach the observer. With
     * postValue, an earlier value can be replaced by a later one before it is delivered.
     */
    val _trackScreenSignal: MutableLiveData<TrackScreenSignal> = MutableLiveData()
    /**
     * Set to false when a synchronization starts and to true once the screen has been refreshed
     * from new or held data, so observers can wait for a completed refresh.
     */
    val trackUpdateCalenderEVent: MutableLiveData<Boolean> = MutableLiveData()
    var currentChartSelected: Button? = null


    internal val _setDailyZoneEvent = MutableLiveData<ScreenEvent<DailyZone>>()

    /**
     * Holds the data of the current synchronized period. Each network or local-db sync replaces it
     * whole, refreshHomeScreen adds firstRecoveries and lastRecoveries, and restoreRecoveryData
     * swaps its dailyZones. It is null before the first sync completes; the safe calls on it then
     * yield null slices and default values.
     */
    internal var _trackData: Track? = null
    /**
     * Start of the period requested by the latest synchronizeData call; both branches there assign
     * it before the fetch dereferences it with !!.
     */
    private var startOfPeriodDate: Date? = null
    var endOfPeriodDate: Date? = null
    /**
     * Assigned only while it is still null, so it keeps the end of the first synchronized period;
     * selectedDateChanged pairs it with the latest fromSynchDate for its range check.
     */
    private var finalEndOfPeriodDate: Date? = null

    /**
     * The application context is used for string resources, which avoids holding an Activity in a
     * ViewModel that outlives it.
     */
    private val context: Context = getApplication<MorpheusApplication>().applicationContext


    // 1) liveData to save the data of  recovery sleep steps , current value
    private val _recoveryViewStateValue = MutableLiveData<TrackRecoveryViewState>()
    /**
     * Training minutes of the selected day, as whole minutes in text; "0" when the day has no
     * workouts.
     */
    private val _currentTrainTimeValue = MutableLiveData<String>()
    private val _currentStepSleepValue = MutableLiveData<SleepStepData>()
    private val _currentHrvValue = MutableLiveData<String>()


    // 2) Liveata for recovery chart data
    private var _recoveryUpdateStatus = MutableLiveData<ScreenEvent<RecoverySendResponse>>()
    /**
     * Has no value until updateCharts posts one. prepareNextRecoveryData dereferences it with !!,
     * so the first chart build must have posted a list before older pages are merged in.
     */
    private val _recoveryChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _recoveryNotesListData = MutableLiveData<List<MorpheusRecovery>>()
    val recoveryNotesListData: LiveData<List<MorpheusRecovery>> = _recoveryNotesListData
    /**
     * Starts as an empty list, so prepareNextSleepData can merge a page even before updateCharts
     * has run.
     */
    private val _sleepHoursChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    val sleepHoursChartData: LiveData<List<Pair<Long, Float>>> = _sleepHoursChartData
    private val _hrvChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _hrvAvgChartData = MutableLiveData<List<Pair<Long, Float>>>()


    // 3) LiveData Workout chart  data
    private val _activityStepsChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    private val _activityMilesChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    private val _activityCaloriesChartData = MutableLiveData<List<Pair<Long, Float>>>(mutableListOf())
    /**
     * Sums of time in the overload, train and recovery zones over the selected day's non-strength
     * workouts; null when the day has no workouts.
     */
    private val _avgHrZonesChartTimeData = MutableLiveData<Triple<Float, Float, Float>>()
    /**
     * Holds max heart rate, training threshold and overload threshold for the selected day's daily
     * zone, or three zeros when that day has none.
     */
    private val _avgHrZonesChartTrainingData = MutableLiveData<Triple<Int, Int, Int>>()

    /**
     * Workout history list: updateCharts replaces it with all workouts of the period, and
     * prepareNextWorkoutData appends older pages to it in place.
     */
    val _historyWorkoutsListData = MutableLiveData<List<Workout>>()
    val _historyWorkoutsListDataNoRecords = MutableLiveData<Boolean>(false)
    private val _alreadyHaveWorkoutsToday = MutableLiveData<Boolean>()
    private val _zoneInterval = MutableLiveData<ZoneInterval>()
    val zoneInterval: LiveData<ZoneInterval> = _zoneInterval
    var selectedDate: Date? = null
    var homePageSelectedDate: Date? = null
    private val _changeMothValue = MutableLiveData<Date>()
    val changeMothValue: LiveData<Date> = _changeMothValue
    /** Object contain all data that we display in bottom of track home screen **/
    private val weeklyHRCombineBottomData =  ClassWeeklyHRCombineBottomData()
    /**
     * The first value is a scale of hours times four, or -1 when no sleep with a uuid was found;
     * the second is the HH:MM text; the third is the sleep chosen by getDetectedSleepData.
     */
    private val _detectedSleepData =
        MutableLiveData<Triple<Int, String, MorpheusSleep>>()


    /**
     * Receives the same weeklyHRCombineBottomData instance each time, after
     * getMorpheusWeeklyWorkout has updated its fields in place.
     */
    val updatedtheWeeklyZoneHomePage = MutableLiveData<ClassWeeklyHRCombineBottomData>()
    /**
     * Written only by getIntervalWorkout; it is private and no public LiveData exposes it.
     */
    private val zoneIntervalWorkOut = MutableLiveData<ZoneIntervalWorkout>()

    //for pagination
    private var nextFirstHrData: Long = 0L
    private var nextLastHrData: Long = 0L
    /**
     * Each paged data kind keeps a window start (nextFirst), a window end (nextLast) and the
     * anchor last passed to its setter (tempLast). An anchor equal to tempLast shifts the whole
     * window 31 days back, while a new anchor restarts the window from that anchor.
     */
    private var tempLastHrData: Long = 0L
    //recovey-- pagination
    private var nextFirstRecoveryData: Long =0L
    private var nextLastRecoveryData: Long =0L
    private var tempLastRecoveryData: Long =0L
    private var nextFirstWorkoutData: Long =0L
    private var nextLastWorkoutData: Long =0L
    private var tempLastWorkoutData: Long =0L

    //Recovery Notes
    private var tempLastRecoveryNotesDate: Long =0L
    private var nextFirstRecoveryNotesDate: Long =0L
    private var nextLastRecoveryNotesDate: Long =0L
    /**
     * Main-format strings of the synchronized period; fromSynchDate also serves as the lower bound
     * of the range that selectedDateChanged checks.
     */
    private var fromSynchDate: String ?= null
    private var toSynchDate:String ?= null

    private var nextFirstActivityDate: Long =0L
    private var nextLastActivityDate: Long =0L
    private var tempLastActivityData: Long =0L

    private var nextFirstSleepData: Long =0L
    private var nextLastSleepData: Long =0L
    private var tempLastSleepData: Long =0L
    /**
     * Busy flags for the loadNext methods, one per data kind. Each flag drops repeated calls until
     * its request succeeds or fails.
     */
    private var isHrLoading: Boolean=false
    private var isRecoveryLoading: Boolean=false
    private var isWorkoutLoading: Boolean=false
    private var isRecoveryNotesLoading: Boolean=false
    private var isActivityLoading: Boolean=false
    private var isSleepLoading: Boolean=false
    /**
     * Slices of _trackData for selectedDate. refreshHomeScreen fills them on an io thread, and
     * updateVisibleData reads them for the day's values.
     */
    private var currentDateWorkouts:List<Workout>? =null
    private var currentDateRecoveries:List<Recovery>? =null
    private var currentDateActivity:MorpheusActivity? =null
    /**
     * Garmin workouts as loaded by getGarminWorkouts; an empty result leaves this unchanged and
     * sets only _noGarminWorkouts.
     */
    val _garminWorkouts =  MutableLiveData<List<GarminWorkout>>()
    val _noGarminWorkouts = MutableLiveData<Boolean>(false)
    private var knownMonths = HashSet<String>()
    /**
     * At most one note update is tracked; updateRecoveryNote unsubscribes the previous update
     * before it starts a new one.
     */
    private var updateRecoveryNoteSubscription: rx.Subscription? = null
    /**
     * recalculateRecovery chooses between the recalculation and the calculation signal in
     * synchronizeData, and it matters only while animateRecovery is set.
     */
    private var recalculateRecovery : Boolean = false
    /**
     * animateRecovery replaces the plain progress signal with the recovery calculation signals. It
     * is also copied into the recovery view state, and updateVisibleData skips checkDailyZones
     * while it is set.
     */
    private var animateRecovery :  Boolean = false
    /**
     * Set to false at the start of synchronizeData. The held-data refresh path, a network success
     * or a local-db success sets it back to true.
     */
    var isApiCalledCompleted = true

        @Inject
    lateinit var uploadDataUseCase :UploadDataChartUseCase

    @Inject
    lateinit var intervalRepository: IntervalRepository

    val trackScreenSignal: LiveData<TrackScreenSignal> = _trackScreenSignal

    val updateScreenAverage: LiveData<Boolean>
        get() = _updateScreenAverage

    val setDailyZoneEvent: LiveData<ScreenEvent<DailyZone>>
        get() = _setDailyZoneEvent

    val recoveryUpdateStatus: LiveData<ScreenEvent<RecoverySendResponse>>
        get() = _recoveryUpdateStatus

    val hrvChartData: MutableLiveData<List<Pair<Long, Float>>>
        get() = _hrvChartData

    val recoveryChartData: LiveData<List<Pair<Long, Float>>>
            get() = _recoveryChartData

    val hrvAvgChartData: LiveData<List<Pair<Long, Float>>>
        get() = _hrvAvgChartData

    val activityMilesChartData: LiveData<List<Pair<Long, Float>>>
        get() = _activityMilesChartData

    val activityStepsChartData: LiveData<List<Pair<Long, Float>>>
        get() = _activityStepsChartData

    val activityCaloriesChartData: LiveData<List<Pair<Long, Float>>>
        get() = _activityCaloriesChartData

    val avgHrZonesChartTimeData: LiveData<Triple<Float,Float,Float>>
        get() = _avgHrZonesChartTimeData

    val avgHrZonesChartTrainingData: LiveData<Triple<Int,Int,Int>>
        get() = _avgHrZonesChartTrainingData

    val currentHrvValue: LiveData<String>
        get() = _currentHrvValue

    val currentStepsSleepValue: LiveData<SleepStepData>
            get() = _currentStepSleepValue

    val currentTrainTimeValue:LiveData<String>
        get() = _currentTrainTimeValue

    val recoveryViewStateValue: LiveData<TrackRecoveryViewState>
        get() = _recoveryViewStateValue

    val detectedSleepData: LiveData<Triple<Int, String,MorpheusSleep>>
            get() = _detectedSleepData

    val trackData: Track?
        get() = _trackData

    /**
     * Read from the repository on each access rather than cached, so changes in the repository's
     * user are seen at once.
     */
    val userData: UserData?
        get() = userRepository.userData

    fun setAnimateRecovery(animate: Boolean) {
        animateRecovery = animate
    }

    fun setRecalculateRecovery(recalculateRecoveryValue: Boolean) {
        recalculateRecovery = recalculateRecoveryValue
    }

    /**
     * Runs once when the owner is finished. The Rx subscriptions are released here so no callback
     * lands on this ViewModel afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        resumeDataSubscription.unsubscribe()
        updateRecoveryNoteSubscription?.unsubscribe()
    }

    /**
     * Empties the held period before a reload, so the next refresh cannot show items from the
     * previous period. First and last recoveries become empty lists rather than null, and the use
     * case clears its own copy as well.
     */
    fun clearTheTrackContent(){
        synchronizeDataUseCase.clearTheTrackContent()
        _trackData?.apply {
            recoveries = null
            workouts = null
            activities = null
            calories = null
            firstRecoveries = java.util.ArrayList()
            lastRecoveries = java.util.ArrayList()
        }
    }

    fun isAuthGarminAccess(): Boolean {
        return authGarminAccess.get()
    }

    fun setAuthGarminAccess(status: Boolean) {
        authGarminAccess.set(status)
    }

    fun isAuthGarminAccessSDK() = userRepository.isAuthSDKGarminAccess

    fun isAuthFitBitAccess(): Boolean {
        return authFitBitAccess.get()
    }

    fun setAuthFitBitAccess(status: Boolean) {
        authFitBitAccess.set(status)
    }

    fun isAuthFitBitAccessSDK() = userRepository.isAuthSDKFitBitAccess

    /**
     * Entry point for building the screen. When isReloadRequired is set, selectedDate and
     * homePageSelectedDate both move to now. A stored interrupted workout with a non-empty type
     * takes the resume path instead of a sync.
     */
    fun rebuildData(skipGarminAuth: Boolean, skipFitBitAuth: Boolean, isReloadRequired: Boolean, isInitialLoad: Boolean) {
        // While animateRecovery is set, synchronizeData shows a calculation signal instead of the
        // plain spinner, so no spinner is shown here.
        if (!animateRecovery) {
            _trackScreenSignal.setValue(ShowProgressSignal(true))
            Log.e("Show Progress--------", "111111")
        }

        if (isReloadRequired) {
            this.selectedDate = Date()
            this.homePageSelectedDate = this.selectedDate
        }

        // With no date selected yet (the first load after creation), today is taken.
        setCurrentDateRefresh(this.selectedDate ?: Date())

        // If the stored interrupted-workout JSON cannot be parsed, restoreInterruptedWorkoutData
        // throws, and the catch below falls back to the same sync call as the normal branch.
        try {
            //If currently exercise is running
            val hasInterruptedWorkout = !interruptedWorkout.get().isNullOrEmpty()
            val interruptedWorkout = if (hasInterruptedWorkout) restoreInterruptedWorkoutData() else null

            // resumeWorkout reads the stored workout again on its own; the value parsed here only
            // decides which branch runs.
            val resumeWorkout = hasInterruptedWorkout && interruptedWorkout?.workout?.type?.isNotEmpty() == true
            if (resumeWorkout) {
                resumeWorkout()
            } else {
                // isDateSelected is false here, so the network success path hides progress only
                // when neither isInitialLoad nor isReloadRequired is set.
                synchronizeData(false, skipGarminAuth, skipFitBitAuth, false, isReloadRequired, false, isInitialLoad)
            }
        } catch (e: Exception) {
            synchronizeData(false, skipGarminAuth, skipFitBitAuth, false, isReloadRequired, false, isInitialLoad)
        }
    }

    /**
     * Moves cal in place to day 1 of the month before its current month and returns that date, so
     * the caller's calendar is changed too. The day is set after the month step, so the day
     * clamping that add applies in short months does not affect the result.
     */
    private fun getStartOfMonth(cal: Calendar) : Date {
        //get start of the lastMonth month
        cal.add(Calendar.MONTH, -1)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        return cal.time
    }

    /**
     * Sets the period to load, then either refreshes from the held _trackData or fetches the
     * period. The fetch path runs when isReloadRequired, isMonthChange or isInitialLoad is set.
     * isDateSelected only decides when the progress indicator is hidden.
     */
    fun synchronizeData(enterRecoveryTest: Boolean = false, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false, isDateSelected: Boolean = true, isReloadRequired: Boolean = false, isMonthChange: Boolean = false, isInitialLoad: Boolean = false) {

        isApiCalledCompleted = false

        // A plain reload clears the held content and moves the home page date to selectedDate. A
        // month change skips both, so the held data stays until the new period arrives.
        if (isReloadRequired && !isMonthChange) {
            Log.e("Content----------", "---------------Clear")
            clearTheTrackContent()
            this.homePageSelectedDate = this.selectedDate
        }

        // Reset before any work, so observers first see false and then true once the refresh below
        // has run.
        trackUpdateCalenderEVent.setValue(false)

        val holder: Calendar
        val cal: Calendar
        Log.e("StartedHomePage----", "" + Calendar.getInstance().timeInMillis)

        Log.d(TAG, "Extra data log, synchronizeData(). Selected date: " + selectedDate + ", prepare: " + TimeUtils.getMainDateFormatString(selectedDate) + ", date: " + TimeUtils.getMainDateFormatString(Date()) + ", date2 " + Date())

        val calsel = TimeUtils.dateToCalendar(selectedDate)

        val calcurr = Calendar.getInstance()

        val sameDay = TimeUtils.isSameDay(calsel, TimeUtils.dateToCalendar(calcurr.time))


        // For today, the period runs from day 1 of the previous month until now. For any other
        // day, it runs from day 1 of the month before the selected one to the last day of the
        // selected month. Either way the period covers the selected month and the whole month
        // before it.
        if(sameDay){
            Log.d(TAG, "Synchronization current day -> 30 days back")

            cal = Calendar.getInstance()
            startOfPeriodDate = getStartOfMonth(cal)
            endOfPeriodDate = Date(System.currentTimeMillis())
        }else{
            Log.d(TAG, "Synchronization all month")

            holder = Calendar.getInstance()
            holder.time = selectedDate

            // getActualMaximum returns 28 to 31 for the month and year held, so endOfPeriodDate
            // falls on the true last day; the time of day of selectedDate is kept.
            holder.set(Calendar.DAY_OF_MONTH, holder.getActualMaximum(Calendar.DAY_OF_MONTH))

            endOfPeriodDate = holder.time

            // get first day of the month
            holder.set(Calendar.DAY_OF_MONTH, 1)

            // holder already points at day 1 of the selected month, so getStartOfMonth steps it to
            // day 1 of the month before.
            startOfPeriodDate = getStartOfMonth(holder)
        }

        knownMonths.add(TimeUtils.getYearMonthString(TimeUtils.getMainDateFormatString(selectedDate)))

        // Both bounds are kept as main-format strings; selectedDateChanged later compares
        // selectedDate against fromSynchDate in this form.
        fromSynchDate = TimeUtils.getMainDateFormatString(startOfPeriodDate)
        toSynchDate = TimeUtils.getMainDateFormatString(endOfPeriodDate)
        if (finalEndOfPeriodDate == null) {
            finalEndOfPeriodDate = endOfPeriodDate
        }

        Log.d(TAG, "synchronizeData period from: $fromSynchDate to: $toSynchDate----$selectedDate")

        // The progress signal is chosen by priority: recovery animation first (recalculation or
        // calculation), then the labelled custom progress for a recovery test, then the plain
        // spinner.
        if (animateRecovery) {
            if (recalculateRecovery) {
                _trackScreenSignal.setValue(ShowRecoveryReCalculationsSignal(true))
            } else {
                _trackScreenSignal.setValue(ShowRecoveryCalculationsSignal(true))
            }
        } else if (enterRecoveryTest) {
            _trackScreenSignal.setValue(ShowCustomProgressSignal(true, context.getString(R.string.synchronization_label)))
        } else {
            _trackScreenSignal.setValue(ShowProgressSignal(true))
            Log.e("Show Progress--------", "22222")
        }

        // Without a reload, month change or initial load, the screen is refreshed from the
        // already held _trackData and no network call is made.
        if (!isReloadRequired && !isMonthChange && !isInitialLoad) {
            // This path does no network call: it re-slices the held data for selectedDate and
            // raises the calendar event at once.
            _trackScreenSignal.setValue(ShowProgressSignal(true))
            Log.e("Show Progress--------", "333333")
            refreshHomeScreen(isDateSelected, isReloadRequired, isInitialLoad, isMonthChange)
            trackUpdateCalenderEVent.setValue(true)
            // The spinner is hidden here only when no date was selected; otherwise it stays
            // visible for the later steps, which are updateVisibleData and
            // getMorpheusWeeklyWorkout, both of which can hide it.
            if (!isDateSelected) {
                _trackScreenSignal.setValue(ShowProgressSignal(false))
            }

            isApiCalledCompleted = true
            return
        }

        // Both period bounds are non-null here because both branches above assign them. The
        // network result replaces _trackData entirely before the screen is re-sliced.
        compositeDisposable.add(
                synchronizeDataUseCase.synchronizeData(startOfPeriodDate!!, endOfPeriodDate!!, skipGarminAuth, skipFitBitAuth, lastSynchDate, startSynchDate, context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // The spinner is raised again because the result may arrive after
                            // another signal has hidden it; refreshHomeScreen then rebuilds the
                            // day from the new data.
                            _trackScreenSignal.setValue(ShowProgressSignal(true))
                            Log.e("Show Progress--------", "4444444")

                            this._trackData = it
                            refreshHomeScreen(isDateSelected, isReloadRequired, isInitialLoad, isMonthChange)

                            trackUpdateCalenderEVent.setValue(true)

                            // For a date selection, an initial load or a reload, the spinner stays
                            // up until updateVisibleData or getMorpheusWeeklyWorkout hides it.
                            if (!isDateSelected && !isInitialLoad && !isReloadRequired) {
                                _trackScreenSignal.setValue(ShowProgressSignal(false))
                            }
                            // Home reloads itself on a resume 15 minutes after this load.
                            MorpheusApplication.lastCalledHomePage = System.currentTimeMillis()
                            // This is also where the first successful fetch marks the call as
                            // complete. The firmware check below runs only after a network
                            // success, not on the held-data or local-db paths.
                            isApiCalledCompleted = true
                            checkCurrentFirmwareVersion()
                        }, {
                            // Any network failure hides progress, shows the error message and then
                            // reads the same period from the local database. Errors from that read
                            // are only printed.
                            it.printStackTrace()
                            _trackScreenSignal.setValue(ShowProgressSignal(false))
                            _trackScreenSignal.setValue(ShowErrorMessageSignal(it.message))
                            Log.d(TAG, "Load data from locacl db")
                            // The same bounds are used as in the failed request, so the screen
                            // shows stored data for exactly the period that was asked for.
                            synchronizeDataLocalDbUseCase.synchronizeData(startOfPeriodDate!!, endOfPeriodDate!!)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ track ->
                                        this._trackData = track
                                        refreshHomeScreen(isDateSelected, isReloadRequired, isInitialLoad, isMonthChange)
                                        trackUpdateCalenderEVent.setValue(true)
                                        isApiCalledCompleted = true
                                    }, { error ->
                                        error.printStackTrace()
                                    })
                        })
        )
    }

    /**
     * Publishes the month to show, then slices _trackData for selectedDate on an io thread. The
     * flags go to the completion and error handler objects, which run on the main thread.
     */
    fun refreshHomeScreen(
        isDateSelected: Boolean,
        isReloadRequired: Boolean,
        isInitialLoad: Boolean, isMonthChange: Boolean
    ) {
        Log.d(
            TAG,
            "Extra data log, refreshHomeScreen(). Selected date: $selectedDate, prepare: ${TimeUtils.getMainDateFormatString(
                selectedDate
            )}, date: ${TimeUtils.getMainDateFormatString(
                Date()
            )}, date2 ${Date()}"
        )

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(selectedDate)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))

        // The month value is the last day of the selected month, or now when that day lies in the
        // future, so the calendar never points past today.
        if (calendar.getTime().compareTo(Date()) > 0) {
            _changeMothValue.value = Date()
        } else {
            _changeMothValue.value = calendar.time
            Log.e("Month Changes---", "${calendar.time}")
        }


        // The slices are cleared first, so a day without data ends with null or empty slices
        // instead of the previous day's values.
        compositeDisposable.add(
            Observable.create<Unit> { subscriber ->
                // Chart data
                currentDateRecoveries = null
                currentDateWorkouts = null
                currentDateActivity = null

                // Items are matched by comparing this main-format string with each item's date
                // field, so the time of day plays no part.
                val date = TimeUtils.getMainDateFormatString(selectedDate)

                // After the selected day's recoveries are filtered, firstRecoveries and
                // lastRecoveries are rebuilt for the whole period from one sort by date and then
                // created. distinctBy keeps the first item it meets for each date, so the forward
                // list keeps each day's earliest entry; walking the asReversed view keeps each
                // day's latest entry, in descending date order.
                currentDateRecoveries = _trackData?.recoveries?.filter { recovery ->
                    date == recovery.date
                }?.toMutableList()

                // Earliest recovery of each day
                _trackData?.firstRecoveries = _trackData?.recoveries
                    ?.sortedWith(compareBy<Recovery>({ it.date }, { it.created }))
                    ?.distinctBy { it.date }

                // Latest recovery of each day
                _trackData?.lastRecoveries = _trackData?.recoveries
                    ?.sortedWith(compareBy<Recovery>({ it.date }, { it.created }))
                    ?.asReversed()?.distinctBy { it.date }


                _trackData?.recoveries?.forEach {
                    Log.d(
                        TAG,
                        "Recovery: ${it.date} ${it.created} ${it.percentage} ${it.notes}"
                    )
                }

                _trackData?.firstRecoveries?.forEach {
                    Log.d(
                        TAG,
                        "Recovery first: ${it.date} ${it.created} ${it.percentage}"
                    )
                }

                _trackData?.lastRecoveries?.forEach {
                    Log.d(
                        TAG,
                        "Recovery last: ${it.date} ${it.created} ${it.percentage}"
                    )
                }

                // Workouts of the selected day are matched by date string; several workouts on one
                // day are all kept here.
                currentDateWorkouts = _trackData?.workouts?.filter { workout ->
                    date == workout.date
                }

                // Workouts that share a created value count once, and the first one in list order
                // is kept, so duplicates from the sync do not inflate the day's totals.
                currentDateWorkouts = currentDateWorkouts?.distinctBy { it.created }

                // Only the first activity of the day is used, so later activity entries for the
                // same date have no effect on the step count.
                currentDateActivity = _trackData?.activities?.firstOrNull { activity ->
                    date == activity.date
                }

                Log.d(TAG, "currentDateActivity: ${currentDateActivity?.date}")


                // Emits a single Unit, so the completion handler runs once on the main thread
                // after all slices are set.
                subscriber.onNext(Unit)
                subscriber.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RefreshHomeScreenCompleteHandler(isDateSelected, isInitialLoad, isReloadRequired, isMonthChange, this)::invoke,
                    RefreshHomeScreenErrorHandler(isDateSelected, isInitialLoad, this)::invoke
                )
        )
    }

    fun isGoogleFitTrackSettings(): Boolean {
        return synchronizeDataUseCase.isGoogleFitTrackSettings()
    }


    /**
     * Turns the day slices into the values shown for selectedDate: steps and sleep text, HRV,
     * training minutes, zone times and thresholds, and the recovery gauge. After that it builds
     * the charts and, for date, reload or initial-load calls, the weekly block. It depends on
     * refreshHomeScreen having filled the current-date fields first.
     */
    fun updateVisibleData(
        isDateSelected: Boolean,
        isReloadRequired: Boolean,
        isInitialLoad: Boolean
    ) {
        _trackScreenSignal.value = ShowProgressSignal(true)
        Log.e("Show Progress--------", "55555555")
        Log.d(
            TAG,
            "Extra data log, updateVisibleData(). Selected date: $selectedDate, prepare: ${TimeUtils.getMainDateFormatString(
                selectedDate
            )}, date: ${TimeUtils.getMainDateFormatString(
                Date()
            )}, date2 ${Date()}"
        )
        // Resetting these anchors to 0 means the next call to setNextHrDate, setNextActivityDate,
        // setNextSleepDate, setNextRecoveryDate or setNextRecoveryNotesDate starts a fresh window
        // from the date passed in, instead of shifting an old one.
        tempLastHrData = 0L
        tempLastActivityData = 0L
        tempLastSleepData = 0L
        tempLastRecoveryData = 0L
        tempLastRecoveryNotesDate = 0L

        // Value text and its text size, smaller for longer values
        var dailyStepsCount = Pair("0", 35f)
        // With 123456 steps the text has length 6, so the size is 35 - (6 - 4) * 5 - 5 = 20; text
        // of up to four characters keeps 35.
        currentDateActivity?.let { activity ->
            dailyStepsCount = dailyStepsCount.copy(first = activity.steps.toString())
            if (dailyStepsCount.first.length > 4) {
                dailyStepsCount =
                    dailyStepsCount.copy(second = (35f - (dailyStepsCount.first.length - 4) * 5 - 5f))
            }
        }

        val date = TimeUtils.getMainDateFormatString(selectedDate)

        // Uses the first positive HRV score for the selected date; without one the value is "0",
        // never null.
        _currentHrvValue.value =
            _trackData?.hrvScores?.filter { it.score > 0 }?.firstOrNull { date == it.date }?.score?.toString()
                ?: "0"

        // With no sleep for the date, null hours go to Utils.changeSleepToHhColonMmForm, and
        // whatever it returns becomes the text; the size rule matches the steps rule.
        var dailySleepCount = Pair("0:0", 35f)
        dailySleepCount = dailySleepCount.copy(
            first = Utils.changeSleepToHhColonMmForm(_trackData?.sleep?.firstOrNull { date == it.date }?.hours)
        )

        if (dailySleepCount.first.length > 4) {
            dailySleepCount =
                dailySleepCount.copy(second = (35f - (dailySleepCount.first.length - 4) * 5 - 5f))
        }

        if (dailyStepsCount.first.length > dailySleepCount.first.length) {
            _currentStepSleepValue.value =
                SleepStepData(dailySleepCount.first, dailyStepsCount.first)
        } else {
            _currentStepSleepValue.value =
                SleepStepData(dailySleepCount.first, dailyStepsCount.first)
        }

        // With no stored workout type provider, typed stays empty and every workout counts towards
        // the zone times.
        val workoutProvider = workoutDataRepository.getWorkoutType()

        if (currentDateWorkouts?.isNotEmpty() == true) {
            var time_in_zone_overload = 0f
            var time_in_zone_train = 0f
            var time_in_zone_recovery = 0f
            var sumdur = 0

            // Duration counts for every workout, strength workouts included; only the zone times
            // exclude strength.
            for (i in currentDateWorkouts!!) {
                var typed = ""
                if (workoutProvider != null) {
                    typed = WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(i, workoutProvider)
                }
                // Strength workouts don't count towards heart rate zone times
                if (typed.lowercase() != "strength".lowercase()) {
                    time_in_zone_overload += i.time_in_zone_overload.toFloat()
                    time_in_zone_train += i.time_in_zone_train.toFloat()
                    time_in_zone_recovery += i.time_in_zone_recovery.toFloat()
                }
                // A null duration counts as 0, and a non-numeric duration throws
                // NumberFormatException from parseInt.
                sumdur += Integer.parseInt(i.duration ?: "0")
            }
            // This is integer division: durations 1800 and 1530 sum to 3330, which gives "55"; the
            // remainder is dropped.
            _currentTrainTimeValue.value = (sumdur / 60).toString()
            _avgHrZonesChartTimeData.value =
                Triple(time_in_zone_overload, time_in_zone_train, time_in_zone_recovery)
        } else {
            _currentTrainTimeValue.value = "0"
            // Null instead of zeros, so observers can tell a day without workouts from a day with
            // zero zone time.
            _avgHrZonesChartTimeData.value = null
        }


        // The thresholds come from the selected day's daily zone. max_hr from the profile is
        // parsed as an integer, and 200 is used when the profile or max_hr is missing. A
        // non-numeric max_hr throws.
        _trackData?.dailyZones?.find { it.date == date }?.let { dailyZone ->
            _avgHrZonesChartTrainingData.value = Triple(
                userData?.profile?.max_hr?.let {
                    Integer.parseInt(it)
                } ?: 200,
                dailyZone.training_threshold,
                dailyZone.overload_threshold
            )

        } ?: run {
            _avgHrZonesChartTrainingData.value = Triple(0, 0, 0)
        }

        Log.d(TAG, "BBB end of data processing ---------------------")
        // Order: the recovery gauge first, then the daily-zone check (skipped during the recovery
        // animation), then the charts, which build on an IO coroutine and arrive later.
        updateRecoveryView()

        if (!animateRecovery) {
            checkDailyZones()
        }

        updateCharts()

        Log.e("Api---Called---", "---" + isReloadRequired + "-----" + isDateSelected)
        // The weekly block is keyed on homePageSelectedDate, which only rebuildData and a plain
        // reload in synchronizeData move, not a date pick. Every other call hides the spinner
        // here, because getMorpheusWeeklyWorkout, which hides it on the other path, is not called.
        if (isReloadRequired || isDateSelected || isInitialLoad) {
            val date = TimeUtils.getMainDateFormatString(homePageSelectedDate)
            getMorpheusWeeklyWorkout(date)

        } else
            _trackScreenSignal.postValue(ShowProgressSignal(false))
    }

    /**
     * Finds today's unconfirmed daily zone and looks up its device by uuid before the handler
     * object receives it. A zone without a device is skipped.
     */
    fun checkDailyZones() {
        val todayDateStr = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
        Log.d(TAG, "Checking if daily zone should be update, date: $todayDateStr")
        // One zone per date, then the unconfirmed zone of today
        _trackData?.dailyZones?.sortedWith(compareBy<DailyZone>({ it.date }, { it.confirmed }))
            ?.distinctBy { it.date }
            ?.run {
                // Sorting by date and then confirmed puts false before true, so distinctBy keeps
                // an unconfirmed zone for a date when one exists; a date with only confirmed zones
                // yields none here.
                firstOrNull { !it.confirmed && it.date == todayDateStr }
            }?.apply {
                Log.d(
                    TAG,
                    "Daily zone update, new daily zone to set: " +
                            "uuid ${this.uuid} overload ${this.overload_threshold} training ${this.training_threshold}"
                )
            }?.run {
                // Inside this run, this is the selected DailyZone, so device refers to its device
                // uuid.
                device?.let {
                    getDeviceNameByUuid(it, this)
                }
            }
    }

    /**
     * RxJava 1 stream: onBackpressureBuffer holds up to 1000 items while they wait for the main
     * thread, and ends the stream with an error if more pile up.
     */
    private fun getDeviceNameByUuid(uuid: String, dailyZoneToSet: DailyZone) {
        deviceRepository.getDevice(uuid)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000L)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(DeviceNameByUuidHandler(uuid, this, dailyZoneToSet)::invoke, { e ->
                Log.e(TAG, "Read device error: ${e.message}")
                e.printStackTrace()
            })
    }

    //------------------------
    //---- Screen events -----
    //------------------------
    fun onDateSelected(date: Date, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false) {
        // Dates later than now are ignored. A picked day counts both as a date selection and as a
        // reload in selectedDateChanged.
        if (date <= Date()) {
            selectedDate = date
            selectedDateChanged(true, skipGarminAuth, skipFitBitAuth, true, false)
        }
    }

    /**
     * Compares only the month field of date with that of selectedDate. With no selectedDate, date
     * is compared with itself and nothing happens. On a change, the new date becomes selectedDate
     * and the range check runs with isDateSelected false and isMonthChange true.
     */
    fun onMonthChanged(date: Date, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false) {
        val cal = Calendar.getInstance()
        cal.time = date
        val month = cal.get(Calendar.MONTH)
        cal.time = selectedDate ?: date
        if (month != cal.get(Calendar.MONTH)) {
            selectedDate = date
            selectedDateChanged(false, skipGarminAuth, skipFitBitAuth, false, true)
        }
    }

    /**
     * Removes the workout and reports the result for the list position. A false result gives a
     * generic error text, a missing host gives the no-connection text, and other errors pass their
     * message on.
     */
    fun deleteWorkout(workout: MorpheusWorkout, position: Int) {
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
            compositeDisposable.add(disposable)
        } ?: run {
            Log.e(TAG, "Deleting workout error : uuid is null")
            _trackScreenSignal.value = WorkoutDeleteSignal(false, position, context.resources.getString(R.string.workout_delete_error_text))
        }
    }

    /**
     * Resume and save both reload the daily zones for the stored workout's date first and then
     * open their screen. A stored workout that cannot be parsed throws here.
     */
    fun resumeInterruptedWorkout() {
        _trackScreenSignal.value = ShowProgressSignal(true)
        restoreRecoveryData(
            fragment = FragmentToShow.TRAIN_FRAGMENT,
            date = TimeUtils.getDateFromMainDateFormat(restoreInterruptedWorkoutData().workout.date)
        )
    }

    fun saveInterruptedWorkout() {
        _trackScreenSignal.value = ShowProgressSignal(true)
        restoreRecoveryData(
            fragment = FragmentToShow.RPE_FRAGMENT,
            date = TimeUtils.getDateFromMainDateFormat(restoreInterruptedWorkoutData().workout.date)
        )
    }

    fun removeInterruptedWorkout() {
        // Clearing the stored workout means the next rebuildData takes the sync path instead of
        // the resume path.
        interruptedWorkout.set(null)
        // The month flag is set and no reload is required.
        synchronizeData(isReloadRequired = false, isMonthChange = true)
    }

    /**
     * Chooses the sleep to show after a recovery: today's first non-pre-sleep entry from
     * readSleepData, or a placeholder dated today when none exists or the read fails. Every path
     * continues into callAnotherSleepMethod with the server sleep. There is no observeOn, so these
     * callbacks run on the io thread until the next stream moves to main.
     */
    fun getDetectedSleepData(sleepFromServer: MorpheusSleep?) {
        Log.e("DevCheck-----","----------API CALL-----------")
        sleepRepository.readSleepData(Date(), Date())
            .subscribeOn(Schedulers.io())
            .subscribe({ sleepList ->
                    if(sleepList.isNotEmpty()) {
                        Log.e("DevCheck-----","----------API CALL HANDLE-----------")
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

    /**
     * Chooses the sleep whose hours are shown, in this order: the last stored non-pre-sleep of
     * today, then the server sleep if it has a uuid, else an empty MorpheusSleep. Results arrive
     * on the main thread, so setSleepData may set LiveData directly.
     */
    private fun callAnotherSleepMethod(sleepFromServer: MorpheusSleep?, sleepDataToShow: MorpheusSleep) {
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
                        setSleepData(sleep as MorpheusSleep, sleepDataToShow)
                    } else if(sleepFromServer != null && sleepFromServer.uuid != null) {
                        Log.d(TAG, "Sleep from server")
                        // Server hours are converted to milliseconds
                        sleepFromServer.hours = (Utils.changeTimeFormatToSeconds(sleepFromServer.hours) * 1000).toString()
                        // The hours are rewritten on the passed server object itself, so the
                        // caller's instance also holds the converted value afterwards.
                        setSleepData(sleepFromServer, sleepDataToShow)
                    } else {
                        Log.d(TAG, "Empty sleep")
                        setSleepData(MorpheusSleep(), sleepDataToShow)
                    }
                },
                { e ->
                    Log.e(RecoveryViewModel.TAG, "Read sleep error: ${e.message}")
                    e.printStackTrace()
                    setSleepData(MorpheusSleep(), sleepDataToShow)
                })
    }

    /**
     * Only a sleep with a uuid counts as found. Its date is set to today, and the scale is its
     * HH.MM hours parsed as a float, multiplied by four and truncated: "7.25" gives 29. Without a
     * uuid the triple carries -1 and empty text.
     */
    private fun setSleepData(sleepToShow: MorpheusSleep, sleepDataToShow: MorpheusSleep) {
        if(sleepToShow.uuid != null) {
            sleepToShow.date = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
            val doubleHours = Utils.changeSleepToHhDotMmForm(sleepToShow.hours)
            val timeToShow = Utils.changeSleepToHhColonMmForm(sleepToShow.hours)
            val scaleCoefficient =
                (doubleHours.toFloat() * 4).toInt()
            _detectedSleepData.value = Triple(scaleCoefficient, timeToShow, sleepDataToShow)
        } else {
            _detectedSleepData.value = Triple(-1, "", sleepDataToShow)
        }
    }

    /**
     * Marks the passed zone confirmed before the request, so it stays confirmed locally whatever
     * the result. When the response has a uuid, the matching entry in _trackData is marked as
     * well, since that entry may be a different instance. The callback runs on the io thread and
     * touches no LiveData.
     */
    fun setDailyZoneAsConfirmed(dailyZone: DailyZone) {
        dailyZone.confirmed = true

        compositeDisposable.add(
            dailyZonesDataRepository
                .updateDailyZone(dailyZone)
                .subscribeOn(Schedulers.io())
                .subscribe({response ->
                    Log.d(TAG, "Daily zone update result: ${response.uuid?.isNotEmpty()}")

                    if (!response.uuid.isNullOrEmpty()) {
                        val dailyZoneToUpdate =
                            _trackData?.dailyZones?.firstOrNull { it.uuid == response.uuid }

                        dailyZoneToUpdate?.confirmed = true
                    }
                }) { it.printStackTrace() }
        )
    }

    /**
     * Builds every chart series from the held period on an IO coroutine, so every update uses
     * postValue; viewModelScope cancels the work when the ViewModel is cleared. Each point pairs a
     * date's epoch millis with its value, and 0 is used when the date fails to parse.
     */
    private fun updateCharts() {
        viewModelScope.launch(Dispatchers.IO) {
            // compareBy with the same selector twice sorts by date only; distinctBy then keeps the
            // first sleep of each date in list order, pre-sleep entries included.
            _sleepHoursChartData.postValue(_trackData?.sleep
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        Utils.changeSleepToHhDotMmRoundForm(it.hours).toFloat()
                    )
                })

            // The recovery chart uses the first recovery of each day, so later tests on the same
            // day do not move the chart point; zero percentages are dropped.
            _recoveryChartData.postValue(_trackData?.firstRecoveries
                ?.filter { it.percentage > 0 }
                ?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.percentage.toFloat()
                    )
                })

            val hrvScoreSorted = _trackData?.hrvScores
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }

            // Scores are sorted and deduplicated once, then filtered separately for each series.
            _hrvChartData.postValue(hrvScoreSorted
                ?.filter { it.score > 0 }
                ?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.score.toFloat()
                    )}
                )

            // Score and average heart rate filter their zeros separately, so a day can appear in
            // one series and not in the other; the average series falls back to an empty list.
            _hrvAvgChartData.postValue(hrvScoreSorted
                ?.filter { it.average_hr > 0 }
                ?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.average_hr.toFloat()
                    )}
                ?: arrayListOf()
                )

            // Steps and miles share the same sorted, one-per-date activity list, and both fall
            // back to empty lists when no activities are held.
            val activitiesSorted = _trackData?.activities
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }

            _activityMilesChartData.postValue(activitiesSorted?.map {
                Pair(
                    TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                    it.miles
                )
            } ?: arrayListOf())

            _activityStepsChartData.postValue(activitiesSorted?.map {
                Pair(
                    TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                    it.steps.toFloat()
                )
            } ?: arrayListOf())

            val caloriesSorted = _trackData?.calories
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }

            // Calories are posted only when the held period has a calories list; otherwise the
            // series keeps its previous value.
            caloriesSorted?.let { sortedCalories ->
                _activityCaloriesChartData.postValue(sortedCalories.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.value.toFloat()
                    )}
                )
            }


            Log.e("Workout----Size---1", ""+_trackData?.workouts?.size)
            // The history list gets every workout of the period, not just the selected day's, and
            // may be null when the period has none.
            _historyWorkoutsListData.postValue(_trackData?.workouts)

            //Actual data for the recovery notes section
            val recoverySorted = _trackData?.recoveries
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }
                ?.reversed()

            // A stable sort by date keeps the incoming order within a date, distinctBy keeps the
            // first entry of each date, and reversing puts the newest date first.
            _recoveryNotesListData.postValue(recoverySorted)
        }
    }

    /**
     * Shows the gauge for selectedDate. For a past day the gauge shows the day's first result, and
     * for today it shows the latest. The change label is latest minus first: 60 then 72 gives
     * "+12%", 72 then 65 gives "-7%", and equal values give no label.
     */
    private fun updateRecoveryView() {
        Log.d(
            TAG,
            "Extra data log, updateRecoveryView(). Selected date: $selectedDate, " +
                    "prepare: ${TimeUtils.getMainDateFormatString(selectedDate)}, " +
                    "date: ${TimeUtils.getMainDateFormatString(Date())}, " +
                    "date2 ${Date()}"
        )
        val valueRecovery = _trackData?.lastRecoveries?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }
        if (valueRecovery != null) {
            // Non-null because refreshHomeScreen builds lastRecoveries and firstRecoveries from
            // the same recoveries, so a date present in one is present in the other.
            val firstValue = _trackData!!.firstRecoveries!!.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }!!
            var percentDiff: String? = null
            var percentage = valueRecovery.percentage - firstValue.percentage
            if (percentage != 0) {
                percentDiff = "${if (percentage > 0) "+" else ""}${percentage}%"
            }
            var percentRecovery = firstValue.percentage
            // test_skipped is a string and counts as skipped only when it equals "true" exactly.
            var skipTest = firstValue.test_skipped == "true"
            if (valueRecovery.date == TimeUtils.getMainDateFormatString(Date())) {
                percentRecovery = valueRecovery.percentage
                skipTest = valueRecovery.test_skipped == "true"
            }
            _recoveryViewStateValue.value = TrackRecoveryViewState(
                showTestButton = false,
                recoveryChangeLabel = percentDiff,
                recoveryGaugeValue = percentRecovery,
                animateRecovery = animateRecovery,
                isTestSkip = skipTest
            )
        } else {
            // Without a recovery, a stored offline test for the date shows the offline state;
            // otherwise only today offers the test button.
            if (!existsOfflineRecovery(selectedDate)) {
                if (TimeUtils.getMainDateFormatString(selectedDate) == TimeUtils.getMainDateFormatString(Date())) {
                    _recoveryViewStateValue.value = TrackRecoveryViewState(
                        showTestButton = true,
                        recoveryChangeLabel = null,
                        recoveryGaugeValue = 0,
                        doneOfflineRecovery = false
                    )
                    // isToday
                } else {
                    _recoveryViewStateValue.value = TrackRecoveryViewState(
                        showTestButton = false,
                        recoveryChangeLabel = null,
                        recoveryGaugeValue = 0,
                        doneOfflineRecovery = false
                    )
                    // isOldOne
                }

            } else {
                _recoveryViewStateValue.value = TrackRecoveryViewState(
                    showTestButton = false,
                    recoveryChangeLabel = null,
                    recoveryGaugeValue = 0,
                    doneOfflineRecovery = true,
                    animateRecovery = false
                )
                // offline recovery test stored: show only the offline symbol
            }
        }
    }

    /**
     * Looks for a stored offline recovery test with the same main-format date; a missing or empty
     * list means there is none.
     */
    private fun existsOfflineRecovery(date: Date?): Boolean {
        val dateNow = date?.let { TimeUtils.getMainDateFormatString(it) } ?: ""
        val offlines = offlineData.getList()
        if (offlines == null || offlines.isEmpty()) {
            return false
        }
        return offlines.any { it.recoveryTest?.recovery?.date == dateNow }
    }

    /**
     * Chooses between refreshing from held data and syncing. The range runs from fromSynchDate,
     * the start of the latest sync, to finalEndOfPeriodDate, the end of the first sync. Inside it,
     * only a date selection refreshes, so a month change that stays inside does nothing. Outside
     * it, or before any sync, synchronizeData runs with isInitialLoad true, which forces the
     * network path.
     */
    private fun selectedDateChanged(isDateSelected: Boolean, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false, isReloadRequired: Boolean, isMonthChange: Boolean = false) {
        Log.e(TAG, "SelectedDataChanged $selectedDate $fromSynchDate  " + finalEndOfPeriodDate)
        if (selectedDate != null && fromSynchDate != null && finalEndOfPeriodDate != null) {

            val newEndOfPeriodDate =
                TimeUtils.getMainDateFormatString(finalEndOfPeriodDate)!!

            // The comparison uses main-format strings for both bounds, as Utils.isDateInDateRange
            // expects them.
            val isDateInRange =
                Utils.isDateInDateRange(fromSynchDate!!, newEndOfPeriodDate, selectedDate!!)
            if (isDateInRange) {
                if (isDateSelected) {
                    refreshHomeScreen(
                        isDateSelected = isDateSelected,
                        isReloadRequired = isReloadRequired,
                        isInitialLoad = false,
                        isMonthChange = isMonthChange
                    )
                }
            } else {
                synchronizeData(
                    skipGarminAuth = skipGarminAuth,
                    skipFitBitAuth = skipFitBitAuth,
                    isDateSelected = isDateSelected,
                    isInitialLoad = true,
                    isMonthChange = isMonthChange
                )
            }
        } else {
            synchronizeData(
                skipGarminAuth = skipGarminAuth,
                skipFitBitAuth = skipFitBitAuth,
                isDateSelected = isDateSelected,
                isInitialLoad = true,
                isMonthChange = isMonthChange
            )
        }
    }

    //region sleep


    fun setNextSleepDate(lastSleepDate: Long) {
        // Sets the window for the next older sleep page from the oldest date shown. A new anchor L
        // gives a window from L minus 31 days to L minus 1 day; calling again with the same L
        // shifts both ends another 31 days back, so repeated calls page further into the past.
        // This must run before loadNextSleepData, whose window otherwise still holds its previous
        // values or the initial 0.
        Log.d(TAG, "Sleep local date  " + Date(lastSleepDate))
        if (lastSleepDate == tempLastSleepData) {
            Log.d(TAG, "Sleep lastSleepDate is the same")
            nextLastSleepData -= 24 * 3600000L * 31L
            nextFirstSleepData -= 24 * 3600000L * 31L
        } else {
            Log.d(TAG, "Sleep lastSleepDate is different")
            nextLastSleepData = lastSleepDate  - 24 * 3600000L
            nextFirstSleepData = lastSleepDate - 24 * 3600000L * 31L
        }
        Log.d(TAG, "Sleep from " + Date(nextFirstSleepData))
        Log.d(TAG, "Sleep to " + Date(nextLastSleepData))
        tempLastSleepData = lastSleepDate
    }

    fun loadNextSleepData() {
        // Ignores calls while a load is running. Both success and error set
        // isSleepLoading = false, so one failed request does not block later loads.
        if (!isSleepLoading) {
            isSleepLoading = true
            val dateFrom = Date(nextFirstSleepData)
            val dateTo = Date(nextLastSleepData)
            Log.d(TAG, "Start loading next sleep for chart. from $dateFrom to $dateTo")
            val disposable =
                uploadDataUseCase.getNextSleepData(dateFrom, dateTo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        Log.d(TAG, "Success with ${result.sleep!!.size} result")
                        // An exception thrown in this success callback, including one from the !!
                        // on result.sleep in the log above, is passed by RxJava 2 to the error
                        // callback, which still resets isSleepLoading.
                        prepareNextSleepData(result!!)
                        isSleepLoading = false
                    }, { error ->
                        error.printStackTrace()
                        Log.d(TAG, "ERROR")
                        isSleepLoading = false
                    })
                
            compositeDisposable.add(disposable)
        }
    }
    //endregion
    
    //region workout

    fun setNextWorkoutDate(lastWorkoutDate: Long) {
        // Works like the sleep window, except that the default zone's offset at that instant is
        // first subtracted from the anchor: with an offset of +2 h, 7,200,000 ms are removed. The
        // corrected value is the one that is compared and stored.
        Log.d(TAG, "Offset: ${TimeZone.getDefault().getOffset(lastWorkoutDate)}, milisec " + lastWorkoutDate)
        Log.d(TAG, "Workout local date with offset " + Date(lastWorkoutDate))
        val postfixMs = lastWorkoutDate - TimeZone.getDefault().getOffset(lastWorkoutDate)
        Log.d(TAG, "Workout Notes local date " + Date(postfixMs))
        if (postfixMs == tempLastWorkoutData) {
            Log.d(TAG, "Sleep lastSleepDate is the same")
            nextLastWorkoutData -= 24 * 3600000L * 31L
            nextFirstWorkoutData -= 24 * 3600000L * 31L
        } else {
            Log.d(TAG, "Workout lastWorkoutDate is different")
            nextLastWorkoutData = postfixMs - 24 * 3600000L
            nextFirstWorkoutData = postfixMs - 24 * 3600000L * 31L
        }
        Log.d(TAG, "Workout from " + Date(nextFirstWorkoutData))
        Log.d(TAG, "Workout to " + Date(nextLastWorkoutData))
        tempLastWorkoutData = postfixMs
    }

    /**
     * Each successful page goes to prepareNextWorkoutData, which appends it to the history list
     * rather than to a chart.
     */
    fun loadNextWorkoutData() {
        if (!isWorkoutLoading) {
            isWorkoutLoading = true
            val dateFrom = Date(nextFirstWorkoutData)
            val dateTo = Date(nextLastWorkoutData)
            Log.d(TAG, "Start loading next workout for chart. from $dateFrom to $dateTo")
            val disposable =
                uploadDataUseCase.getNextWorkoutData(
                    dateFrom,
                    dateTo
                )      // Next workout data
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        Log.d(TAG, "Success with ${result.workouts!!.size} result")
                        prepareNextWorkoutData(result!!)
                        isWorkoutLoading = false
                    }, { error ->
                        error.printStackTrace()
                        Log.d(TAG, "ERROR")
                        isWorkoutLoading = false
                    })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Resumes automatically at most three times: counts 0, 1 and 2 are raised to 1, 2 and 3 and
     * saved back as JSON before the train screen opens, and at 3 the resume dialog appears
     * instead. The count lives in the interruptedWorkout preference, so it carries across
     * rebuilds.
     */
    private fun resumeWorkout() {
        val interruptedTraining = restoreInterruptedWorkoutData()
        if (interruptedTraining.numberOfResumes < 3) {
            interruptedTraining.numberOfResumes += 1
            interruptedWorkout.set(Gson().toJson(interruptedTraining))
            restoreRecoveryData(FragmentToShow.TRAIN_FRAGMENT, TimeUtils.getDateFromMainDateFormat(interruptedTraining.workout.date))
        } else {
            _trackScreenSignal.value = ShowDialogSignal(DialogToShow.RESUME_WORKOUT)
        }
    }

    /**
     * Parses the stored JSON with Gson into a Training and passes it to a new Training's copy.
     * Gson returns null for a null string, which the !! turns into a NullPointerException that
     * callers such as rebuildData catch.
     */
    private fun restoreInterruptedWorkoutData(): Training {
        val interruptedDataJson = interruptedWorkout.get()
        val interruptedTraining = Gson().fromJson(interruptedDataJson, Training::class.java)
        val newInterruptedTraining = Training()
        newInterruptedTraining.copy(interruptedTraining!!)
        return newInterruptedTraining
    }

    /**
     * Cancels any earlier restore, so only the latest request can show a fragment. On success the
     * held daily zones are replaced with those read for the date, progress is hidden and the
     * fragment is requested, both through setValue so the observer sees each. On error only
     * progress is hidden.
     */
    private fun restoreRecoveryData(fragment: FragmentToShow, date: Date) {
        Log.d(TAG, "restoreRecoveryData")
        resumeDataSubscription.unsubscribe()
        resumeDataSubscription = resumeWorkoutUseCase.getDailyZoneByDate(date)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ resultData ->
                Log.d(TAG, "restore daily zones from DB: ${resultData.size}")
                _trackData?.dailyZones = resultData
                _trackScreenSignal.value = ShowProgressSignal(false)
                _trackScreenSignal.value = ShowFragmentSignal(fragment)
            }, { t ->
                _trackScreenSignal.value = ShowProgressSignal(false)
                Log.e(TAG, "restore daily zone data error: ${t.message}")
            })
    }

    //endregion
    
    //region activity
    
    fun setNextActivityDate(lastActivityDate: Long) {
        // Same window rule as sleep, without timezone correction: a new anchor L gives L minus 31
        // days to L minus 1 day, and a repeated anchor shifts the window 31 days back.
        Log.d(TAG, "Activity local date " + Date(lastActivityDate))
        if (tempLastActivityData == lastActivityDate) {
            Log.d(TAG, "Activity lastActivityDate is the same")
            nextLastActivityDate -= 24 * 3600000L * 31L
            nextFirstActivityDate -= 24 * 3600000L * 31L
        } else {
            Log.d(TAG, "Activity lastActivityDate is different")
            nextLastActivityDate = lastActivityDate - 24 * 3600000L
            nextFirstActivityDate = lastActivityDate - 24 * 3600000L * 31L
        }
        Log.d(TAG, "Activity from " + Date(nextFirstActivityDate))
        Log.d(TAG, "Activity to " + Date(nextLastActivityDate))
        tempLastActivityData = lastActivityDate
    }
    //endregion

	private val recoveryChartComparator =
		compareBy<Pair<Long, Float>> { chartData -> chartData.first }

	/**
	 * These comparators sort chart points by their epoch-millis key, before distinct removes exact
	 * duplicate pairs when older pages are merged.
	 */
	private val hrvChartComparator =
		compareBy<Pair<Long, Float>> { chartData -> chartData.first }

	private val hrvAvgChartComparator =
		compareBy<Pair<Long, Float>> { chartData -> chartData.first }

	/**
	 * Typed as Comparable<*> so compareBy can take two selectors as its vararg: date first, with
	 * created breaking ties.
	 */
	private val recoverySelectorOne: (Recovery) -> Comparable<*> = { recovery -> recovery.date }

	private val recoverySelectorTwo: (Recovery) -> Comparable<*> = { recovery -> recovery.created }

	private val recoveryNotesSelectorOne: (Recovery) -> Comparable<*> = { recovery -> recovery.date }

	private val recoveryNotesSelectorTwo: (Recovery) -> Comparable<*> = { recovery -> recovery.created }

	/**
	 * Results go to prepareNextActivityData, which needs the three activity series to hold lists;
	 * they start as empty lists.
	 */
	fun loadNextActivityData() {
		if (!isActivityLoading) {
			isActivityLoading = true
			val fromDate = Date(nextFirstActivityDate)
			val toDate = Date(nextLastActivityDate)
			Log.d(TAG, "Start loading next activities for chart. from $fromDate to $toDate")
			val observable = uploadDataUseCase
				.getNextActivityData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.activities!!.size} result")
				prepareNextActivityData(result)
				isActivityLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR")
				isActivityLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	/**
	 * 2678400000 is the same span as 24L*3600000*31, so a shift matches the width of a fresh
	 * window. 24*3600000 is 86,400,000, which fits in an Int.
	 */
	fun setNextRecoveryDate(lastRecoveryDate: Long) {
		Log.d(TAG, "Recovery local date ${Date(lastRecoveryDate)}")
		if (tempLastRecoveryData == lastRecoveryDate) {
			Log.d(TAG, "Recovery lastRecoveryDate is the same")
			nextLastRecoveryData -= 2678400000
			nextFirstRecoveryData -= 2678400000
		} else {
			Log.d(TAG, "Recovery lastRecoveryDate is different")
			nextLastRecoveryData = lastRecoveryDate - 24*3600000
			nextFirstRecoveryData = lastRecoveryDate - 24L*3600000*31
		}

		Log.d(TAG, "Recovery from ${Date(nextFirstRecoveryData)}")
		Log.d(TAG, "Recovery to ${Date(nextLastRecoveryData)}")
		tempLastRecoveryData = lastRecoveryDate
	}

	/**
	 * Results go to prepareNextRecoveryData, which merges them into the recovery chart series.
	 */
	fun loadNextRecoveryData() {
		if (!isRecoveryLoading) {
			isRecoveryLoading = true
			val fromDate = Date(nextFirstRecoveryData)
			val toDate = Date(nextLastRecoveryData)
			Log.d(TAG, "Start loading next recovery for chart. from $fromDate to $toDate")
			val observable = uploadDataUseCase
				.getNextRecoveryData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.recoveries!!.size} result")
				prepareNextRecoveryData(result)
				isRecoveryLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR")
				isRecoveryLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	/**
	 * Same rule as setNextRecoveryDate, but the default zone's offset is subtracted from the
	 * anchor first, as in setNextWorkoutDate, and the corrected value is compared and stored.
	 */
	fun setNextRecoveryNotesDate(lastRecoveryNotesDate: Long) {
		Log.d(TAG, "Offset: ${TimeZone.getDefault().getOffset(lastRecoveryNotesDate)}, milisec $lastRecoveryNotesDate")
		Log.d(TAG, "Recovery Notes local date with offset ${Date(lastRecoveryNotesDate)}")
		val rightLastRecoveryDate =  lastRecoveryNotesDate - TimeZone.getDefault().getOffset(lastRecoveryNotesDate)
		Log.d(TAG, "Recovery Notes local date ${Date(rightLastRecoveryDate)}")
		if (tempLastRecoveryNotesDate == rightLastRecoveryDate) {
			Log.d(TAG, "Recovery notes lastRecoveryDate is the same")
			nextLastRecoveryNotesDate -= 2678400000
			nextFirstRecoveryNotesDate -= 2678400000
		} else {
			Log.d(TAG, "Recovery notes lastRecoveryDate is different")
			nextLastRecoveryNotesDate = rightLastRecoveryDate - 24*3600000
			nextFirstRecoveryNotesDate = rightLastRecoveryDate - 24L*3600000*31
		}

		Log.d(TAG, "Recovery notes from ${Date(nextFirstRecoveryNotesDate)}")
		Log.d(TAG, "Recovery notes to ${Date(nextLastRecoveryNotesDate)}")
		tempLastRecoveryNotesDate = rightLastRecoveryDate
	}

	/**
	 * Uses the same getNextRecoveryData source as the chart, but with its own window and busy
	 * flag; the page replaces the notes list instead of being appended.
	 */
	fun loadNextRecoveryNotesData() {
		if (!isRecoveryNotesLoading) {
			isRecoveryNotesLoading = true
			val fromDate = Date(nextFirstRecoveryNotesDate)
			val toDate = Date(nextLastRecoveryNotesDate)
			Log.d(TAG, "Start loading next recovery notes for chart. from $fromDate to $toDate")
			val observable = uploadDataUseCase
				.getNextRecoveryData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.recoveries!!.size} result")
				prepareNextRecoveryNotesData(result)
				isRecoveryNotesLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR ${error.message}")
				isRecoveryNotesLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	/**
	 * Windows for HRV pages: a new anchor L gives L minus 31 days to L minus 1 day, and a repeated
	 * anchor shifts both ends back by 2678400000 ms, the same 31 days.
	 */
	fun setNextHrDate(lastHrData: Long) {
		Log.d(TAG, "Hr local date ${Date(lastHrData)}")
		if (lastHrData == tempLastHrData) {
			Log.d(TAG, "Hr lastHrDate is the same")

			nextLastHrData -= 2678400000
			nextFirstHrData -= 2678400000
		} else {
			Log.d(TAG, "Hr lastHrDate is different")
			nextLastHrData = lastHrData - 24*3600000
			nextFirstHrData = lastHrData - 24L*3600000*31
		}


		Log.d(TAG, "Hr from ${Date(nextFirstHrData)}")
		Log.d(TAG, "Hr to ${Date(nextLastHrData)}")
		tempLastHrData = lastHrData
	}

	/**
	 * Results go to prepareNextHrData, which feeds both the score and the average heart rate
	 * series.
	 */
	fun loadNextHrData() {
		if (!isHrLoading) {
			isHrLoading = true
			val fromDate = Date(nextFirstHrData)
			val toDate = Date(nextLastHrData)
			Log.d(TAG, "Start loading next hr for chart. from $fromDate to $toDate")
			val observable = uploadDataUseCase
				.getNextHrData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.hrvScores!!.size} result")
				prepareNextHrData(result)
				isHrLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR")
				isHrLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	/**
	 * Merges an older page into the recovery chart. Zero percentages are dropped, one entry per
	 * date is kept, the points are appended, and the list is sorted by time with exact duplicate
	 * pairs removed. A date already on the chart with a different percentage keeps both points.
	 * The !! requires _recoveryChartData to hold a list already.
	 */
	private fun prepareNextRecoveryData(result: Track) {
		Log.d(TAG, "Update chart data")
		val chartRecoveryData = _recoveryChartData.value!!.toMutableList()
		result.recoveries = result.recoveries
			?.filter { recovery -> recovery.percentage > 0 }
		// Sorting by date then created before distinctBy keeps, for each date, the entry created
		// first.
		result.recoveries = result.recoveries
			?.sortedWith(compareBy(recoverySelectorOne, recoverySelectorTwo))
			?.distinctBy { recovery -> recovery.date }
		// map serves only for its side effect here; each recovery becomes one point, with 0 as the
		// key when its date fails to parse.
		result.recoveries?.map { recovery ->
			chartRecoveryData.add(
				Pair(
					TimeUtils.getDateFromMainDateFormat(recovery.date)?.time ?: 0L,
					recovery.percentage.toFloat()
				)
			)
		}

		// This runs on the main thread after observeOn, so setValue updates the series at once.
		_recoveryChartData.value = chartRecoveryData
			.sortedWith(recoveryChartComparator)
			.toMutableList()
			.distinct()
	}

	/**
	 * Replaces the notes list with the page's recoveries that have a positive percentage, one per
	 * date, newest first; earlier pages are not kept in the list.
	 */
	private fun prepareNextRecoveryNotesData(result: Track) {
		Log.d(TAG, "Update recovery notes list")
		result.recoveries = result.recoveries
			?.filter { recovery -> recovery.percentage > 0 }

		// Within a date the entry with the earliest created sorts first, and distinctBy keeps that
		// one.
		result.recoveries = result.recoveries
			?.sortedWith(compareBy(recoveryNotesSelectorOne, recoveryNotesSelectorTwo))
			?.distinctBy { recovery -> recovery.date }

		// Reversing the date-then-created order puts the latest date first.
		_recoveryNotesListData.value = result.recoveries?.reversed()
	}

	/**
	 * Appends each score and each average heart rate above zero to its own series, then sorts both
	 * and drops exact duplicate points. Both series must already hold lists, which the !!
	 * enforces.
	 */
	private fun prepareNextHrData(result: Track) {
		Log.d(TAG, "Update chart data")
		val chartHrvData = _hrvChartData.value!!.toMutableList()
		val chartHrvAvgData = _hrvAvgChartData.value!!.toMutableList()

		result.hrvScores?.map { hrvScore ->
			val hrvDate = TimeUtils.getDateFromMainDateFormat(hrvScore.date)?.time ?: 0L
			val hrvScoreValue = hrvScore.score
			val hrvAvgValue = hrvScore.average_hr
			if (hrvScoreValue > 0) {
				chartHrvData.add(
					Pair(
						hrvDate,
						hrvScoreValue.toFloat()
					)
				)
			}
			if (hrvAvgValue > 0) {
				chartHrvAvgData.add(
					Pair(
						hrvDate,
						hrvAvgValue.toFloat()
					)
				)
			}
		}

		_hrvChartData.value = chartHrvData
			.sortedWith(hrvChartComparator)
			.toMutableList()
			.distinct()

		_hrvAvgChartData.value = chartHrvAvgData
			.sortedWith(hrvAvgChartComparator)
			.toMutableList()
			.distinct()

	}

    /**
     * Appends the page's steps and miles per activity date and its calories per calories date,
     * then sorts each series by time and removes exact duplicate pairs. Steps and calories pass
     * through toInt before toFloat, while miles are added as they are.
     */
    private fun prepareNextActivityData(data: Track) {
        Log.d(TAG, "Update chart data")
        val steps = _activityStepsChartData.value!!.toMutableList()
        val miles = _activityMilesChartData.value!!.toMutableList()
        val calories = _activityCaloriesChartData.value!!.toMutableList()

        val activities = data.activities
        activities?.forEach {
            val aDate = TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L
            miles.add(Pair(aDate, it.miles))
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
        // Each sorted, deduplicated list is set back on its own LiveData, so observers of all
        // three series get the merged page.
        miles.sortedBy { a -> a.first }.toMutableList().distinct()
            .also { _activityMilesChartData.value = it }
        calories.sortedBy { a -> a.first }.toMutableList().distinct()
            .also { _activityCaloriesChartData.value = it }
    }

    /**
     * Skips pre-sleep entries, entries without hours and durations that are not positive. Values
     * are rounded down to whole or half hours: with integer seconds, 27900 gives 7 h and 45 min
     * and is plotted as 7.5, while 26400 gives 7 h and 20 min and is plotted as 7.0.
     */
    private fun prepareNextSleepData(data: Track) {
        Log.d(TAG, "Update chart data")
        val sleepHours = _sleepHoursChartData.value!!.toMutableList()
        val sleeps = data.sleep
        sleeps?.forEach {
            if(it.hours != null && !it.pre_sleep) {
                val date = TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L
                val tmpSleepTime = Utils.changeTimeFormatToSeconds(it.hours)
                if (tmpSleepTime > 0) {
                    try {
                        // A failure while converting one entry is logged and skipped, so the
                        // remaining entries of the page are still added.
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

    /**
     * The null-or-empty branch relies on List equality, so any empty list equals mutableListOf()
     * and only the no-records flag is set. Otherwise the page is appended in place to the current
     * list, which must be a java.util.ArrayList; a missing or empty current list is replaced by
     * the page. Setting the same list object again still notifies observers.
     */
    private fun prepareNextWorkoutData(data: Track) {
        Log.d(TAG, "Update chart data")

        val workouts = data.workouts
        when(workouts) {
            null, mutableListOf<Workout>() -> {
                _historyWorkoutsListDataNoRecords.value = true
            }
            else -> {
                if (_historyWorkoutsListData.value != null) {
                    val workoutData = _historyWorkoutsListData.value as ArrayList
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

    /**
     * Wraps the repository read for the workout's uuid in a new Observable that forwards each
     * emitted sample list and any error. The inner read subscribes on io each time the returned
     * Observable is subscribed.
     */
    fun prepareHrData(workout: MorpheusWorkout) : Observable<List<MorpheusHeartrateSample>> {
        return Observable.create { subscriber ->
            heartratesDataRepository.readHeartRateDataByWorkoutUuid(workout.uuid)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ samples -> subscriber.onNext(samples) }, { error -> subscriber.onError(error) })
        }
    }

    /**
     * Only logs the previous date and sets selectedDate; it starts no reload.
     */
    fun setCurrentDateRefresh(date: Date) {
        if (selectedDate != null) {
            Log.d(TAG, "Extra data log, setCurrentDateRefresh(). Selected date: " + selectedDate + ", prepare: " + TimeUtils.getMainDateFormatString(selectedDate) + ", date: " + TimeUtils.getMainDateFormatString(Date()) + ", date2 " + Date())
        } else {
            Log.d(TAG, "Extra data log, setCurrentDateRefresh(). Selected date: null, date: " + TimeUtils.getMainDateFormatString(Date()) + ", date2 " + Date())
        }
        selectedDate = date
    }

    /**
     * Prompts only when a current device firmware is stored, the stored server firmware JSON
     * parses, and Utils.isNewerFirmwareVersion reports the server version as newer. A forced
     * update prompts every time. Otherwise checkIfFirmwareAskedIsNecessary allows one prompt per
     * day and records it as asked.
     */
    fun checkCurrentFirmwareVersion() {
        val deviceFirmware = firmwareDeviceList.getCurrentDeviceFirmware()
        deviceFirmware?.let { currentFirmware ->
            val serverFirmware = Gson().fromJson(firmwareDevicesServer.get(), Firmware::class.java)
            serverFirmware?.let { serverFirmwareNotNull ->
                if (Utils.isNewerFirmwareVersion(currentFirmware.version_number, serverFirmwareNotNull.version_number)) {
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

    /**
     * Compares the build's versionCode with the stored server version string. Without a stored
     * version there is no prompt, and no per-day limit applies here, so each call with a newer
     * version prompts.
     */
    fun checkCurrentAppVersion() {
        Log.d(TAG, "App version: ${ConstantData.versionCode} ${ConstantData.versionName}")
        Log.d(TAG, "Srv app version: ${storedSrvAppVersion()}")
        val appVersion = storedSrvAppVersion()
        appVersion?.let {
            Log.d(TAG, "Newer app version is available ${checkIfNeedsUpdateApp(ConstantData.versionCode, appVersion)}")
            if (checkIfNeedsUpdateApp(ConstantData.versionCode, appVersion)) {
                Log.d(TAG, "Show update app dialog")
                _trackScreenSignal.value = ShowAppUpdate(true, appVersion)
            } else {
                Log.d(TAG, "Don't show app update version")
            }
        }
    }

    /**
     * Records the firmware reported for deviceName as the one in use and not yet asked about,
     * through firmwareDeviceList.
     */
    fun setDeviceFirmware(firmwareVersion: String, deviceName: String, date: String) {
        val firmware = FirmwareWrapper()
        firmware.device = deviceName
        firmware.version_number = firmwareVersion
        firmware.currentUse = true
        firmware.wasUserAsked = false
        firmwareDeviceList.addOrSetDeviceFirmware(firmware)
    }

    private fun storedSrvAppVersion() : String? {
        return srvAppVersion.get()
    }

    /**
     * Returns true at most once per day for the stored firmware. A userAskedDate other than today
     * resets wasUserAsked, and a true result saves today's date and wasUserAsked before returning.
     * Calling it therefore uses up the day's prompt.
     */
    private fun checkIfFirmwareAskedIsNecessary(firmware: FirmwareWrapper): Boolean {
        var result = false
        val todayDate = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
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
     * Compares today in dd-MM-yyyy form with the stored asked date; setAppVersionAskedToDay writes
     * the same format, and the comparison only matches while both use it.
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

    /**
     * Writes the note into the passed object before the request, so the note shows locally even if
     * the update fails. A running update is unsubscribed first, so only the latest note's result
     * reaches recoveryUpdateStatus. Failures carry the recovery back in the event, and a missing
     * connection is reported as NO_INTERNET.
     */
    fun updateRecoveryNote(recovery: MorpheusRecovery?, note: String?) {

        recovery?.let {

            it.notes = note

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

    /**
     * Stores [zoneInterval] in the local db, or updates it when it is already stored there
     * @see ZoneInterval
     */
    fun storeIntervalOnLoad(zoneInterval: ZoneInterval) {
        // checkIntervalInDb's Boolean chooses insert for false and update for true; errors from
        // the check and from both writes are ignored.
        intervalRepository.checkIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread()).subscribe(
                { t ->
                    if (!t) {
                        intervalRepository.storeIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
                            .onBackpressureBuffer(1000)
                            .observeOn(RxAndroidSchedulers.mainThread())
                            .subscribe { }
                    } else {
                        intervalRepository.updateIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
                            .onBackpressureBuffer(1000)
                            .observeOn(RxAndroidSchedulers.mainThread())
                            .subscribe { }
                    }
                },
                {}
            )
    }


    /**
     * we can get desired [ZoneInterval] object from db with this function
     */
    fun getStoredInterval(zoneInterval: ZoneInterval) {
        // The result is set on the main thread through the same zoneInterval stream that
        // getSingleIntervalWorkingFromDB feeds, so the later of the two reads wins.
        intervalRepository.getIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread()).subscribe({ t ->
                _zoneInterval.setValue(t!!)
            })
    }

    /**
     * we can get desired [ZoneInterval] object from db with this function, used for get data as same as [getStoredInterval]
     */
    fun getSingleIntervalWorkingFromDB(interName : String?){
        intervalRepository.getSingleIntervalInDb(interName).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread()).subscribe({ t ->
                _zoneInterval.setValue(t!!)
            })
    }

    /**
     * Storing [ZoneIntervalWorkout] in database, then reading the running workout start time of its interval
     * @param zoneInterval - object of [ZoneIntervalWorkout] which we  want to store in database
     * @param millisecondsTotalWorkout - totalWorkout Milliseconds
     * @see ZoneIntervalWorkout
     */
    fun storedIntervalWorkout(zoneInterval: ZoneIntervalWorkout,
                              millisecondsTotalWorkout: Int?) {
        intervalRepository.storeIntervalWorkoutInDb(zoneInterval,
            millisecondsTotalWorkout)
            .subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe {
                getIntervalRunningWorkoutStartTime(zoneInterval.title)
            }
    }

    /**
     * Updates the stored [ZoneIntervalWorkout]
     */
    fun updateIntervalWorkout(zoneInterval : ZoneIntervalWorkout){
        // The start-time read is only started here and finishes later, so the handler object runs
        // before runningWorkOutTime is refreshed.
        intervalRepository.updateIntervalWorkOut(zoneInterval).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe { t ->
                getIntervalRunningWorkoutStartTime(zoneInterval.title)
                UpdateIntervalWorkoutHandler(zoneInterval, this)(t)
            }
    }

    /**
     * this function get [ZoneIntervalWorkout] from the intervalWorkout table, with intervalId
     */
    fun getIntervalWorkout(intervalId : Int){
        // The result goes to the private zoneIntervalWorkOut LiveData on the main thread.
        intervalRepository.getIntervalWorkout(intervalId).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe { t ->
                zoneIntervalWorkOut.setValue(t)
            }
    }

    /**
     * this function get interval start time from stored interval in db
     */
    fun getIntervalRunningWorkoutStartTime(intervalName : String){
        // runningWorkOutTime is overwritten on the main thread with each value read and keeps its
        // old value until the read emits.
        intervalRepository.getIntervalRunningWorkoutStartTime(intervalName).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe({t->
                runningWorkOutTime = t
            })
    }


    /**
     * Loads the weekly workouts of the seven days ending at [selectedDate] and the weekly
     * training target, then publishes them to the home page
     * @param selectedDate - date which is we want to get data
     */
    fun getMorpheusWeeklyWorkout(selectedDate: String) {
        val userData = userRepository.userData
        val pk = userData?.pk ?: ""

        // The window covers seven days: from six days before the selected day up to the selected
        // day itself. flatMap starts the training-target read only after the workouts arrive, and
        // the final step posts the whole bottom-data object and hides progress. If either step
        // fails, progress is hidden and the object keeps whatever was already set.
        val getvalid = TimeUtils.getDateFromMainDateFormat(selectedDate)
        val cal: Calendar = Calendar.getInstance()
        cal.setTime(getvalid)
        cal.add(Calendar.DATE, -6)
        compositeDisposable.add(workoutDataRepository.getMorpheusWeeklyWorkout(
            cal.getTime()!!,
            TimeUtils.getDateFromMainDateFormat(selectedDate),
            pk
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).flatMap { t ->
                weeklyHRCombineBottomData?.morphWeeklyWorkout = t

                // next getting MorpheusWeeklyHRTrainZoneResponse
                readMorpheusWeeklyHRTrainZoneResponse(selectedDate)

            }.subscribe({ t ->
                //MorpheusWeeklyHRTrainZoneResponse
                weeklyHRCombineBottomData?.morphWeekTrainTarget = t
                // updating all values once morpheus sdk call finished
                updatedtheWeeklyZoneHomePage.postValue(weeklyHRCombineBottomData)
                _trackScreenSignal.postValue(ShowProgressSignal(false))
                Log.e("Content--Updated-", "-------------")
            }) {
                _trackScreenSignal.postValue(ShowProgressSignal(false))
            })
    }

    /**
     * Reading morpheus server weekly training target response of app user
     * @param date - given date by user
     */
    fun readMorpheusWeeklyHRTrainZoneResponse(date: String): Observable<MorpheusWeeklyHRTrainZoneResponse> {
        // Bridges the SDK's RxJava 1 stream into an RxJava 2 Observable. Each item goes to a
        // WeeklyHrZoneResponseHandler bound to the emitter, and then the emitter completes, so
        // only the first item counts downstream. tryOnError drops the error instead of passing it
        // to the global handler when the downstream has already been disposed.
        return Observable.create { subscriber ->
            MorpheusSDK.getInstance().getMorpheusWeeklyHRTrainZoneResponse(date)
                    .onBackpressureBuffer(1000).subscribeOn(RxSchedulers.io())
                    .subscribe({
                        WeeklyHrZoneResponseHandler(subscriber)(it)
                        subscriber.onComplete()
                    }, {
                        it.printStackTrace()
                        subscriber.tryOnError(it)
                        subscriber.onComplete()
                    })
        }
    }

    /**
     * Loads the Garmin workouts and publishes them, or flags that there are none
     */
    fun getGarminWorkouts() {
        // An empty result only sets the no-workouts flag and leaves the previous list in place; an
        // error clears the list and sets the flag as well.
        synchronizeDataUseCase.getGarminWorkouts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({workouts ->
                if (workouts.isEmpty()) {
                    _noGarminWorkouts.value = true
                } else {
                    _garminWorkouts.value = workouts
                }
            }, {
                it.printStackTrace()
                _garminWorkouts.value = null
                _noGarminWorkouts.value = true
            })
    }
}
