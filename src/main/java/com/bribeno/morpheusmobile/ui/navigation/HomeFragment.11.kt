package com.bribeno.morpheusmobile.ui.navigation

import android.view.View
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {


    private lateinit var binding: FragmentHomeBinding
    private var currentTrackOption: TrackOption? = null

    private var mActivityStepsChart: LineBarChart? = null
    private var mHrvAvgHrChart: LineBarChart? = null

    /**
     * Averages average_hr over the `range` days ending on the selected date, and shows it only
     * while the HRV option and its avg-HR chart button are active.
     */
    private fun updateTheHRVAvgRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = getTrackViewModel().homePageSelectedDate!!
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // The window starts at midnight, range - 1 days back, so it includes the selected day. For
        // example, range 7 on the 10th starts at the 4th, 00:00.
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val startOfPeriod = calendar.time
        var previousDate = ""

        val todayScoresList = ArrayList<HrvScore>()

        val trackData = getTrackViewModel().trackData

        if (!trackData?.hrvScores.isNullOrEmpty()) {
            for (i in trackData!!.hrvScores.indices) {
                // Skip consecutive entries that share the same date
                if (previousDate.isNotEmpty() && previousDate == trackData.hrvScores[i].date) {
                    continue
                }
                // Only a repeat of the previous entry's date is skipped, so the first entry for a
                // date is kept. A date that comes back later in the list is counted again.
                previousDate = trackData.hrvScores[i].date

                val startTime = TimeUtils.getDateFromMainDateFormat(trackData.hrvScores[i].date)

                // The upper bound is the selected instant, not the end of that day.
                if (startTime >= startOfPeriod && startTime <= getTrackViewModel().homePageSelectedDate!!) {
                    todayScoresList.add(trackData.hrvScores[i])
                }
            }
        }

        // With no scores in range, the label is hidden only when the HRV option and its chart
        // button are active. Otherwise it is left as is.
        if (todayScoresList.isEmpty()) {
            if (currentTrackOption == TrackOption.HRV) {
                if (binding.trackHrvAvghrChartBtn.isChecked) binding.mTextViewAvgContent.visibility =
                    View.GONE
            }
            return
        }

        var zeroValues = 0
        var totalHr = 0.0

        // Scores with a non-positive average_hr are left out of the divisor. For example, 60, 0
        // and 70 give 130 / 2 = 65.
        for (s in todayScoresList) {
            if (s.average_hr > 0) {
                totalHr += s.average_hr
            } else
                zeroValues += 1
        }

        // A positive total means at least one counted score, so the divisor is never zero here.
        if (totalHr.compareTo(0.0) > 0) {
            val average = totalHr / (todayScoresList.size - zeroValues)

            if (currentTrackOption == TrackOption.HRV) {
                if (binding.trackHrvAvghrChartBtn.isChecked) {

                    if (average.compareTo(0.0) == 0) {
                        binding.mTextViewAvgContent.visibility = View.GONE
                    } else {
                        binding.mTextViewAvgContent.visibility = View.VISIBLE
                        binding.mTextViewAvgContent.text =
                            requireActivity().getString(R.string.avg_label) + " " + average.roundToInt()
                        binding.mTextViewAvgContent.textSize = 10f
                    }

                }
            }
        } else {
            binding.mTextViewAvgContent.visibility = View.GONE
        }
    }

    /**
     * Picks the month the HRV chart shows. A month change jumps to the last listed score in that
     * month. A day change keeps the selected date if it has a score, and otherwise falls back to
     * that month's last score. A null date uses endOfPeriodDate.
     */
    private fun findAndUpdateHRVAvgChart(selectedDate: Date?, isMothChange: Boolean) {
        if (selectedDate != null) {
            val hrvScore =
                getTrackViewModel().trackData?.hrvScores?.firstOrNull { it.date == (TimeUtils.getMainDateFormatString(
                    selectedDate
                )) }

            if (isMothChange) {

                val hrvScoreList =
                    getTrackViewModel().trackData?.hrvScores?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                        selectedDate
                    ) }
                // If the month has no scores, the chart keeps its current month.
                if (!hrvScoreList.isNullOrEmpty()) {
                    mHrvAvgHrChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvScoreList[hrvScoreList.size - 1].date))
                }
            } else {
                if (hrvScore != null) {
                    mHrvAvgHrChart?.setMonth(selectedDate)
                } else {
                    val hrvScoreList =
                        getTrackViewModel().trackData?.hrvScores?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                            selectedDate
                        ) }

                    if (!hrvScoreList.isNullOrEmpty()) {
                        mHrvAvgHrChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvScoreList[hrvScoreList.size - 1].date))
                    }
                }
            }
        } else {
            mHrvAvgHrChart?.setMonth(getTrackViewModel().endOfPeriodDate)
        }
    }

    /**
     * Same windowing as the HRV average, but over activity steps.
     */
    private fun updateTheActivityStepsRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = getTrackViewModel().homePageSelectedDate!!
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val startOfPeriod = calendar.time
        var previousDate = ""

        val todayScoresList = ArrayList<MorpheusActivity>()

        val trackData = getTrackViewModel().trackData

        if (!trackData?.activities.isNullOrEmpty()) {
            for (i in trackData!!.activities.indices) {
                // Skip consecutive entries that share the same date
                if (previousDate.isNotEmpty() && previousDate == trackData.activities[i].date) {
                    continue
                }
                previousDate = trackData.activities[i].date

                val startTime = TimeUtils.getDateFromMainDateFormat(trackData.activities[i].date)

                if (startTime >= startOfPeriod && startTime <= getTrackViewModel().homePageSelectedDate!!) {
                    todayScoresList.add(trackData.activities[i])
                }
            }
        }

        if (todayScoresList.isEmpty()) {
            if (currentTrackOption == TrackOption.ACTIVITY) {
                if (binding.trackActivityStepsChartBtn.isChecked) binding.mTextViewAvgContent.visibility =
                    View.GONE
            }
            return
        }

        var zeroValues = 0
        var totalSteps: Long = 0

        // Entries with null steps are not counted in the divisor.
        for (s in todayScoresList) {
            if (s.steps != null)
                totalSteps += s.steps
            else
                zeroValues += 1
        }

        val countedDays = todayScoresList.size - zeroValues
        // This is integer division, so it truncates. For example, 10000 and 7501 steps give 8750.
        // The countedDays guard avoids dividing by zero when every entry lacks steps.
        val average = if (countedDays > 0) totalSteps / countedDays else 0L

        if (currentTrackOption == TrackOption.ACTIVITY) {
            if (binding.trackActivityStepsChartBtn.isChecked) {
                // An average of 0 hides the label instead of showing "0".
                if (average.compareTo(0) != 0) {
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + " " + average
                    binding.mTextViewAvgContent.textSize = 10f
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                } else {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }

            }

        }

    }

    /**
     * Mirrors the HRV month selection for the activity steps chart.
     */
    private fun findAndUpdateActivityStepsChart(selectedDate: Date?, isMothChange: Boolean) {

        if (selectedDate != null) {
            val activity =
                getTrackViewModel().trackData?.activities?.firstOrNull {
                    it.date == (TimeUtils.getMainDateFormatString(
                        selectedDate
                    ))
                }

            if (isMothChange) {

                val activityList =
                    getTrackViewModel().trackData?.activities?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                        selectedDate
                    ) }
                if (!activityList.isNullOrEmpty()) {
                    mActivityStepsChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activityList[activityList.size - 1].date))
                }
            } else {
                if (activity != null) {
                    mActivityStepsChart?.setMonth(selectedDate)
                } else {
                    val activityList =
                        getTrackViewModel().trackData?.activities?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                            selectedDate
                        ) }

                    if (!activityList.isNullOrEmpty()) {
                        mActivityStepsChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activityList[activityList.size - 1].date))
                    }
                }
            }
        } else {
            mActivityStepsChart?.setMonth(getTrackViewModel().endOfPeriodDate)
        }
    }

}
