/*
 * Wraps a string preference under key garmin_access_new_header, handing the given
 * SharedPreferences to StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class GarminAuthCredentials extends StringPreference {
    private static String KEY = "garmin_access_new_header";

    public GarminAuthCredentials(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
