/*
 * Wraps the string preference under key asked_app_version_date, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class AskedAppVersionDate extends StringPreference {
    private static String KEY = "asked_app_version_date";

    public AskedAppVersionDate(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
