/*
 * Wraps the boolean preference under key auth_fitbit_access, handing the SharedPreferences to
 * BooleanPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class AuthFitBitAccess extends BooleanPreference {
    private static String KEY = "auth_fitbit_access";

    public AuthFitBitAccess(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
