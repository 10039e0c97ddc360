/*
 * Supplies a RecyclerView with result pages for one finished training: a gauge page and a
 * heart-rate chart page. The constructor wraps the two pages into a four-item list ordered chart,
 * gauge, chart, gauge. getItemViewType must report the same type at each position, so that
 * onCreateViewHolder inflates the matching holder and the cast in onBindViewHolder succeeds. Each
 * holder copies fields of the Training's workout into its views and sends button clicks to the
 * SubmitCallback. The strength flag is worked out once in init and passed into both holders.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.ui.common.HrChart
import com.bribeno.morpheusmobile.ui.common.HrLiveChart
import com.bribeno.morpheusmobile.ui.common.ResultGauge
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfile

class InfiniteResultAdapter(training: Training, workoutTypeString:String,profile: MorpheusAuthMeProfile, mSubmitCallBack: SubmitCallback, context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids, one per page kind; the code only compares them with each other and returns
     * them from getItemViewType.
     */
    private val TYPE_GAUGE = 101

    private val TYPE_CHART = 102

    /**
     * The two base pages in order, gauge then chart, both pointing at the same Training.
     */
    var listCustom = ArrayList<ResultCustomization>()

    // The first and last items wrap around so the pager can scroll endlessly
    var newList: List<ResultCustomization> = ArrayList<ResultCustomization>()

    /**
     * Used only by the chart holder, for its heart-rate axis limits.
     */
    val profile = profile

    var isStrengthTypeWorkout = false
    /**
     * Both submit buttons call closeTheScreen on it, and the zoom icon calls zoomTheChartView.
     */
    val mSubmitCallBack = mSubmitCallBack
    /**
     * Used by the holders to load the Garmin logo drawable.
     */
    val context = context
    val workoutTypeString = workoutTypeString

    init {
        // The match ignores case, so "Strength" and "STRENGTH" both set the flag; any other string
        // leaves it false.
        if(workoutTypeString.equals("strength",true)) {
            isStrengthTypeWorkout = true
        }
        val customization = ResultCustomization()
        customization.trainingData = training
        customization.type=TYPE_GAUGE
        listCustom.add(customization)

        val customization2 = ResultCustomization()
        customization2.trainingData = training
        customization2.type=TYPE_CHART
        listCustom.add(customization2)

        // With listCustom = [gauge, chart] this gives [chart, gauge, chart, gauge], so
        // getItemCount returns 4.
        newList = listOf(listCustom.last()) + listCustom + listOf(listCustom.first())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_GAUGE) {
            InfiniteRecyclerViewHolder.from(parent)
        } else {
            InfiniteRecyclerViewHolderSecond.from(parent)
        }
    }

    /**
     * These positions are hard-coded to match newList: 0 and 2 hold chart copies, 1 and 3 hold
     * gauge copies. If listCustom's order or length changes without changing this,
     * onBindViewHolder casts a holder to the wrong class and throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_CHART
            1 -> TYPE_GAUGE
            2 -> TYPE_CHART
            else -> TYPE_GAUGE
        }
    }

    /**
     * The cast follows newList's type, which lines up with the holder created from getItemViewType
     * at the same position. init sets trainingData on every item, so each let block runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.e("workoutTypeString----",""+workoutTypeString)
        if (newList[position].type == TYPE_GAUGE) {
            newList[position].trainingData?.let{(holder as InfiniteRecyclerViewHolder).bind(it,isStrengthTypeWorkout,mSubmitCallBack,workoutTypeString,context)}
        } else {
            newList[position].trainingData?.let{(holder as InfiniteRecyclerViewHolderSecond).bind(it,isStrengthTypeWorkout,profile,mSubmitCallBack,workoutTypeString,context)}
        }
    }

    override fun getItemCount(): Int = newList.size

    /**
     * Shows the gauge page. bind reads everything it displays from train.workout.
     */
    class InfiniteRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(train: Training,isStrengthTypeWorkout:Boolean,mSubmitCallBack: SubmitCallback,workoutTypeString:String,context:Context) {

            // Garmin-synced workouts hide the type icon and show the Garmin logo in a separate
            // view. Workouts from any other source get an icon chosen from workoutTypeString.
            if (train.workout.training_source.equals("AppGarminSync")) {
                itemView.findViewById<AppCompatImageView>(R.id.mImageViewWorkoutIcon).visibility = View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.mImageViewWorkoutIconGarmin).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_garmin_connect))
            } else {
                setImageForWorkoutType(itemView.findViewById<AppCompatImageView>(R.id.mImageViewWorkoutIcon), workoutTypeString)
            }

            itemView.findViewById<ResultGauge>(R.id.result_gauge).setStrengthType(isStrengthTypeWorkout)
            // The workout duration is cut to whole seconds by toInt before it is formatted.
            itemView.findViewById<ResultGauge>(R.id.result_gauge).setDuration(
                TimeUtils.convertSecondsToTimeString(
                    train.workout.duration.toInt(),
                    true,
                    true
                )
            )

            // A zone time that is null counts as 0 seconds, both here and in the labels below.
            itemView.findViewById<ResultGauge>(R.id.result_gauge).setTimesInZones(
                train.workout.time_in_zone_recovery
                    ?: 0,
                train.workout.time_in_zone_train ?: 0,
                train.workout.time_in_zone_overload ?: 0
            )
            // Only workouts that are not strength workouts show the per-zone time labels. Strength
            // workouts hide the whole row.
            if(!isStrengthTypeWorkout) {
                itemView.findViewById<LinearLayoutCompat>(R.id.mLinearWorkoutZoneDuration).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.mTextViewRecoveryValue)
                    .setText(TimeUtils.convertSecondsToTimeString((train.workout.time_in_zone_recovery ?: 0)))
                itemView.findViewById<AppCompatTextView>(R.id.mTextViewConditioning)
                    .setText(TimeUtils.convertSecondsToTimeString((train.workout.time_in_zone_train ?: 0)))
                itemView.findViewById<AppCompatTextView>(R.id.mTextViewOverload)
                    .setText(TimeUtils.convertSecondsToTimeString((train.workout.time_in_zone_overload ?: 0)))
            }
            else{
                itemView.findViewById<LinearLayoutCompat>(R.id.mLinearWorkoutZoneDuration).visibility = View.GONE
            }


            itemView.findViewById<AppCompatTextView>(R.id.mTextViewWorkoutTime).text = TimeUtils.displayTimeDuration(train.workout.started, train.workout.finished)
            // Setting the listener on each bind replaces the one left by an earlier bind of a
            // recycled holder.
            itemView.findViewById<AppCompatTextView>(R.id.mSubmitWorkout).setOnClickListener {
                mSubmitCallBack.closeTheScreen()

            }
        }

        private fun getDynamicSize(gauge: ResultGauge): Float
                = (gauge.height * 0.1).toFloat()


        companion object {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent is
            // passed only so that layout params are built against it.
            fun from(parent: ViewGroup): InfiniteRecyclerViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(
                    R.layout.result_viewpager_item_first,
                    parent,
                    false
                )
                return InfiniteRecyclerViewHolder(view)
            }

            // The match is exact and case-sensitive, so only "Cardio" and "Mixed" get their own
            // icons. Every other string, such as "strength" or "cardio", gets the strength icon. A
            // null imageView is ignored.
            fun setImageForWorkoutType(
                imageView: AppCompatImageView?,
                workoutTypeString: String
            ) {
                if (workoutTypeString == "Cardio") {
                    imageView?.setImageResource(R.drawable.ic_cardio_train_icon)
                } else if (workoutTypeString == "Mixed") {
                    imageView?.setImageResource(R.drawable.ic_mixed_train_icon)
                } else {
                    imageView?.setImageResource(R.drawable.ic_strength_train_icon)
                }
            }
        }

    }

    /**
     * Shows the chart page. The chart and tab-listener fields outlive a single bind, so when a
     * holder is recycled the next bind can reach what the previous one created.
     */
    class InfiniteRecyclerViewHolderSecond(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var mChart: HrChart? = null
        private var mLiveChart: HrLiveChart? = null
        /**
         * Kept so that the next bind can remove it before adding a new listener.
         */
        private var mTabListener: TabLayout.OnTabSelectedListener? = null

        fun bind(
            train: Training,
            isStrengthTypeWorkout: Boolean,
            profile: MorpheusAuthMeProfile,
            mSubmitCallBack: SubmitCallback,
            workoutTypeString: String,
            context: Context
        ) {
            if (train.workout.training_source.equals("AppGarminSync")) {
                itemView.findViewById<AppCompatImageView>(R.id.mImageViewWorkoutIcon).visibility = View.GONE
                itemView.findViewById<AppCompatImageView>(R.id.mImageViewWorkoutIconGarmin).setImageDrawable(context.getResources().getDrawable(R.drawable.ic_garmin_connect))
            } else {
                InfiniteRecyclerViewHolder.setImageForWorkoutType(itemView.findViewById<AppCompatImageView>(R.id.mImageViewWorkoutIcon), workoutTypeString)
            }

            // When the profile has no max_hr or zone_1, the y-axis runs from 100 to 200 bpm.
            val MORPHEUS_USER_MAXIMUM_BPM: Int = profile.max_hr?.toInt() ?: 200
            val MORPHEUS_USER_MINIMUM_ZONE_BPM: Float = profile.zone_1?.toFloat() ?: 100f

            // Zone thresholds take precedence over the workout's own thresholds
            val (training_threshold, overload_threshold) = train.workout.zones?.let {
                it.training_threshold to it.overload_threshold
            } ?: run {
                train.workout.training_threshold to train.workout.overload_threshold
            }

            // A new HrChart wraps the same BarChart view on each bind. It is reset and configured
            // before initChart, and a null sampling time becomes 0.
            HrChart(
                    itemView.context,
                    itemView.findViewById<BarChart>(R.id.train_chart),
                    true, null,
            )
                .run {
                    resetData()
                    setRecommendedRange(training_threshold, overload_threshold)
                    setSamplingTime(train.chartSamplingTime ?: 0)
                    setMinMaxYValue(
                        MORPHEUS_USER_MINIMUM_ZONE_BPM,
                        MORPHEUS_USER_MAXIMUM_BPM.toFloat()
                    )
                    initChart()
                    mChart = this
                }


            // The line chart gets the same thresholds and y-range as the bar chart, so both views
            // share one scale.
            HrLiveChart(
                    itemView.context,
                    itemView.findViewById<LineChart>(R.id.train_live_chart),
                    false,
                    true,
                    null,
            ).run {
                setRecommendedRanges(training_threshold, overload_threshold)
                setMinMaxYValue(
                    MORPHEUS_USER_MINIMUM_ZONE_BPM,
                    MORPHEUS_USER_MAXIMUM_BPM.toFloat()
                )
                initChart()
                mLiveChart = this
            }


            // Data is added only after both charts are configured and initialised. The bar chart
            // takes chartData, the line chart takes liveChartData, and both get the strength flag.
            mChart?.addBarChartData(train.chartData, isStrengthTypeWorkout)
            mLiveChart?.addData(train.liveChartData, isStrengthTypeWorkout)

            itemView.findViewById<AppCompatTextView>(R.id.mTextViewWorkoutTime).text =
                TimeUtils.displayTimeDuration(train.workout.started, train.workout.finished)

            itemView.findViewById<AppCompatTextView>(R.id.mSubmitWorkout).setOnClickListener {
                mSubmitCallBack.closeTheScreen()
            }

            itemView.findViewById<AppCompatImageView>(R.id.mZoomChartView).setOnClickListener {
                mSubmitCallBack.zoomTheChartView()
            }

            val mChartSelection = itemView.findViewById<TabLayout>(R.id.mChartSelection)
            // Without this removal, each rebind of a recycled holder would add one more listener
            // to the TabLayout.
            mTabListener?.let { mChartSelection.removeOnTabSelectedListener(it) }
            mChartSelection.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Tab 0 shows the live chart. Any other position, or a null tab, shows the
                    // profile chart. bind never sets these visibilities, so until the first tab
                    // change they come from the layout.
                    if (tab?.position == 0) {
                        itemView.findViewById<LinearLayout>(R.id.train_live_chart_layout).visibility = View.VISIBLE
                        itemView.findViewById<LinearLayout>(R.id.train_profile_chart_layout).visibility = View.GONE
                    } else {
                        itemView.findViewById<LinearLayout>(R.id.train_live_chart_layout).visibility = View.GONE
                        itemView.findViewById<LinearLayout>(R.id.train_profile_chart_layout).visibility = View.VISIBLE
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            }.also { mTabListener = it })
        }

        companion object {

            fun setImageForWorkoutType(
                imageView: AppCompatImageView?,
                workoutTypeString: String
            ) {
                if (workoutTypeString == "Cardio") {
                    imageView?.setImageResource(R.drawable.workout_cardio_logo)
                } else if (workoutTypeString == "Mixed") {
                    imageView?.setImageResource(R.drawable.workout_mixed_logo)
                } else {
                    imageView?.setImageResource(R.drawable.workout_strength_logo)
                }
            }

            /**
             * Inflates the second page layout without attaching it, for the same reason as
             * InfiniteRecyclerViewHolder.from.
             */
            fun from(parent: ViewGroup): InfiniteRecyclerViewHolderSecond {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(
                    R.layout.result_viewpager_item_second,
                    parent,
                    false
                )
                return InfiniteRecyclerViewHolderSecond(view)
            }
        }

    }

}
