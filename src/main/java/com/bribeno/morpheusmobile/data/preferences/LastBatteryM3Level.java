/*
 * Wraps the string preference under key last_battery_m3_level, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class LastBatteryM3Level extends StringPreference {
    private static String KEY = "last_battery_m3_level";

    public LastBatteryM3Level(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
