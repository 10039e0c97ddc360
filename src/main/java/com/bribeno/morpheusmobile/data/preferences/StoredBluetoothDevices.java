/*
 * Wraps the string preference under key stored_bluetooth_devices, handing the given
 * SharedPreferences to StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class StoredBluetoothDevices extends StringPreference {
    private static String KEY = "stored_bluetooth_devices";

    public StoredBluetoothDevices(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
