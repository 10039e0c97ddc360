/*
 * Persists a single string under the workout_type preference key through the StringPreference base
 * class.
 */
package com.bribeno.morpheusmobile.data.preferences

import android.content.SharedPreferences

class WorkoutTypePref(preferences: SharedPreferences) :
    StringPreference(preferences, KEY) {
    companion object {
        private const val KEY = "workout_type"
    }
}
