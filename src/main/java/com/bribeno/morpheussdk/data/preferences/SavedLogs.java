/*
 * Stores and reads a single string under one SharedPreferences key, using the preferences object
 * passed in.
 */
package com.bribeno.morpheussdk.data.preferences;

import android.content.SharedPreferences;

public class SavedLogs {

    /**
     * Because it is not final, reassigning it changes the key for every instance.
     */
    public static String KEY = "saved_logs";

    protected final SharedPreferences preferences;

    public SavedLogs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String get() {
        // Returns null when nothing has been saved yet.
        return preferences.getString(KEY, null);
    }

    public void set(String name) {
        // apply() writes to disk asynchronously, but get() sees the new value immediately.
        preferences.edit()
                .putString(KEY, name)
                .apply();
    }

}
