/*
 * Wraps the string preference under key asked_device_firmware_date, handing the given
 * SharedPreferences to StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class AskedDeviceFirmwareDate extends StringPreference {
    private static String KEY = "asked_device_firmware_date";

    public AskedDeviceFirmwareDate(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
