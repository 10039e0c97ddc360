/*
 * Reacts to a user-description choice by showing the label and saving the matching description on
 * the profile.
 */
package com.bribeno.morpheusmobile.ui.settings

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.enums.UserDescription
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener

internal class DescribeYouListener(
    private val mSettingsGeneralFragment: SettingsGeneralFragment
) : DatePickerListener {
    override fun onPickupDate(value: String) {
        mSettingsGeneralFragment.binding.describeYouSpinner.setText(value)
        // This starts at -1 so the check below can tell whether a match has already been recorded.
        var selecetdIndex = -1
        mSettingsGeneralFragment.resources.getStringArray(R.array.onboard_conditional_user_description_value).forEachIndexed { index, s ->
            // keep the first matching entry
            if (s == value && selecetdIndex == -1) {
                selecetdIndex = index
            }
        }

        mSettingsGeneralFragment.fitnessViewModel.userData?.profile?.apply {
            // The matched position goes to UserDescription.fromIndex, and the profile changes only
            // when userData and its profile are both non-null.
            user_description = UserDescription.fromIndex(selecetdIndex)!!.description
        }
    }

}
