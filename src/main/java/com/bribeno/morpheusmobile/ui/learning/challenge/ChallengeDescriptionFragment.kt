/*
 * Shows one learning challenge's title, start date and description and lets the user join it or go
 * back. The challenge comes from the activity-scoped LearningViewModel, which the fragment
 * observes; each emission is stored and setupUI runs again to fill the views. Pressing join shows
 * the host's progress indicator and asks the view model to join by uuid. The repository's join
 * state then hides the progress and either pops this fragment off the back stack or shows an error
 * toast.
 */
package com.bribeno.morpheusmobile.ui.learning.challenge

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeState
import com.bribeno.morpheusmobile.databinding.FragmentChallengeDescriptionBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel
import com.bribeno.morpheusmobile.util.TimeUtils

class ChallengeDescriptionFragment : BaseFragment() {

    companion object {
        private const val TAG = "ChallengeDescriptionFragment"
    }

    /**
     * activityViewModels shares this instance with the host activity and its other fragments, so a
     * challenge chosen elsewhere appears here.
     */
    private val learningViewModel: LearningViewModel by activityViewModels()

    private lateinit var binding: FragmentChallengeDescriptionBinding
    /**
     * Stays null until the first challenge emission; until then the join button does nothing, as
     * it also does when the uuid is null.
     */
    private var challenge: Challenge? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChallengeDescriptionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()

        (requireActivity()).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindData() {
        learningViewModel.challenge.observe(viewLifecycleOwner) { challenge ->
            Log.d(TAG, "Bind challenge, title: ${this.challenge?.title}, uuid ${this.challenge?.uuid}")
            this.challenge = challenge
            setupUI()
        }

        // Join, failure and no-internet states each hide the progress shown on the join click;
        // CHALLENGE_DO_NOTHING leaves it as it is.
        learningViewModel.lessonDataRepository.joinChallengesState.observe(viewLifecycleOwner) {
            when (it.challengeDataState) {
                ChallengeState.CHALLENGE_JOIN_SUCCESS -> {
                    Log.d(TAG, "Joining to challenge success")
                    (activity as NavActivity).showProgress(false)
                    activity?.supportFragmentManager?.popBackStack()
                }
                ChallengeState.CHALLENGE_JOIN_FAILED -> {
                    Log.d(TAG, "Joining to challenge failed, error: ${it.message}")
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.learning_joining_error_text))
                }
                ChallengeState.CHALLENGE_NO_INTERNET -> {
                    Log.d(TAG, "Joining to challenge failed, no Internet")
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.no_connection_text))
                }
                ChallengeState.CHALLENGE_DO_NOTHING -> {
                    Log.d(TAG, "Challenge do nothing")
                }
                else -> {}
            }
        }


    }

    private fun setupUI() {
        Log.d(TAG, "SetupUi()")
        // On the first call from onViewCreated the challenge is still null, so only the listeners
        // are set and the texts fill in on a later emission.
        challenge?.let {
            binding.challengeTitleView.text = it.title
            binding.challengeDateView.text = TimeUtils.changeDate(it.startDate)
            binding.challengeDescribeView.text = it.description
        }
        binding.challengeDescribeView.movementMethod = ScrollingMovementMethod()
        binding.challengeJoinButton.setOnClickListener {
            Log.d(TAG, "Challenge join button clicked")
            challenge?.let { challengeToJoin ->
                challengeToJoin.uuid?.let {

                    Log.d(TAG, "Challenge to join, title: ${challengeToJoin.title}, uuid: $it")
                    (activity as NavActivity).showProgress(true)
                    // The single uuid is wrapped in a one-element array because joinChallenges
                    // takes an array.
                    learningViewModel.joinChallenges(listOf(it).toTypedArray())
                }
            }
        }
        binding.challengeBackButton.setOnClickListener {
            Log.d(TAG, "Challenge done button clicked")
            activity?.supportFragmentManager?.popBackStack()
        }
    }
}
