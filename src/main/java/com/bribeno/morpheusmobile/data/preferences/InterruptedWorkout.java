/*
 * Wraps the string preference under key current_workout, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class InterruptedWorkout extends StringPreference {
    private static String KEY = "current_workout";

    public InterruptedWorkout(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
