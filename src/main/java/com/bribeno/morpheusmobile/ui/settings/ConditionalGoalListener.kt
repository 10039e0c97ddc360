/*
 * Reacts to a conditioning-goal choice by showing the label in the form and saving a value on the
 * profile.
 */
package com.bribeno.morpheusmobile.ui.settings

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener

class ConditionalGoalListener(
    private val mSettingsGeneralFragment: SettingsGeneralFragment
) : DatePickerListener {

    override fun onPickupDate(value: String) {
        val stringArray = mSettingsGeneralFragment.requireActivity().resources.getStringArray(R.array.onboard_conditional_goal).toList()
        // Both arrays must be in the same order, because the position of the shown label selects
        // the stored English value at that same position.
        val index = stringArray.indexOf(value)
        mSettingsGeneralFragment.binding.conditionalGoal.setText(value)
        mSettingsGeneralFragment.fitnessViewModel.userData?.profile?.apply {
            conditioning_goal = mSettingsGeneralFragment.arrayOfGoalsEnglishValue[index]
        }
    }
}
