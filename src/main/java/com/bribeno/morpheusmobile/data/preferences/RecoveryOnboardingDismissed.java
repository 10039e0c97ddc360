/*
 * Wraps the boolean preference under key recovery_onboarding_dismissed, handing the given
 * SharedPreferences to its BooleanPreference superclass.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class RecoveryOnboardingDismissed extends BooleanPreference {
    private static String KEY = "recovery_onboarding_dismissed";

    public RecoveryOnboardingDismissed(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
