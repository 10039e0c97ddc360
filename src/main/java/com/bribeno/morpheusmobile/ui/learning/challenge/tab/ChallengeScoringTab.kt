/*
 * Shows the challenge score tab: the user's point total, their rank, and an expandable list. The
 * list holds Steps, Recovery and Sleep summaries, each with its 7, 14 and 28 day details, followed
 * by workouts and lessons. setupUI runs once when the view is created, using whatever
 * challengeSummary holds then. It runs again on each value the shared LearningViewModel's
 * challengeSummary emits, and builds a new adapter every time. Group and child taps are consumed,
 * so groups open and close only through the adapter's expand and collapse callbacks.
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
import com.bumptech.glide.Glide
import com.bribeno.morpheusmobile.data.models.challenge.ChallengePoint
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeResult
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.databinding.FragmentChallengeScoreResultTabBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel
import unnamed.ChallengeScoringPointAdapter

class ChallengeScoringTab : BaseFragment(), ChallengeScoringPointAdapter.ExpandCollapseCallback {
    /**
     * Scoped to the activity, so fragments of the same activity share this summary and user data.
     */
    private val learningViewModel: LearningViewModel by activityViewModels()
    private lateinit var binding: FragmentChallengeScoreResultTabBinding
    private var challengeScoringPointSummaryAdapter: ChallengeScoringPointAdapter? = null
    /**
     * While null, setupUI leaves the points and rank text unchanged and builds an empty list.
     */
    var challengeSummary: ChallengeSummary? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentChallengeScoreResultTabBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observer is registered, so a summary assigned before the view exists is
        // drawn at once.
        setupUI()
        bindData()
        // Keeps the display awake while this window is shown.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindData() {
        // Tied to the view lifecycle. If the LiveData already holds a value, it is delivered on
        // registration, so setupUI can run twice in a row.
        learningViewModel.challengeSummary.observe(viewLifecycleOwner, Observer { challengeSummary ->
            this.challengeSummary = challengeSummary
            Log.d(TAG, "Bind challenge summary, size: ${this.challengeSummary?.challengePoint?.size}")
            setupUI()
        })
    }

    private fun setupUI() {
        challengeSummary?.also { summary ->
            val challengePoints = summary.challengePoint!!
            // Plain points always count, but percent points count only once complete. For example,
            // 10 (no percent) + 20 (percent 0.5) + 30 (percent 1.0) gives 40.
            var total = 0
            //Challenge point summary
            val challengePointList = challengePoints
                .filter { it.percent == null }
                .sortedBy { it.description }

            // The stable second sort orders by the leading integer, and ties keep the descending
            // third-word order. Every percent description needs at least three space-separated
            // words, the first an integer, or this throws.
            val challengePercentList =
                challengePoints.filter { it.percent != null }
                    .sortedByDescending { it.description!!.split(" ")[2] }
                    .sortedBy { it.description!!.split(" ")[0].toInt() }

            challengePointList.forEach { item ->
                total += item.points!!
            }

            // A percent below 1 adds nothing to the total.
            challengePercentList.forEach { item ->
                if (item.percent!! >= 1f) {
                    total += item.points!!
                }
            }
            binding.challengeScoreUserPointText.text = "Points: $total"

            // Rank is shown only when the user's pk is known; otherwise the rank text keeps its
            // previous value.
            learningViewModel.userData?.pk?.also {
                // getCurrentRank returns 0 when the user is absent, as on the leaderboard.
                val rank = getCurrentRank(it, summary.challengeResult!!)
                binding.challengeScoreUserRankText.text = "Rank: $rank"
            }
            Log.d(TAG, "Challenge point list size: ${challengePointList.size}, percent list size: ${challengePercentList.size}")
        }

        //Set up for detail point list
        val detailPointList = HashMap<ChallengePoint, List<ChallengePoint>>()
        val summaryList = ArrayList<ChallengePoint>()
        // Categories are matched case-sensitively and added in Steps, Recovery, Sleep order. Each
        // takes the first non-streak item, and a missing category adds no row.
        challengeSummary?.challengePoint?.also { challengePoint ->
            //Get the steps, recovery and sleep summary items, skipping streaks
            val summaryCategories = listOf("Steps", "Recovery", "Sleep")
            summaryCategories.forEach { category ->
                val categoryWithPoint = challengePoint
                    .filter { it.description!!.contains(category) }
                    .firstOrNull { !it.description!!.lowercase().contains("streak") }
                categoryWithPoint?.also {
                    summaryList.add(it)
                }
            }
        }

        // Build the 7/14/28 day details for each summary item, then append workouts and lessons
        challengeSummary?.challengePoint?.also { challengePoint ->
            summaryList.forEach { summaryItem ->
                val choosePoint = ArrayList<ChallengePoint>()
                // The branch uses lowercase matching, and any summary item mentioning neither
                // steps nor sleep takes the recovery points.
                when {
                    summaryItem.description!!.lowercase().contains("steps") -> {
                        choosePoint.addAll(challengePoint.filter {
                            it.description!!.lowercase().contains("steps")
                        })
                    }

                    summaryItem.description!!.lowercase().contains("sleep") -> {
                        choosePoint.addAll(challengePoint.filter {
                            it.description!!.lowercase().contains("sleep")
                        })
                    }

                    else -> {
                        choosePoint.addAll(challengePoint.filter {
                            it.description!!.lowercase().contains("recovery")
                        })
                    }
                }
                val finalChoosePoint = ArrayList<ChallengePoint>()
                val typeList = listOf("7 Day", "14 Day", "28 Day")
                // Keeps the first match per period in 7, 14, 28 order. If only "7 Day" and "28
                // Day" entries exist, the group gets two children.
                typeList.forEach { type ->
                    val item = choosePoint.firstOrNull {
                        it.description!!.contains(type)
                    }
                    item?.also { finalChoosePoint.add(it) }
                }
                detailPointList[summaryItem] = finalChoosePoint
            }

            // Appended after the detail loop, so workout and lesson rows have no entry in
            // detailPointList and therefore no children.
            challengePoint.filter { it.description!!.lowercase().contains("workout") }.also {
                summaryList.addAll(it.sortedBy { it.description })
            }

            challengePoint.filter { it.description!!.lowercase().contains("lesson") }.also {
                summaryList.addAll(it.sortedBy { it.description })
            }
        }

        // The adapter receives the group rows and the per-row children, and it calls back into
        // this fragment for expand and collapse.
        challengeScoringPointSummaryAdapter = ChallengeScoringPointAdapter(requireActivity(), summaryList, detailPointList, this)
        binding.challengeListScorePointListView.setAdapter(challengeScoringPointSummaryAdapter)
        // Returning true marks the click as handled, which stops the list from toggling groups
        // itself.
        binding.challengeListScorePointListView.setOnGroupClickListener { expandableListView, view, i, l -> true }
        binding.challengeListScorePointListView.setOnChildClickListener { expandableListView, view, i, i1, l -> true }
        challengeScoringPointSummaryAdapter?.notifyDataSetChanged()

        //User image
        Glide.with(requireActivity())
            .load(learningViewModel.userMugshot)
            .circleCrop()
            .into(binding.mImageProfile)
    }

    // Rank of the last result matching the user, 0 when none matches
    private fun getCurrentRank(
        userPK: String,
        allUser: List<ChallengeResult>
    ): Int {
        // Stays 0 when nothing matches, and the last matching entry wins.
        var rank = 0
        allUser.forEach { result ->
            if (result.pk == userPK) {
                rank = result.rank
            }
        }
        return rank
    }

    companion object {
        private const val TAG = "ChallengeScoringTab"
    }

    /**
     * Called by the adapter. The list expands the group, and the adapter is told to redraw,
     * presumably so its row views reflect the new state.
     */
    override fun onExpandRequest(groupPosition: Int) {
        binding.challengeListScorePointListView.expandGroup(groupPosition)
        challengeScoringPointSummaryAdapter?.notifyDataSetChanged()
    }

    override fun onCollapseRequest(groupPosition: Int) {
        binding.challengeListScorePointListView.collapseGroup(groupPosition)
        challengeScoringPointSummaryAdapter?.notifyDataSetChanged()
    }
}
