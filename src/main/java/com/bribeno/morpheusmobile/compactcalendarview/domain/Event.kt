package com.bribeno.morpheusmobile.compactcalendarview.domain

/**
 * A day marked on the calendar with a coloured indicator (the library's event).
 */
class Event(color: Int, timeInMillis: Long) :
    com.github.sundeepk.compactcalendarview.domain.Event(color, timeInMillis)
