/*
 * Shows the chosen workout-days label and stores the same text on the profile.
 */
package com.bribeno.morpheusmobile.ui.settings

import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener

internal class OnAverageListener(
    private val mSettingsGeneralFragment: SettingsGeneralFragment
) : DatePickerListener {
    override fun onPickupDate(value: String) {
        mSettingsGeneralFragment.binding.onAverageSpinner.setText(value)
        // Nothing is saved while userData or its profile is null.
        mSettingsGeneralFragment.fitnessViewModel.userData?.profile?.apply {
            avg_days_of_workout_per_week = value
        }
    }

}
