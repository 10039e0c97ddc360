/*
 * On a rebuilt Track, stores it in the view model and refreshes the home screen with the four
 * flags passed unchanged. It then hides progress and marks the call complete.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.util.Log
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.data.screens.Track

private class DataRebuildSuccessHandler(
    val model: TrackViewModel,
    val isDateSelected: Boolean,
    val isReloadRequired: Boolean,
    val isInitialLoad: Boolean,
    val isMonthChange: Boolean) : (Track) -> Unit {

    override fun invoke(it: Track) {
        Log.d(TrackViewModel.TAG, "Getting data from local db passed")
        // Replaced before refreshHomeScreen runs, so the refresh is called with the new Track
        // already in place.
        model._trackData = it
        model.refreshHomeScreen(isDateSelected, isReloadRequired, isInitialLoad, isMonthChange)
        model._trackScreenSignal.value = ShowProgressSignal(false)
        model.isApiCalledCompleted = true
    }
}
