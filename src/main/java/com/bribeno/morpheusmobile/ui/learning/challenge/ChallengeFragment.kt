/*
 * Shows one challenge's header (title and dates) above a three-tab pager, and loads that
 * challenge's summary. onViewCreated builds the pager and tabs, then bindData observes the shared
 * view model's challenge. Each new challenge refreshes the header and calls
 * prepareChallengeSummary, which turns on progress, clears the old summary and requests a new one.
 * The repository's summary LiveData then reports a state: success copies the response into the
 * view model, while failure or no connection shows a toast, and all three hide the progress
 * indicator. The host activity is cast to NavActivity throughout, so it must be one.
 */
package com.bribeno.morpheusmobile.ui.learning.challenge

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummaryState
import com.bribeno.morpheusmobile.databinding.FragmentChallengeBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.learning.isUpcomingChallenge
import unnamed.ChallengePageAdapter

class ChallengeFragment : BaseFragment() {

    private lateinit var binding: FragmentChallengeBinding

    /**
     * Stays null until the first challenge emission; setupUI changes nothing while it is null.
     */
    private var challenge: Challenge? = null

    /**
     * Scoped to the host activity, so the same instance and its LiveData are shared with other
     * fragments of that activity.
     */
    private val learningViewModel: LearningViewModel by activityViewModels()

    private var tabTitles = arrayListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChallengeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mediator labels each tab with tabTitles[pos], so this order sets the label of each
        // pager position.
        tabTitles = arrayListOf(
            getString(R.string.label_lessons),
            getString(R.string.label_leaderboard),
            getString(R.string.label_scoring)
        )
        binding.challengeScoreViewPager.adapter = ChallengePageAdapter(childFragmentManager, lifecycle)
        // Posted so the jump to position 1, without animation, runs after the current pass instead
        // of while the adapter is still being set up.
        binding.challengeScoreViewPager.post {
            binding.challengeScoreViewPager.setCurrentItem(1, false)
        }
        TabLayoutMediator(
            binding.challengeScoreTabLayout,
            binding.challengeScoreViewPager
        ) { tab, pos ->
            tab.text = tabTitles[pos]
        }.attach()
        // Selects the second tab at once so the tab bar shows it before the posted pager switch
        // runs.
        binding.challengeScoreTabLayout.getTabAt(1)?.select()
        // On first creation the challenge is still null, so this only fills the header when the
        // fragment instance kept a challenge from an earlier view.
        setupUI()
        bindData()
        // The flag is set on the activity's window, so it covers the whole activity, not just this
        // view.
        requireActivity().window.addFlags(FLAG_KEEP_SCREEN_ON)
    }

    private fun bindData() {
        learningViewModel.challenge.observe(viewLifecycleOwner) {
            challenge = it
            Log.d(TAG, "Bind challenge, title: ${challenge?.title}, uuid ${challenge?.uuid}")
            setupUI()
            // A null uuid skips the fetch and leaves the previous summary in place.
            challenge?.uuid?.let { uuid -> prepareChallengeSummary(uuid) }
        }
        learningViewModel.lessonDataRepository.challengeSummary.observe(viewLifecycleOwner) {

            // DO_NOTHING only logs, so progress and summary stay unchanged; any other state falls
            // to the empty else branch.
            when (it.challengeSummaryDataState) {
                ChallengeSummaryState.CHALLENGE_SUMMARY_LOAD_SUCCESS -> {
                    Log.d(TAG, "Challenge summary load success")
                    (activity as NavActivity).showProgress(false)
                    learningViewModel.challengeSummary.value = it.response
                }
                ChallengeSummaryState.CHALLENGE_SUMMARY_LOAD_FAILED -> {
                    Log.d(TAG, "Challenge summary load failed, error: ${it.message}")
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.learning_loading_error_text))
                }
                ChallengeSummaryState.CHALLENGE_SUMMARY_NO_INTERNET -> {
                    Log.d(TAG, "Challenge summary load failed, no Internet")
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.no_connection_text))
                }
                ChallengeSummaryState.CHALLENGE_SUMMARY_DO_NOTHING -> {
                    Log.d(TAG, "Challenge summary do nothing")
                }
                else -> {}
            }

        }
    }

    private fun prepareChallengeSummary(uuid: String) {
        (activity as NavActivity).showProgress(true)
        // Clearing first means observers see null, not the previous challenge's summary, while the
        // new request runs.
        learningViewModel.challengeSummary.value = null
        learningViewModel.getChallengeSummary(uuid)
    }

    private fun setupUI() {
        challenge?.let {
            // Removes every " Recovery", so "Marathon Recovery Week" becomes "Marathon Week"; a
            // null title leaves the text null.
            binding.challengeScoreTitleView.text = it.title?.replace(" Recovery", "")
            binding.challengeScoreImageTitle.setOnClickListener {
                (activity as NavActivity).onBackPressed()
            }
            // Upcoming challenges show "Starting " plus the start date; others show the start
            // date, TO_TEXT, and the end date, each formatted by TimeUtils.changeDate.
            binding.challengeDateTextView.text = if (isUpcomingChallenge(it)) {
                "Starting ${TimeUtils.changeDate(it.startDate)}"
            } else {
                ("${TimeUtils.changeDate(it.startDate)} ${TO_TEXT} ${TimeUtils.changeDate(it.endDate)}")
            }
        }
    }

    companion object {
        private const val TO_TEXT = "to"
        private const val TAG = "ChallengeFragment"
    }
}
