/*
 * Wraps the string preference under key health_connect_ignore_date, handing the given
 * SharedPreferences to StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class HealthConnectIgnoreDate extends StringPreference {
    private static String KEY = "health_connect_ignore_date";

    public HealthConnectIgnoreDate(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
