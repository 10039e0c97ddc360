/*
 * Handles a home screen refresh failure by possibly requesting an average update, logging the
 * error and hiding progress.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.util.Log
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal

internal class RefreshHomeScreenErrorHandler(
    val isDateSelected: Boolean,
    val isInitialLoad: Boolean,
    val model: TrackViewModel) : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        // Either flag suffices: isDateSelected false with isInitialLoad true still sets
        // _updateScreenAverage, while both false leave it untouched.
        if (isDateSelected || isInitialLoad) {
            model._updateScreenAverage.value = true
        }
        Log.e(TrackViewModel.TAG, "RefreshHomeScreen error ${exception.message}")
        exception.printStackTrace()
        model._trackScreenSignal.value = ShowProgressSignal(false)
    }
}
