/*
 * Shows past workouts in a RecyclerView, where the last list entry can stand in for a loading row.
 * getItemViewType marks the last position as loading only while isLoadingAdded is set, so
 * addLoadingFooter and removeLoadingFooter must be called in pairs around each page fetch. New
 * pages arrive through addAll, which skips any workout whose uuid is already listed. Each workout
 * row fills a ResultGauge and its text views, passes taps to the item listener and passes swipe
 * actions to the delete listener.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheusmobile.swipetoaction.views.SwipeLayout
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.ResultGauge
import com.bribeno.morpheusmobile.ui.train.ResultHistoryFragment
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

/**
 * listOfWorkout is changed in place by add and by footer removal, so the caller holding the same
 * ArrayList sees every change.
 */
class ResultHistoryAdapter(val context: Context, val listOfWorkout: ArrayList<MorpheusWorkout>, val workoutType: WorkoutType, val itemListener: ResultHistoryFragment.OnItemClickListener, deleteListener: HrHistoryListAdapter.HistoryItemDeleteListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val ITEM = 1
    private var LOADING = 0


    /**
     * True while the last list entry is the loading placeholder rather than a real workout.
     */
    private var isLoadingAdded = false


    /**
     * Starts as itemListener and can be replaced; the row click handler reads it at tap time, so a
     * new value also applies to rows already bound.
     */
    var listener: ResultHistoryFragment.OnItemClickListener? = itemListener

    private var deleteListener: HrHistoryListAdapter.HistoryItemDeleteListener? = deleteListener

     /**
      * Looks up each row view once per holder; the gauge is put into history mode at creation, so
      * no bind needs to set it again.
      */
     class WorkoutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val swipe_layout: SwipeLayout = itemView.findViewById<SwipeLayout>(R.id.swipe_layout)
        internal val result_gauge: ResultGauge = itemView.findViewById<ResultGauge>(R.id.result_gauge).apply {
            setInHistory(true)
        }
        internal val mImageViewWorkoutIcon: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.mImageViewWorkoutIcon)
        internal val garmin: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.hr_garmin)
        internal val hr_profile_date_item: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.hr_profile_date_item)
        internal val hr_profile_duration: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.hr_profile_duration)
        internal val hr_profile_calories_label: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.hr_profile_calories_label)
        internal val hr_profile_avghr_label: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.hr_profile_avghr_label)

    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val progressBar: ProgressBar

        init {
            progressBar = itemView.findViewById<View>(R.id.loadmore_progress) as ProgressBar
        }
    }

    /**
     * viewType is 1 for workout rows and 0 for the footer; any other value leaves holder null and
     * the !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        var holder: RecyclerView.ViewHolder? = null

        if (viewType == ITEM) {
            val view = inflater.inflate(R.layout.history_result_item, parent, false)
            holder = WorkoutViewHolder(view)
        } else if (viewType == LOADING) {
            val view = inflater.inflate(R.layout.item_progress, parent, false)
            holder = LoadingViewHolder(view)
        }

        return holder!!
    }

    override fun getItemCount(): Int {
        return listOfWorkout.size
    }

    /**
     * With 10 entries and the footer added, only position 9 returns LOADING; without the flag
     * every position is ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == listOfWorkout.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /**
     * The flag is set before the append so the newly inserted last position is already reported as
     * LOADING when it is bound; the empty Workout only fills that position.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(Workout())
    }

    /**
     * Clears the flag first so the remaining last row goes back to ITEM, then drops the last
     * entry; on an empty list position is -1 and getItem throws.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = listOfWorkout.size - 1
        val item = getItem(position)

        if (item != null) {
            listOfWorkout.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    /**
     * Compares each incoming workout by uuid against the current list, which already includes
     * entries added earlier in this same call, so duplicates inside moveResults are also skipped.
     * Each accepted item is announced as its own insertion.
     */
    fun addAll(moveResults: List<MorpheusWorkout>) {

        val filteredList = ArrayList<MorpheusWorkout>()

        for (result in moveResults) {
            var isExist = false
            var comparableItem: MorpheusWorkout

            for (i in listOfWorkout.indices) {
                comparableItem = listOfWorkout[i]
                if (comparableItem.uuid == result.uuid) {
                    isExist = true
                    break
                }
            }

            if (!isExist) {
                add(result)
            }

        }
    }

    /**
     * Plain list access; an out of range position throws.
     */
    fun getItem(position: Int): MorpheusWorkout {
        return listOfWorkout[position]
    }

    /**
     * Announces only the one new index, for example 4 when the list held 4 entries before the
     * append.
     */
    fun add(movie: MorpheusWorkout) {
        listOfWorkout.add(movie)
        notifyItemInserted(listOfWorkout.size - 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val workout = listOfWorkout[position]
        when (getItemViewType(position)) {
            ITEM -> {

                val workoutHolder: WorkoutViewHolder = holder as WorkoutViewHolder

                // The workout is captured at bind time, so a tap reports the item this holder was
                // last bound to.
                workoutHolder.itemView.setOnClickListener {
                    if (listener != null) {
                        listener!!.onItemClick(workout)
                    }
                }

                val type = WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(workout, workoutType)

                // Garmin sync workouts get the Garmin icon whatever their type; all others get the
                // icon for their type string.
                if (workout.training_source.equals("AppGarminSync")) {
                    workoutHolder.mImageViewWorkoutIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_garmin_connect))
                } else {
                    setImageForWorkoutType(workoutHolder.mImageViewWorkoutIcon, type)
                }
                // Hidden on every bind because holders are reused; it is shown again only for
                // imported Garmin sync workouts.
                workoutHolder.garmin.visibility = View.GONE
                // If the date cannot be parsed or formatted, only the uuid is logged and the rest
                // of the row is still bound.
                try {
                    val dateObject = TimeUtils.getDateFromMainDateFormat(workout.date)
                    val dateString: String = TimeUtils.getStandardDateFormatWithSlashString(dateObject)
                    if (workout.imported) {
                        if (workout.training_source.equals("AppGarminSync")) {
                            workoutHolder.hr_profile_date_item.text = dateString
                            workoutHolder.garmin.visibility = View.VISIBLE
                        } else {
                            // Imported workouts from any other source get a trailing asterisk
                            // after the date.
                            workoutHolder.hr_profile_date_item.text = "$dateString *"
                        }
                    } else {
                        workoutHolder.hr_profile_date_item.text = dateString
                    }
                } catch (e: Exception) {
                    Log.e("Issue In Workout---", "${workout.uuid}")
                }
                // Case-insensitive here, unlike the exact matches in setImageForWorkoutType.
                if (type.equals("strength", true)) {
                    workoutHolder.result_gauge.setStrengthType(true)
                } else {
                    workoutHolder.result_gauge.setStrengthType(false)
                }
                var time_in_zone_recovery = workout.time_in_zone_recovery
                var time_in_zone_train = workout.time_in_zone_train
                var time_in_zone_overload = workout.time_in_zone_overload

                workoutHolder.result_gauge.setGaugeDivider()
                // workout.duration must hold an integer string of seconds; this parse is outside
                // the try above, so a bad value throws from onBindViewHolder.
                val durationString = TimeUtils.convertSecondsToTimeString(
                    Integer.parseInt(workout.duration),
                    true,
                    true
                )
                workoutHolder.result_gauge.setDuration(durationString)

                val timeDuration = "${TimeUtils.displayStartTimeDuration(workout.started)} • $durationString"

                workoutHolder.hr_profile_duration.text = timeDuration

                // Missing zone times are passed as 0.
                workoutHolder.result_gauge.setTimesInZones(time_in_zone_recovery ?: 0,time_in_zone_train ?: 0,time_in_zone_overload ?: 0)

                workoutHolder.hr_profile_calories_label.text =
                    context.getString(R.string.hr_profiles_calories) + workout.calories
                workoutHolder.hr_profile_avghr_label.text =
                    context.getString(R.string.hr_profiles_avghr) + workout.avg_hr

                // All three swipe buttons open the same delete dialog. They pass the position
                // captured at bind time, which can differ from the row's current index after later
                // inserts or removals.
                workoutHolder.swipe_layout.setOnSwipeItemClickListener { swipeItem ->
                    when (swipeItem.position) {
                        0 -> {
                            deleteListener?.showDeleteWorkoutDialog(type, workout, position)
                        }

                        1 -> {
                            deleteListener?.showDeleteWorkoutDialog(type, workout, position)

                        }
                        2 -> {
                            deleteListener?.showDeleteWorkoutDialog(type, workout, position)
                        }
                    }
                }
            }
            LOADING -> {
                val loadingViewHolder: LoadingViewHolder = holder as LoadingViewHolder
                loadingViewHolder.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only exact, case-sensitive matches on "Cardio" and "Mixed" select their icons; any other
     * string, including lowercase forms, gets the strength icon.
     */
    fun setImageForWorkoutType(imageView: AppCompatImageView?, workoutTypeString: String) {
        if (workoutTypeString == "Cardio") {
            imageView?.setImageResource(R.drawable.ic_cardio_train_icon)
        } else if (workoutTypeString == "Mixed") {
            imageView?.setImageResource(R.drawable.ic_mixed_train_icon)
        } else {
           imageView?.setImageResource(R.drawable.ic_strength_train_icon)
        }
    }


}
