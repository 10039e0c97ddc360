/*
 * Adds a white-on-red label as the row's action at construction, so callers only need to attach a
 * listener with setOnSwipeItemClickListener.
 */
package com.bribeno.morpheusmobile.swipetoaction.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bribeno.morpheusmobile.R

/**
 * A swipe row with one swipe item: a delete button (position 0).
 */
class SimpleSwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeLayout(context, attrs) {

    init {
        addSwipeItem(TextView(context).apply {
            text = context.getString(R.string.delete_label)
            gravity = Gravity.CENTER
            // This is 16 dp converted to pixels and truncated by toInt, so a density of 2.625
            // gives 42 px.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundColor(ContextCompat.getColor(context, R.color.red))
        })
    }
}
