package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.widget.Button
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.SleepStepData
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.AskedAppVersionDate
import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess
import com.bribeno.morpheusmobile.data.preferences.FirmwareDeviceList
import com.bribeno.morpheusmobile.data.preferences.FirmwareDevicesServer
import com.bribeno.morpheusmobile.data.preferences.SrvAppVersion
import com.bribeno.morpheusmobile.data.repository.DeviceRepository
import com.bribeno.morpheusmobile.data.repository.IntervalRepository
import com.bribeno.morpheusmobile.data.screens.ClassWeeklyHRCombineBottomData
import com.bribeno.morpheusmobile.data.screens.RecoverySendResponse
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.views.TrackRecoveryViewState
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import java.util.HashSet
import javax.inject.Inject
import rx.Subscription
import rx.subscriptions.Subscriptions

class TrackViewModel(application: Application):
    AndroidViewModel(application) {


    private var _trackData: Track? = null

    private var animateRecovery:Boolean = false

    @Inject
    lateinit var authFitBitAccess: AuthFitBitAccess

    @Inject
    lateinit var srvAppVersion: SrvAppVersion

    @Inject
    lateinit var firmwareDeviceList: FirmwareDeviceList

    @Inject
    lateinit var firmwareDevicesServer: FirmwareDevicesServer

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var askedAppVersionDate: AskedAppVersionDate

    @Inject
    lateinit var intervalRepository: IntervalRepository

    /**
     * Starts true, so the first check before any request finds no call in flight.
     */
    var isApiCalledCompleted = true

    /**
     * Holds the RxJava 2 disposables. The RxJava 1 subscription is tracked on its own field
     * because the two libraries use different types.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts as an empty subscription rather than lateinit, so onCleared can unsubscribe even if
     * no resume load ever ran.
     */
    private var resumeDataSubscription: Subscription = Subscriptions.empty()

    val weeklyHRCombineBottomData = ClassWeeklyHRCombineBottomData()

    val _trackScreenSignal: MutableLiveData<TrackScreenSignal> = MutableLiveData()
    val trackScreenSignal: LiveData<TrackScreenSignal> = _trackScreenSignal

    val trackUpdateCalenderEVent: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Every lateinit LiveData below must be assigned before its getter or observers are used.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var _updateScreenAverage: MutableLiveData<Boolean>
    val updateScreenAverage: LiveData<Boolean>
        get() = _updateScreenAverage

    internal lateinit var _setDailyZoneEvent: MutableLiveData<ScreenEvent<DailyZone>>
    val setDailyZoneEvent: LiveData<ScreenEvent<DailyZone>>
        get() = _setDailyZoneEvent

    private lateinit var _recoveryUpdateStatus: MutableLiveData<ScreenEvent<RecoverySendResponse>>
    val recoveryUpdateStatus: LiveData<ScreenEvent<RecoverySendResponse>>
        get() = _recoveryUpdateStatus

    /**
     * Chart series are ordered lists of (Long, Float) pairs. An empty list is a valid value,
     * distinct from never having been posted.
     */
    lateinit var sleepHoursChartData: LiveData<List<Pair<Long, Float>>>
        private set
    private lateinit var _hrvChartData: MutableLiveData<List<Pair<Long, Float>>>
    val hrvChartData: MutableLiveData<List<Pair<Long, Float>>>
        get() = _hrvChartData

    private lateinit var _recoveryChartData: MutableLiveData<List<Pair<Long, Float>>>
    val recoveryChartData: LiveData<List<Pair<Long, Float>>>
            get() = _recoveryChartData

    /**
     * All loading flags start false and are plain fields, not LiveData, so changing them notifies
     * no observer.
     */
    var isSleepLoading = false
    var isRecoveryLoading = false
    var isWorkoutLoading = false
    var isActivityLoading = false
    var isHrLoading = false
    var isRecoveryNotesLoading = false

    lateinit var recoveryNotesListData: LiveData<List<MorpheusRecovery>>
        private set



    private lateinit var _hrvAvgChartData: MutableLiveData<List<Pair<Long, Float>>>
    val hrvAvgChartData: LiveData<List<Pair<Long, Float>>>
        get() = _hrvAvgChartData

    private lateinit var _activityMilesChartData: MutableLiveData<List<Pair<Long, Float>>>
    val activityMilesChartData: LiveData<List<Pair<Long, Float>>>
        get() = _activityMilesChartData

    private lateinit var _activityStepsChartData: MutableLiveData<List<Pair<Long, Float>>>
    val activityStepsChartData: LiveData<List<Pair<Long, Float>>>
        get() = _activityStepsChartData

    private lateinit var _activityCaloriesChartData: MutableLiveData<List<Pair<Long, Float>>>
    val activityCaloriesChartData: LiveData<List<Pair<Long, Float>>>
        get() = _activityCaloriesChartData

    private lateinit var _avgHrZonesChartTimeData: MutableLiveData<Triple<Float,Float,Float>>
    val avgHrZonesChartTimeData: LiveData<Triple<Float,Float,Float>>
        get() = _avgHrZonesChartTimeData

    private lateinit var _avgHrZonesChartTrainingData: MutableLiveData<Triple<Int,Int,Int>>
    val avgHrZonesChartTrainingData: LiveData<Triple<Int,Int,Int>>
        get() = _avgHrZonesChartTrainingData

    lateinit var _historyWorkoutsListData: MutableLiveData<List<Workout>>
        private set
    lateinit var _historyWorkoutsListDataNoRecords: MutableLiveData<Boolean>
        private set

    lateinit var _currentHrvValue: MutableLiveData<String>
        private set
    val currentHrvValue: LiveData<String>
        get() = _currentHrvValue

    private lateinit var _currentStepSleepValue: MutableLiveData<SleepStepData>
    val currentStepsSleepValue: LiveData<SleepStepData>
            get() = _currentStepSleepValue

    private lateinit var _currentTrainTimeValue: MutableLiveData<String>
    val currentTrainTimeValue:LiveData<String>
        get() = _currentTrainTimeValue

    lateinit var _alreadyHaveWorkoutsToday:MutableLiveData<Boolean>
        private set

    lateinit var _recoveryViewStateValue: MutableLiveData<TrackRecoveryViewState>
        private set
    val recoveryViewStateValue: LiveData<TrackRecoveryViewState>
        get() = _recoveryViewStateValue

    private lateinit var _detectedSleepData: MutableLiveData<Triple<Int, String,MorpheusSleep>>
    val detectedSleepData: LiveData<Triple<Int, String,MorpheusSleep>>
            get() = _detectedSleepData

    lateinit var changeMothValue: LiveData<Date>
        private set

    lateinit var zoneInterval: LiveData<ZoneInterval>
        private set

    lateinit var zoneIntervalWorkOut: MutableLiveData<ZoneIntervalWorkout>
        private set

    lateinit var updatedtheWeeklyZoneHomePage: MutableLiveData<ClassWeeklyHRCombineBottomData>
        private set

    lateinit var _garminWorkouts: MutableLiveData<List<GarminWorkout>>
        private set

    lateinit var _noGarminWorkouts: MutableLiveData<Boolean>
        private set

    /**
     * Being a set, adding a month string that is already present has no effect, so each entry is
     * kept once.
     */
    var knownMonths: HashSet<String> = HashSet()

    var currentChartSelected: Button? = null
    var currentDateRecoveries: List<Recovery>? = null
    var currentDateWorkouts: List<Workout>? = null
    var currentDateActivity: MorpheusActivity? = null

    var selectedDate: Date? = null
    var homePageSelectedDate: Date? = null
    var fromSynchDate: String? = null
    var toSynchDate: String? = null

    var startOfPeriodDate: Date? = null
    var endOfPeriodDate: Date? = null
    var finalEndOfPeriodDate: Date? = null

    /**
     * Read-only view of _trackData. It stays null until a Track is assigned and after clearing
     * only its contents are reset.
     */
    val trackData: Track?
        get() = _trackData

    /**
     * Re-read from the repository on each access rather than cached here. It can be null.
     */
    val userData: UserData?
        get() = userRepository.userData


    /**
     * Only stores the flag. Whatever reads animateRecovery decides when it takes effect.
     */
    fun setAnimateRecovery(animate: Boolean) {
        animateRecovery = animate
    }

    private var recalculateRecovery:Boolean = false

    /**
     * Only stores the flag. It has no effect until recalculateRecovery is read.
     */
    fun setRecalculateRecovery(recalculateRecoveryValue: Boolean) {
        recalculateRecovery = recalculateRecoveryValue
    }


    /**
     * Runs once when the owner is finished. Both Rx subscriptions are released here so no callback
     * lands on this ViewModel afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
        resumeDataSubscription.unsubscribe()
    }

    /**
     * Clears the use case's cached track content, then resets the local Track. Nothing happens
     * locally while _trackData is null.
     */
    fun clearTheTrackContent(){
        synchronizeDataUseCase.clearTheTrackContent()
        _trackData?.apply {
            setRecoveries(null)
            setWorkouts(null)
            setActivities(null)
            setCalories(null)
            // First and last recoveries get empty lists instead of null, so readers of those two
            // see no entries rather than a null. The four setters above are nulled.
            setFirstRecoveries(java.util.ArrayList())
            setLastRecoveries(java.util.ArrayList())
        }
    }
}
