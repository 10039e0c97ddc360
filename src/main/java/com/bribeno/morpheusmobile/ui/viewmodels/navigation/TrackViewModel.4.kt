package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.SleepStepData
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import kotlin.Pair
import kotlin.Triple

class TrackViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG: String = TrackViewModel::class.java.simpleName
    }

    private val compositeDisposable = CompositeDisposable()
    private var animateRecovery = false
    private val _trackScreenSignal: MutableLiveData<TrackScreenSignal> = MutableLiveData()
    lateinit var selectedDate: Date
    internal var _trackData: Track? = null
    private lateinit var homePageSelectedDate: Date
    private var currentDateRecoveries: MutableList<Recovery>? = null
    private var currentDateWorkouts: List<Workout>? = null
    private var currentDateActivity: MorpheusActivity? = null
    private val _avgHrZonesChartTimeData: MutableLiveData<Triple<Float, Float, Float>> =
        MutableLiveData()
    private val _avgHrZonesChartTrainingData: MutableLiveData<Triple<Int, Int, Int>> =
        MutableLiveData()
    private val _currentHrvValue: MutableLiveData<String> = MutableLiveData()
    private val _currentStepSleepValue: MutableLiveData<SleepStepData> = MutableLiveData()
    private val _currentTrainTimeValue: MutableLiveData<String> = MutableLiveData()
    private val _changeMothValue: MutableLiveData<Date> = MutableLiveData()

    private var tempLastHrData = 0L
    private var tempLastActivityData = 0L
    private var tempLastSleepData = 0L
    private var tempLastRecoveryData = 0L
    private var tempLastRecoveryNotesDate = 0L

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
        // Move to the last day of the selected month; if that day is still ahead of now, the
        // current moment is emitted instead, so the month value never lies in the future.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))

        if (calendar.getTime().compareTo(Date()) > 0) {
            _changeMothValue.value = Date()
        } else {
            _changeMothValue.value = calendar.time
            Log.e("Month Changes---", "${calendar.time}")
        }


        compositeDisposable.add(
            Observable.create<Unit> { subscriber ->
                // Chart data
                currentDateRecoveries = null
                currentDateWorkouts = null
                currentDateActivity = null

                val date = TimeUtils.getMainDateFormatString(selectedDate)

                // Dates are matched as strings in the TimeUtils main format, so every record's
                // date must use that same format to be found.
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

                // Because the sorted list was reversed before distinctBy, this list runs in
                // descending date order, unlike firstRecoveries.
                _trackData?.lastRecoveries?.forEach {
                    Log.d(
                        TAG,
                        "Recovery last: ${it.date} ${it.created} ${it.percentage}"
                    )
                }

                currentDateWorkouts = _trackData?.workouts?.filter { workout ->
                    date == workout.date
                }

                // Workouts sharing a created value are treated as duplicates, and only the first
                // one in list order is kept.
                currentDateWorkouts = currentDateWorkouts?.distinctBy { it.created }

                // Only the first activity for the day is used; any later ones for the same date
                // are ignored.
                currentDateActivity = _trackData?.activities?.firstOrNull { activity ->
                    date == activity.date
                }

                Log.d(TAG, "currentDateActivity: ${currentDateActivity?.date}")


                // The fields set above are read by updateVisibleData on the main thread only after
                // this emission.
                subscriber.onNext(Unit)
                subscriber.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        updateVisibleData(isDateSelected, isReloadRequired, isInitialLoad)
                    },
                    {

                    }
                )
        )
    }

    fun isGoogleFitTrackSettings(): Boolean {
        return synchronizeDataUseCase.isGoogleFitTrackSettings()
    }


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
        // These markers are reset on every refresh, so nothing from the previous date carries
        // over.
        tempLastHrData = 0L
        tempLastActivityData = 0L
        tempLastSleepData = 0L
        tempLastRecoveryData = 0L
        tempLastRecoveryNotesDate = 0L

        // Value text and its text size, smaller for longer values
        var dailyStepsCount = Pair("0", 35f)
        currentDateActivity?.let { activity ->
            dailyStepsCount = dailyStepsCount.copy(first = activity.steps.toString())
            // Text shrinks by 5 for each character past four, plus a further 5. For example,
            // "123456" (6 chars) gives 35 - 10 - 5 = 20 and 5 chars gives 25, while up to 4 chars
            // keeps 35.
            if (dailyStepsCount.first.length > 4) {
                dailyStepsCount =
                    dailyStepsCount.copy(second = (35f - (dailyStepsCount.first.length - 4) * 5 - 5f))
            }
        }

        val date = TimeUtils.getMainDateFormatString(selectedDate)

        // Only positive scores count, so a zero or negative entry for the date is skipped in
        // favour of a later one. The value is "0" when none is found.
        _currentHrvValue.value =
            _trackData?.hrvScores?.filter { it.score > 0 }?.firstOrNull { date == it.date }?.score?.toString()
                ?: "0"

        var dailySleepCount = Pair("0:0", 35f)
        dailySleepCount = dailySleepCount.copy(
            first = Utils.changeSleepToHhColonMmForm(_trackData?.sleep?.firstOrNull { date == it.date }?.hours)
        )

        // Same sizing rule as steps: "7:30" keeps 35, while "10:30" drops to 25.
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

        val workoutProvider = workoutDataRepository.getWorkoutType()

        if (currentDateWorkouts?.isNotEmpty() == true) {
            var time_in_zone_overload = 0f
            var time_in_zone_train = 0f
            var time_in_zone_recovery = 0f
            var sumdur = 0

            for (i in currentDateWorkouts!!) {
                var typed = ""
                // Without a provider, typed stays empty, so every workout adds to the zone totals.
                if (workoutProvider != null) {
                    typed = WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(i, workoutProvider)
                }
                // Strength workouts don't count towards heart rate zone times
                if (typed.lowercase() != "strength".lowercase()) {
                    time_in_zone_overload += i.time_in_zone_overload.toFloat()
                    time_in_zone_train += i.time_in_zone_train.toFloat()
                    time_in_zone_recovery += i.time_in_zone_recovery.toFloat()
                }
                // A null duration counts as 0, but a non-numeric string makes parseInt throw.
                // Strength workouts still add to this total.
                sumdur += Integer.parseInt(i.duration ?: "0")
            }
            // Integer division truncates, so 150 becomes "2".
            _currentTrainTimeValue.value = (sumdur / 60).toString()
            _avgHrZonesChartTimeData.value =
                Triple(time_in_zone_overload, time_in_zone_train, time_in_zone_recovery)
        } else {
            _currentTrainTimeValue.value = "0"
            _avgHrZonesChartTimeData.value = null
        }


        // This Triple is ordered (max HR, training threshold, overload threshold), unlike the time
        // Triple, which is ordered (overload, train, recovery).
        _trackData?.dailyZones?.find { it.date == date }?.let { dailyZone ->
            _avgHrZonesChartTrainingData.value = Triple(
                userData?.profile?.max_hr?.let {
                    // Falls back to 200 when the profile has no max_hr; a non-numeric max_hr
                    // throws.
                    Integer.parseInt(it)
                } ?: 200,
                dailyZone.training_threshold,
                dailyZone.overload_threshold
            )

        } ?: run {
            _avgHrZonesChartTrainingData.value = Triple(0, 0, 0)
        }

        Log.d(TAG, "BBB end of data processing ---------------------")
        updateRecoveryView()

        // Daily zone checking is skipped while the recovery animation flag is set.
        if (!animateRecovery) {
            checkDailyZones()
        }

        updateCharts()

        Log.e("Api---Called---", "---" + isReloadRequired + "-----" + isDateSelected)
        // The weekly fetch is keyed on homePageSelectedDate, not selectedDate. The progress shown
        // at the start is hidden here only when no fetch is started.
        if (isReloadRequired || isDateSelected || isInitialLoad) {
            val date = TimeUtils.getMainDateFormatString(homePageSelectedDate)
            getMorpheusWeeklyWorkout(date)

        } else
            _trackScreenSignal.postValue(ShowProgressSignal(false))
    }

}
