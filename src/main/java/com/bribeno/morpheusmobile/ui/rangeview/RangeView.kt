package com.bribeno.morpheusmobile.ui.rangeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bribeno.morpheusmobile.R

/**
 * Bar of one weekly zone target: the scale runs from minRange to maxRange, the recommended band
 * (low to high) is marked on it, and the bar fills up to the current value, green inside the band,
 * amber below it and red above it.
 */
class RangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var currentValue = 0f
        private set
    private var recommendedLow = 0f
    private var recommendedHigh = 0f
    private var minRange = 0f
    private var maxRange = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /**
     * With isAnimation the fill starts from the scale's start and updateCurrentValue moves it.
     */
    fun updateTheContent(
        currentValue: Float, recommendedLow: Float, recommendedHigh: Float,
        minRange: Float, maxRange: Float, isAnimation: Boolean
    ) {
        this.recommendedLow = recommendedLow
        this.recommendedHigh = recommendedHigh
        this.minRange = minRange
        this.maxRange = maxRange
        updateCurrentValue(if (isAnimation) minRange else currentValue)
    }

    fun updateCurrentValue(value: Float) {
        currentValue = value
        invalidate()
    }

    private fun xOf(value: Float): Float {
        if (maxRange <= minRange) return 0f
        return width * ((value.coerceIn(minRange, maxRange) - minRange) / (maxRange - minRange))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = ContextCompat.getColor(context, R.color.recovery_gauge_bg)
        canvas.drawRoundRect(rect, radius, radius, paint)

        rect.set(xOf(recommendedLow), 0f, xOf(recommendedHigh), height.toFloat())
        paint.color = ContextCompat.getColor(context, R.color.zone_chart_train_bg)
        canvas.drawRect(rect, paint)

        rect.set(0f, height / 4f, xOf(currentValue), height * 3 / 4f)
        paint.color = ContextCompat.getColor(
            context, when {
                currentValue < recommendedLow -> R.color.recovery_gauge_amber_zone
                currentValue > recommendedHigh -> R.color.recovery_gauge_red_zone
                else -> R.color.recovery_gauge_green_zone
            }
        )
        canvas.drawRoundRect(rect, radius / 2, radius / 2, paint)
    }
}
