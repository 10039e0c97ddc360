/*
 * Shows one lesson from the activity-scoped LearningViewModel: its title, formatted date and web
 * page in a WebView, plus a button that either marks the lesson read or closes the screen.
 * bindData observes the view model's lesson and re-runs setupUI with each value. It also observes
 * the repository's read state to handle the result of a mark-as-read request. A click goes to
 * setLessonsRead and shows progress. The read-state update then hides progress and, on success,
 * pops the back stack. The screen is kept on while the view exists.
 */
package com.bribeno.morpheusmobile.ui.learning.lesson

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.data.models.lesson.LessonState
import com.bribeno.morpheusmobile.databinding.FragmentLessonViewBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.learning.LearningViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.learning.isLessonRead
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class LessonViewFragment : BaseFragment() {

    /**
     * Null until the view model's lesson LiveData emits, so the first setupUI call from
     * onViewCreated skips the lesson fields.
     */
    private var lesson: Lesson? = null
    private var _binding: FragmentLessonViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, which resets _binding to null; any access
     * outside that window throws.
     */
    private val binding
        get() = _binding!!

    private val learningViewModel: LearningViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLessonViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        bindData()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setupUI() {
        // this@apply refers to the lesson, because inside with(binding) a plain this means the
        // binding.
        lesson?.apply {
            with(binding) {
                lessonTitleView.text = this@apply.title
                lessonDateView.text = TimeUtils.changeDate(this@apply.date)
                // No page load happens when the lesson has no URL, and the progress shown at the
                // end of setupUI is then skipped too.
                this@apply.lessonUrl?.let { lessonWebView.loadUrl(it) }

                // The button label follows the read state: "mark as read" for an unread lesson,
                // "done" for one already read.
                if (!isLessonRead(this@apply)) {
                    lessonDoneButton.text = resources.getString(R.string.mark_as_read)
                } else {
                    lessonDoneButton.text = resources.getString(R.string.done_label)
                }
            }
        }

        // The click stream is bound to the fragment lifecycle, so its subscription ends with the
        // fragment.
        LifecycleObservable
            .bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.lessonDoneButton))
            .onBackpressureBuffer(1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000L)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.d(TAG, "Lesson done button clicked")
                // Nothing happens when the lesson or its uuid is null.
                lesson?.let { lesson ->
                    lesson.uuid?.let { uuid ->
                        if (!isLessonRead(lesson)) {
                            // Sends a one-element array. The result comes back through
                            // lessonReadState in bindData, which hides the progress.
                            learningViewModel.setLessonsRead(arrayOf(uuid))
                            (activity as NavActivity).showProgress(true)
                        } else {
                            // The lesson is already read, so the button just closes this screen.
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    }
                }
            }

        with(binding.lessonWebView) {
            // Fully transparent ARGB, so the layout behind shows through the page.
            setBackgroundColor(0x00000000)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            webViewClient = object : WebViewClient() {
                // Hides the progress that setupUI shows before loading. The as? cast skips this
                // when the fragment is not attached to a NavActivity.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    Log.d(TAG, "Page load finished")
                    (activity as? NavActivity)?.showProgress(false)
                }

                // Reports load failures with a toast.
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    Log.d(TAG, "Page load error received")
                    (activity as? NavActivity)?.apply {
                        showErrorToast(getString(R.string.lesson_load_view_error_text))
                    }
                }

                // HTTP error responses are only logged.
                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    Log.d(TAG, "Page load error http received")
                }
            }
        }

        // Progress shows only when a page will load, and onPageFinished hides it.
        if (lesson?.lessonUrl != null) (activity as NavActivity).showProgress(true)
    }

    private fun bindData() {
        // Every new lesson value replaces the field and rebuilds the UI from it.
        learningViewModel.lesson.observe(viewLifecycleOwner) {
            lesson = it
            setupUI()
        }

        learningViewModel.lessonDataRepository.lessonReadState.observe(viewLifecycleOwner) { state ->
            when (state.lessonDataState) {
                // The lesson was marked read, so this screen closes.
                LessonState.LESSON_READ_SUCCESS -> {
                    Log.d(TAG, "Lesson set read status: set success")
                    (activity as NavActivity).showProgress(false)
                    activity?.supportFragmentManager?.popBackStack()
                }
                LessonState.LESSON_NO_INTERNET -> {
                    Log.d(TAG, "Lesson set read status: no Internet")
                    (activity as NavActivity).apply {
                        showProgress(false)
                        showErrorToast(getString(R.string.no_connection_text))
                    }
                }
                LessonState.LESSON_READ_FAILED -> {
                    Log.d(TAG, "Lesson set read status:, error: ${state.message}")
                    (activity as NavActivity).apply {
                        showProgress(false)
                        showErrorToast(getString(R.string.learning_loading_error_text))
                    }
                }
                // Only logged; any other state falls through to the empty else branch.
                LessonState.LESSON_DO_NOTHING -> {
                    Log.d(TAG, "Lesson set read status: do nothing")
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Released so the fragment does not hold the view tree after it is destroyed.
        _binding = null
    }

    companion object {
        private val TAG = LessonViewFragment::class.java.simpleName
    }
}
