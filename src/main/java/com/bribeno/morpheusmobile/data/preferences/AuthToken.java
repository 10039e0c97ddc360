/*
 * Wraps the string preference under key auth_token, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class AuthToken extends StringPreference {
    private static String KEY = "auth_token";

    public AuthToken(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
