/*
 * Wraps the boolean preference under key health_connect_onboarding_dismissed, handing the given
 * SharedPreferences to its BooleanPreference superclass.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class HealthConnectOnboardingDismissed extends BooleanPreference {
    private static String KEY = "health_connect_onboarding_dismissed";

    public HealthConnectOnboardingDismissed(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
