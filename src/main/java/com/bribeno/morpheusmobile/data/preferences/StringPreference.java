package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

/**
 * One string stored in the shared preferences under the key its subclass gives.
 */
public class StringPreference {

    protected final SharedPreferences preferences;
    protected final String key;

    public StringPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String get() {
        return preferences.getString(key, null);
    }

    public void set(String value) {
        preferences.edit()
                .putString(key, value)
                .apply();
    }
}
