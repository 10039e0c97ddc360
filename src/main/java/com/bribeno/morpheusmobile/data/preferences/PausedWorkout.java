/*
 * Wraps the boolean preference under key paused_workout, handing the SharedPreferences to
 * BooleanPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class PausedWorkout extends BooleanPreference {
    private static String KEY = "paused_workout";

    public PausedWorkout(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
