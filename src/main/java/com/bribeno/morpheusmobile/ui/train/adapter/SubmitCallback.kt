/*
 * Callbacks for zooming the chart view and for closing the screen.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

interface SubmitCallback {

    fun zoomTheChartView()
    fun closeTheScreen()
}
