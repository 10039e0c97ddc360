package com.bribeno.morpheusmobile.swipetoaction.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A list row whose content slides left under a horizontal drag to uncover its swipe items (action
 * buttons at the row's end). A tap on an item reports it with its position (0 for the first item
 * added) and closes the row; a tap on the content stays a plain click of this layout.
 */
open class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnSwipeItemClickListener {
        fun onSwipeItemClick(swipeItem: SwipeItem)
    }

    class SwipeItem(val position: Int, val view: View)

    private val items = LinearLayout(context).apply { visibility = INVISIBLE }
    private var onSwipeItemClickListener: OnSwipeItemClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startOffset = 0f
    private var dragging = false
    private var offset = 0f

    init {
        addView(items, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setOnSwipeItemClickListener(listener: OnSwipeItemClickListener) {
        onSwipeItemClickListener = listener
    }

    /** Adds an action at the row's end; its position is the number of items added before it. */
    fun addSwipeItem(view: View) {
        val swipeItem = SwipeItem(items.childCount, view)
        view.setOnClickListener {
            onSwipeItemClickListener?.onSwipeItemClick(swipeItem)
            close()
        }
        items.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    fun close() = moveTo(0f)

    private fun moveTo(newOffset: Float) {
        offset = newOffset.coerceIn(-items.width.toFloat(), 0f)
        items.visibility = if (offset == 0f) INVISIBLE else VISIBLE
        for (i in 0 until childCount) {
            getChildAt(i).takeIf { it !== items }?.translationX = offset
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = offset
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop) startDrag()
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = offset
                super.onTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && abs(event.x - downX) > touchSlop) {
                    startDrag()
                    super.onTouchEvent(MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL })
                }
                if (dragging) moveTo(startOffset + event.x - downX)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                moveTo(if (offset < -items.width / 2f) -items.width.toFloat() else 0f)
                return true
            }
        }
        return dragging || super.onTouchEvent(event)
    }

    private fun startDrag() {
        dragging = true
        parent?.requestDisallowInterceptTouchEvent(true)
    }
}
