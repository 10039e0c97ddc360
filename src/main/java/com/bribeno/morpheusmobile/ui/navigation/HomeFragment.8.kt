package com.bribeno.morpheusmobile.ui.navigation

import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.RelativeLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.adapters.RecoveryNotesListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.ChartBackground
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertEditDialog
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart
import com.bribeno.morpheusmobile.ui.common.WeeklyHRChart
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {
    private lateinit var binding: FragmentHomeBinding
    private var mAvgHrZonesChart: ChartBackground? = null
    private var mRecoveryChart: RecoveryChart? = null
    private var mSleepHoursChart: SleepHoursChart? = null
    private var mHrvChart: LineBarChart? = null
    private var mHrvAvgHrChart: LineBarChart? = null
    private var mActivityStepsChart: LineBarChart? = null
    private var mActivityMilesChart: LineBarChart? = null
    private var mActivityCaloriesChart: LineBarChart? = null
    private var recoveryNotesListAdapter: RecoveryNotesListAdapter? = null
    private var currentChartLayout: RelativeLayout? = null
    private var currentTrackOption: TrackOption? = null
    private var chartLayoutWidth = 0
    private var chartLayoutHeight = 0

    /**
     * This function setups charts and listeners.
     */
    private fun setupCharts() {
        val vto: ViewTreeObserver = binding.homeChart.viewTreeObserver
        // Chart sizes are 0 until the first layout pass, so HR history and recovery notes setup
        // waits for it. If the fragment isn't added yet, the listener stays registered and tries
        // again on the next layout.
        vto.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if(isAdded) {
                    if (binding.homeChart != null) {
                        chartLayoutWidth = binding.homeChart.width
                        chartLayoutHeight = binding.homeChart.height
                    }
                    setupHRHistoryUI()
                    setupRecoveryNotesUI()
                    // Removing the listener here makes the setup above run only once; without it,
                    // every later layout pass would rebuild both lists.
                    binding.homeChart.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        mAvgHrZonesChart = ChartBackground(activity, binding.trackAvghrZonesChart)
        mAvgHrZonesChart?.initChart()
        mAvgHrZonesChart?.disableBottomAxisForHomePage()

        setMAvgHrProfileChart(WeeklyHRChart(requireActivity(), binding.trackAvghrProfileChart))

        // Recovery chart shows up to 14 entries on a 20–100 scale, with 40–80 marked as the
        // recommended band.
        mRecoveryChart = RecoveryChart(activity, binding.trackRecoveryChart)
                .also { it.setRecommendedRange(40, 80) }
        mRecoveryChart?.setMaxChartElements(14)
        mRecoveryChart?.setMinMaxYValue(20.0f, 100.0f)
        // In every chart here, the range, element count and label settings are applied before
        // initChart; keep that order when adding settings.
        mRecoveryChart?.initChart()
        mRecoveryChart?.registerHRVRangeChangeListener(object :
                HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                Log.e("Recovery Range Changed", "---$range")
                updateTheRecoveryRange(range)
            }
        })

        // Swiping to the end of a chart requests the next page of data for that metric.
        mRecoveryChart?.registerSwipeEndListener { trackViewModel.loadNextRecoveryData() }

        binding.recoveryNotesDialog.recoveryNotesHistoryList.setOnItemClickListener { _, _, position, _ ->
            Log.d(TAG, "Recovery Notes click position $position")

            updateRecoveryNotes(position)
        }

        mSleepHoursChart = SleepHoursChart(activity, binding.trackSleepHoursChart)
        mSleepHoursChart?.setMinMaxYValue(2f, 12f)
        mSleepHoursChart?.initChart()
        mSleepHoursChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                Log.e("Sleep Range Changed", "---$range")
                updateTheSleepHrsRange(range)
            }
        })
        mSleepHoursChart?.registerSwipeEndListener { trackViewModel.loadNextSleepData() }

        mHrvChart = LineBarChart(activity, binding.trackHrvChart, R.color.morpheus_turquoise)
                .also { it.setMaxChartElements(14) }
        mHrvChart?.setMinMaxYValue(40f, 100f)
        mHrvChart?.initChart()
        mHrvChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                Log.e("HRV Range Changed", "---$range")
                updateTheHRVRange(range)
            }
        })
        mHrvChart?.registerSwipeEndListener { trackViewModel.loadNextHrData() }

        mHrvAvgHrChart = LineBarChart(activity, binding.trackHrvAvghrChart, R.color.morpheus_turquoise)
                .also { it.setMaxChartElements(14) }
        mHrvAvgHrChart?.setMinMaxYValue(40f, 80f)
        mHrvAvgHrChart?.initChart()
        mHrvAvgHrChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheHRVAvgRange(range)
            }
        })
        // Shares the HR data source with the HRV chart, so swiping either one loads more HR data
        // for both.
        mHrvAvgHrChart?.registerSwipeEndListener { trackViewModel.loadNextHrData() }

        mActivityMilesChart = LineBarChart(activity, binding.trackActivityMilesChart, R.color.morpheus_golden_yellow)
                .also { it.setMaxChartElements(14)}
        mActivityMilesChart?.setMaxYValue(10f)
        mActivityMilesChart?.initChart()
        mActivityMilesChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheActivityMilesRange(range)
            }
        })
        // Miles, steps and calories all page through the same activity data, so any of the three
        // can trigger loadNextActivityData.
        mActivityMilesChart?.registerSwipeEndListener { trackViewModel.loadNextActivityData() }
        mActivityStepsChart = LineBarChart(activity,binding.trackActivityStepsChart, R.color.morpheus_golden_yellow)
                .also { it.setMaxChartElements(14) }
        mActivityStepsChart?.setMaxYValue(15000f)
        mActivityStepsChart?.setRoundMaxValue(true)
        mActivityStepsChart?.initChart()
        mActivityStepsChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheActivityStepsRange(range)
            }
        })
        mActivityStepsChart?.registerSwipeEndListener { trackViewModel.loadNextActivityData() }

        mActivityCaloriesChart = LineBarChart(activity ,binding.trackActivityCaloriesChart, R.color.morpheus_golden_yellow)
                .also { it.setMaxChartElements(14) }
        mActivityCaloriesChart?.setMinMaxYValue(0f, 5000f)
        mActivityCaloriesChart?.setNumberOfYLabels(5)
        mActivityCaloriesChart?.setRoundMaxValue(true)
        mActivityCaloriesChart?.initChart()
        mActivityCaloriesChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheActivityCalRange(range)
            }
        })
        mActivityCaloriesChart?.registerSwipeEndListener { trackViewModel.loadNextActivityData() }

        // Recovery is the chart shown first; currentChartLayout and currentTrackOption must stay
        // in step.
        currentChartLayout = binding.trackRecoveryChartLayout
        currentChartLayout?.visibility = View.VISIBLE
        currentTrackOption = TrackOption.RECOVERY
    }

    /**
     * This function shows dialog for displaying error while trying to update the Recovery Notes.
     *
     * @param message Error message.
     * @param recovery [MorpheusRecovery] object which is not updated successfully.
     */
    private fun showRecoveryNoteUpdateErrorDialog(message: String, recovery: MorpheusRecovery?) {
        val alertDialog = MorpheusAlertDialog(requireActivity(), message, true)
        alertDialog.setFirstButton(R.string.cancel_label) { _: DialogInterface?, _: Int -> alertDialog.dismiss() }
        // Retry is offered only when there is a record to resend. Otherwise the dialog has just a
        // cancel button.
        if (recovery != null) {
            alertDialog.setSecondButton(R.string.retry_label) { _: DialogInterface?, _: Int ->
                alertDialog.dismiss()
                (activity as? NavActivity)?.showProgress(true)
                // Retry resends the record with its own notes field as the text to save.
                trackViewModel.updateRecoveryNote(recovery, recovery.notes)
            }
        }
        // Guards against calling show on a dialog that is already visible.
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * Shows an edit dialog for the Recovery Notes at the given list position and saves the edited text.
     */
    private fun updateRecoveryNotes(position: Int) {
        // A fresh MorpheusRecovery carries only uuid, notes, percentage_change and percentage from
        // the list item. Every other field keeps its default. Missing percentages become 0, and
        // with no adapter uuid and notes stay null.
        val recovery = MorpheusRecovery()
        recovery.uuid = recoveryNotesListAdapter?.getAllItem()?.get(position)?.uuid
        recovery.notes = recoveryNotesListAdapter?.getAllItem()?.get(position)?.notes
        recovery.percentage_change = recoveryNotesListAdapter?.getAllItem()?.get(position)?.percentage_change?: 0
        recovery.percentage = recoveryNotesListAdapter?.getAllItem()?.get(position)?.percentage?: 0

        val notes = recovery.notes
        // The edit dialog opens prefilled with the current notes.
        val showMorphThemeAlertEditDialog = MorphThemeAlertEditDialog(activity, notes, true,false)
        showMorphThemeAlertEditDialog.setSecondButton(R.string.cancel_label) { _: DialogInterface?, _: Int -> showMorphThemeAlertEditDialog.dismiss() }
        showMorphThemeAlertEditDialog.setFirstButton(R.string.save_label) { _: DialogInterface?, _: Int ->
            showMorphThemeAlertEditDialog.dismiss()
            (activity as? NavActivity)?.showProgress(true)
            // The new text goes as a separate argument, and recovery.notes still holds the old
            // value. The progress indicator is shown before the request is made.
            trackViewModel.updateRecoveryNote(recovery, showMorphThemeAlertEditDialog.getEditedText())
        }
        if (!showMorphThemeAlertEditDialog.isShowing) {
            showMorphThemeAlertEditDialog.show()
        }
    }

    companion object {
        private val TAG = HomeFragment::class.java.simpleName
    }
}
