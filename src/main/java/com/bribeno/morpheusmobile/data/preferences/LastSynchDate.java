/*
 * Wraps the string preference under key last_synch_date_v2, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class LastSynchDate extends StringPreference {
    private static String KEY = "last_synch_date_v2";

    public LastSynchDate(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
