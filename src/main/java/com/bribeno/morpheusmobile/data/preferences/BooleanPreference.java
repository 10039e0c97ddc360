package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

/**
 * One flag stored in the shared preferences under the key its subclass gives; false until set.
 */
public class BooleanPreference {

    protected final SharedPreferences preferences;
    protected final String key;

    public BooleanPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public boolean get() {
        return preferences.getBoolean(key, false);
    }

    public void set(boolean value) {
        preferences.edit()
                .putBoolean(key, value)
                .apply();
    }
}
