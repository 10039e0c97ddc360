/*
 * Callback interface with one no-argument method, startIntervalCounter, that returns nothing.
 */
package com.bribeno.morpheusmobile.ui.train

interface CallBackStartInterval {
    fun startIntervalCounter()
}
