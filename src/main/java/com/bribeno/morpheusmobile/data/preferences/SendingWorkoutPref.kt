/*
 * Stores one string under the workout_uuid preference key through the StringPreference base class.
 */
package com.bribeno.morpheusmobile.data.preferences

import android.content.SharedPreferences

class SendingWorkoutPref(preferences: SharedPreferences) :
    StringPreference(preferences, KEY) {
    companion object {
        private const val KEY = "workout_uuid"
    }
}
