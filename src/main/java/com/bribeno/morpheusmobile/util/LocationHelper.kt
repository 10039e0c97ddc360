package com.bribeno.morpheusmobile.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Location services are needed for Bluetooth scans. BaseActivity turns the result of the location
 * settings screen into one of the two broadcasts below.
 */
object LocationHelper {
    const val REQUEST_CHECK_LOCATION_SETTINGS = 108
    const val LOCATION_ENABLED_ACTION = "location_enabled_action"
    const val LOCATION_ABSENT_ACTION = "location_absent_action"

    /**
     * Reads the same setting the SDK checks before it scans, so both agree.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) !=
            Settings.Secure.LOCATION_MODE_OFF

    /**
     * Opens the system location settings; the answer arrives in the activity's onActivityResult.
     */
    @JvmStatic
    fun requestLocationSettings(activity: Activity) {
        activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_LOCATION_SETTINGS)
    }
}
