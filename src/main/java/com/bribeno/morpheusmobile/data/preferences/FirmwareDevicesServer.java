/*
 * Wraps the string preference under key firmware_devices_server, handing the given
 * SharedPreferences to StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class FirmwareDevicesServer extends StringPreference {
    private static String KEY = "firmware_devices_server";

    public FirmwareDevicesServer(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
