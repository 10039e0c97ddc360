/*
 * Wraps the string preference under the final key current_app_version, handing SharedPreferences
 * to StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class SrvAppVersion extends StringPreference {
    private final static String KEY = "current_app_version";

    public SrvAppVersion(final SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
