package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.content.Context
import android.widget.Button

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.SleepStepData
import com.bribeno.morpheusmobile.data.models.Workout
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
import com.bribeno.morpheusmobile.data.screens.RecoverySendResponse
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.data.usecases.ResumeWorkoutUseCase
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataLocalDbUseCase
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase
import com.bribeno.morpheusmobile.data.usecases.UploadDataChartUseCase
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.views.TrackRecoveryViewState
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

import javax.inject.Inject

import kotlin.Pair
import kotlin.Triple

import rx.Subscription
import rx.subscriptions.Subscriptions

class TrackViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var workoutDataRepository: WorkoutDataRepository

    /**
     * This is RxJava 2, while the rx.Subscription fields below are RxJava 1. Handles from one
     * version cannot be added to or cleared by the other's container.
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
     * This starts as an empty subscription, so unsubscribe() can be called before any resume
     * request has run without a null check.
     */
    private var resumeDataSubscription: Subscription = Subscriptions.empty()
    /**
     * Starts as an empty string, but the type still allows callers to assign null.
     */
    var runningWorkOutTime: String? = ""
        get() = field
        set (value) { field = value }

    /**
     * Seeded with false, so observers get a value as soon as they attach instead of waiting for
     * the first post.
     */
    private val _updateScreenAverage = MutableLiveData<Boolean>(false)

    companion object {
        val TAG = "TrackViewModel"
    }

    /**
     * There is no initial value, so observers receive nothing until the first signal is set.
     */
    private val _trackScreenSignal = MutableLiveData<TrackScreenSignal>()
    private val trackUpdateCalenderEVent = MutableLiveData<Boolean>()
    private var currentChartSelected : Button? = null


    private  val _setDailyZoneEvent = MutableLiveData<ScreenEvent<DailyZone>>()

    /**
     * Reading this before its first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var _trackData: Track
    private var startOfPeriodDate: Date? = null
    private var endOfPeriodDate: Date? = null
    private var finalEndOfPeriodDate: Date? = null

    /**
     * This uses the application context rather than an activity's, so holding it here does not tie
     * the ViewModel to a single screen's lifetime.
     */
    private val context: Context = getApplication<MorpheusApplication>().applicationContext


    // 1) liveData to save the data of  recovery sleep steps , current value
    private val _recoveryViewStateValue = MutableLiveData<TrackRecoveryViewState>()
    private val _currentTrainTimeValue = MutableLiveData<String>()
    private val _currentStepSleepValue = MutableLiveData<SleepStepData>()
    private val _currentHrvValue = MutableLiveData<String>()


    // 2) Liveata for recovery chart data
    private var _recoveryUpdateStatus = MutableLiveData<ScreenEvent<RecoverySendResponse>>()
    private val _recoveryChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _recoveryNotesListData = MutableLiveData<List<MorpheusRecovery>>()
    /**
     * This is the same object as the mutable backing field, typed as read-only so writes go only
     * through the underscore field.
     */
    private val recoveryNotesListData: LiveData<List<MorpheusRecovery>> = _recoveryNotesListData
    private val _sleepHoursChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val sleepHoursChartData: LiveData<List<Pair<Long, Float>>> = _sleepHoursChartData
    private val _hrvChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _hrvAvgChartData = MutableLiveData<List<Pair<Long, Float>>>()


    // 3) LiveData Workout chart  data
    private val _activityStepsChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _activityMilesChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _activityCaloriesChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _avgHrZonesChartTimeData = MutableLiveData<Triple<Float, Float, Float>>()
    private val _avgHrZonesChartTrainingData = MutableLiveData<Triple<Int, Int, Int>>()

    private val _historyWorkoutsListData = MutableLiveData<List<Workout>>()
    /**
     * Starts at false, so observers see false until a load sets it.
     */
    private val _historyWorkoutsListDataNoRecords = MutableLiveData<Boolean>(false)
    private val _alreadyHaveWorkoutsToday = MutableLiveData<Boolean>()
    private val _zoneInterval = MutableLiveData<ZoneInterval>()
    private val zoneInterval: LiveData<ZoneInterval> = _zoneInterval
    private  var selectedDate: Date? = null
    private var homePageSelectedDate: Date? = null
    private val _changeMothValue = MutableLiveData<Date>()
    private val changeMothValue: LiveData<Date> = _changeMothValue
    private val weeklyHRCombineBottomData =  ClassWeeklyHRCombineBottomData()
    private val _detectedSleepData =
        MutableLiveData<Triple<Int, String, MorpheusSleep>>()


    private val updatedtheWeeklyZoneHomePage = MutableLiveData<ClassWeeklyHRCombineBottomData>()
    private val zoneIntervalWorkOut = MutableLiveData<ZoneIntervalWorkout>()

    //for pagination
    private var nextFirstHrData: Long = 0L
    /**
     * Every data type below keeps its own first, last and temp value, all starting at 0L, so their
     * windows are tracked separately.
     */
    private var nextLastHrData: Long = 0L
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
    private var fromSynchDate: String ?= null
    private var toSynchDate:String ?= null

    private var nextFirstActivityDate: Long =0L
    private var nextLastActivityDate: Long =0L
    private var tempLastActivityData: Long =0L

    private var nextFirstSleepData: Long =0L
    private var nextLastSleepData: Long =0L
    private var tempLastSleepData: Long =0L
    /**
     * There is one loading flag per data type, each starting as false.
     */
    private var isHrLoading: Boolean=false
    private var isRecoveryLoading: Boolean=false
    private var isWorkoutLoading: Boolean=false
    private var isRecoveryNotesLoading: Boolean=false
    private var isActivityLoading: Boolean=false
    private var isSleepLoading: Boolean=false
    private var currentDateWorkouts:List<Workout>? =null
    private var currentDateRecoveries:List<Recovery>? =null
    private var currentDateActivity:MorpheusActivity? =null
    private val _garminWorkouts =  MutableLiveData<List<GarminWorkout>>()
    /**
     * Starts at false, so observers see false until a load sets it.
     */
    private val _noGarminWorkouts = MutableLiveData<Boolean>(false)
    /**
     * Being a set, adding a month that is already present changes nothing, and add() returns false
     * for it.
     */
    private var knownMonths = HashSet<String>()
    /**
     * Unlike resumeDataSubscription, this is null until the first assignment, so every unsubscribe
     * must be null-safe.
     */
    private var updateRecoveryNoteSubscription: rx.Subscription? = null
    private var recalculateRecovery : Boolean = false
    private var animateRecovery :  Boolean = false
    /**
     * Starts as true, since no call is in flight when the ViewModel is created.
     */
    private var isApiCalledCompleted : Boolean = true

        /**
         * This is also field-injected, so it is unset while the constructor runs.
         */
        @Inject
    lateinit var uploadDataUseCase :UploadDataChartUseCase

    @Inject
    lateinit var intervalRepository: IntervalRepository
}
