package com.bribeno.morpheusmobile.ui.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bribeno.morpheusmobile.ui.viewmodels.settings.UserSettingsViewModel

/**
 * The two tabs of SettingsInvitationFragment: pending invitations, then accepted ones. Both pages
 * work on the screen's view model; the tab titles follow the language the screen read.
 */
class InvitationPagerAdapter(
    fragmentManager: FragmentManager,
    private val userSettingsViewModel: UserSettingsViewModel,
    private val language: String
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = when (position) {
        PENDING_POSITION -> PendingFragment().apply { setViewModel(userSettingsViewModel) }
        else -> AcceptedInvitationFragment().apply { setViewModel(userSettingsViewModel) }
    }

    override fun getPageTitle(position: Int): CharSequence = if (language == "zh") {
        if (position == PENDING_POSITION) "\u5f85\u5904\u7406" else "\u5df2\u63a5\u53d7"
    } else {
        if (position == PENDING_POSITION) "Pending" else "Accepted"
    }

    companion object {
        private const val PENDING_POSITION = 0
    }
}
