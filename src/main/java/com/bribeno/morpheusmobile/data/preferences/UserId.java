/*
 * Wraps the string preference under key user_id, passing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class UserId extends StringPreference {
    private static String KEY = "user_id";

    public UserId(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
