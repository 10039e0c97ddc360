/*
 * Wraps the string preference under the public key saved_logs, passing SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class SavedLogs extends StringPreference {
    public static String KEY = "saved_logs";

    public SavedLogs(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
