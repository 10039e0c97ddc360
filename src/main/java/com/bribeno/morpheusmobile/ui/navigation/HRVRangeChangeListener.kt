/*
 * Callback interface that is notified with a new integer range value.
 */
package com.bribeno.morpheusmobile.ui.navigation

interface HRVRangeChangeListener {
    fun rangeChange(range: Int)
}
