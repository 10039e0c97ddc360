/*
 * A RecoveryGauge variant that draws update progress as up to three coloured arcs, filled one
 * after another, and shows the current value as a percent capped at 100%.
 */
package com.bribeno.morpheusmobile.ui.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import com.bribeno.morpheusmobile.R

class ProgressUpdateGauge : RecoveryGauge {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun drawValue(startAngle: Float, canvas: Canvas) {
        val percent = value
        // Each zone spans 120 units of value. For example, 250 gives activeZone 2: zones 0 and 1
        // each draw a full mPartAngle, and zone 2 sweeps 250 - 240 = 10, capped at mPartAngle.
        val activeZone = (percent / 120).toInt()

        mPaint.color = getColor(mCurrentValue)

        val percentSweep = mPartAngle
        // In Canvas angles 270 is the top, so arcs begin just past the top, offset by half a gap.
        var arcStart = 270 + mSpaceAngle / 2

        // Draw 3 arcs with different colors and move through the zones
        // to show the update progress.
        for (zone in 0..2) {
            mPaint.color = getColor(zone)

            if (zone < activeZone) {
                canvas.drawArc(mRect, arcStart, percentSweep, false, mPaint)
                // Only completed zones advance arcStart; zones after the active one are not drawn.
                arcStart += percentSweep + mSpaceAngle
            } else if (zone == activeZone) {
                val currentSweep = percent - 120 * zone
                canvas.drawArc(mRect, arcStart, if (currentSweep < percentSweep) currentSweep else percentSweep, false, mPaint)
            }
        }

        if (mTxtValue != null) {
            mTxtValue!!.text = if (mCurrentValue <= 100) "$mCurrentValue%" else "100%"
        }

        if (mTxtLabel != null) {
            mTxtLabel!!.setTextColor(getColor(mCurrentValue))
        }

        if (mShowAnimation) {
            // Schedules another draw while animation is on.
            invalidate()
        }
    }

    private fun getColor(zone: Int): Int {
        return when (zone) {
            1 -> resources.getColor(R.color.firmware_update_gauge_third_zone)
            2 -> resources.getColor(R.color.firmware_update_gauge_first_zone)
            else -> resources.getColor(R.color.firmware_update_gauge_second_zone)
        }
    }
}
