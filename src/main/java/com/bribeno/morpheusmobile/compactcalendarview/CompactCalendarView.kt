package com.bribeno.morpheusmobile.compactcalendarview

import android.content.Context
import android.util.AttributeSet

/**
 * The month calendar of the date picker sheet: the compact-calendar-view library's view, under the
 * name the layout and the sheet use.
 */
class CompactCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.github.sundeepk.compactcalendarview.CompactCalendarView(context, attrs) {

    interface CompactCalendarViewListener : com.github.sundeepk.compactcalendarview.CompactCalendarView.CompactCalendarViewListener
}
