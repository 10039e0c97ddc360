package com.bribeno.morpheusmobile.util

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.RangeSlider

/**
 * A two-thumb bar over a workout's time span. The thumbs are fractions of the span (0 to 1); while
 * they move, listeners get them with the workout's start and end time, and once more when the drag
 * ends.
 */
class RangeSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RangeSlider(context, attrs) {

    interface TimeLineChangeListener {
        fun onRangeChanged(start: Float, end: Float)
        fun onRangeMove(start: Float, end: Float, workoutStartTime: Long, workoutEndTime: Long, seekBarView: RangeSeekBarView)
    }

    private var startWorkoutTime = 0L
    private var endWorkoutTime = 0L
    private val timeLineListeners = ArrayList<TimeLineChangeListener>()

    init {
        valueFrom = 0f
        valueTo = 1f
        values = listOf(0f, 1f)
        addOnChangeListener { slider, _, _ ->
            timeLineListeners.forEach {
                it.onRangeMove(slider.values[0], slider.values[1], startWorkoutTime, endWorkoutTime, this)
            }
        }
        addOnSliderTouchListener(object : OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: RangeSlider) {}
            override fun onStopTrackingTouch(slider: RangeSlider) {
                timeLineListeners.forEach { it.onRangeChanged(slider.values[0], slider.values[1]) }
            }
        })
    }

    fun setStartWorkoutTime(time: Long) {
        startWorkoutTime = time
    }

    fun setEndWorkoutTime(time: Long) {
        endWorkoutTime = time
    }

    fun addIndicatorChangeListener(listener: TimeLineChangeListener) {
        timeLineListeners.add(listener)
    }
}
