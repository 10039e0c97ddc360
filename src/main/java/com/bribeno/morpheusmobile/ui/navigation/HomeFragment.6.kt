package com.bribeno.morpheusmobile.ui.navigation

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener
{

    private lateinit var binding: FragmentHomeBinding

    private var mSleepHoursChart: SleepHoursChart? = null
    private var mHrvChart: LineBarChart? = null
    private var mHrvAvgHrChart: LineBarChart? = null
    private var mActivityCaloriesChart: LineBarChart? = null
    private var mActivityMilesChart: LineBarChart? = null
    private var mActivityStepsChart: LineBarChart? = null
    private var mRecoveryChart: RecoveryChart? = null

    // Kept as a field so that switching to the profile or zones view can dismiss it.
    private var hrHistoryDialog: PopupWindow? = null

    // Made visible whenever the training section animates open.
    private var currentChartLayout: RelativeLayout? = null
    // Animates the receiver's height, but both the start height and the open/closed decision come
    // from binding.mExpandingContentMiddle, so the receiver is expected to be that section.
    fun View.animateHeightForChartTraining()
    {
        val currentHeight = binding.mExpandingContentMiddle.height
        // Collapse when the section is open, otherwise expand to the computed height
        val valueAnimator =
            ValueAnimator.ofInt(
                currentHeight,
                if (binding.mExpandingContentMiddle.height > 10) 0 else getExpandSectionDynamicHeight()
            )
        valueAnimator.duration = 250
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            // Reassigning layoutParams, not just mutating height, makes the view request a new
            // layout on every frame.
            layoutParams = layoutParams.apply {
                height = value
            }

            // The view is GONE only at exactly 0, so it disappears on the last collapse frame. An
            // expand starting from 0 shows it from the second frame on.
            visibility = if (value == 0) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE)
            {
                currentChartLayout?.visibility = View.VISIBLE
                binding.mLinearExpandSectionTraining.setBackgroundResource(R.drawable.drawable_section_recovery_bottom)
                // post() defers the scroll until after the pending layout pass, so it uses the
                // updated size. It runs on every animation frame.
                binding.mScrollContainer.post {
                    binding.mScrollContainer.scrollTo(0, binding.mScrollContainer.bottom)
                }
                binding.mImageViewUpdateSectionTraining.setImageResource(R.drawable.ic_arrow_top)
            } else
            {
                binding.mLinearExpandSectionTraining.setBackgroundResource(R.drawable.drawable_section_recovery_bottom_bg)
                binding.mScrollContainer.post {
                    binding.mScrollContainer.scrollTo(0, binding.mScrollContainer.top)
                }
                binding.mImageViewUpdateSectionTraining.setImageResource(R.drawable.ic_arrow_down_grey)
            }
        }

        // While the fragment is not added, nothing animates and the height stays as it was.
        if (isAdded) valueAnimator.start()
    }
    // Only Buttons are handled; any other view is ignored. Each branch shows its own layout, hides
    // the other layouts in the same group and checks the matching button.
    fun trackChartSelected(view: View)
    {
        if (view is Button)
        {
            // The selection is recorded before the layouts change, for every Button, including ids
            // no branch matches.
            trackViewModel.setCurrentChartSelected(view)

            when (view.id)
            {
                // This branch only shows its layout and hides nothing.
                R.id.track_sleep_hours_chart_btn ->
                {
                    binding.trackSleepHoursChartLayout.visibility = View.VISIBLE
                    // Charts are null until created; until then the layout is shown but no range
                    // refresh happens.
                    mSleepHoursChart?.let { updateTheSleepHrsRange(it.range) }
                }
                R.id.track_hrv_main_chart_btn ->
                {
                    binding.trackHrvMainChartLayout.visibility = View.VISIBLE
                    binding.trackHrvAvghrChartLayout.visibility = View.GONE
                    binding.trackHrvChartButtonsLayout.check(R.id.track_hrv_main_chart_btn)
                    mHrvChart?.let { updateTheHRVRange(it.range) }
                }
                R.id.track_hrv_avghr_chart_btn ->
                {
                    binding.trackHrvMainChartLayout.visibility = View.GONE
                    binding.trackHrvAvghrChartLayout.visibility = View.VISIBLE
                    binding.trackHrvChartButtonsLayout.check(R.id.track_hrv_avghr_chart_btn)
                    mHrvAvgHrChart?.let { updateTheHRVAvgRange(it.range) }
                }
                R.id.track_activity_steps_chart_btn ->
                {
                    binding.trackActivityMilesChartLayout.visibility = View.GONE
                    binding.trackActivityStepsChartLayout.visibility = View.VISIBLE
                    binding.trackActivityCaloriesChartLayout.visibility = View.GONE
                    binding.trackActivityChartButtonsLayout.check(R.id.track_activity_steps_chart_btn)
                    mActivityStepsChart?.let { updateTheActivityStepsRange(it.range) }
                }
                R.id.track_activity_miles_chart_btn ->
                {
                    binding.trackActivityMilesChartLayout.visibility = View.VISIBLE
                    binding.trackActivityStepsChartLayout.visibility = View.GONE
                    binding.trackActivityCaloriesChartLayout.visibility = View.GONE
                    binding.trackActivityChartButtonsLayout.check(R.id.track_activity_miles_chart_btn)
                    mActivityMilesChart?.let { updateTheActivityMilesRange(it.range) }
                }
                R.id.track_activity_calories_chart_btn ->
                {
                    binding.trackActivityMilesChartLayout.visibility = View.GONE
                    binding.trackActivityStepsChartLayout.visibility = View.GONE
                    binding.trackActivityCaloriesChartLayout.visibility = View.VISIBLE
                    binding.trackActivityChartButtonsLayout.check(R.id.track_activity_calories_chart_btn)
                    mActivityCaloriesChart?.let { updateTheActivityCalRange(it.range) }
                }
                R.id.track_recovery_percentage_chart_btn ->
                {
                    binding.trackRecoveryPercentageLayout.visibility = View.VISIBLE
                    binding.trackRecoveryNotesLayout.visibility = View.GONE
                    binding.trackRecoveryChartButtonsLayout.check(R.id.track_recovery_percentage_chart_btn)
                    mRecoveryChart?.let { updateTheRecoveryRange(it.range) }
                }
                // This branch has no chart, so there is no range refresh. It also hides
                // mTextViewAvgContent, which no other branch restores.
                R.id.track_recovery_notes_chart_btn ->
                {
                    binding.trackRecoveryPercentageLayout.visibility = View.GONE
                    binding.trackRecoveryNotesLayout.visibility = View.VISIBLE
                    binding.mTextViewAvgContent.visibility = View.GONE
                    binding.trackRecoveryChartButtonsLayout.check(R.id.track_recovery_notes_chart_btn)
                }
                R.id.track_avghr_profile_chart_btn ->
                {
                    binding.mTextViewAvgContentForWeekly.visibility = View.VISIBLE
                    binding.trackAvghrProfileChartLayout.visibility = View.VISIBLE
                    binding.trackAvghrZonesChartLayout.visibility = View.GONE
                    binding.trackAvghrHistoryLayout.visibility = View.GONE
                    binding.mTextViewCurrentDate.visibility = View.GONE
                    binding.trackAvghrChartButtonsLayout.check(R.id.track_avghr_profile_chart_btn)
                    // Leaving the history view dismisses its popup if it is open. The history
                    // branch itself never dismisses it.
                    if(hrHistoryDialog != null && hrHistoryDialog!!.isShowing)
                    {
                        hrHistoryDialog!!.dismiss()
                    }
                }
                R.id.track_avghr_zones_chart_btn ->
                {
                    binding.trackAvghrProfileChartLayout.visibility = View.GONE
                    binding.trackAvghrZonesChartLayout.visibility = View.VISIBLE
                    binding.trackAvghrHistoryLayout.visibility = View.GONE
                    binding.mTextViewAvgContentForWeekly.visibility = View.GONE
                    binding.mTextViewCurrentDate.visibility = View.VISIBLE
                    binding.trackAvghrChartButtonsLayout.check(R.id.track_avghr_zones_chart_btn)
                    if(hrHistoryDialog != null && hrHistoryDialog!!.isShowing)
                    {
                        hrHistoryDialog!!.dismiss()
                    }
                }
                R.id.track_avghr_history_chart_btn ->
                {
                    binding.trackAvghrProfileChartLayout.visibility = View.GONE
                    binding.trackAvghrZonesChartLayout.visibility = View.GONE
                    binding.mTextViewAvgContentForWeekly.visibility = View.GONE
                    binding.trackAvghrHistoryLayout.visibility = View.VISIBLE
                    binding.mTextViewCurrentDate.visibility = View.GONE
                    binding.trackAvghrChartButtonsLayout.check(R.id.track_avghr_history_chart_btn)
                }
            }
        }
    }

}
