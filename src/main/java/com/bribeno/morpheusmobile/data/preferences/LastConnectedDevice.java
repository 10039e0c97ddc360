/*
 * Wraps the string preference under key last_connected_device, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class LastConnectedDevice extends StringPreference {
    private static String KEY = "last_connected_device";

    public LastConnectedDevice(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
