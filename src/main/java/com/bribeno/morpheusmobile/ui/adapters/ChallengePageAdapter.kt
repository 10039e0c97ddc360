/*
 * Supplies three challenge tabs to a ViewPager2, in this order: lessons at position 0, leaderboard
 * at 1 and scoring at 2. FragmentStateAdapter builds each fragment on demand, using the given
 * fragment manager and lifecycle.
 */
package com.bribeno.morpheusmobile.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bribeno.morpheusmobile.ui.learning.challenge.tab.ChallengeLeaderBoardTab
import com.bribeno.morpheusmobile.ui.learning.challenge.tab.ChallengeLessonTab
import com.bribeno.morpheusmobile.ui.learning.challenge.tab.ChallengeScoringTab

class ChallengePageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fragmentManager,lifecycle) {
    override fun createFragment(position: Int): Fragment {

        return when(position)
        {
            0 -> ChallengeLessonTab()
            1 -> ChallengeLeaderBoardTab()
            2 -> ChallengeScoringTab()
            else ->{
                // Any position outside 0–2 falls back to the leaderboard tab.
                ChallengeLeaderBoardTab()
            }
        }
    }

    override fun getItemCount(): Int {
        // This count must stay in step with the cases in createFragment.
        return 3
    }
}
