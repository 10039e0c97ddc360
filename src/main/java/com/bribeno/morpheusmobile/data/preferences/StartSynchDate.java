/*
 * Wraps the string preference under key start_synch_date_v2, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class StartSynchDate extends StringPreference {
    private static String KEY = "start_synch_date_v2";

    public StartSynchDate(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
