/*
 * Handles a failed data rebuild by printing the stack trace, hiding progress and posting the error
 * message to the track screen.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.screens.ShowErrorMessageSignal
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal

private class DataRebuildErrorHandler(
    private val model: TrackViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
        model._trackScreenSignal.value = ShowProgressSignal(false)
        // Set after the progress signal, so the error is the signal's latest value; a null message
        // is passed through as is.
        model._trackScreenSignal.value = ShowErrorMessageSignal(error.message)
        // Marks the call finished even though it failed.
        model.isApiCalledCompleted = true
    }

}
