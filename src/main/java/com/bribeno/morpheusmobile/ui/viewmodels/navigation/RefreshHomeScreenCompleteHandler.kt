/*
 * Runs when a home screen refresh finishes and receives only Unit, so it acts on the flags it was
 * built with.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.util.Log

import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal

internal class RefreshHomeScreenCompleteHandler(
    private val isDateSelected: Boolean,
    private val isInitialLoad: Boolean,
    private val isReloadRequired: Boolean,
    private val isMonthChange: Boolean,
    private val viewModel: TrackViewModel
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Nothing happens unless a date was selected, this is the initial load, or a reload is
        // required.
        if (isDateSelected || isInitialLoad || isReloadRequired) {
            // On a month change it only posts ShowProgressSignal(false). Otherwise it flags the
            // average for update and refreshes the visible data with the same three flags.
            if (!isMonthChange) {
                viewModel._updateScreenAverage.value = true
                viewModel.updateVisibleData(isDateSelected, isReloadRequired, isInitialLoad)
                Log.d(TrackViewModel.TAG, "RefreshHomeScreen completed")
            } else viewModel._trackScreenSignal.value = ShowProgressSignal(false)
        }
    }
}
