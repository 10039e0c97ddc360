/*
 * Wraps the string preference under key fit_bit_access_token, handing the SharedPreferences to
 * StringPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class FitBitAccessToken extends StringPreference {
    private static String KEY = "fit_bit_access_token";

    public FitBitAccessToken(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
