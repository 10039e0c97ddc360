package com.bribeno.morpheusmobile.ui.navigation

import android.view.View
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    private var mActivityMilesChart: LineBarChart? = null
    private var mActivityCaloriesChart: LineBarChart? = null
    private lateinit var binding: FragmentHomeBinding

    /**
     * While this is null, none of the range updates change the average label.
     */
    private var currentTrackOption: TrackOption? = null

    private fun updateTheActivityMilesRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // Window start is midnight of the selected date moved back range - 1 days, so the selected
        // day counts as one; for example, range 7 with a selected Wednesday at 15:30 starts at the
        // previous Thursday 00:00.
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val rangeStart = calendar.time
        val activities = ArrayList<MorpheusActivity>()

        if (!trackViewModel.trackData?.activities.isNullOrEmpty()) {
            val countActivities: Int = trackViewModel.trackData?.activities!!.size
            var dateToCompare = ""
            for (i in 0 until countActivities) {
                // Entries repeating the previously taken date are skipped
                if (dateToCompare.isEmpty() || dateToCompare != trackViewModel.trackData?.activities!![i].date) {
                    // Only the first entry of each run of equal dates is kept; a date that
                    // reappears after a different one is taken again.
                    dateToCompare = trackViewModel.trackData?.activities!![i].date
                    // Both ends are inclusive, and the upper end is compared against the selected
                    // date with its time of day, not its midnight.
                    if (TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.activities!![i].date
                        ).compareTo(rangeStart) >= 0 && TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.activities!![i].date
                        ).compareTo(trackViewModel.homePageSelectedDate) <= 0
                    ) {
                        activities.add(trackViewModel.trackData?.activities!![i])

                    }
                }
            }
        }
        // The label is hidden only when the activity option and the miles button are both active;
        // otherwise it is left as it is.
        if (activities.isEmpty()) {
            if (currentTrackOption == TrackOption.ACTIVITY) {
                if (binding.trackActivityMilesChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }
        var countNullableItems = 0
        var avgSum = 0.0
        for (activity in activities) {
            if (activity.miles != null) {

                avgSum += activity.miles!!
            } else {
                countNullableItems++
            }
        }
        // Entries with null miles count in neither the sum nor the divisor; for example, 2.0, null
        // and 4.0 average to 3.0. All-null gives 0.0, which hides the label.
        val avg = if (activities.size == countNullableItems) 0.0 else avgSum / (activities.size - countNullableItems)
        if (currentTrackOption == TrackOption.ACTIVITY) {
            if (binding.trackActivityMilesChartBtn.isChecked) {
                if (avg == 0.0) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                } else {
                    // Up to two decimals are shown with trailing zeros dropped, so 3.456 shows as
                    // 3.46 and 3.0 as 3.
                    val df = DecimalFormat("#.##")
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + df.format(avg)
                    binding.mTextViewAvgContent.textSize = 10F
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                }
            }
        }

    }

    private fun findAndUpdateActivityMilesChart(selectedDate: Date?, isMothChange: Boolean) {
        if (selectedDate != null) {
            // The selected date is matched by its main-format string, so the time of day is
            // ignored.
            val selectedActivity = trackViewModel.trackData?.activities?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }
            if(!isMothChange) {
                if (selectedActivity != null) {
                    mActivityMilesChart?.setMonth(selectedDate)
                } else {
                    // If no entry falls on the selected day, the chart moves to the last entry, in
                    // list order, whose fetchMonth value matches the selected date's.
                    val activities: List<MorpheusActivity>? = trackViewModel.trackData?.activities?.filter { fetchMonth(
                        TimeUtils.getDateFromMainDateFormat(it.date)
                    ) == fetchMonth(selectedDate)}
                    if (!activities.isNullOrEmpty()) {
                        // List order decides which entry is used, so this is the latest date only
                        // if the list is sorted by date.
                        mActivityMilesChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activities[activities.size - 1].date ))
                    }
                }
            }else{
                val activities: List<MorpheusActivity>? = trackViewModel.trackData?.activities?.filter { fetchMonth(
                    TimeUtils.getDateFromMainDateFormat(it.date)
                ) == fetchMonth(selectedDate)}
                if (!activities.isNullOrEmpty()) {
                    mActivityMilesChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activities[activities.size - 1].date ))
                }
            }
        } else {
            // With no selected date, the chart falls back to the end of the tracked period.
            mActivityMilesChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }

    private fun updateTheActivityCalRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val rangeStart = calendar.time
        val cal = ArrayList<Calories>()

        if (!trackViewModel.trackData?.calories.isNullOrEmpty()) {
            val countcal: Int = trackViewModel.trackData?.calories!!.size
            var dateToCompare = ""
            for (i in 0 until countcal) {
                // Entries repeating the previously taken date are skipped
                if (dateToCompare.isEmpty() || dateToCompare != trackViewModel.trackData?.calories!![i].date) {
                    dateToCompare = trackViewModel.trackData?.calories!![i].date
                    if (TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.calories!![i].date
                        ).compareTo(rangeStart) >= 0 && TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.calories!![i].date
                        ).compareTo(trackViewModel.homePageSelectedDate) <= 0
                    ) {
                        cal.add(trackViewModel.trackData?.calories!![i])
                    }
                }
            }
        }
        if (cal.isEmpty()) {
            if (currentTrackOption == TrackOption.ACTIVITY) {
                if (binding.trackActivityCaloriesChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }
        var countNullableItems = 0
        var avgSum: Long = 0
        for (calorie in cal) {
            if (calorie.value != null) {
                avgSum += calorie.value!!.toLong()
            } else {
                countNullableItems++
            }
        }
        // Long division truncates; for example, 100 and 201 average to 150. Null values are left
        // out of the divisor, as with miles.
        val avg = if (cal.size == countNullableItems) 0L else avgSum / (cal.size - countNullableItems)
        if (currentTrackOption == TrackOption.ACTIVITY) {
            if (binding.trackActivityCaloriesChartBtn.isChecked) {
                // A zero average hides the label, so a range whose known values are all zero shows
                // no average.
                if (avg != 0L) {
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + " " + avg
                   binding.mTextViewAvgContent.textSize = 10F
                   binding.mTextViewAvgContent.visibility = View.VISIBLE
                } else {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
        }

    }

    private fun findAndUpdateActivityCalChart(selectedDate: Date?, isMothChange: Boolean) {

        if (selectedDate != null) {

            val selectedCalories = trackViewModel.trackData?.calories?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }
            if(!isMothChange) {
                if (selectedCalories != null) {
                    mActivityCaloriesChart?.setMonth(selectedDate)
                } else {
                    val cal: List<Calories>? = trackViewModel.trackData?.calories?.filter { fetchMonth(
                        TimeUtils.getDateFromMainDateFormat(it.date)
                    ) == fetchMonth(selectedDate)}
                    if (!cal.isNullOrEmpty()) {
                        mActivityCaloriesChart?.setMonth(
                            TimeUtils.getDateFromMainDateFormat(
                                cal[cal.size - 1].date
                            )
                        )
                    }
                }
            }else{
                val cal: List<Calories>? = trackViewModel.trackData?.calories?.filter { fetchMonth(
                    TimeUtils.getDateFromMainDateFormat(it.date)
                ) == fetchMonth(selectedDate)}
                if (!cal.isNullOrEmpty()) {
                    mActivityCaloriesChart?.setMonth(TimeUtils.getDateFromMainDateFormat(cal[cal.size - 1].date ))
                }
            }
        } else {
            // With no selected date, the chart falls back to the end of the tracked period, as the
            // miles chart does.
            mActivityCaloriesChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }


    private fun updateTheTrainRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val rangeStart = calendar.time

        // The workout filter uses the same inclusive window as the activity ranges but does not
        // skip repeated dates.
        val workouts =
            trackViewModel.trackData?.workouts?.filter { TimeUtils.getDateFromMainDateFormat(it.date).compareTo(rangeStart) >= 0 && TimeUtils.getDateFromMainDateFormat(it.date).compareTo(
                trackViewModel.homePageSelectedDate
            ) <= 0}
        if (!workouts.isNullOrEmpty()) {
            if (currentTrackOption == TrackOption.WORKOUT) {
                binding.mTextViewAvgContent.visibility = View.GONE
            }
            return
        }
        // With the workout option, the average label ends up hidden whether or not any workouts
        // fall in the window.
        if (currentTrackOption == TrackOption.WORKOUT) {
            binding.mTextViewAvgContent.visibility = View.GONE
        }
    }

}
