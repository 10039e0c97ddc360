/*
 * Wraps the string preference under key current_firmware_version, handing the given
 * SharedPreferences to StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class CurrentFirmwareVersion extends StringPreference {
    private static String KEY = "current_firmware_version";

    public CurrentFirmwareVersion(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
