/*
 * Shows the challenge leaderboard as a list ordered by rank and scrolls it so the signed-in user's
 * row sits near the middle. The fragment shares LearningViewModel with its activity. Each time the
 * challengeSummary LiveData emits, the observer stores the value and reruns setupUI, which
 * rebuilds the adapter, fills the rank title and schedules the scroll. setupUI also runs once
 * before observing, so a summary assigned to the public challengeSummary field beforehand is drawn
 * at once. The screen is kept on from view creation until the view is destroyed.
 */
package com.bribeno.morpheusmobile.ui.learning.challenge.tab

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeResult
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.databinding.FragmentChallengeListScoreTabBinding
import com.bribeno.morpheusmobile.ui.adapters.ChallengeResultAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel

class ChallengeLeaderBoardTab : BaseFragment() {
    companion object {
        private const val TAG = "ChallengeLeaderBoardTab"
    }

    private lateinit var binding: FragmentChallengeListScoreTabBinding
    private var challengeResultSummaryAdapter: ChallengeResultAdapter? = null
    /**
     * Public so a summary can be set before the view exists. Each LiveData emission overwrites it.
     */
    var challengeSummary: ChallengeSummary? = null
    private val learningViewModel: LearningViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChallengeListScoreTabBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onViewCreated()")
        // Paired with clearFlags in onDestroyView, so the keep-on flag lasts only while this view
        // exists.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupUI()
        // The observer receives the LiveData's current value once the view lifecycle starts, which
        // runs setupUI a second time.
        bindData()
    }

    override fun onDestroyView() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    private fun bindData() {
        learningViewModel.challengeSummary.observe(viewLifecycleOwner, Observer {
            challengeSummary = it
            Log.d(TAG, "Bind challenge summary, size: ${challengeSummary?.challengeResult?.size}")
            setupUI()
        })
    }

    private fun setupUI() {
        Log.d(TAG, "SetupUi()")
        // When the summary is null or has no results, the list and title stay as they were, and
        // any earlier adapter stays attached.
        if (challengeSummary != null && challengeSummary!!.challengeResult.isNotEmpty()) {
            // The adapter shows a copy sorted by ascending rank. The rank and position lookups
            // below use the same rank order.
            challengeResultSummaryAdapter = ChallengeResultAdapter(challengeSummary!!.challengeResult.sortedBy { it.rank }, learningViewModel.userRepository.userData?.pk)
            binding.challengeListResultListView.adapter = challengeResultSummaryAdapter
            val allUser = challengeSummary!!.challengeResult.sortedBy { it.rank }
            // Without a user pk the list is still shown, but the rank title and the scroll are
            // skipped.
            val currentUserPk = (learningViewModel.userData?.pk)
            if (currentUserPk != null) {
                // Both lookups scan allUser and keep the last match. A pk missing from the list
                // gives rank 0 and position 0.
                val currentRank = getCurrentRank(currentUserPk, allUser)
                if (allUser.isNotEmpty()) {
                    // Fills the title with the user's rank and the total entry count, e.g. rank 3
                    // out of 20 results.
                    binding.currentRankInChallengeTextView.text = String.format(getString(R.string.challenge_leader_board_score_title), currentRank, allUser.size)
                }

                val currentPosition = getCurrentPosition(currentUserPk, allUser)
                try {
                    // Center the current user's row in the list once it is laid out
                    binding.challengeListResultListView.post {
                        // post runs after the pending layout pass, so the list height and child
                        // heights are measured values.
                        val listHeight = binding.challengeListResultListView.height
                        // Row height is taken from the first visible child, assuming all rows are
                        // the same height. It is 0 when no child is laid out yet.
                        val itemHeight: Int = if (binding.challengeListResultListView.getChildAt(0) != null) {
                            binding.challengeListResultListView.getChildAt(0).height
                        } else {
                            0
                        }

                        // The offset puts the row's top half a row above the middle. With
                        // listHeight 800 and itemHeight 100 the offset is 350, so the row spans
                        // 350 to 450. The last row uses adjust 0, so its top sits exactly at the
                        // middle.
                        val adjust = if (currentPosition != allUser.size - 1) {
                            itemHeight
                        } else {
                            0
                        }
                        val manager = binding.challengeListResultListView.layoutManager
                        if (manager is LinearLayoutManager) {
                            manager.scrollToPositionWithOffset(currentPosition, listHeight / 2 - adjust / 2)
                        }

                    }
                } catch (e: Exception) {
                    // On any error, just scroll to the given position
                    binding.challengeListResultListView.smoothScrollToPosition(currentPosition)
                }
            }
        }
        // Runs on every call, even when no new adapter was built, and refreshes any existing
        // adapter. It does nothing before the first adapter exists.
        challengeResultSummaryAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns the rank of the last entry whose pk matches, or 0 when none does.
     */
    private fun getCurrentRank(pk: String, allUser: List<ChallengeResult>) = allUser.fold(0, { accu, item ->
        if (item.pk == pk) {
            item.rank
        } else {
            accu
        }
    })

    /**
     * Same fold as getCurrentRank but yields challengeDay, or 0 when the pk is absent.
     */
    private fun getCurrentDay(pk: String, allUser: List<ChallengeResult>) = allUser.fold(0, { accu, item ->
        if (item.pk == pk) {
            item.challengeDay
        } else {
            accu
        }
    })

    /**
     * Gives the index of the last matching entry in the rank-sorted list. This equals the adapter
     * position because the adapter got the same sort. It is 0 when the pk is absent, which scrolls
     * to the top.
     */
    private fun getCurrentPosition(pk: String, allUser: List<ChallengeResult>): Int {
        return allUser.foldIndexed(0, { index, accu, item ->
            if (item.pk == pk) {
                index
            } else {
                accu
            }
        })
    }
}
