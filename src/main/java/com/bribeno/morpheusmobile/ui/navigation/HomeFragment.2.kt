package com.bribeno.morpheusmobile.ui.navigation

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart

/**
 * Home screen with four mutually exclusive track sections (recovery, HRV, activity, sleep) sharing
 * one expanding panel, plus a separate training panel.
 */
class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    private lateinit var binding: FragmentHomeBinding

    /**
     * Chart layout of the section tapped last.
     */
    private var currentChartLayout: RelativeLayout? = null
    /**
     * Null until the first tap, so the first tap on an open panel always takes the
     * show-without-animation branch.
     */
    private var currentTrackOption: TrackOption? = null

    private var mRecoveryChart: RecoveryChart? = null
    private var mSleepHoursChart: SleepHoursChart? = null

    private var mHrvChart: LineBarChart? = null
    private var mHrvAvgHrChart: LineBarChart? = null
    private var mActivityStepsChart: LineBarChart? = null
    private var mActivityMilesChart: LineBarChart? = null
    private var mActivityCaloriesChart: LineBarChart? = null

    private fun setUpClickEvents() {
        binding.mTrackRecoverySection.setOnClickListener {


            // Hide the other three charts and clear their selection so at most one track section
            // is shown as selected.
            binding.trackHrvChartLayout.visibility = View.GONE
            binding.trackActivityChartLayout.visibility = View.GONE
            binding.trackSleepChartLayout.visibility = View.GONE
            binding.mTrackHRVSection.isSelected = false
            binding.mTrackActivitySection.isSelected = false
            binding.mTrackSleepSection.isSelected = false


            currentChartLayout = binding.trackRecoveryChartLayout

            // Above 10 px the panel counts as open, so switching sections just shows the new
            // chart. A collapsed panel, or a second tap on the section already open, goes through
            // animateHeightForChart instead.
            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.RECOVERY) {
                binding.mTrackRecoverySection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE

            } else {
                animateHeightForChart(
                    binding.mExpandingContent,
                    binding.mTrackRecoverySection
                )
            }



            // Set only after the check above, so the comparison sees the section that was open
            // before this tap.
            currentTrackOption = TrackOption.RECOVERY
            findAndUpdateRecoveryChart(getTrackViewModel().getHomePageSelectedDate(), false)
            updateTheRecoveryRange(7)

            // Exceptions from changeRangeValue are dropped so the click handler always finishes;
            // the chart fields may still be null here.
            try {
                mRecoveryChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        binding.mTrackHRVSection.setOnClickListener {

            binding.trackRecoveryChartLayout.visibility = View.GONE
            binding.trackActivityChartLayout.visibility = View.GONE
            binding.trackSleepChartLayout.visibility = View.GONE
            binding.mTrackRecoverySection.isSelected = false
            binding.mTrackActivitySection.isSelected = false
            binding.mTrackSleepSection.isSelected = false

            currentChartLayout = binding.trackHrvChartLayout

            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.HRV) {
                binding.mTrackHRVSection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE
            } else {
                animateHeightForChart(binding.mExpandingContent, binding.mTrackHRVSection)
            }

            currentTrackOption = TrackOption.HRV
            // HRV shows two charts, and both are refreshed for the same selected date.
            findAndUpdateHRVChart(getTrackViewModel().getHomePageSelectedDate(), false)
            findAndUpdateHRVAvgChart(getTrackViewModel().getHomePageSelectedDate(), false)

            updateTheHRVRange(7)

            try {
                mHrvAvgHrChart?.changeRangeValue(0)
                mHrvChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        binding.mTrackActivitySection.setOnClickListener {


            binding.trackRecoveryChartLayout.visibility = View.GONE
            binding.trackHrvChartLayout.visibility = View.GONE
            binding.trackSleepChartLayout.visibility = View.GONE
            binding.mTrackRecoverySection.isSelected = false
            binding.mTrackHRVSection.isSelected = false
            binding.mTrackSleepSection.isSelected = false

            currentChartLayout = binding.trackActivityChartLayout

            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.ACTIVITY) {
                binding.mTrackActivitySection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE
            } else {
                animateHeightForChart(
                    binding.mExpandingContent,
                    binding.mTrackActivitySection
                )
            }

            currentTrackOption = TrackOption.ACTIVITY
            // Activity has three charts; all are refreshed for the selected date, but only the
            // steps range is reset below.
            findAndUpdateActivityStepsChart(getTrackViewModel().getHomePageSelectedDate(), false)
            findAndUpdateActivityMilesChart(getTrackViewModel().getHomePageSelectedDate(), false)
            findAndUpdateActivityCalChart(getTrackViewModel().getHomePageSelectedDate(), false)


            updateTheActivityStepsRange(7)

            try {
                mActivityStepsChart?.changeRangeValue(0)
                mActivityMilesChart?.changeRangeValue(0)
                mActivityCaloriesChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        binding.mTrackSleepSection.setOnClickListener {


            binding.trackRecoveryChartLayout.visibility = View.GONE
            binding.trackHrvChartLayout.visibility = View.GONE
            binding.trackActivityChartLayout.visibility = View.GONE
            binding.mTrackRecoverySection.isSelected = false
            binding.mTrackHRVSection.isSelected = false
            binding.mTrackActivitySection.isSelected = false

            currentChartLayout = binding.trackSleepChartLayout

            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.SLEEP) {
                binding.mTrackSleepSection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE
            } else {
                animateHeightForChart(
                    binding.mExpandingContent,
                    binding.mTrackSleepSection
                )
            }

            currentTrackOption = TrackOption.SLEEP
            findAndUpdateSleepChart(getTrackViewModel().getHomePageSelectedDate(), false)

            updateTheSleepHrsRange(7)

            try {
                mSleepHoursChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        // The training section leaves the track charts and currentTrackOption alone, so a track
        // chart can stay visible alongside it.
        binding.mLinearExpandSectionTraining.setOnClickListener {
            currentChartLayout = binding.trackAvghrChartLayout
            currentChartLayout?.visibility = View.VISIBLE
            animateHeightForChartTraining(binding.mExpandingContentMiddle)
        }
    }




    private fun setupTheBorderColorForRecoverySelection(percentValue: Float) {
        // The section background must be a StateListDrawable whose first child is a
        // GradientDrawable, or these casts throw ClassCastException.
        val stateList = binding.mTrackRecoverySection.background as StateListDrawable
        val state = stateList.constantState as DrawableContainer.DrawableContainerState
        // The stroke (width 2) is changed in place on the first state's drawable, so it persists
        // until the next call.
        val curDrawable = state.children[0] as GradientDrawable
        // Bands: 0 or below is white, 40 to 80 inclusive is amber, above 80 is green, and
        // everything else is red. So 35 is red, 40 and 80 are amber, and 80.5 is green. NaN fails
        // every comparison and is also red.
        if(percentValue <= 0.0f)
        {
                curDrawable.setStroke(
                    2, ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
        }
        else if (percentValue >= 40.0f && percentValue <= 80.0f) {
            curDrawable.setStroke(
                2, ContextCompat.getColor(
                    requireActivity(),
                    R.color.recovery_gauge_amber_zone
                )
            )
        } else if (percentValue > 80.0f) {
            curDrawable.setStroke(
                2, ContextCompat.getColor(
                    requireActivity(),
                    R.color.recovery_gauge_green_zone
                )
            )
        } else {
            curDrawable.setStroke(
                2, ContextCompat.getColor(
                    requireActivity(),
                    R.color.recovery_gauge_red_zone
                )
            )
        }
    }

}
