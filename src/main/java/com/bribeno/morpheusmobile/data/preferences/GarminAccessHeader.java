/*
 * Wraps the string preference under key garmin_access_new_header, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class GarminAccessHeader extends StringPreference {
    private static String KEY = "garmin_access_new_header";

    public GarminAccessHeader(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
