/*
 * Stores a single string under the api_key preference key, with reading and writing handled by the
 * StringPreference base class.
 */
package com.bribeno.morpheusmobile.data.preferences

import android.content.SharedPreferences

class ApiKey(preferences: SharedPreferences) :
    StringPreference(preferences, KEY) {

    companion object {
        private const val TAG = "FirmwareDeviceList"
        private const val KEY = "api_key"
    }
}
