/*
 * Wraps the boolean preference under key training_onboarding_dismissed, handing the given
 * SharedPreferences to its BooleanPreference superclass.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class TrainingOnboardingDismissed extends BooleanPreference {
    private static String KEY = "training_onboarding_dismissed";

    public TrainingOnboardingDismissed(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
