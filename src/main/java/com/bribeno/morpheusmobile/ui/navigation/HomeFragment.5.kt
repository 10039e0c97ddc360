package com.bribeno.morpheusmobile.ui.navigation

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.screens.ClassWeeklyHRCombineBottomData
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutResult
import java.util.Calendar
import java.util.Date

class HomeFragment : BaseFragment(),
    HrHistoryListAdapter.HistoryItemDeleteListener {

    private lateinit var binding: FragmentHomeBinding

    private var currentChartLayout: RelativeLayout? = null

    private var morphThemeRetryDialog: MorphThemeAlertDialog? = null

    private fun checkForTime(created: String): String {
        // created must be a whole-number string; anything else throws NumberFormatException.
        return TimeUtils.convertToAmPm(created.toLong())
    }

    private fun updateForHRVValue() {
        // Leaves the "--" placeholder and empty text alone. Each call appends another '*', so it
        // must run once per value.
        if(!binding.mTextViewHRVValue.text.isNullOrEmpty() && binding.mTextViewHRVValue.text.toString() != "--") {
            val resultingHRVData = binding.mTextViewHRVValue.text.toString().trim() + '*'
            binding.mTextViewHRVValue.text = resultingHRVData
        }
    }

    private fun showRetryDialog() {
        morphThemeRetryDialog = MorphThemeAlertDialog(
            requireActivity(),
            getString(R.string.data_send_error_client),
            false
        )
        morphThemeRetryDialog?.setPositiveButton(R.string.retry_label) { _, _ ->
            (requireActivity() as NavActivity).recoveryperncetageAnimation = -1
            (requireActivity() as NavActivity).callHomePageFromHomePage()
            morphThemeRetryDialog?.dismiss()
        }
        morphThemeRetryDialog?.setNegativeButton(R.string.cancel_label) { _, _ ->
            morphThemeRetryDialog?.dismiss()
        }
        morphThemeRetryDialog?.showDialog()
    }

    private fun setUptheWeeklyHRTrainZone(classWeeklyHRCombineBottomData: ClassWeeklyHRCombineBottomData) {

        // Stops once the fragment is detached, because requireActivity() below would throw.
        if (!isAdded) {
            return
        }

        Log.e("Content--Changed---", "")
        val morphWeekTrainTarget = classWeeklyHRCombineBottomData.morphWeekTrainTarget

        var weeklyTrainTimeInSec = 0
        var recoveryTimeInSec = 0
        var overloadTimeInSec = 0

        // The dim overlay stays shown when there is no target or it is marked not visible.
        if (morphWeekTrainTarget != null) {
            if(!morphWeekTrainTarget.isVisibleTrainTarget) {
                binding.mDimFrameContainer?.visibility = View.VISIBLE
            } else {
                binding.mDimFrameContainer?.visibility = View.GONE
            }
            if (morphWeekTrainTarget.zones != null && morphWeekTrainTarget.zones.train != null) {
                binding.mWeeklyTrain.updateTheContent(
                    morphWeekTrainTarget.zones.train.total_zone_workout_duration.toFloat(),
                    morphWeekTrainTarget.zones.train.recommended_low.toFloat(),
                    morphWeekTrainTarget.zones.train.recommended_high.toFloat(),
                    morphWeekTrainTarget.zones.train.min_range.toFloat(),
                    morphWeekTrainTarget.zones.train.max_range.toFloat(),
                    isAnimation = (requireActivity() as NavActivity).isLoadSliderAnim
                )
                weeklyTrainTimeInSec = morphWeekTrainTarget.zones.train.total_zone_workout_duration
            }

            if (morphWeekTrainTarget.zones != null && morphWeekTrainTarget.zones.recovery != null) {
                binding.mWeeklyRecovery.updateTheContent(
                    morphWeekTrainTarget.zones.recovery.total_zone_workout_duration.toFloat(),
                    morphWeekTrainTarget.zones.recovery.recommended_low.toFloat(),
                    morphWeekTrainTarget.zones.recovery.recommended_high.toFloat(),
                    morphWeekTrainTarget.zones.recovery.min_range.toFloat(),
                    morphWeekTrainTarget.zones.recovery.max_range.toFloat(),
                    isAnimation = (requireActivity() as NavActivity).isLoadSliderAnim
                )
                recoveryTimeInSec = morphWeekTrainTarget.zones.recovery.total_zone_workout_duration
            }

            if (morphWeekTrainTarget.zones != null && morphWeekTrainTarget.zones.overload != null) {
                binding.mWeeklyOverload.updateTheContent(
                    morphWeekTrainTarget.zones.overload.total_zone_workout_duration.toFloat(),
                    morphWeekTrainTarget.zones.overload.recommended_low.toFloat(),
                    morphWeekTrainTarget.zones.overload.recommended_high.toFloat(),
                    morphWeekTrainTarget.zones.overload.min_range.toFloat(),
                    morphWeekTrainTarget.zones.overload.max_range.toFloat(),
                    isAnimation = (requireActivity() as NavActivity).isLoadSliderAnim
                )
                overloadTimeInSec = morphWeekTrainTarget.zones.overload.total_zone_workout_duration
            }

            // Zones that are absent leave their duration at 0 for the animation.
            if ((requireActivity() as NavActivity).isLoadSliderAnim) {
                setUpAnimation(
                    weeklyTrainTimeInSec,
                    recoveryTimeInSec,
                    overloadTimeInSec
                )
            }
        } else {
            binding.mDimFrameContainer?.visibility = View.VISIBLE
        }

        val morphWeeklyWorkout = classWeeklyHRCombineBottomData.morphWeeklyWorkout
        if (morphWeeklyWorkout != null && morphWeeklyWorkout.isNotEmpty()) {
            val totalWeeklyWorkoutData = ArrayList<MorpheusWeeklyWorkoutResult>()
            var avgHr = 0
            var workoutCount = 0

            mAvgHrProfileChart.resetData()
            val findMinMaxTarget = findMinMaxValue(morphWeeklyWorkout)
            mAvgHrProfileChart.setMinMaxYValue(0f, findMinMaxTarget.second)
            mAvgHrProfileChart.initChart()
            // Only the last seven entries are searched; older ones never reach the chart.
            val data = morphWeeklyWorkout.takeLast(7)
            // Day 0 maps to six days before the selected date and day 6 to the selected date
            // itself, so the chart runs oldest to newest and ends on the selected date.
            for (day in 0..6) {
                var matchedTrackingData: MorpheusWeeklyWorkoutResult? = null

                for (trackingData in data) {

                    val date: String =
                        getCalculatedDate(day = 6 - day, trackViewModel.homePageSelectedDate!!)
                    // Dates are matched as formatted strings, so both sides must come from the
                    // same format. The first entry with that date wins.
                    if (compareDate(trackingData.date!!, date)) {
                        matchedTrackingData = trackingData
                        break
                    }
                }
                val dateAAvailable =
                    getCalculatedDate(day = 6 - day, trackViewModel.homePageSelectedDate!!)
                if (matchedTrackingData != null) {
                    workoutCount += 1
                    // Despite the name, this adds the day's total workout duration in seconds, not
                    // a heart rate.
                    val updatedAvgHr = (matchedTrackingData.data.total_duration).toInt()
                    avgHr += updatedAvgHr

                    totalWeeklyWorkoutData.add(matchedTrackingData)
                } else {
                    // Days without a workout are filled with zero durations
                    val emptyWorkoutResult = MorpheusWeeklyWorkoutResult()
                    emptyWorkoutResult.date = dateAAvailable
                    emptyWorkoutResult.data = MorpheusWeeklyWorkoutData()
                    emptyWorkoutResult.data.total_duration = "0"
                    emptyWorkoutResult.data.total_time_in_zone_train = "0"
                    emptyWorkoutResult.data.total_time_in_strength = "0"
                    emptyWorkoutResult.data.total_time_in_zone_recovery = "0"
                    emptyWorkoutResult.data.total_time_in_zone_overload = "0"
                    totalWeeklyWorkoutData.add(emptyWorkoutResult)
                }
            }
            // The sum counts only days that have a record, so the average divides by workoutCount,
            // not by 7. For 3600 s and 1800 s on two days it shows 2700 s. A positive sum implies
            // at least one match, so the division cannot be by zero.
            if (avgHr > 0) {
                binding.mTextViewAvgContentForWeekly.text = (getString(R.string.avg_label)) + (TimeUtils.convertSecondsToHHMMFormat(avgHr / workoutCount) + "hr")
            } else {
                binding.mTextViewAvgContentForWeekly.text = (getString(R.string.avg_label)) + (" 00:00hr")
            }
            mAvgHrProfileChart.setContentInChart(totalWeeklyWorkoutData)
        } else {
            binding.mTextViewAvgContentForWeekly.visibility = View.GONE
            mAvgHrProfileChart.resetData()
            mAvgHrProfileChart.setNoDataText(getString(R.string.no_workout_data_label))
        }
    }

    private fun getCalculatedDate(day: Int, selectedDate: Date): String {
        val cal = Calendar.getInstance()
        cal.time = selectedDate
        cal.add(Calendar.DAY_OF_YEAR, -day)
        val minusDate = cal.time
        return TimeUtils.getMainDateFormatString(minusDate)
    }

    private fun getDate(day: Int, selectedDate: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = selectedDate
        cal.add(Calendar.DAY_OF_YEAR, -day)
        val minusDate = cal.time
        return minusDate
    }

    private fun compareDate(selectedDate: String, updatedDate: String): Boolean {
        return selectedDate == updatedDate
    }

    private fun findMinMaxValue(weeklyTrainGraphContent: List<MorpheusWeeklyWorkoutResult>): Pair<Int, Int> {
        var maxValue = 0
        for (weeklyTrainGraphContentData in weeklyTrainGraphContent) {
            // total_duration is a numeric string; a non-numeric value throws NumberFormatException
            // here.
            val dataValue = weeklyTrainGraphContentData.data.total_duration.toInt()
            if (maxValue == 0 || dataValue > maxValue) {
                maxValue = dataValue
            }
        }
        // Round the maximum up to the next half hour
        val remInt = maxValue / 1800
        val finalRemInt = (remInt * 1800) + 1800
        return Pair(0, finalRemInt)
    }

    private fun updateTheDynamicUI(showTestButton: Boolean) {
        val dynamicHeight = getDynamicHeightForTopSection(showTestButton)
        binding.mLinearDynamicHeight.layoutParams.height = dynamicHeight
        // For example, with dynamicHeight 1000 px and 25 dp = 75 px, the top area is 925 px, each
        // divider is 74 px, and each strip gets (925 - 74) / 2 = 425 px. Integer division drops
        // the odd pixel.
        val updatedHeightForTop = dynamicHeight - convertDpToPix(25)
        val updatedSeprtorHeight = updatedHeightForTop * 0.08
        binding.mDividerTopSection.layoutParams.height = updatedSeprtorHeight.toInt()
        binding.mDividerTopSection1.layoutParams.height = updatedSeprtorHeight.toInt()
        val mergedHeight = updatedHeightForTop - binding.mDividerTopSection1.layoutParams.height
        val updatedStripHeight = mergedHeight / 2
        binding.mLinearTopTopSection.layoutParams.height = updatedStripHeight
        binding.mLinearTopBottomSection.layoutParams.height = updatedStripHeight
        // Heights were changed on the params in place, so this layout request is what applies
        // them.
        binding.mLinearDynamicHeight.requestLayout()
    }

    fun View.animateHeightFromTo(valueFrom: Int, valueTo: Int) {
        val anim = ValueAnimator.ofInt(valueFrom, valueTo)
        anim.duration = 250L
        anim.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = layoutParams
            layoutParams.height = value
            setLayoutParams(layoutParams)
            // At height 0 the view is set to GONE, and it turns VISIBLE again on the first
            // non-zero frame.
            visibility = if (value == 0) View.GONE else View.VISIBLE
        }
        anim.start()
    }

    fun View.animateHeightForChart(contraintView: ConstraintLayout) {
        val valueFrom = binding.mExpandingContent.height

        // A content height above 10 px counts as expanded and collapses to 0. Anything smaller
        // expands to the computed height, so repeated taps toggle.
        val anim = ValueAnimator.ofInt(valueFrom, if (binding.mExpandingContent.height > 10) 0 else getExpandSectionDynamicHeight())
        anim.duration = 250L
        anim.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = layoutParams
            layoutParams.height = value
            setLayoutParams(layoutParams)
            visibility = if (value == 0) View.GONE else View.VISIBLE
            // Runs on every frame, so the arrow icon and selected state follow the animation until
            // it reaches 0.
            if (visibility == View.VISIBLE) {
                currentChartLayout?.visibility = View.VISIBLE
                contraintView.isSelected= true
                binding.mImageViewUpdateSection.setImageResource(R.drawable.ic_arrow_top)
            } else {
                contraintView.isSelected= false
                binding.mImageViewUpdateSection.setImageResource(R.drawable.ic_arrow_down_grey)
            }
        }
        anim.start()
    }
}
