/*
 * Lists the lessons of the current challenge and opens one when the user picks it. Like the
 * leaderboard tab, it reads challengeSummary from the activity-scoped LearningViewModel. It
 * rebuilds the LessonListAdapter on each emission and once before observing. The adapter reports
 * picks back through showLesson, which hands the chosen lesson to the shared view model and asks
 * the host NavActivity to show LessonViewFragment.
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
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.databinding.FragmentChallengeLessonTabBinding
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.learning.lesson.LessonViewFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel
import unnamed.LessonListAdapter

class ChallengeLessonTab : BaseFragment(), LessonListAdapter.LessonListListener {
    companion object {
        private const val TAG = "ChallengeLessonTab"
    }

    private lateinit var binding: FragmentChallengeLessonTabBinding
    private var challengeLessonListAdapter: LessonListAdapter? = null
    var challengeSummary: ChallengeSummary? = null
    private val learningViewModel: LearningViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChallengeLessonTabBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindData() {
        learningViewModel.challengeSummary.observe(viewLifecycleOwner, Observer {
            challengeSummary = it
            Log.d(TAG, "Bind challenge summary, size: ${challengeSummary?.challengeLesson?.size}")
            setupUI()
        })
    }

    private fun setupUI() {
        // Unlike the leaderboard tab, an empty challengeLesson list still gets an adapter, so a
        // stale list is replaced by an empty one.
        if (challengeSummary != null) {
            challengeLessonListAdapter =
                LessonListAdapter(challengeSummary!!.challengeLesson, this)
            binding.challengeLessonListView.adapter = challengeLessonListAdapter
            challengeLessonListAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Callback from LessonListAdapter. The lesson goes into learningViewModel.lesson before
     * navigation, so any fragment sharing the activity-scoped view model can read it.
     */
    override fun showLesson(lesson: Lesson) {
        Log.d(TAG, "Show lesson, uuid: ${lesson.uuid}")
        learningViewModel.lesson.value = lesson
        // Clears the lesson repository's stored state before the lesson view fragment is created.
        learningViewModel.lessonDataRepository.clearAllState()
        // With the safe cast, any other host activity gets the lesson stored but sees no fragment
        // switch.
        val activity = (activity as? NavActivity)
        activity?.switchFragment(LessonViewFragment())
    }

}
