/*
 * Wraps the string preference under key imported_workouts, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class ImportedWorkouts extends StringPreference {
    private static String KEY = "imported_workouts";

    public ImportedWorkouts(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
