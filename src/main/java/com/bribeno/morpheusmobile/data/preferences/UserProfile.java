/*
 * Wraps the string preference under key user_profile, passing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class UserProfile extends StringPreference {
    private static String KEY = "user_profile";

    public UserProfile(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
