package com.bribeno.morpheusmobile.ui.navigation

import android.os.Handler
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.compactcalendarview.CalenderBottomSheet
import com.bribeno.morpheusmobile.compactcalendarview.CalenderCallback
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.adapters.RecoveryNotesListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.train.CallBackConfirmation
import com.bribeno.morpheusmobile.ui.train.CallBackHistoryItemListener
import com.bribeno.morpheusmobile.ui.train.WorkoutHistoryFragment
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {
    companion object {
        val DEVICE_NAME_KEY = "device_name"
    }

    private lateinit var binding: FragmentHomeBinding

    private var calnderBottomSheet: CalenderBottomSheet? = null

    private var enterRecoveryTest = false

    private var workoutHistoryFragment: WorkoutHistoryFragment? = null

    /**
     * Formatting both sides with this day-only pattern compares dates by calendar day and ignores
     * time of day; Locale.US keeps the digits fixed whatever the device locale.
     */
    private val dateFormatForDDMMYY: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private var hrHistoryListAdapter: HrHistoryListAdapter? = null
    private var recoveryNotesListAdapter: RecoveryNotesListAdapter? = null

    private fun setupUI() {
        workoutHistoryFragment = WorkoutHistoryFragment.newInstance()
        workoutHistoryFragment?.setCallback(object : CallBackHistoryItemListener {
            override fun onHistoryItemDelete(workout: MorpheusWorkout, adapterPosition: Int) {
                (activity as NavActivity).showProgress(true)
                trackViewModel.deleteWorkout(workout, adapterPosition)
            }

            override fun historyItemCLick(uuid: String, workout: MorpheusWorkout) {
                goToResultsScreen(uuid)
            }

        })

        // Registered under a separate interface, so it does not replace the delete and click
        // callback. On confirmation the history is reloaded from the adapter, and a null list
        // leaves it unchanged.
        workoutHistoryFragment?.setCallback(object : CallBackConfirmation {
            override fun callBackYes() {
                hrHistoryListAdapter?.let {
                    val list = it.returnNonNullListOfWorkouts()
                    if (list != null) workoutHistoryFragment?.setUpData(list)
                }
            }
        })
        workoutHistoryFragment?.setTrackViewModel(trackViewModel)
        calnderBottomSheet = CalenderBottomSheet()

        calnderBottomSheet?.setCalenderCallback(object : CalenderCallback {
            override fun onDateSelected(selectedDate: Date) {
                // Clears the weekly average so a value from the previous date is not shown while
                // new data loads.
                binding.mTextViewAvgContentForWeekly.text = ""

                updateTheSelectedDate(selectedDate)
                // Stored before the view model call and chart refreshes, because each of them
                // reads homePageSelectedDate.
                trackViewModel.homePageSelectedDate = selectedDate
                trackViewModel.onDateSelected(selectedDate, (requireActivity() as NavActivity).garminAccessDialogSkipped, (requireActivity() as NavActivity).fitBitAccessDialogSkipped)

                findAndUpdateSleepChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateHRVChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateHRVAvgChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateActivityStepsChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateActivityMilesChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateActivityCalChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateRecoveryChart(trackViewModel.homePageSelectedDate, false)
            }

            override fun onMonthChanged(month: Date) {
                trackViewModel.onMonthChanged(month, (requireActivity() as NavActivity).garminAccessDialogSkipped, (requireActivity() as NavActivity).fitBitAccessDialogSkipped)
            }
        })
        // Falls back to the current moment when no date was selected, and both fields get the same
        // date.
        val selectedDate = trackViewModel.getSelectedDate()
        if (selectedDate != null) {
            trackViewModel.homePageSelectedDate = selectedDate
            trackViewModel.currentDateRefresh = selectedDate
            CheckFortheTodaysTitle()
        } else {
            trackViewModel.homePageSelectedDate = Date()
            trackViewModel.currentDateRefresh = Date()
            CheckFortheTodaysTitle()
        }

        val calenderInstance = Calendar.getInstance()
        calenderInstance.set(Calendar.DATE, calenderInstance.getActualMaximum(Calendar.DATE))

        // The subscription ends with the fragment lifecycle; onBackpressureBuffer holds up to 1000
        // pending clicks before signalling overflow.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.mButtonRecoveryTest)).onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.enterRecoveryTest(false)
                }

        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.mLinearCalender)).onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    // Skips a second show while the sheet is already added, for example on a quick
                    // double tap.
                    if (!calnderBottomSheet!!.isAdded) {
                        if (binding.mTextViewToday.text.toString().equals(getString(R.string.label_today))) {
                            calnderBottomSheet?.selectedDate(Date())
                        } else {
                            // Reached only when the label is not the "today" string, so the text
                            // is parsed back into the date it shows.
                            val date = dateFormatForDDMMYY.parse(binding.mTextViewToday.text.toString())
                            calnderBottomSheet?.selectedDate(date!!)
                        }
                        calnderBottomSheet?.show((requireActivity()).supportFragmentManager, "Calender Bottom Sheet ")
                        // show() only commits a fragment transaction, so the events are pushed 500
                        // ms later rather than straight away.
                        Handler().postDelayed({ calnderBottomSheet?.updateEvents(trackViewModel.getTrackData()) }, 500)
                    }
                }
        val workoutType = trackViewModel.getWorkoutDataRepository().workoutType
        // workoutType must already be set on the repository, or this line throws.
        hrHistoryListAdapter = HrHistoryListAdapter(requireActivity(), this, workoutType!!)
        recoveryNotesListAdapter = RecoveryNotesListAdapter(requireActivity())

    }


    /**
     * Needs homePageSelectedDate to be non-null. The header shows the "today" label only when the
     * date is the current day; the second field always shows the formatted date.
     */
    private fun CheckFortheTodaysTitle() {
        val currentDATE = dateFormatForDDMMYY.format(Calendar.getInstance().time)
        if (currentDATE == dateFormatForDDMMYY.format(trackViewModel.homePageSelectedDate!!)) {
            binding.mTextViewToday.text = requireActivity().getString(R.string.label_today)
        } else {
            binding.mTextViewToday.text = TimeUtils.getStandardDateFormatWithSlashString(trackViewModel.homePageSelectedDate)
        }
        binding.mTextViewCurrentDate.text = TimeUtils.getStandardDateFormatWithSlashString(trackViewModel.homePageSelectedDate)

    }

    /**
     * Same rule as CheckFortheTodaysTitle, applied to the given date instead of the stored one.
     */
    private fun updateTheSelectedDate(selectedDate: Date) {
        val currentDATE = dateFormatForDDMMYY.format(Calendar.getInstance().time)
        if (currentDATE == dateFormatForDDMMYY.format(selectedDate)) {
            binding.mTextViewToday.text = requireActivity().getString(R.string.label_today)
        } else {
            binding.mTextViewToday.text = TimeUtils.getStandardDateFormatWithSlashString(selectedDate)
        }
        binding.mTextViewCurrentDate.text = TimeUtils.getStandardDateFormatWithSlashString(selectedDate)
    }

}
