/*
 * A compound view that inflates its own layout and draws three time-in-zone values from a
 * WorkoutLiveViewModel on a chart. The chart wrapper is built on the first update and reused after
 * that. Each update reads the overload, train and recovery times, and uses 0 for any that is
 * missing.
 */
package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.bribeno.morpheusmobile.databinding.ZoneViewBinding
import com.bribeno.morpheusmobile.ui.common.ChartBackground
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel

class ZoneView : LinearLayoutCompat {

    /**
     * Set once in the constructor, with the inflated layout attached to this view.
     */
    private var binding: ZoneViewBinding? = null

    // CHARTS
    private var mZonesChart: ChartBackground? = null

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {

    }

    /**
     * Both shorter constructors chain here, so every way of creating the view inflates the layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflate the layout.
        initializeView(attrs)
    }

    private fun initializeView(attrs: AttributeSet?) {
        binding = ZoneViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * On the first call this builds the chart, zeroes its training zones, and hides the x-axis
     * label and background after showing the data. Later calls only replace the data and redraw.
     * Arguments go in the order overload, train, recovery. A null training, workout or time
     * becomes 0f, so a workout with only a train time of 120 gives (0, 120, 0).
     */
    fun updateTheContent(workoutLiveViewModel: WorkoutLiveViewModel) {
        if (mZonesChart != null) {
            mZonesChart?.setData(workoutLiveViewModel.training?.workout?.time_in_zone_overload?.toFloat() ?: 0f,
                    workoutLiveViewModel.training?.workout?.time_in_zone_train?.toFloat() ?: 0f,
                    workoutLiveViewModel.training?.workout?.time_in_zone_recovery?.toFloat() ?: 0f)
            mZonesChart?.showChart()
        } else {
            mZonesChart = ChartBackground(this@ZoneView.context, binding?.trainZonesChart)
            mZonesChart?.initChart()
            mZonesChart?.setTrainingZones(0, 0, 0)
            mZonesChart?.setData(workoutLiveViewModel.training?.workout?.time_in_zone_overload?.toFloat() ?: 0f,
                    workoutLiveViewModel.training?.workout?.time_in_zone_train?.toFloat() ?: 0f,
                    workoutLiveViewModel.training?.workout?.time_in_zone_recovery?.toFloat() ?: 0f)
            mZonesChart?.showChart()
            mZonesChart?.showXAxisLabel(false)
            mZonesChart?.isDrawBackgroundXAxis(false)
        }
    }
}
