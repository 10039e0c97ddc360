/*
 * Shows the learning challenges as a grouped list. It observes the challenge load state in the
 * activity-scoped LearningViewModel's repository and sorts each successful response into ongoing,
 * upcoming and completed groups. It then rebuilds the adapter from a title list plus a
 * title-to-group map. Each emission from the hosting NavActivity's progress stream shows progress
 * and asks the view model to fetch again, and the resulting state comes back through the same
 * observer. Selecting a challenge stores it in the shared view model, then switches to a detail or
 * description fragment.
 */
package com.bribeno.morpheusmobile.ui.learning.challenge

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeState
import com.bribeno.morpheusmobile.databinding.FragmentChallengeViewBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel
import com.bribeno.morpheusmobile.util.learning.completedChallengeTitle
import com.bribeno.morpheusmobile.util.learning.currentChallengeTitle
import com.bribeno.morpheusmobile.util.learning.isCompletedChallenge
import com.bribeno.morpheusmobile.util.learning.isCurrentChallenge
import com.bribeno.morpheusmobile.util.learning.isUpcomingChallenge
import com.bribeno.morpheusmobile.util.learning.upcomingChallengeTitle
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import unnamed.ChallengeListAdapter

class ChallengeListViewFragment: BaseFragment(), ChallengeListAdapter.ChallengeListAdapterListener {

    companion object {
        private val TAG: String = "ChallengeListViewFragment"
    }

    private lateinit var binding: FragmentChallengeViewBinding
    private var challengeListAdapter: ChallengeListAdapter? = null
    private var progressSubscription: Subscription? = null
    private val learningViewModel: LearningViewModel by activityViewModels()

    private val challengeList = ArrayList<Challenge>()
    private val challengeListTitle = ArrayList<String>()
    /**
     * Keys are the three group titles and values are the very list objects below, so clearing
     * those lists also empties these entries. A key is never removed when its group becomes empty;
     * only its title is no longer added to challengeListTitle.
     */
    private val challengeMap = HashMap<String, List<Challenge>>()

    /**
     * Filled only by prepareChallengeData, which clears all three first so repeated loads do not
     * accumulate duplicates.
     */
    var challengeOngoingList = mutableListOf<Challenge>()
    var challengeUpcomingList = mutableListOf<Challenge>()
    var challengeCompletedList = mutableListOf<Challenge>()

    //Override life cycle method
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChallengeViewBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUI resets the repository state and attaches an adapter before bindData starts
        // observing, so a load result always has an adapter to refresh.
        setupUI()
        bindData()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        (activity as? NavActivity)?.let {
            // Every emission triggers a reload; up to 1000 pending emissions are buffered if the
            // subscriber falls behind. The subscription is kept so onDestroyView can end it.
            progressSubscription = it.showProgressObservable().onBackpressureBuffer(1000L)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    refreshChallengeViewScreen()
                }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Ending the subscription here stops reloads from touching this fragment once its view and
        // binding are gone.
        progressSubscription?.unsubscribe()
        progressSubscription = null
        super.onDestroyView()
    }

    private fun bindData() {
        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed and added again in the next onViewCreated.
        learningViewModel.lessonDataRepository.listOfChallenge.observe(viewLifecycleOwner, Observer { it ->
            when (it.challengeDataState) {
                ChallengeState.CHALLENGE_LOAD_SUCCESS -> {
                    Log.d(TAG, "Challenges load success")
                    (activity as NavActivity).showProgress(false)
                    // prepareChallengeData builds a new adapter through setupUI, so the notify
                    // below reaches that new adapter.
                    prepareChallengeData(it.response)
                    challengeListAdapter?.notifyDataSetChanged()
                }
                ChallengeState.CHALLENGE_LOAD_FAILED -> {
                    Log.d(TAG, "Challenges load failed, error: " + it.message)
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.challenges_loading_error_text))
                }
                ChallengeState.CHALLENGE_NO_INTERNET -> {
                    Log.d(TAG, "Challenges load failed, no Internet")
                    (activity as NavActivity).showProgress(false)
                    (activity as NavActivity).showErrorToast(getString(R.string.no_connection_text))
                }
                ChallengeState.CHALLENGE_DO_NOTHING -> {
                    Log.d(TAG, "Challenges do nothing")
                }
                else -> {}
            }
        })
    }

    /**
     * Each challenge goes to the first group whose check matches, in the order current, upcoming,
     * completed. A completed challenge is kept only if it was joined, and any other challenge is
     * dropped. On a null response the groups and titles are emptied but the adapter is not
     * rebuilt.
     */
    private fun prepareChallengeData(response: List<Challenge>?) {
        Log.d(TAG, "Prepare challenge data ")
        clearAllChallengeList()
        if (response != null) {
            response.forEach { challenge ->
                when {
                    isCurrentChallenge(challenge) -> {
                        challengeOngoingList.add(challenge)
                    }
                    isUpcomingChallenge(challenge) -> {
                        challengeUpcomingList.add(challenge)
                    }
                    isCompletedChallenge(challenge) && challenge.joined -> {
                        challengeCompletedList.add(challenge)
                    }
                }
            }

            // Title order fixes the group order. For example, two current challenges and one
            // joined completed one give the titles [current, completed], with upcoming left out.
            if (challengeOngoingList.isNotEmpty()) {
                challengeListTitle.add(currentChallengeTitle)
                challengeMap[currentChallengeTitle] = challengeOngoingList
            }

            if (challengeUpcomingList.isNotEmpty()) {
                challengeListTitle.add(upcomingChallengeTitle)
                challengeMap[upcomingChallengeTitle] = challengeUpcomingList
            }

            if (challengeCompletedList.isNotEmpty()) {
                challengeListTitle.add(completedChallengeTitle)
                challengeMap[completedChallengeTitle] = challengeCompletedList
            }
            setupUI()
        }
    }

    /**
     * A new adapter is created on every call. It shares the same title list and map by reference,
     * so later changes to them are visible to it.
     */
    private fun setupUI() {
        learningViewModel.lessonDataRepository.clearAllState()
        challengeList.clear()
        challengeListAdapter = ChallengeListAdapter(challengeListTitle, challengeMap, this)
        binding.challengeListView.setAdapter(challengeListAdapter)
        challengeListAdapter?.notifyDataSetChanged()
    }

    /**
     * Only starts the fetch; the progress indicator shown here is hidden by the observer in
     * bindData when a success, failure or no-connection state arrives.
     */
    private fun refreshChallengeViewScreen() {
        Log.d(TAG, "Refresh challenge center screen")
        (activity as NavActivity).showProgress(true)
        learningViewModel.getChallengesRepository()
        challengeList.clear()
    }

    private fun clearAllChallengeList() {
        challengeListTitle.clear()
        challengeOngoingList.clear()
        challengeUpcomingList.clear()
        challengeCompletedList.clear()
    }

    /**
     * The chosen challenge is put in the activity-scoped view model before switching, so the next
     * fragment can read it from there. The repository state is reset before leaving.
     */
    override fun showChallenge(challenge: Challenge) {
        Log.d(TAG, "Show challenge, uuid: ${challenge.uuid}")
        learningViewModel.challenge.value = challenge
        learningViewModel.lessonDataRepository.clearAllState()
        (activity as? NavActivity)?.switchFragment(ChallengeFragment())
    }

    /**
     * Same handoff as showChallenge, but it opens the description fragment instead.
     */
    override fun joinChallenge(challenge: Challenge) {
        Log.d(TAG, "join challenge, uuid: ${challenge.uuid}")
        learningViewModel.challenge.value = challenge
        learningViewModel.lessonDataRepository.clearAllState()
        (activity as? NavActivity)?.switchFragment(ChallengeDescriptionFragment())
    }

}
