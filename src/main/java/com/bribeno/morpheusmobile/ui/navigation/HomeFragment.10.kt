package com.bribeno.morpheusmobile.ui.navigation

import android.util.Log
import android.view.View
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart
import com.bribeno.morpheusmobile.util.TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Shows the sleep and HRV charts plus an average label for the days ending at the selected home
 * page date.
 */
class HomeFragment: BaseFragment(),HrHistoryListAdapter.HistoryItemDeleteListener {

    private lateinit var binding: FragmentHomeBinding
    private var mHrvChart: LineBarChart? = null

    private var currentTrackOption: TrackOption? = null

    private var mSleepHoursChart: SleepHoursChart? = null

    private fun updateTheSleepHrsRange(range: Int) {

        val cal = Calendar.getInstance()
        cal.time = getTrackViewModel().getHomePageSelectedDate()!!
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        // The window covers the selected day plus range - 1 earlier days, starting at midnight.
        // For example, range 7 with the 15th selected starts at the 9th at 00:00. The upper bound
        // is the selected date itself, not normalized.
        cal.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val previousDate = cal.time
        val sleepList = getTrackViewModel().getTrackData()?.sleep?.filter {
            Log.e("Current Date---${TimeUtils.getDateFromMainDateFormat(it.date)}",
                "---Previous Date--$previousDate")
            TimeUtils.getDateFromMainDateFormat(it.date) >= previousDate!! && TimeUtils.getDateFromMainDateFormat(
                it.date) <= getTrackViewModel().getHomePageSelectedDate()!!
        }
        if (!sleepList.isNullOrEmpty()) {

            var total = 0L
            var invalidDataCount = 0

            sleepList.forEach {
                if (it.hours != null && checkForValidHours(it.hours!!)) {
                    total += it.hours!!.toInt()
                } else {
                    invalidDataCount++
                }
            }
            try {
                // total holds millisecond values, averaged over the valid entries only. For
                // example, 54,000,000 + 0 (invalid) over 1 valid entry gives 15 hours 0 minutes.
                // If every entry is invalid the divisor is zero, and the resulting
                // ArithmeticException is caught below, which hides the label.
                val hours = TimeUnit.MILLISECONDS.toHours((total / (sleepList.size - invalidDataCount)))

                val minute = TimeUnit.MILLISECONDS.toMinutes((total / (sleepList.size - invalidDataCount))) % 60

                // A zero average hides the label instead of showing "0:0".
                if (hours == 0L && minute == 0L) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                    return
                }

                if (currentTrackOption == TrackOption.SLEEP) {
                    // A single-digit minute is zero-padded, so 7 hours 5 minutes shows as "7:05".
                    if (minute.toString().length > 1) {
                        binding.mTextViewAvgContent.text =
                            "${requireActivity().getString(R.string.avg_label)} $hours:$minute"
                    } else {
                        binding.mTextViewAvgContent.text =
                            "${requireActivity().getString(R.string.avg_label)} $hours:0$minute"
                    }
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                    binding.mTextViewAvgContent.textSize = 10f
                }
            } catch (e: Exception) {
                binding.mTextViewAvgContent.visibility = View.GONE
                return
            }


        } else {
            // The label is shared with HRV, so it is hidden here only while sleep is the active
            // option.
            if (currentTrackOption == TrackOption.SLEEP) {
                binding.mTextViewAvgContent.visibility = View.GONE
            }
        }

    }

    private fun checkForValidHours(hours : String) : Boolean {
        // Values containing "," or "day" are treated as unparseable. They stay in sleepList.size
        // but are subtracted from the divisor.
        return !hours.contains(",") && !hours.contains("day")
    }

    private fun findAndUpdateSleepChart(selectedDate: Date?, isMonthNavClick: Boolean) {

        val currentSelectedDate = selectedDate
        if (currentSelectedDate != null) {
            val selectedDateNotahNotahData =
                getTrackViewModel().getTrackData()?.sleep?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(
                    currentSelectedDate) }
            if (!isMonthNavClick) {
                //OneDay Selection

                if (selectedDateNotahNotahData != null) {
                    mSleepHoursChart?.setMonth(currentSelectedDate)
                } else {
                    val notahList = getTrackViewModel().getTrackData()?.sleep?.filter {
                        fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                    }
                    if (!notahList.isNullOrEmpty()) {

                        // Without data on the selected day, the chart jumps to the month of the
                        // last matching entry in list order. If the month has no entries, the
                        // chart is left unchanged.
                        mSleepHoursChart?.setMonth(TimeUtils.getDateFromMainDateFormat(notahList[(notahList.size-1)].date))
                    }
                }
            } else {
                //MonthNav ForeEver
                val notahList = getTrackViewModel().getTrackData()?.sleep?.filter {
                    fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                }
                if (!notahList.isNullOrEmpty()) {

                    mSleepHoursChart?.setMonth(TimeUtils.getDateFromMainDateFormat(notahList[(notahList.size-1)].date))
                }

            }

        } else {
            // A null date falls back to the end of the tracked period.
            mSleepHoursChart?.setMonth(getTrackViewModel().getEndOfPeriodDate())
        }

    }

    private fun updateTheHRVRange(range: Int) {

        val cal = Calendar.getInstance()
        cal.time = getTrackViewModel().getHomePageSelectedDate()!!
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        cal.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val previousDate = cal.time

        //remove the duplicate date data to maintain the chart
        val filteredList = ArrayList<HrvScore>()
        if (!getTrackViewModel().getTrackData()?.hrvScores.isNullOrEmpty()) {
            var previousDateString = ""
            for (i in getTrackViewModel().getTrackData()?.hrvScores!!.indices) {
                // Only consecutive entries with the same date are skipped, keeping the first of
                // each run. This removes every duplicate only when the entries for a date sit next
                // to each other.
                if (previousDateString.isEmpty() || previousDateString != getTrackViewModel().getTrackData()?.hrvScores!![i].date) {
                    previousDateString = getTrackViewModel().getTrackData()?.hrvScores!![i].date
                    if (TimeUtils.getDateFromMainDateFormat(getTrackViewModel().getTrackData()?.hrvScores!![i].date) >= previousDate!! && TimeUtils.getDateFromMainDateFormat(
                            getTrackViewModel().getTrackData()?.hrvScores!![i].date) <= getTrackViewModel().getHomePageSelectedDate()!!
                    ) {
                        filteredList.add(getTrackViewModel().getTrackData()?.hrvScores!![i])
                    }
                }
            }
        }

        if (filteredList.isEmpty()) {
            if (currentTrackOption == TrackOption.HRV) {
                // The HRV average is shown or hidden only while the main HRV chart toggle is
                // checked.
                if (binding.trackHrvMainChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }

        var total = 0.toDouble()
        filteredList.forEach { total += it.score }

        // filteredList is non-empty here, so the division is safe. The value is rounded only for
        // display.
        val avg = total / filteredList.size
        if (currentTrackOption == TrackOption.HRV) {
            if (binding.trackHrvMainChartBtn.isChecked) {

                if (avg == 0.0) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                } else {
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                    binding.mTextViewAvgContent.text =
                        "${requireActivity().getString(R.string.avg_label)} ${avg.roundToInt()}"

                    binding.mTextViewAvgContent.textSize = 10f
                }

            }
        }


    }

    private fun findAndUpdateHRVChart(selectedDate: Date?, isMonthNavClick: Boolean) {

        val currentSelectedDate = selectedDate
        if (currentSelectedDate != null) {
            val selectedDateHRVData =
                getTrackViewModel().getTrackData()?.hrvScores?.firstOrNull {
                    it.date == TimeUtils.getMainDateFormatString(currentSelectedDate)
                }
            if (!isMonthNavClick) {

                if (selectedDateHRVData != null) {

                    mHrvChart?.setMonth(currentSelectedDate)
                } else {
                    val hrvList = getTrackViewModel().getTrackData()?.hrvScores?.filter {
                        fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                    }
                    if (!hrvList.isNullOrEmpty()) {


                        // The last entry of the filtered month list decides which month the HRV
                        // chart shows.
                        mHrvChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvList[(hrvList.size-1)].date))
                    }

                }

            } else {

                //MonthNav ForeEver
                val hrvList = getTrackViewModel().getTrackData()?.hrvScores?.filter {
                    fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                }
                if (!hrvList.isNullOrEmpty()) {
                    mHrvChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvList[(hrvList.size-1)].date))
                }
            }

        } else {
            mHrvChart?.setMonth(getTrackViewModel().getEndOfPeriodDate())
        }
    }

}
