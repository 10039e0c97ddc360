package com.bribeno.morpheusmobile.ui.navigation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.core.content.ContextCompat
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.rangeview.RangeView
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    private lateinit var binding: FragmentHomeBinding
    private var currentTrackOption: TrackOption? = null
    private var mRecoveryChart: RecoveryChart? = null

    private fun updateTheRecoveryRange(stepCounts: Int) {

        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // Window start is midnight of the selected date moved back stepCounts - 1 days, so the
        // window holds stepCounts calendar days including the selected one. For example,
        // stepCounts 7 with a Wednesday selected starts the window at the previous Thursday,
        // 00:00.
        calendar.add(Calendar.DAY_OF_YEAR, -(stepCounts - 1))
        val sixDayBefore = calendar.time
        val uniqueRecovery = mutableListOf<Recovery>()
        var currentDate = ""
        if (trackViewModel.trackData?.recoveries?.isNotEmpty() == true) {
            val recoveryBufferList = trackViewModel.trackData?.recoveries
            for (i in 0 until recoveryBufferList!!.size) {
                // Only a run of equal dates back to back is skipped, so the first entry of each
                // date is kept. This relies on recoveries being grouped by date.
                if (currentDate.isNotEmpty() && currentDate == recoveryBufferList[i].date) {
                    continue
                }

                currentDate = recoveryBufferList[i].date //first of all preserve the current date for filter duplicate data
                val dateObject = TimeUtils.getDateFromMainDateFormat(recoveryBufferList[i].date)
                if (dateObject.compareTo(sixDayBefore) >= 0) {
                    if (dateObject.compareTo(trackViewModel.homePageSelectedDate) <= 0) {
                        // already removed duplicates
                        uniqueRecovery.add(recoveryBufferList[i])
                    }

                }
            }

        }
        // With nothing in the window the average label is hidden, but only while the recovery
        // option and the percentage button are both active. Otherwise the label is left as it was.
        if (uniqueRecovery.isEmpty()) {
            if (currentTrackOption == TrackOption.RECOVERY) {
                if (binding.trackRecoveryPercentageChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }

        var percentageSum = 0.0
        for (item in uniqueRecovery) {
            val perc = item.percentage
            percentageSum += item.percentage
        }
        // For example, entries of 70 and 76 give 73.
        val avg = (percentageSum / uniqueRecovery.size).roundToInt()
        if (currentTrackOption == TrackOption.RECOVERY) {
            if (binding.trackRecoveryPercentageChartBtn.isChecked) {
                // An average that rounds to 0 hides the label instead of showing "0%".
                if (avg != 0) {
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + " $avg" + "%"
                    binding.mTextViewAvgContent.textSize = 10f
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                } else {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
        }

    }

    private fun findAndUpdateRecoveryChart(selectedDate: Date?, isMonthNavigation: Boolean) {
        if (selectedDate != null) {
            // An exact day match shows that day's month. Without one, the chart moves to the month
            // of the last recovery falling in the selected date's month, and stays unchanged if
            // there is none.
            val recovery = trackViewModel.trackData?.recoveries?.find {
                it.date == TimeUtils.getMainDateFormatString(selectedDate)
            }

            if (!isMonthNavigation) {
                if (recovery != null) {
                    mRecoveryChart?.setMonth(selectedDate)

                } else {
                    val monthRecoveryData =
                        trackViewModel.trackData?.recoveries?.filter { data ->
                            val recoveryDate = TimeUtils.getDateFromMainDateFormat(data.date)
                            // Dates are matched by Calendar.MONTH alone, a value from 0 to 11.
                            val recoveryMonth = fetchMonth(recoveryDate)
                            val selectedDateMonth = fetchMonth(selectedDate)
                            recoveryMonth == selectedDateMonth
                        }
                    if (monthRecoveryData?.isNotEmpty() == true) mRecoveryChart?.setMonth(
                        TimeUtils.getDateFromMainDateFormat(
                            monthRecoveryData.last().date
                        )
                    )
                }
            } else {
                val monthRecoveryData =
                    trackViewModel.trackData?.recoveries?.filter { data ->
                        val recoveryDate = TimeUtils.getDateFromMainDateFormat(data.date)
                        val recoveryMonth = fetchMonth(recoveryDate)
                        val selectedDateMonth = fetchMonth(selectedDate)
                        recoveryMonth == selectedDateMonth
                    }
                if (monthRecoveryData?.isNotEmpty() == true) mRecoveryChart?.setMonth(
                    TimeUtils.getDateFromMainDateFormat(
                        monthRecoveryData.last().date
                    )
                )
            }
        } else {
            // With no selected date, the chart falls back to the end of the current period.
            mRecoveryChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }

    /**
     * get Month of calendar
     *
     * @param date date
     * @return month of calendar
     */
    fun fetchMonth(date: Date): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.MONTH]
    }

    /**
     * Bands are: 40 to 80 inclusive is amber, exactly 0 or above 80 is green, and anything else is
     * red. For example, 39.9 is red and 80.1 is green.
     */
    private fun getColor(yValue: Float): Int {
        return when {
            yValue in 40F..80F -> {
                ContextCompat.getColor(
                    requireActivity(), R.color.recovery_gauge_amber_zone
                )
            }
            yValue == 0F || yValue > 80F -> {
                ContextCompat.getColor(
                    requireActivity(), R.color.recovery_gauge_green_zone
                )
            }
            else -> {
                ContextCompat.getColor(
                    requireActivity(), R.color.recovery_gauge_red_zone
                )
            }
        }
    }

    /**
     * This method convert dp unit to equivalent device specific value in pixels.
     *
     * @param dps A value in dp (Device independent pixels). Unit for Device Independent Pixels
     * @return An int value to represent Pixels equivalent to dp according to Device
     */
    fun convertDpToPix(dps: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
        // 1.5 is 22.5 + 0.5, giving 23px.
        return (dps * resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getScreenHeight(): Int {
        // The host activity must be a NavActivity, otherwise this cast throws. The result is the
        // usable height minus the bottom navigation bar.
        return Utils.getAppUsableScreenSize(requireActivity()).y - (requireActivity() as NavActivity).getBottomNavigationHeight()
    }

    fun getDynamicHeightForTopSection(showTestButton: Boolean): Int {
        return if (showTestButton) {
            (getScreenHeight() * (0.33)).toInt()
        } else {
            ((getScreenHeight() + convertDpToPix(40)) * (0.37)).toInt()
        }
    }

    private fun getExpandSectionDynamicHeight(): Int {
        return if (binding.mButtonRecoveryTest.visibility == View.VISIBLE) {
            (getScreenHeight() * (0.43)).toInt()
        } else {
            ((getScreenHeight() + convertDpToPix(40)) * (0.41)).toInt()
        }
    }

    /**
     * Moves three gauges in step from their start values towards their end values. setFreshValue
     * must be called before the animation starts.
     */
    class ArcAngleAnimation : Animation() {
        private var arcViewTrain: RangeView? = null
        private var arcViewRecovery: RangeView? = null
        private var arcViewOverload: RangeView? = null

        private var StartTrain = 0
        private var EndTrain = 0
        private var differentTrain = 0

        private var StartRecovery = 0
        private var EndRecovery = 0
        private var differentRecovery = 0


        private var StartOverload = 0
        private var EndOverload = 0
        private var differentOverload = 0

        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            // The value is linear in interpolatedTime. For example, 20 to 60 at time 0.5 gives 40.
            val CurrentValueTrain = StartTrain + differentTrain * (interpolatedTime)


            // An end of -1 leaves the gauge at its current value. A value beyond the end also does
            // so. When the end is below the start, the gauge therefore updates only once the value
            // has fallen to the end.
            if (EndTrain != -1 && CurrentValueTrain <= EndTrain) {
                arcViewTrain?.updateCurrentValue(CurrentValueTrain)

            } else {
                // The gauge's own current value is re-applied, so the view is still updated on
                // every frame.
                arcViewTrain?.updateCurrentValue(arcViewTrain!!.currentValue)

            }

            val CurrentValueRecovery = StartRecovery + differentRecovery * (interpolatedTime)
            if (EndRecovery != -1 && CurrentValueRecovery <= EndRecovery) {
                arcViewRecovery?.updateCurrentValue(CurrentValueRecovery)
            } else {
                arcViewRecovery?.updateCurrentValue(arcViewRecovery!!.currentValue)
            }

            val CurrentValueOverload = StartOverload + differentOverload * (interpolatedTime)
            if (EndOverload != -1 && CurrentValueOverload <= EndOverload) {
                arcViewOverload?.updateCurrentValue(CurrentValueOverload)
            } else {
                arcViewOverload?.updateCurrentValue(arcViewOverload!!.currentValue)
            }
        }

        fun setFreshValue(
            train_gauge: RangeView,
            zoneGoalStart: Int,
            zoneGoalEnd: Int,
            recoveryView: RangeView,
            recoveryStart: Int,
            recoveryEnd: Int,
            overloadView: RangeView,
            overloadStart: Int,
            overloadEnd: Int
        ) {
            arcViewTrain = train_gauge
            StartTrain = zoneGoalStart
            EndTrain = zoneGoalEnd
            differentTrain = zoneGoalEnd - zoneGoalStart

            arcViewRecovery = recoveryView
            StartRecovery = recoveryStart
            EndRecovery = recoveryEnd
            differentRecovery = recoveryEnd - recoveryStart

            arcViewOverload = overloadView
            StartOverload = overloadStart
            EndOverload = overloadEnd
            differentOverload = overloadEnd - overloadStart
        }
    }

    companion object {
        val DEVICE_NAME_KEY: String = "device_name"
    }
}
