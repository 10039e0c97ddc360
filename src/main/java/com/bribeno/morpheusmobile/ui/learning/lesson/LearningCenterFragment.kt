/*
 * Shows the learning center screen by inflating a fixed layout without view binding, and keeps the
 * device screen on while the view exists. The LearningViewModel is scoped to the host activity, so
 * other fragments of that activity share it.
 */
package com.bribeno.morpheusmobile.ui.learning.lesson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel

class LearningCenterFragment : BaseFragment() {

    private val learningViewModel: LearningViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_learning_center, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()
        // Added once setup is done and removed in onDestroyView, so the screen stays on only while
        // this view exists.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // Cleared before super so the flag does not outlive the view.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    /**
     * setupUI and bindData are empty, so this fragment only inflates its layout and sets and
     * clears the window flag.
     */
    private fun setupUI() {

    }

    private fun bindData() {
    }

    companion object {
        private val TAG = LearningCenterFragment::class.java.simpleName
    }
}
