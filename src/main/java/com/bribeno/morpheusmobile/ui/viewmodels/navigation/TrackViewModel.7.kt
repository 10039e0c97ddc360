package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.screens.DialogToShow
import com.bribeno.morpheusmobile.data.screens.FragmentToShow
import com.bribeno.morpheusmobile.data.screens.ShowDialogSignal
import com.bribeno.morpheusmobile.data.screens.ShowFragmentSignal
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.views.TrackRecoveryViewState
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.TimeZone
import rx.subscriptions.Subscriptions

class TrackViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG: String = TrackViewModel::class.java.simpleName
    }

    private var selectedDate: Date? = null
    var _trackData: Track? = null

    private var fromSynchDate: String? = null
    private var finalEndOfPeriodDate: Date? = null


    //region rx requirement
    private val compositeDisposable = CompositeDisposable()
    private var resumeDataSubscription = Subscriptions.empty()
    //endregion
    
    //region values
    private val _trackScreenSignal =
        MutableLiveData<TrackScreenSignal>() // Initially nothing to handle
    private val _recoveryViewStateValue = MutableLiveData<TrackRecoveryViewState>()

    //endregion

    private var animateRecovery: Boolean = false

    private fun updateRecoveryView() {
        Log.d(
            TAG,
            "Extra data log, updateRecoveryView(). Selected date: $selectedDate, " +
                    "prepare: ${TimeUtils.getMainDateFormatString(selectedDate)}, " +
                    "date: ${TimeUtils.getMainDateFormatString(Date())}, " +
                    "date2 ${Date()}"
        )
        // Recovery entries are matched by formatted day string, not by Date equality.
        val valueRecovery = _trackData?.lastRecoveries?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }
        if (valueRecovery != null) {
            // Assumes every day in lastRecoveries also appears in firstRecoveries. Otherwise this
            // throws.
            val firstValue = _trackData!!.firstRecoveries!!.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }!!
            var percentDiff: String? = null
            // For example, last 72 and first 65 gives "+7%", and 60 and 65 gives "-5%" because the
            // negative number carries its own sign. A zero difference shows no text.
            var percentage = valueRecovery.percentage - firstValue.percentage
            if (percentage != 0) {
                percentDiff = "${if (percentage > 0) "+" else ""}${percentage}%"
            }
            var percentRecovery = firstValue.percentage
            var skipTest = firstValue.test_skipped == "true"
            // Past days show the first recovery of the day. Only today shows the latest value.
            if (valueRecovery.date == TimeUtils.getMainDateFormatString(Date())) {
                percentRecovery = valueRecovery.percentage
                skipTest = valueRecovery.test_skipped == "true"
            }
            _recoveryViewStateValue.value = TrackRecoveryViewState(
                synchDataVisibility = false,
                percentDiffText = percentDiff,
                percentRecoveryValue = percentRecovery,
                animationVisibility = animateRecovery,
                skipTest = skipTest
            )
        } else {
            // A stored offline test takes precedence. Without one, only today offers the sync
            // prompt.
            if (!existsOfflineRecovery(selectedDate)) {
                if (TimeUtils.getMainDateFormatString(selectedDate) == TimeUtils.getMainDateFormatString(Date())) {
                    _recoveryViewStateValue.value = TrackRecoveryViewState(
                        synchDataVisibility = true,
                        percentDiffText = null,
                        percentRecoveryValue = 0,
                        offlineTestVisibility = false
                    )
                    // isToday
                } else {
                    _recoveryViewStateValue.value = TrackRecoveryViewState(
                        synchDataVisibility = false,
                        percentDiffText = null,
                        percentRecoveryValue = 0,
                        offlineTestVisibility = false
                    )
                    // isOldOne
                }

            } else {
                _recoveryViewStateValue.value = TrackRecoveryViewState(
                    synchDataVisibility = false,
                    percentDiffText = null,
                    percentRecoveryValue = 0,
                    offlineTestVisibility = true,
                    animationVisibility = false
                )
                // offline recovery test stored: show only the offline symbol
            }
        }
    }

    private fun existsOfflineRecovery(date: Date?): Boolean {
        val dateNow = date?.let { TimeUtils.getMainDateFormatString(it) } ?: ""
        val offlines = getOfflineData().list
        // A null or empty offline list means no offline recovery.
        if (offlines == null || offlines.isEmpty()) {
            return false
        }
        return offlines.any { it.recoveryTest?.recovery?.date == dateNow }
    }

    private fun selectedDateChanged(isDateSelected: Boolean, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false, isReloadRequired: Boolean, isMonthChange: Boolean = false) {
        Log.e(TAG, "SelectedDataChanged $selectedDate $fromSynchDate  " + finalEndOfPeriodDate)
        // Missing any range bound forces a full, non-silent sync.
        if (selectedDate != null && fromSynchDate != null && finalEndOfPeriodDate != null) {

            val newEndOfPeriodDate =
                TimeUtils.getMainDateFormatString(finalEndOfPeriodDate)!!

            val isDateInRange =
                Utils.isDateInDateRange(fromSynchDate!!, newEndOfPeriodDate, selectedDate!!)
            // Inside the synced range, nothing is reloaded unless a date was actually selected.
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
                    isMonthChange = isMonthChange,
                    isSilent = false
                )
            }
        } else {
            synchronizeData(
                skipGarminAuth = skipGarminAuth,
                skipFitBitAuth = skipFitBitAuth,
                isDateSelected = isDateSelected,
                isInitialLoad = true,
                isMonthChange = isMonthChange,
                isSilent = false
            )
        }
    }

    //region sleep
    private var tempLastSleepData: Long = 0
    private var nextFirstSleepData: Long = 0
    private var nextLastSleepData: Long = 0
    private var isSleepLoading = false


    /**
     * Pages a sleep chart window backwards. A new last date gives the window [last - 31 days, last
     * - 1 day], where one day is 24 * 3600000 = 86,400,000 ms. Passing the same last date again
     * moves both ends back another 31 days (2,678,400,000 ms), so repeated calls step through
     * older months.
     */
    fun setNextSleepDate(lastSleepDate: Long) {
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
        // Ignores calls while a load is running. Both success and error call
        // setSleepLoading(false), so one failed request does not block later loads.
        if (!isSleepLoading) {
            isSleepLoading = true
            val dateFrom = Date(nextFirstSleepData)
            val dateTo = Date(nextLastSleepData)
            Log.d(TAG, "Start loading next sleep for chart. from $dateFrom to $dateTo")
            val disposable =
                getUploadDataUseCase().getNextSleepData(dateFrom, dateTo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        Log.d(TAG, "Success with ${result.sleep!!.size} result")
                        prepareNextSleepData(result!!)
                        setSleepLoading(false)
                    }, { error ->
                        error.printStackTrace()
                        Log.d(TAG, "ERROR")
                        setSleepLoading(false)
                    })
                
            // Added to compositeDisposable so it can be disposed together with the other requests.
            compositeDisposable.add(disposable)
        }
    }
    //endregion
    
    //region workout
    private var tempLastWorkoutData: Long = 0
    private var nextFirstWorkoutData: Long = 0
    private var nextLastWorkoutData: Long = 0
    private var isWorkoutLoading = false

    fun setNextWorkoutDate(lastWorkoutDate: Long) {
        Log.d(TAG, "Offset: ${TimeZone.getDefault().getOffset(lastWorkoutDate)}, milisec " + lastWorkoutDate)
        Log.d(TAG, "Workout local date with offset " + Date(lastWorkoutDate))
        // Moves the timestamp by the default zone's offset at that instant. For example, at UTC+2
        // the offset is 7,200,000 ms, so 10:00 becomes 08:00. The shifted value, not the raw one,
        // is compared and stored below, so repeat detection works on shifted times.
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

    fun loadNextWorkoutData() {
        // Same guard as sleep loading. The flag is cleared on both success and error.
        if (!isWorkoutLoading) {
            isWorkoutLoading = true
            val dateFrom = Date(nextFirstWorkoutData)
            val dateTo = Date(nextLastWorkoutData)
            Log.d(TAG, "Start loading next workout for chart. from $dateFrom to $dateTo")
            val disposable =
                getUploadDataUseCase().getNextWorkoutData(
                    dateFrom,
                    dateTo
                )      // Next workout data
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        Log.d(TAG, "Success with ${result.workouts!!.size} result")
                        prepareNextWorkoutData(result!!)
                        setWorkoutLoading(false)
                    }, { error ->
                        error.printStackTrace()
                        Log.d(TAG, "ERROR")
                        setWorkoutLoading(false)
                    })
            compositeDisposable.add(disposable)
        }
    }

    private fun resumeWorkout() {
        val interruptedTraining = restoreInterruptedWorkoutData()
        // Only three automatic resumes are allowed. The count is saved before restoring, so it
        // persists even if the restore fails. The fourth attempt asks the user through a dialog
        // instead.
        if (interruptedTraining.numberOfResumes < 3) {
            interruptedTraining.numberOfResumes += 1
            getInterruptedWorkout().set(Gson().toJson(interruptedTraining))
            restoreRecoveryData(FragmentToShow.TRAIN_FRAGMENT, TimeUtils.getDateFromMainDateFormat(interruptedTraining.workout.date))
        } else {
            _trackScreenSignal.value = ShowDialogSignal(DialogToShow.RESUME_WORKOUT)
        }
    }

    private fun restoreInterruptedWorkoutData(): Training {
        val interruptedDataJson = getInterruptedWorkout().get()
        val interruptedTraining = Gson().fromJson(interruptedDataJson, Training::class.java)
        val newInterruptedTraining = Training()
        // Throws if the stored JSON parses to null. Callers expect an interrupted workout to have
        // been saved.
        newInterruptedTraining.copy(interruptedTraining!!)
        return newInterruptedTraining
    }

    private fun restoreRecoveryData(fragment: FragmentToShow, date: Date) {
        Log.d(TAG, "restoreRecoveryData")
        // Cancels any earlier restore so only one result can reach the screen signals. This RxJava
        // 1 subscription is tracked apart from compositeDisposable. Subscriptions.empty() makes
        // the first unsubscribe a no-op.
        resumeDataSubscription.unsubscribe()
        resumeDataSubscription = getResumeWorkoutUseCase().getDailyZoneByDate(date)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ resultData ->
                Log.d(TAG, "restore daily zones from DB: ${resultData.size}")
                _trackData?.dailyZones = resultData
                // Progress is hidden before the fragment signal is sent. Both are set on the main
                // thread, so observers get them in this order.
                _trackScreenSignal.value = ShowProgressSignal(false)
                _trackScreenSignal.value = ShowFragmentSignal(fragment)
            }, { t ->
                _trackScreenSignal.value = ShowProgressSignal(false)
                Log.e(TAG, "restore daily zone data error: ${t.message}")
            })
    }

    //endregion
    
    //region activity
    private var tempLastActivityData: Long = 0
    private var nextFirstActivityDate: Long = 0
    private var nextLastActivityDate: Long = 0
    
    /**
     * Same 31-day backward paging as sleep, without a timezone shift and without a loading guard.
     */
    fun setNextActivityDate(lastActivityDate: Long) {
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

}
