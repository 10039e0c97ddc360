package com.bribeno.morpheusmobile.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class VerticalDashLineView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint()

    init {
        // Draws a 4 px stroke as 10 px dashes separated by 10 px gaps.
        paint.color = Color.parseColor("#F0C455")
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f

        // Set dash line properties
        val intervals = floatArrayOf(10f, 10f)
        paint.pathEffect = DashPathEffect(intervals, 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The line is centred horizontally and spans the view's full height.
        val centerX = width / 2f // Calculate the center of the view horizontally

        // Draw vertical dash line from top to bottom
        canvas.drawLine(centerX, 0f, centerX, height.toFloat(), paint)
    }
}
