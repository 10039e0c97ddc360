/*
 * Reacts to a fitness-level choice by showing the label and saving its level number on the
 * profile.
 */
package com.bribeno.morpheusmobile.ui.settings

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener

internal class FitnessLevelListener(
    private val mSettingsGeneralFragment: SettingsGeneralFragment
) : DatePickerListener {
    override fun onPickupDate(value: String) {
        mSettingsGeneralFragment.binding.fitnessLevel.setText(value)
        val listFitness = mSettingsGeneralFragment.resources.getStringArray(R.array.onboard_fitness_list)
        mSettingsGeneralFragment.fitnessViewModel.userData?.profile?.apply {
            // Levels are one-based, so the first entry in onboard_fitness_list stores 1 and the
            // third stores 3.
            fitness = listFitness.indexOf(value) + 1
        }
    }

}
