package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import android.app.Application
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.screens.ShowCustomProgressSignal
import com.bribeno.morpheusmobile.data.screens.ShowErrorMessageSignal
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.data.screens.ShowRecoveryCalculationsSignal
import com.bribeno.morpheusmobile.data.screens.ShowRecoveryReCalculationsSignal
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.data.screens.TrackScreenSignal
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataLocalDbUseCase
import com.bribeno.morpheusmobile.util.TimeUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import javax.inject.Inject

class TrackViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        val TAG = TrackViewModel::class.java.simpleName
    }

    @Inject
    lateinit var synchronizeDataLocalDbUseCase: SynchronizeDataLocalDbUseCase

    private var toSynchDate: String? = null
    private var fromSynchDate: String? = null

    private var animateRecovery = false

    private var recalculateRecovery = false

    private var selectedDate: Date? = null 
    private var homePageSelectedDate: Date? = null
    internal var _trackData: Track? = null

    var startOfPeriodDate: Date? = null 
    var endOfPeriodDate: Date? = null
    private var finalEndOfPeriodDate: Date? = null

    var isApiCalledCompleted = true

    private val compositeDisposable = CompositeDisposable()

    val _trackScreenSignal = MutableLiveData<TrackScreenSignal>()

    val trackUpdateCalenderEVent = MutableLiveData<Boolean>()

    private var knownMonths: HashSet<String> = HashSet()

    fun isAuthGarminAccess(): Boolean {
        return authGarminAccess.get()
    }

    fun setAuthGarminAccess(status: Boolean) {
        authGarminAccess.set(status)
    }

    fun isAuthGarminAccessSDK() = userRepository.isAuthSDKGarminAccess()

    fun isAuthFitBitAccess(): Boolean {
        return authFitBitAccess.get()
    }

    fun setAuthFitBitAccess(status: Boolean) {
        authFitBitAccess.set(status)
    }

    fun isAuthFitBitAccessSDK() = userRepository.isAuthSDKFitBitAccess()

    /**
     * Shows progress unless the recovery animation is running. A reload resets the selected date
     * to now, then either resumes an interrupted workout or syncs.
     */
    fun rebuildData(skipGarminAuth: Boolean, skipFitBitAuth: Boolean, isReloadRequired: Boolean, isInitialLoad: Boolean) {
        if (!animateRecovery) {
            _trackScreenSignal.setValue(ShowProgressSignal(true))
            Log.e("Show Progress--------", "111111")
        }

        if (isReloadRequired) {
            this.selectedDate = Date()
            this.homePageSelectedDate = this.selectedDate
        }

        this.selectedDate?.let { setCurrentDateRefresh(it) }

        try {
            //If currently exercise is running
            val hasInterruptedWorkout = !interruptedWorkout.get().isNullOrEmpty()
            // Any exception while restoring the interrupted workout falls through to the catch
            // below, so the screen still syncs.
            val interruptedWorkout = if (hasInterruptedWorkout) restoreInterruptedWorkoutData() else null

            // Resumes only when the stored workout has a non-empty type; a blank or partial record
            // leads to a normal sync.
            val resumeWorkout = hasInterruptedWorkout && interruptedWorkout?.workout?.type?.isNotEmpty() == true
            if (resumeWorkout) {
                resumeWorkout()
            } else {
                // Positional arguments: no recovery test, no date selection and no month change.
                synchronizeData(false, skipGarminAuth, skipFitBitAuth, false, isReloadRequired, false, isInitialLoad)
            }
        } catch (e: Exception) {
            synchronizeData(false, skipGarminAuth, skipFitBitAuth, false, isReloadRequired, false, isInitialLoad)
        }
    }

    /**
     * Mutates the passed calendar: it moves back one month, then to day 1. For a calendar on the
     * 15th, it returns the 1st of the previous month, keeping the time of day.
     */
    private fun getStartOfMonth(cal: Calendar) : Date {
        //get start of the lastMonth month
        cal.add(Calendar.MONTH, -1)
        cal.set(Calendar.DAY_OF_MONTH, 1)
        return cal.time
    }

    private val context = getApplication<MorpheusApplication>().applicationContext

    fun synchronizeData(enterRecoveryTest: Boolean = false, skipGarminAuth: Boolean = false, skipFitBitAuth: Boolean = false, isDateSelected: Boolean = true, isReloadRequired: Boolean = false, isMonthChange: Boolean = false, isInitialLoad: Boolean = false) {

        // Set back to true only on the success paths; if the local-db fallback also fails, it
        // stays false.
        isApiCalledCompleted = false

        if (isReloadRequired && !isMonthChange) {
            Log.e("Content----------", "---------------Clear")
            clearTheTrackContent()
            this.homePageSelectedDate = this.selectedDate
        }

        // Cleared here and raised again after each refresh, so observers see a fresh true per
        // sync.
        trackUpdateCalenderEVent.setValue(false)

        val holder: Calendar
        val cal: Calendar
        Log.e("StartedHomePage----", "" + Calendar.getInstance().timeInMillis)

        Log.d(TAG, "Extra data log, synchronizeData(). Selected date: " + selectedDate + ", prepare: " + TimeUtils.getMainDateFormatString(selectedDate) + ", date: " + TimeUtils.getMainDateFormatString(Date()) + ", date2 " + Date())

        val calsel = TimeUtils.dateToCalendar(selectedDate)

        val calcurr = Calendar.getInstance()

        val sameDay = TimeUtils.isSameDay(calsel, TimeUtils.dateToCalendar(calcurr.time))


        // For today, the period runs from the 1st of the previous month to now, not a fixed 30
        // days.
        if(sameDay){
            Log.d(TAG, "Synchronization current day -> 30 days back")

            cal = Calendar.getInstance()
            startOfPeriodDate = getStartOfMonth(cal)
            endOfPeriodDate = Date(System.currentTimeMillis())
        }else{
            Log.d(TAG, "Synchronization all month")

            holder = Calendar.getInstance()
            holder.time = selectedDate

            // The end date keeps the selected date's time of day. Calendar.getTime returns a new
            // Date, so moving holder afterwards leaves endOfPeriodDate unchanged.
            holder.set(Calendar.DAY_OF_MONTH, holder.getActualMaximum(Calendar.DAY_OF_MONTH))

            endOfPeriodDate = holder.time

            // get first day of the month
            holder.set(Calendar.DAY_OF_MONTH, 1)

            // Starts on the 1st of the month before the selected one, so the range spans two
            // calendar months.
            startOfPeriodDate = getStartOfMonth(holder)
        }

        knownMonths.add(TimeUtils.getYearMonthString(TimeUtils.getMainDateFormatString(selectedDate)))

        fromSynchDate = TimeUtils.getMainDateFormatString(startOfPeriodDate)
        toSynchDate = TimeUtils.getMainDateFormatString(endOfPeriodDate)
        // Only the first computed end date is kept; later syncs don't overwrite it.
        if (finalEndOfPeriodDate == null) {
            finalEndOfPeriodDate = endOfPeriodDate
        }

        Log.d(TAG, "synchronizeData period from: $fromSynchDate to: $toSynchDate----$selectedDate")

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

        // Without a reload or month change, the screen is refreshed from the already held
        // _trackData and no network call is made.
        if (!isReloadRequired && !isMonthChange) {
            _trackScreenSignal.setValue(ShowProgressSignal(true))
            Log.e("Show Progress--------", "333333")
            refreshHomeScreen(isDateSelected, isReloadRequired, isInitialLoad, isMonthChange)
            trackUpdateCalenderEVent.setValue(true)
            if (!isDateSelected) {
                _trackScreenSignal.setValue(ShowProgressSignal(false))
            }

            isApiCalledCompleted = true
            return
        }

        // Both period dates are assigned in either branch above, so the non-null assertions hold
        // here.
        compositeDisposable.add(
                synchronizeDataUseCase.synchronizeData(startOfPeriodDate!!, endOfPeriodDate!!, skipGarminAuth, skipFitBitAuth, lastSynchDate, startSynchDate, context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            _trackScreenSignal.setValue(ShowProgressSignal(true))
                            Log.e("Show Progress--------", "4444444")

                            this._trackData = it
                            refreshHomeScreen(isDateSelected, isReloadRequired, isInitialLoad, isMonthChange)

                            trackUpdateCalenderEVent.setValue(true)

                            // Progress is hidden here only for a plain sync; otherwise it stays
                            // shown after the refresh.
                            if (!isDateSelected && !isInitialLoad && !isReloadRequired) {
                                _trackScreenSignal.setValue(ShowProgressSignal(false))
                            }
                            isApiCalledCompleted = true
                        }, {
                            // On network failure, the error is shown first, then the same period
                            // is loaded from the local database.
                            it.printStackTrace()
                            _trackScreenSignal.setValue(ShowProgressSignal(false))
                            _trackScreenSignal.setValue(ShowErrorMessageSignal(it.message))
                            Log.d(TAG, "Load data from locacl db")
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

}
