/*
 * Logs a failed daily zone update under TrackViewModel.TAG with the exception message, then prints
 * its stack trace.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.util.Log

private object DailyZoneUpdateErrorHandler : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        Log.e(TrackViewModel.TAG, "Daily zone update error: ${exception.message}")
        exception.printStackTrace()
    }
}
