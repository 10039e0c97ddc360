/*
 * Receives range-count changes from the live chart, split by origin.
 */
package com.bribeno.morpheusmobile.ui.train.customview

interface RangeCallback {

    fun rangeChangedLive(rangeCount: Int)
    fun rangeChangedChart(rangeCount: Int)
}
