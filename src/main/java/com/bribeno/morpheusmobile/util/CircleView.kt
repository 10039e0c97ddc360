package com.bribeno.morpheusmobile.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.bribeno.morpheusmobile.R

class CircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val _paint = Paint()
    private val _paintCenter: Paint
    private val _timeRingSize = convertDpToPixel(10F)

    var arcProgress = 0f
    var colorNewCode = 0
    var colorDefault = 0
    var widthNew = 0f
    var heightNew = 0f

    override fun onDraw(canvas: Canvas) {

        //gets the height and width of the circle view
        val dimenVertical = height
        val dimenHorizontal = width
        val minDimen : Float
        // The smaller side bounds the circle so it fits; a 300x200 view gives radius 100.
        minDimen = if (dimenHorizontal > dimenVertical) dimenVertical.toFloat() else dimenHorizontal.toFloat()
        val radiusPercent = .5f
        val radius = radiusPercent * minDimen
        val xc = width * 0.5f
        val yc = height * 0.5f
        //draws the full circle
        canvas.drawCircle(xc, yc, radius, _paint)

        //draws the pie-shaped arc whose sweep reflects
        //the share of time spent in the zone
        val arc = RectF()
        arc.set(xc-radius,yc-radius,xc+radius,yc+radius)

        // Sweep starts at 0 degrees (three o'clock); useCenter true closes it into a pie wedge.
        canvas.drawArc(
            arc,
            0f,
            arcProgress,
            true,
            _paintCenter
        )


    }

    fun setTheArcProgress(timeInZone: Int, totalDuration: Int?, gaugeBlueZone: Int)
    {
        // Zero or negative time in zone clears the arc.
        if (timeInZone <= 0) {
            arcProgress = 0f
        } else if (timeInZone > 0) {
            // totalDuration must be non-null whenever timeInZone is positive; a zero or negative
            // total leaves the previous arc unchanged.
            if (totalDuration!! > 0) {
                // Integer division truncates before conversion; 1 of 7 gives 360/7 = 51 degrees,
                // not 51.43.
                arcProgress = (360 * timeInZone / totalDuration).toFloat()
                colorNewCode = gaugeBlueZone
            }
        }
        invalidate()
    }

    init {
        //gets the colors defined in attrs and assigns them to colorDefault and colorNewCode
        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CustomCircleView, 0, 0)

        // Indexes 0 and 1 follow the CustomCircleView attribute order; missing values fall back to
        // strong grey.
        colorNewCode = array?.getColor(0, ContextCompat.getColor(context,R.color.gauge_strong_grey)) ?:
        ContextCompat.getColor(context,R.color.gauge_strong_grey)
        colorDefault = array?.getColor(1, ContextCompat.getColor(context,R.color.gauge_strong_grey)) ?:
        ContextCompat.getColor(context,R.color.gauge_strong_grey)
        array?.recycle()

        //creates and assigns the instance variables
        //of the two paints: the full circle uses colorDefault
        //and the arc uses colorNewCode
        _paint.color = colorDefault
        _paint.isAntiAlias = true
        _paintCenter = Paint()
        _paintCenter.color = colorNewCode
        _paintCenter.isAntiAlias = true
    }

    fun convertDpToPixel(dip: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, resources.displayMetrics)
    }
}
