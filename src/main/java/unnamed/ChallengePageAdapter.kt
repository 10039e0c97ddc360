/*
 * Supplies a ViewPager2 with three tab pages, building a new lesson, leaderboard or scoring tab
 * fragment for whichever page position the pager asks for.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bribeno.morpheusmobile.ui.learning.challenge.tab.ChallengeLeaderBoardTab
import com.bribeno.morpheusmobile.ui.learning.challenge.tab.ChallengeLessonTab
import com.bribeno.morpheusmobile.ui.learning.challenge.tab.ChallengeScoringTab

/**
 * Adapter for the Challenge page, changes the fragment based of the position for viewpager
 */
class ChallengePageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * This count must stay in step with positions 0 to 2 in createFragment; any extra position
     * would fall to the else branch and show another leaderboard tab.
     */
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ChallengeLessonTab()
            1 -> ChallengeLeaderBoardTab()
            2 -> ChallengeScoringTab()
            else -> ChallengeLeaderBoardTab()
        }
    }
}
