/*
 * Hosts a heart-rate chart in an inflated layout: updateTheContent builds a fresh HrChart over the
 * layout's chart view, configures it from the view model and replays its stored samples, and later
 * calls add bars, refresh thresholds, or read or change the range on that chart. Until the first
 * updateTheContent, each of those calls does nothing and fetchRangeCount returns -1. Range changes
 * from the chart reach the optional RangeCallback given to the secondary constructor.
 */
package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.bribeno.morpheusmobile.databinding.ChartViewBinding
import com.bribeno.morpheusmobile.ui.common.HrChart
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel

class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var mChart: HrChart? = null

    private var binding: ChartViewBinding? = null

    private var rangeCallback: RangeCallback? = null

    init {
        initializeView(attrs)
    }

    /**
     * The init block runs first, so the binding exists before the callback is stored.
     */
    constructor(context: Context, rangeCallback: RangeCallback) : this(context) {
        this.rangeCallback = rangeCallback
    }

    private fun initializeView(attrs: AttributeSet?) {
        binding = ChartViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateRecommendedModel(workoutLiveViewModel: WorkoutLiveViewModel) {
        // A missing training or workout gives 0 for that threshold.
        mChart?.setRecommendedRange(
            workoutLiveViewModel.training?.workout?.training_threshold
                ?: 0,
            workoutLiveViewModel.training?.workout?.overload_threshold
                ?: 0
        )
    }

    fun addBarData(sample: Int, isStrengthTypeWorkout: Boolean) {
        mChart?.addBarChartData(sample, isStrengthTypeWorkout)
    }

    fun updateTheContent(
        workoutLiveViewModel: WorkoutLiveViewModel,
        userMinHr: Double,
        userMaxHr: Int,
        rightMarginPx: Int,
        isStrengthTypeWorkout: Boolean
    ) {
        // Each call replaces the previous chart rather than updating it; only chart range changes
        // are forwarded, and live range changes are dropped.
        val newChart = HrChart(
            context,
            binding?.trainChart,
            true,
            false,
            object : RangeCallback {
                override fun rangeChangedChart(rangeCount: Int) {
                    rangeCallback?.rangeChangedChart(rangeCount)
                }

                override fun rangeChangedLive(rangeCount: Int) {
                }

            }
        ).apply {
            resetData()
            setRecommendedRange(workoutLiveViewModel.training?.workout?.training_threshold
                ?: 0, workoutLiveViewModel.training?.workout?.overload_threshold
                ?: 0)
            setSamplingTime(10)
            setChartRightMargin(rightMarginPx.toFloat())
            setMinMaxYValue(userMinHr.toFloat(), userMaxHr.toFloat())
            initChart()
            // Samples are replayed after initChart, with the same strength flag that new bars from
            // addBarData use.
            workoutLiveViewModel.training?.chartData?.forEach { data ->
                addBarChartData(data, isStrengthTypeWorkout)
            }
            isDrawBackgroundXAxis(false)
        }
        mChart = newChart
    }

    fun fetchRangeCount():
            Int = mChart?.currentTimeReference ?: -1

    fun changeRange() {
        mChart?.changeRangeValue()
    }
}
