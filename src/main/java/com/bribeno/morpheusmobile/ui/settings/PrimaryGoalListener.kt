/*
 * Reacts to a primary-goal choice by showing the label and saving the matching training goal on
 * the profile.
 */
package com.bribeno.morpheusmobile.ui.settings

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.enums.TrainingGoal
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener

internal class PrimaryGoalListener(
    private val mSettingsGeneralFragment: SettingsGeneralFragment
) : DatePickerListener {
    override fun onPickupDate(value: String) {
        mSettingsGeneralFragment.binding.primaryGoalSpinner.setText(value)
        // This starts at -1 so the check below can tell whether a match has already been recorded.
        var selecetdIndex = -1
        mSettingsGeneralFragment.resources.getStringArray(R.array.onboard_conditional_training_goal_value).forEachIndexed { index, s ->
            // keep the first matching entry
            if (s == value && selecetdIndex == -1) {
                selecetdIndex = index
            }
        }

        mSettingsGeneralFragment.fitnessViewModel.userData?.profile?.apply {
            // The matched position goes to TrainingGoal.fromIndex, and its description is saved
            // only when userData and its profile are non-null.
            training_goal = TrainingGoal.fromIndex(selecetdIndex)!!.description
        }
    }

}
