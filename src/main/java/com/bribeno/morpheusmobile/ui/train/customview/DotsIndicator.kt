package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/**
 * The page dots under the live workout pager. The dots library draws and animates them; its view
 * is final, so this one holds it.
 */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val dots = com.tbuonomo.viewpagerdotsindicator.DotsIndicator(context, attrs)

    init {
        addView(dots, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    fun setViewPager(viewPager: ViewPager) {
        dots.setViewPager(viewPager)
    }
}
