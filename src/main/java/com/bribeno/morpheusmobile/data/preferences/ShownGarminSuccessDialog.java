/*
 * Wraps the boolean preference under key shown_garmin_success_dialog, handing the given
 * SharedPreferences to BooleanPreference.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class ShownGarminSuccessDialog extends BooleanPreference {
    private static String KEY = "shown_garmin_success_dialog";

    public ShownGarminSuccessDialog(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
