package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

/**
 * The platform number picker with a selection divider whose colour can be set
 * (transparent hides it). The two dividers frame the middle row.
 */
class NumberPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.NumberPicker(context, attrs) {

    private val dividerPaint = Paint().apply {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        color = textColor
    }

    init {
        selectionDividerHeight = 0
        setWillNotDraw(false)
    }

    fun setDividerColor(color: Int) {
        dividerPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowHeight = height / 3f
        canvas.drawLine(0f, rowHeight, width.toFloat(), rowHeight, dividerPaint)
        canvas.drawLine(0f, 2 * rowHeight, width.toFloat(), 2 * rowHeight, dividerPaint)
    }
}
