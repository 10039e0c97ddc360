/*
 * Wraps the boolean preference under key introductory_onboarding_dismissed, handing the given
 * SharedPreferences to its BooleanPreference superclass.
 */
package com.bribeno.morpheusmobile.data.preferences;

import android.content.SharedPreferences;

public class IntroductoryOnboardingDismissed extends BooleanPreference {
    private static String KEY = "introductory_onboarding_dismissed";

    public IntroductoryOnboardingDismissed(SharedPreferences preferences) {
        super(preferences, KEY);
    }
}
