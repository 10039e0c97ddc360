/*
 * Backs a list of heart-rate workouts, one row per workout plus a trailing null entry that shows
 * as a "load more" button. updateAdapter installs a list and adds that null entry.
 * addAndGetAllItems drops the last entry and appends only workouts whose uuid is not already held;
 * it does not restore the null entry or refresh the view. getView builds each row from its workout
 * and sends swipe and tap actions to HistoryItemDeleteListener.
 */
package com.bribeno.morpheusmobile.ui.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheusmobile.swipetoaction.views.SwipeLayout
import com.bribeno.morpheusmobile.ui.common.ResultGauge
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

class HrHistoryListAdapter(
        val mContext: Context,
        private val listener: HistoryItemDeleteListener,
        private val workoutType: WorkoutType
) : BaseAdapter() {
    private val mInflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * getView treats any null entry here as the load-more row.
     */
    var mItems = ArrayList<MorpheusWorkout?>()

    fun updateAdapter(mItems: List<MorpheusWorkout?>) {
        // The argument is cast, not copied, so it must be an ArrayList at runtime, and the
        // caller's own list gains the null entry.
        this.mItems = mItems as ArrayList<MorpheusWorkout?>
        // A trailing null entry is shown as the "load more" row
        this.mItems.add(null)
        notifyDataSetChanged()
    }

    fun addAndGetAllItems(mItems: List<MorpheusWorkout>): ArrayList<MorpheusWorkout?> {
        val newList = kotlin.collections.ArrayList<MorpheusWorkout?>()
        // Removing the last entry keeps the inner loop's !! away from the placeholder; this
        // assumes no other nulls remain.
        removeIfAnyNullItems()
        // Incoming workouts are checked by uuid only against items already held. Example: held [A,
        // B, null] and incoming [B, C] give [A, B, C], with no placeholder and no
        // notifyDataSetChanged.
        for (workout in mItems) {
            var isPresent = false
            for (item in this.mItems) {
                if (item!!.uuid == workout.uuid) {
                    isPresent = true
                    break
                }
            }
            if (!isPresent) {
                newList.add(workout)
            }
        }
        this.mItems.addAll(newList)
        Log.e("New Item Count---", "" + newList.size)
        return this.mItems
    }

    fun returnNonNullListOfWorkouts(): List<MorpheusWorkout> {
        return this.mItems.filterNotNull()
    }

    // Drops the trailing "load more" placeholder
    private fun removeIfAnyNullItems() {
        // Removes whatever entry is last, null or not, so it must only run while the placeholder
        // is last; an empty list is left unchanged.
        if (this.mItems != null && !this.mItems.isEmpty()) {
            this.mItems.removeAt(this.mItems.lastIndex)
        }
    }

    fun getAllItem(): List<MorpheusWorkout?> {
        return this.mItems
    }

    override fun getCount(): Int {
        return if (this.mItems != null) this.mItems.size else 0
    }

    /**
     * Returns the workout's uuid rather than the workout; the !! means this must not be asked for
     * the placeholder position.
     */
    override fun getItem(position: Int): String {
        return if (this.mItems != null) this.mItems[position]!!.uuid else ""
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is ignored, so each call inflates a new row for either a workout or the
     * placeholder.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = mItems[position]
        val view: View
        if (item != null) {
            view = mInflater.inflate(R.layout.history_result_item_home, parent, false)
            // This local string shadows the workoutType field and is what the gauge check and the
            // delete dialog receive.
            val workoutType = WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(item, this.workoutType)
            setImageForWorkoutType(view.findViewById(R.id.mImageViewWorkoutIcon), workoutType)
            try {
                // If date parsing throws, the catch only logs the uuid, and the date text and
                // Garmin icon keep their layout defaults; the rest of the row is still filled.
                val dateString = TimeUtils.getStandardDateFormatWithSlashString(TimeUtils.getDateFromMainDateFormat(item.date))
                // Imported AppGarminSync workouts keep the Garmin icon and a plain date. Other
                // imported ones get an asterisk and no icon. Non-imported ones get no icon.
                if (item.imported) {
                    if (item.training_source.equals("AppGarminSync")) {
                        view.findViewById<AppCompatTextView>(R.id.hr_profile_date_item).text = dateString
                    } else {
                        view.findViewById<AppCompatTextView>(R.id.hr_profile_date_item).text = "$dateString *"
                        view.findViewById<AppCompatImageView>(R.id.hr_garmin).visibility = View.GONE
                    }
                } else {
                    view.findViewById<AppCompatTextView>(R.id.hr_profile_date_item).text = dateString
                    view.findViewById<AppCompatImageView>(R.id.hr_garmin).visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.e("Issue In Workout---", "" + item.uuid)
            }
            // The comparison ignores case, so "Strength" also switches the gauge to strength mode.
            if (workoutType.equals("strength", true)) {
                view.findViewById<ResultGauge>(R.id.result_gauge).setStrengthType(true)
            } else {
                view.findViewById<ResultGauge>(R.id.result_gauge).setStrengthType(false)
            }
            val duration = TimeUtils.convertSecondsToTimeString(item.duration.toInt(), true, true)
            val start = TimeUtils.displayStartTimeDuration(item.started) + " \u2022 " + duration
            view.findViewById<AppCompatTextView>(R.id.hr_profile_duration).text = start
            view.findViewById<ResultGauge>(R.id.result_gauge).setTimesInZones(item.time_in_zone_recovery
                    ?: 0, item.time_in_zone_train
                    ?: 0, item.time_in_zone_overload ?: 0)
            view.findViewById<AppCompatTextView>(R.id.hr_profile_calories_label).text = mContext.getString(R.string.hr_profiles_calories) + item.calories
            view.findViewById<AppCompatTextView>(R.id.hr_profile_avghr_label).text = mContext.getString(R.string.hr_profiles_avghr) + item.avg_hr
            view.findViewById<SwipeLayout>(R.id.swipe_layout).setOnSwipeItemClickListener(SwipeLayout.OnSwipeItemClickListener {
                // Swipe buttons 0, 1 and 2 all open the same delete dialog with this row's
                // position; any other index does nothing.
                when (it.position) {
                    0 -> {
                        listener?.showDeleteWorkoutDialog(workoutType, item, position)
                    }
                    1 -> {
                        listener?.showDeleteWorkoutDialog(workoutType, item, position)
                    }
                    2 -> {
                        listener?.showDeleteWorkoutDialog(workoutType, item, position)
                    }
                }
            })

            view.findViewById<SwipeLayout>(R.id.swipe_layout).setOnClickListener(View.OnClickListener { listener.goToResultsScreen(item.uuid) })
        } else {
            view = mInflater.inflate(R.layout.item_view_more, parent, false)
            view.findViewById<AppCompatButton>(R.id.loadmore_progress).setOnClickListener(View.OnClickListener {
                listener.openBottomSheetForHistory()
            })
        }

        return view
    }

    fun removeItemAtPosition(position: Int) {
        try {
            // An out-of-range position is caught and printed, and the list and view stay
            // unchanged.
            mItems.removeAt(position)
            notifyDataSetChanged()
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

    }

    interface HistoryItemDeleteListener {
        fun showDeleteWorkoutDialog(type: String, date: MorpheusWorkout, position: Int)
        fun goToResultsScreen(uuid: String)
        fun openBottomSheetForHistory()
    }

    companion object {
        val TAG = "HrHistoryListAdapter"
    }

    fun setImageForWorkoutType(imageView: AppCompatImageView?, workoutTypeString: String) {
        // Matching is exact and case-sensitive, so any other string, including "strength" or
        // "cardio", gets the strength icon.
        when (workoutTypeString) {
            "Cardio" -> imageView?.setImageResource(R.drawable.ic_cardio_train_icon)
            "Mixed" -> imageView?.setImageResource(R.drawable.ic_mixed_train_icon)
            else -> imageView?.setImageResource(R.drawable.ic_strength_train_icon)
        }
    }

    fun clearAll() {
        // This also removes the load-more placeholder, so getCount is 0 until updateAdapter runs
        // again.
        mItems.clear()
        notifyDataSetChanged()
    }
}
