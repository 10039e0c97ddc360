/*
 * Hosts a live chart inside an inflated layout for a workout screen. The binding is inflated at
 * construction, but the HrLiveChart is created only in updateTheContent. That method configures
 * the chart, initializes it and replays the stored samples. The other methods act on that chart,
 * and range changes from it go to the RangeCallback given to the secondary constructor.
 */
package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.github.mikephil.charting.data.Entry
import com.bribeno.morpheusmobile.databinding.LiveViewBinding
import com.bribeno.morpheusmobile.ui.common.HrLiveChart
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel

class LiveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Null until updateTheContent runs, so calls to the other methods before then do nothing.
     */
    private var mLiveChart: HrLiveChart? = null
    private var binding: LiveViewBinding? = null
    private var rangeCallback: RangeCallback? = null

    init {
        initializeView(attrs)
    }

    /**
     * The attribute-based constructors leave the callback null, so live range changes go nowhere.
     */
    constructor(context: Context, rangeCallback: RangeCallback) : this(context) {
        this.rangeCallback = rangeCallback
    }

    private fun initializeView(attrs: AttributeSet?) {
        binding = LiveViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun addBarData(liveSample: Entry, isStrengthTypeWorkout: Boolean) {
        mLiveChart?.addData(liveSample, isStrengthTypeWorkout)
    }

    fun updateRecommendedModel(workoutLiveViewModel: WorkoutLiveViewModel) {
        // Missing training or workout data makes both thresholds fall back to 0.
        mLiveChart?.setRecommendedRanges(
            workoutLiveViewModel.training?.workout?.training_threshold ?: 0,
            workoutLiveViewModel.training?.workout?.overload_threshold ?: 0
        )
    }

    fun updateTheContent(
        workoutLiveViewModel: WorkoutLiveViewModel,
        userMinHr: Double,
        userMaxHr: Int,
        rightMarginPx: Int,
        isStrengthTypeWorkout: Boolean
    ) {
        // Builds a new chart on every call and replaces the previous one. Only live range changes
        // are passed on, and chart-side changes are ignored.
        val chart = HrLiveChart(
            context,
            binding?.trainLiveChart,
            true,
            false,
            (object : RangeCallback {
                override fun rangeChangedLive(rangeCount: Int) {
                    rangeCallback?.rangeChangedLive(rangeCount)
                }

                override fun rangeChangedChart(rangeCount: Int) {

                }

            })
        )
        if (userMinHr % 1 != 0.0) chart.setMinMaxYValue(
            userMinHr.toFloat(),
            userMaxHr.toFloat()
        ) else chart.setMinMaxYValue(
            userMinHr.toFloat(),
            userMaxHr.toFloat()
        )
        chart.setRecommendedRanges(
            workoutLiveViewModel.training?.workout?.training_threshold ?: 0,
            workoutLiveViewModel.training?.workout?.overload_threshold ?: 0
        )
        chart.setChartRightMargin(rightMarginPx.toFloat())
        // Initializes the chart after all settings are applied and before the stored samples are
        // added.
        chart.initChart()
        // Replays the samples the view model already holds, so the new chart shows the workout so
        // far.
        workoutLiveViewModel.training?.liveChartData?.forEach {
            chart.addData(it, isStrengthTypeWorkout)
        }
        mLiveChart = chart
        mLiveChart?.isDrawBackgroundXAxis(false)
    }

    fun fetchRangeCount(): Int{
        // Returns -1 when no chart has been created yet.
        return mLiveChart?.getCurrentTimeReference() ?: -1
    }

    fun changeRange(){
        mLiveChart?.changeRangeValue()
    }
}
