/*
 * Wraps the string preference under key last_battery_level, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class LastBatteryLevel extends StringPreference {
    private static String KEY = "last_battery_level";

    public LastBatteryLevel(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
