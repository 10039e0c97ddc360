/*
 * Wraps the boolean preference under key auth_garmin_access, handing the SharedPreferences to
 * BooleanPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class AuthGarminAccess extends BooleanPreference {
    private static String KEY = "auth_garmin_access";

    public AuthGarminAccess(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
