/*
 * Drives a RecyclerView for reviewing synced workouts: adapter position 0 is a header that lists
 * every workout of originalList with a tap-to-toggle selection mark, and each later position is a
 * detail card for the element of newList at that same index. Element 0 of newList is never shown
 * as a card; it only keeps list indices equal to adapter positions, and updateList keeps it while
 * swapping in the chosen workouts. A detail card draws the heart-rate samples on an HrLiveChart
 * and lets a range seek bar trim the workout. It also offers a type chooser, two 1-to-10 sliders
 * and a note field. Edits are written straight onto WorkoutSynch objects (the note onto every
 * newList element sharing the workout's index field), so whoever holds those objects sees the
 * changes without any callback from the adapter.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.google.android.material.chip.Chip
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.models.WorkoutSynch
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheusmobile.ui.common.HrLiveChart
import com.bribeno.morpheusmobile.ui.emoji_slider.EmojiSlider
import com.bribeno.morpheusmobile.ui.train.WorkoutSynchListFragment
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheusmobile.util.RangeSeekBarView
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil

/**
 * Takes two lists: originalList feeds only the header, while newList supplies the item count and,
 * from index 1, the cards. userMinHR and userMaxHR become the fixed y range of every card's chart.
 * requireActivity supplies the inflater for the header rows and is passed to
 * MorpheusApplication.setupUI for each card. updateList changes newList in place, so the list
 * object the caller passed in changes too.
 */
class SyncHistoryAdapter(
    val newList: MutableList<WorkoutSynch>,
    val workoutType: WorkoutType,
    val userMinHR: Float,
    val userMaxHR: Float,
    val requireActivity: Activity,
    val originalList: List<WorkoutSynch>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Returned by getItemViewType for position 0 only; onCreateViewHolder compares against it to
     * build the header holder.
     */
    private var VIEW_TYPE_LIST = 0
    /**
     * Type of every position after 0; any type other than VIEW_TYPE_LIST produces a detail card
     * holder.
     */
    private val VIEW_TYPE_SYNC = 1
    /**
     * Obtained once from the activity and handed to the header holder, which inflates one row per
     * workout with it; the detail cards inflate through their parent's context instead.
     */
    private var mInflater: LayoutInflater =
        requireActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Builds the holder matching getItemViewType: the header for VIEW_TYPE_LIST, otherwise a
     * detail card, each inflated from its own layout by the holder's from factory.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_LIST) {
            WorkoutSyncPageFirst.from(parent)
        } else {
            WorkoutSyncItemViewHolder.from(parent)

        }
    }

    /**
     * Only the first position is the header, whatever element 0 of newList holds; with three
     * elements the types are 0, 1, 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            VIEW_TYPE_LIST
        else
            VIEW_TYPE_SYNC
    }

    /**
     * Sends the header the full originalList and each card the whole newList, from which the card
     * picks its own element by adapterPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Keeps this holder out of the recycled pool. The card's bind attaches its seek bar and
        // note listeners with add-style calls, so a holder reused for another position would keep
        // the earlier listeners and the workout they captured alongside the new ones.
        holder.setIsRecyclable(false)
        // The holder's class, not the position, picks the bind; getItemViewType guarantees that
        // only position 0 gets the header holder.
        if (holder is WorkoutSyncPageFirst) {
            holder.bind(originalList, mInflater)
        } else {
            (holder as WorkoutSyncItemViewHolder).bind(
                newList,
                workoutType,
                userMinHR,
                userMaxHR,
                requireActivity
            )
        }
    }

    /**
     * Counts the header placeholder too, so n selected workouts give n + 1 positions; an empty
     * newList shows nothing, not even the header.
     */
    override fun getItemCount(): Int {
        return newList.size
    }

    /**
     * Replaces the cards with listOfItemSelected while keeping newList's first element as the
     * header placeholder. Example: a newList of size 4 and two selected workouts give removedCount
     * 3 and a final newList of size 3, the placeholder plus the two.
     */
    fun updateList(listOfItemSelected: List<WorkoutSynch>) {
        try {
            // first() throws on an empty list; that lands in the catch below before clear(), so
            // the list and the view stay as they were.
            val synch = newList.first()
            // Counted before clear(), since the old size is gone afterwards; it is the number of
            // old cards, not counting the placeholder.
            val removedCount = newList.size - 1
            newList.clear()
            newList.add(synch)
            // Selected workouts follow the placeholder in the order given, so the first selected
            // one becomes position 1.
            newList.addAll(listOfItemSelected)
            // The rows of an earlier call are reported as removed, and the new ones as inserted
            // from position 1, directly after the header, one per selected workout.
            notifyItemRangeRemoved(1, removedCount)
            notifyItemRangeInserted(1, listOfItemSelected.size)

        } catch (e: Exception) {
            // Only prints the stack trace; no notification is sent on this path.
            e.printStackTrace()
        }
    }

    /**
     * Detail card for one workout. Its views are looked up again on each bind, and the listeners
     * it sets write back into the WorkoutSynch it was bound to.
     */
    class WorkoutSyncItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * Inflates the card layout without attaching it, leaving that to the RecyclerView.
             */
            fun from(parent: ViewGroup): WorkoutSyncItemViewHolder {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_workout_synch_second_page, parent, false)
                return WorkoutSyncItemViewHolder(view)
            }
        }

        /**
         * Fills the card for newList[adapterPosition] and wires its controls. The order matters:
         * the chart is configured and filled before the type buttons are preselected with
         * performClick, which redraws it through updateChartColors, and the slider values are
         * written before their position listeners exist. The listeners capture workout, so edits
         * land on that object and not on whatever the position holds later.
         */
        fun bind(
            workoutSyncList: List<WorkoutSynch>,
            workoutType: WorkoutType,
            userMinHR: Float,
            userMaxHR: Float,
            requireActivity: Activity
        ) {

            // adapterPosition equals the index in newList because newList[0] stands for the
            // header; position 1 shows newList[1].
            val workout = workoutSyncList[adapterPosition]
            // Built once and shared by the first draw and by every later type-button redraw, so
            // the sample list is not rebuilt on each tap.
            val chartData = prepareWorkoutHRChChartData(workout)
            val hardWorkoutSlider = itemView.findViewById<EmojiSlider>(R.id.hardWorkoutSlider)
            val hardWorkoutPerformanceSlider = itemView.findViewById<EmojiSlider>(R.id.hardWorkoutPerformanceSlider)
            val hardWorkoutValue = itemView.findViewById<AppCompatTextView>(R.id.hardWorkoutValue)
            val hardWorkoutPerformanceValue = itemView.findViewById<AppCompatTextView>(R.id.hardWorkoutPerformanceValue)
            val workoutTypeStrength = itemView.findViewById<AppCompatImageView>(R.id.workout_type_strength)
            val workoutTypeCardio = itemView.findViewById<AppCompatImageView>(R.id.workout_type_cardio)
            val workoutTypeMixed = itemView.findViewById<AppCompatImageView>(R.id.workout_type_mixed)
            val mLineChart = itemView.findViewById<LineChart>(R.id.item_workout_synch_chart)
            // A null or empty Garmin id selects the time-zone-free formatting for every time shown
            // in this card, here and in the seek bar listener; any other value uses convertToAmPm.
            val garminId = workout.garmin_workout_id
            if (garminId.isNullOrEmpty()) {
                // The date line is identical in both branches; only the time formatter differs.
                itemView.findViewById<TextView>(R.id.item_workout_synch_date).text =
                    TimeUtils.getShortDateFormatString(TimeUtils.getDateFromMainDateFormat(workout.date)) + " |"
                itemView.findViewById<TextView>(R.id.item_workout_synch_time).text =
                    TimeUtils.convertToAmPmWithoutTimeZone(workout.timeFrom) + " - " + TimeUtils.convertToAmPmWithoutTimeZone(
                        workout.timeTo
                    )
            } else {
                itemView.findViewById<TextView>(R.id.item_workout_synch_date).text =
                    TimeUtils.getShortDateFormatString(TimeUtils.getDateFromMainDateFormat(workout.date)) + " |"
                itemView.findViewById<TextView>(R.id.item_workout_synch_time).text =
                    TimeUtils.convertToAmPm(workout.timeFrom) + " - " + TimeUtils.convertToAmPm(workout.timeTo)
            }

            val itemWorkoutSynchTimeTo =
                itemView.findViewById<AppCompatTextView>(R.id.item_workout_synch_time_to)
            val mTextViewExactTimeValue =
                itemView.findViewById<AppCompatTextView>(R.id.mTextViewExactTimeValue)
            val itemWorkoutSynchTimeFrom =
                itemView.findViewById<AppCompatTextView>(R.id.item_workout_synch_time_from)
            val workoutNote = itemView.findViewById<AppCompatEditText>(R.id.workout_note_value)
            // Created on each bind around this card's LineChart and captured by the seek bar
            // listener and the type buttons, which later move its borders and redraw it.
            val hrLiveChart = HrLiveChart(itemView.context, mLineChart, false, true, null)
            hrLiveChart.setNumberOfYLabels(3)
            hrLiveChart.setImportChart(true)
            // Hides the x-axis labels, whose values are sample indices rather than times.
            hrLiveChart.lineChart?.xAxis?.setDrawLabels(false)
            // Set before the text watcher is attached below, so filling the field here does not
            // call updateWorkoutnote; a missing or empty note leaves the field as inflated.
            if (!workout.workoutNote.isNullOrEmpty()) {
                workoutNote.setText(workout.workoutNote)
            }
            // The type string drives both the chart ranges just below and which type button is
            // preselected at the end of the setup.
            val strType =
                WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(workout, workoutType)
            // Strength workouts get no recommended ranges; for others, missing thresholds fall
            // back to 0.
            if (strType.lowercase() != "strength".lowercase()) {
                hrLiveChart.setRecommendedRanges(
                    workout.training_threshold ?: 0,
                    workout.overload_threshold ?: 0
                )
            }
            // The x borders span all samples, from index 0 to the sample count; a workout with no
            // hrData gets 0 to 0.
            hrLiveChart.setBorders(0f, workout.hrData?.size?.toFloat() ?: 0f)
            // The y range comes from the user's limits passed to the adapter and is the same for
            // every card.
            hrLiveChart.setMinMaxYValue(userMinHR, userMaxHR)
            hrLiveChart.initChart()
            hrLiveChart.addData(
                chartData,
                true
            )
            // The seek bar receives the untrimmed start and end times; limitedTimeFrom and
            // limitedTimeTo are not written until the user moves it.
            val seekBar = itemView.findViewById<RangeSeekBarView>(R.id.item_workout_synch_seekbar)
            // show the workout time

            if (garminId.isNullOrEmpty()) {
                // The range-end labels start at the full span; onRangeMove rewrites them using the
                // same formatter choice.
                itemWorkoutSynchTimeFrom.text =
                    TimeUtils.convertToAmPmWithoutTimeZone(workout.timeFrom)
                itemWorkoutSynchTimeTo.text =
                    TimeUtils.convertToAmPmWithoutTimeZone(workout.timeTo)
                // The duration label starts as the full interval timeTo minus timeFrom and follows
                // the trimmed range once the bar moves.
                mTextViewExactTimeValue.text =
                    TimeUtils.timeDifferenceOfInterval((workout.timeTo - workout.timeFrom))
                seekBar.setStartWorkoutTime(workout.timeFrom)
                seekBar.setEndWorkoutTime(workout.timeTo)

            } else {
                itemWorkoutSynchTimeFrom.text = TimeUtils.convertToAmPm(workout.timeFrom)
                itemWorkoutSynchTimeTo.text = TimeUtils.convertToAmPm(workout.timeTo)
                mTextViewExactTimeValue.text =
                    TimeUtils.timeDifferenceOfInterval((workout.timeTo - workout.timeFrom))
                seekBar.setStartWorkoutTime(workout.timeFrom)
                seekBar.setEndWorkoutTime(workout.timeTo)
            }
            // All three type buttons start dimmed; a click lifts the chosen one to full opacity,
            // and the preselection below clicks the one matching strType.
            workoutTypeStrength.alpha = 0.5f
            workoutTypeCardio.alpha = 0.5f
            workoutTypeMixed.alpha = 0.5f
            // Only onRangeMove reacts; onRangeChanged is left empty, so nothing extra happens
            // through that callback.
            seekBar.addIndicatorChangeListener(object : RangeSeekBarView.TimeLineChangeListener {
                override fun onRangeChanged(start: Float, end: Float) {}
                override fun onRangeMove(
                    start: Float,
                    end: Float,
                    workoutStartTime: Long,
                    workoutEndTime: Long,
                    seekBarView: RangeSeekBarView
                ) {
                    // start and end are treated as fractions of the whole span. Example:
                    // workoutStartTime 1000, workoutEndTime 4600, start 0.25 and end 0.75 give a
                    // span of 3600 and a trimmed range of 1900 to 3700.
                    val workoutWholeSeconds = (workoutEndTime - workoutStartTime).toFloat()
                    val newWorkoutStartTime =
                        workoutStartTime + (start * workoutWholeSeconds).toLong()
                    val newWorkoutEndTime = workoutStartTime + (end * workoutWholeSeconds).toLong()
                    // The trimmed bounds are stored on the workout; timeFrom and timeTo themselves
                    // are not changed here.
                    workout.limitedTimeFrom = newWorkoutStartTime
                    workout.limitedTimeTo = newWorkoutEndTime
                    hrLiveChart.setBorders(newWorkoutStartTime.toFloat(), newWorkoutEndTime.toFloat())
                    // Garmin times are shown in the time zone, as when the row was bound.
                    if (garminId.isNullOrEmpty()) {
                        itemWorkoutSynchTimeFrom.text =
                            TimeUtils.convertToAmPmWithoutTimeZone(newWorkoutStartTime)
                        itemWorkoutSynchTimeTo.text =
                            TimeUtils.convertToAmPmWithoutTimeZone(newWorkoutEndTime)
                    } else {
                        itemWorkoutSynchTimeFrom.text = TimeUtils.convertToAmPm(newWorkoutStartTime)
                        itemWorkoutSynchTimeTo.text = TimeUtils.convertToAmPm(newWorkoutEndTime)
                    }
                    // Converts the same fractions to sample indices, the x unit of the chart
                    // entries. The *100 and /100 cancel in float arithmetic: with 600 samples,
                    // start 0.25 and end 0.75 give 150 and 450; without hrData both are 0.
                    val newStartIndex =
                        (((start * 100 * (workout.hrData?.size
                            ?: 0)) / 100).toFloat())
                    val newEndIndex =
                        (((end * 100 * (workout.hrData?.size
                            ?: 0)) / 100).toFloat())
                    hrLiveChart.setBorders(
                        newStartIndex,
                        newEndIndex
                    )
                    // With the example above the label receives 3700 - 1900 = 1800, in the same
                    // unit as the seek bar times.
                    mTextViewExactTimeValue.text =
                        TimeUtils.timeDifferenceOfInterval((newWorkoutEndTime - newWorkoutStartTime))
                }
            })

            Log.d(WorkoutSynchListFragment.TAG, "m5 imported workout type:$strType")

            // Each type button makes itself the only full-opacity one, stores the lowercase type
            // name and its uuid from WorkoutTypeUtil on the workout, and redraws the chart for the
            // new type.
            workoutTypeStrength.setOnClickListener {
                workoutTypeStrength.alpha = 1f
                workoutTypeCardio.alpha = 0.5f
                workoutTypeMixed.alpha = 0.5f
                workout.type = "strength".lowercase()
                workout.type_uuid =
                    WorkoutTypeUtil.getWorkoutUuidTypeFromString(
                        "strength".lowercase(),
                        workoutType
                    )
                // Redraws from the shared chartData, so switching types keeps the samples and only
                // changes whether recommended ranges are set.
                updateChartColors(workout, hrLiveChart, chartData)
            }
            workoutTypeCardio.setOnClickListener {
                workoutTypeCardio.alpha = 1f
                workoutTypeStrength.alpha = 0.5f
                workoutTypeMixed.alpha = 0.5f
                workout.type = "cardio".lowercase()
                workout.type_uuid =
                    WorkoutTypeUtil.getWorkoutUuidTypeFromString(
                        "cardio".lowercase(),
                        workoutType
                    )
                updateChartColors(workout, hrLiveChart, chartData)
            }
            workoutTypeMixed.setOnClickListener {
                workoutTypeMixed.alpha = 1f
                workoutTypeStrength.alpha = 0.5f
                workoutTypeCardio.alpha = 0.5f
                workout.type = "mixed".lowercase()
                workout.type_uuid =
                    WorkoutTypeUtil.getWorkoutUuidTypeFromString(
                        "mixed".lowercase(),
                        workoutType
                    )
                updateChartColors(workout, hrLiveChart, chartData)
            }
            when {
                // Preselection: the matching button is clicked in code, so the same listener
                // stores the type and uuid on the workout and redraws the chart. A strType that
                // matches none of the three, ignoring case, leaves all buttons dimmed and
                // workout.type untouched.
                strType.equals("strength", true) -> {
                    workoutTypeStrength.performClick()
                }
                strType.equals("cardio", true) -> {
                    workoutTypeCardio.performClick()
                }
                strType.equals("mixed", true) -> {
                    workoutTypeMixed.performClick()
                }
            }

            // These values are written directly because the position listener is attached only
            // afterwards, so setting progress here does not run it. A bind shows the workout's rpe,
            // 5 when it has none, so a value the user chose survives the row being bound again.
            val rpe = workout.rpe ?: 5
            // Example: rpe 7 sets progress 0.7 and the label 7/10.
            hardWorkoutSlider.progress = rpe / 10f
            // Writes the default back, so a workout that had no rpe leaves bind with 5.
            workout.rpe = rpe
            hardWorkoutValue.text = "$rpe/10"
            // Colors the chip and slider for the starting value before any user input.
            changeTheWorkoutChipContent(itemView, hardWorkoutSlider, rpe)
            // set emoji
            hardWorkoutSlider.setFlagWorkout(true)
            // Ten drawables, as many as the scores 1 to 10 that the position listener below can
            // store.
            val mEmojiArray = arrayOf(
                R.drawable.yawning_face,
                R.drawable.yawning_face,
                R.drawable.very_good,
                R.drawable.smirking_face,
                R.drawable.face_diagonal,
                R.drawable.grimacing_face,
                R.drawable.flushed_face,
                R.drawable.tired_face,
                R.drawable.hot_face,
                R.drawable.nauseated_face
            )
            hardWorkoutSlider.setEmojiArray(mEmojiArray)

            hardWorkoutPerformanceSlider.setFlagWorkout(true)
            // Ten drawables as well, matching the performance scores 1 to 10.
            val mEmojiPerformanceArray = arrayOf(
                R.drawable.tired_face,
                R.drawable.terrible,
                R.drawable.not_good,
                R.drawable.face_diagonal,
                R.drawable.good,
                R.drawable.smirking_face,
                R.drawable.very_good,
                R.drawable.beaming_face,
                R.drawable.fantastic,
                R.drawable.fantastic
            )
            hardWorkoutPerformanceSlider.setEmojiArray(mEmojiPerformanceArray)
            hardWorkoutSlider.setPositionListener {
                val progress = it
                // Maps progress to a 1-based score: 0.0 gives 1, 0.45 gives 4 + 1 = 5, and 0.95
                // gives 10. Progress 1.0 gives 11, which the branch below caps at 10.
                val position: Int = ((progress * 10).toInt() + 1)

                if (position <= 10) {
                    hardWorkoutValue.text = "$position/10"
                    workout.rpe = position
                } else {
                    hardWorkoutValue.text = "10/10"
                    workout.rpe = 10
                }
                // Receives the uncapped position; changeTheWorkoutChipContent does its own clamp,
                // so 11 still shows the 10 chip.
                changeTheWorkoutChipContent(itemView, hardWorkoutSlider, position)

            }

            // Same pattern as the effort slider: workout_performance is shown, or 5 when it has
            // none, before the listener exists.
            val performance = workout.workout_performance ?: 5
            hardWorkoutPerformanceSlider.progress = performance / 10f
            workout.workout_performance = performance
            hardWorkoutPerformanceValue.text = "$performance/10"
            changeTheWorkoutPerformaceChipContent(
                itemView,
                hardWorkoutPerformanceSlider,
                performance
            )

            hardWorkoutPerformanceSlider.setPositionListener {
                val progress = it
                // Same mapping as the effort slider, with the same cap at 10 in the branch below.
                val position = ((progress * 10).toInt() + 1)

                if (position <= 10) {
                    hardWorkoutPerformanceValue.text = "$position/10"
                    workout.workout_performance = position
                } else {
                    hardWorkoutPerformanceValue.text = "10/10"
                    workout.workout_performance = 10
                }
                // Also passed uncapped; changeTheWorkoutPerformaceChipContent clamps values of 10
                // and above.
                changeTheWorkoutPerformaceChipContent(
                    itemView,
                    hardWorkoutPerformanceSlider,
                    position
                )

            }
            // Looks the note field up again; it is the same view as workoutNote above.
            itemView.findViewById<AppCompatEditText>(R.id.workout_note_value)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        // Runs on every keystroke, writing the full current text into each list
                        // element whose index field matches this workout's, not by adapter
                        // position.
                        updateWorkoutnote(workoutSyncList, workout.index, p0)
                    }

                    override fun afterTextChanged(edit: Editable?) {
                    }
                })
            // Called last, once every view in the card has its content and listeners.
            MorpheusApplication.setupUI(
                itemView.findViewById(R.id.mParentLayout),
                requireActivity
            )
        }

        /**
         * Turns the heart-rate samples into chart entries with the sample index as x and the value
         * as y. Example: hrData [70, 72] gives (0, 70) and (1, 72); null hrData gives an empty
         * list, so the chart gets no points.
         */
        private fun prepareWorkoutHRChChartData(workout: WorkoutSynch): ArrayList<Entry> {
            val items: ArrayList<Entry> = ArrayList()
            val workoutHrData = workout.hrData
            if (workoutHrData != null) {
                for (index in workoutHrData.withIndex()) {
                    val entry = Entry(index.index.toFloat(), index.value.toFloat())
                    items.add(entry)
                }
            }

            return items
        }


        /**
         * Clears the chart and draws chartData again. Non-strength types get the workout's
         * thresholds, 0 when missing, as recommended ranges and are added with false; strength
         * skips the ranges and is added with true.
         */
        fun updateChartColors(workoutSync: WorkoutSynch, chart: HrLiveChart, chartData : ArrayList<Entry>) {
            chart.reset()
            // Both sides are lowercased, so a stored type such as STRENGTH also counts as
            // strength.
            if (workoutSync.type.lowercase() != "strength".lowercase()) {
                chart.setRecommendedRanges(
                    workoutSync.training_threshold ?: 0,
                    workoutSync.overload_threshold ?: 0
                )
                chart.addData(
                    chartData,
                    false
                )
            } else {
                chart.addData(
                    chartData,
                    true
                )
            }
        }

        /**
         * Updates every element whose index field equals index, so duplicates all get the note; a
         * null text is stored as an empty string, and an empty list returns without changes.
         */
        private fun updateWorkoutnote(
            workoutSyncList: List<WorkoutSynch>,
            index: Int,
            note: CharSequence?
        ) {
            if (workoutSyncList.isNotEmpty())
                workoutSyncList.listIterator().forEach {
                    if (it.index == index)
                        it.workoutNote = note?.toString() ?: ""
                }
        }

        /**
         * Sets the effort chip's label and colors and the slider's start and end colors for a
         * score. Scores 1 to 4 use green, 5 to 7 the orange chip with the yellow pair, 8 to 10
         * red. Values of 10 or more are treated as 10, and values below 1 match no branch and
         * leave chip and slider as they are.
         */
        internal fun changeTheWorkoutChipContent(
            mView: View,
            hardWorkoutSlider: EmojiSlider,
            quality: Int
        ) {
            val mChipTextView =
                mView.findViewById<com.google.android.material.chip.Chip>(R.id.hardWorkoutChipValue)
            var finalQuality = quality
            if (quality >= 10)
                finalQuality = 10
            // Example: 11 from the listener is clamped to 10 and shows label_maximum_efforts in
            // red.
            when (finalQuality) {
                1 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_minimum_effort
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    // The pair members are color resource ids.
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }

                2 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_very_easy
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }
                3 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_easy
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }
                4 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_comfortable
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }
                // From 5 the chip turns orange while the slider takes the yellow pair.
                5 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_moderate
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_orange_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.second
                    )
                }
                6 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_somewhat_challenging
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_orange_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.second
                    )
                }
                7 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_challenging
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_orange_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.second
                    )
                }
                // 8 and above switch both chip and slider to red.
                8 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_very_challenging
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_red_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.second
                    )
                }
                9 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_extremely_challenging
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_red_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.second
                    )
                }
                10 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_maximum_efforts
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_red_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                    hardWorkoutSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.first
                    )
                    hardWorkoutSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.second
                    )
                }

            }
        }

        /**
         * Counterpart for the performance chip with the color scale reversed: 1 to 3 red, 4 to 6
         * the orange chip with the yellow pair, 7 to 10 green. The same clamp to 10 applies, and
         * values below 1 leave chip and slider unchanged.
         */
        internal fun changeTheWorkoutPerformaceChipContent(
            mView: View,
            hardWorkoutPerformanceSlider: EmojiSlider,
            quality: Int
        ) {

            val mChipTextView =
                mView.findViewById<Chip>(R.id.hardWorkoutPerformanceChipValue)
            var finalQuality = quality
            if (quality >= 10)
                finalQuality = 10
            when (finalQuality) {
                1 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_terrible
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_red_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.second
                    )
                }

                2 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.very_bad
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_red_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.second
                    )
                }
                3 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_not_good
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_red_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_red_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairRed.second
                    )
                }
                // 4 is the first orange step on this scale.
                4 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.okay_label
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_orange_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.second
                    )
                }
                5 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_good
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_orange_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.second
                    )
                }
                // Same label as 5; only the score text next to the slider tells them apart.
                6 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_good
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_orange_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_orange_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairYellow.second
                    )
                }
                // From 7 the performance scale turns green.
                7 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_very_good
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }
                8 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_great
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }
                9 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_excellent
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }
                10 -> {
                    mChipTextView.text = mView.context.getString(
                        R.string.label_fantastics
                    )
                    mChipTextView.setChipBackgroundColorResource(R.color.chip_green_color)
                    mChipTextView.setChipStrokeColorResource(R.color.chip_green_color_stroke)
                    hardWorkoutPerformanceSlider.colorStart = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.first
                    )
                    hardWorkoutPerformanceSlider.colorEnd = ContextCompat.getColor(
                        mView.context,
                        ConstantData.pairGreen.second
                    )
                }

            }
        }
    }

    /**
     * Header at position 0: a LinearLayoutCompat filled with one selectable row per workout of
     * originalList, built by hand rather than through a nested adapter.
     */
    class WorkoutSyncPageFirst(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is built; every bind empties and refills it.
         */
        val linearLayout =
            itemView.findViewById(R.id.mRecycleViewSyncWorkouts) as LinearLayoutCompat

        companion object {
            fun from(parent: ViewGroup): WorkoutSyncPageFirst {

                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sync_workout_first_page, parent, false)
                return WorkoutSyncPageFirst(view)
            }
        }

        /**
         * Rebuilds the rows from scratch on each bind, so binding twice does not duplicate them;
         * an empty originalList leaves the container empty.
         */
        fun bind(originalList: List<WorkoutSynch>, mInflater: LayoutInflater?) {
            linearLayout.removeAllViews()
            Log.e("Total-----In", originalList.size.toString() + "")

            for (i in originalList.indices) {
                linearLayout.addView(
                    getWorkoutView(
                        i, linearLayout, mInflater, originalList
                    )
                )
            }

        }

        private fun getWorkoutView(
            position: Int,
            parent: ViewGroup,
            mInflater: LayoutInflater?,
            originalList: List<WorkoutSynch>
        ): View {
            // The !! throws if no inflater is given; the adapter always passes its own non-null
            // one.
            val workoutFirstItemView =
                mInflater!!.inflate(R.layout.item_workout_synch_first_page_item, parent, false)
            val item = originalList[position]
            val textViewSyncDate =
                workoutFirstItemView.findViewById(R.id.mTextViewSyncDate) as AppCompatTextView
            val textViewTime =
                workoutFirstItemView.findViewById(R.id.mTextViewSyncTime) as AppCompatTextView
            val imageViewWorkoutSelection =
                workoutFirstItemView.findViewById(R.id.mImageViewSyncSelection) as AppCompatImageView
            // Same Garmin rule as the cards: no id means times formatted without time zone.
            val garminId = item.garmin_workout_id
            if (garminId.isNullOrEmpty()) {
                textViewSyncDate.text =
                    TimeUtils.getShortDateFormatString(TimeUtils.getDateFromMainDateFormat(item.date)) + " |"
                textViewTime.text =
                    TimeUtils.convertToAmPmWithoutTimeZone(item.timeFrom) + " - " + TimeUtils.convertToAmPmWithoutTimeZone(
                        item.timeTo
                    )
            } else {
                textViewSyncDate.text =
                    TimeUtils.getShortDateFormatString(TimeUtils.getDateFromMainDateFormat(item.date)) + " |"
                textViewTime.text =
                    TimeUtils.convertToAmPm(item.timeFrom) + " - " + TimeUtils.convertToAmPm(
                        item.timeTo
                    )
            }

            // Selection lives on the WorkoutSynch itself, so it survives the header being rebuilt
            // and can be read from originalList. Tapping the mark or the date flips it and swaps
            // the radio icon; tapping the time does nothing.
            imageViewWorkoutSelection.setOnClickListener {
                item.isSelected = !item.isSelected
                imageViewWorkoutSelection.setImageDrawable(
                    if (item.isSelected)
                        ContextCompat.getDrawable(parent.context, R.drawable.ic_bt_radio_pressed)
                    else
                        ContextCompat.getDrawable(parent.context, R.drawable.ic_bt_radio_normal)
                )
            }
            textViewSyncDate.setOnClickListener {
                item.isSelected = !item.isSelected
                imageViewWorkoutSelection.setImageDrawable(
                    if (item.isSelected)
                        ContextCompat.getDrawable(parent.context, R.drawable.ic_bt_radio_pressed)
                    else
                        ContextCompat.getDrawable(parent.context, R.drawable.ic_bt_radio_normal)
                )
            }
            // Sets the starting icon from the stored flag, so a rebuilt header shows earlier
            // choices.
            imageViewWorkoutSelection.setImageDrawable(
                if (item.isSelected)
                    ContextCompat.getDrawable(parent.context, R.drawable.ic_bt_radio_pressed)
                else
                    ContextCompat.getDrawable(parent.context, R.drawable.ic_bt_radio_normal)
            )
            return workoutFirstItemView
        }
    }

}
