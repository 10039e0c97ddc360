package com.bribeno.morpheusmobile.compactcalendarview

import java.util.Date

/**
 * Interface used to implement callback when a date is selected or the month changes
 */
interface CalenderCallback {
    /**
     * Called when the date is selected
     * @param date selected day
     */
    fun onDateSelected(date: Date)

    /**
     * Called when the month is changed
     * @param date the month that was scrolled to
     */
    fun onMonthChanged(date: Date)
}
