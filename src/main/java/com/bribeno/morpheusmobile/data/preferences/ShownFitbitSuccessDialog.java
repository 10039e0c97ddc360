/*
 * Wraps the boolean preference under key shown_fitbit_success_dialog, handing the given
 * SharedPreferences to BooleanPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class ShownFitbitSuccessDialog extends BooleanPreference {
    private static String KEY = "shown_fitbit_success_dialog";

    public ShownFitbitSuccessDialog(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
