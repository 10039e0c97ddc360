/*
 * Runs a sleep questionnaire with three seek bars (alcohol, nutrition and fatigue) whose values
 * are written into the sleepData of the activity-scoped SleepViewModel. onViewCreated registers
 * the ready-event observer first, then setupUI writes default values and wires the controls. When
 * the user's sleep tracking is set to alarm, submit switches SleepActivity to AlarmSetFragment.
 * Otherwise the fragment shows progress, asks the view model whether sleep was already reported
 * today, and submit sends the data. When todaySleepReadyEvent fires, progress is hidden and
 * updateUI copies sleepData back into the bars and labels.
 */
package com.bribeno.morpheusmobile.ui.sleep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.databinding.FragmentSleepQuestionBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class SleepQuestionFragment : BaseFragment() {
    companion object {
        private const val TAG = "SleepQuestionFragment"
    }

    private lateinit var binding: FragmentSleepQuestionBinding
    /**
     * activityViewModels gives this fragment the same view model instance as its host activity, so
     * sleepData written here is the object that sendSleepData and other fragments in that activity
     * see.
     */
    private val sleepViewModel: SleepViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSleepQuestionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        // The ready-event observer is registered before setupUI starts the today check in the
        // non-alarm branch.
        bindData()
        setupUI()
    }

    private fun setupUI() {
        // Default values, will be updated when the ready event comes from the viewModel
        sleepViewModel.sleepData?.let {
            // These defaults are written only to the model, and only when sleepData is non-null;
            // the seek bars keep their layout values until updateUI runs.
            it.nutrition = 1
            it.fatigue = 1
            it.alcohol = 0
            it.pre_sleep = true
        }

        /**
         * Seekbar listeners
         */
        // Alcohol
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.seekChange(binding.sleepAlcoholValue))
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The emitted value is both shown as the label and parsed with toInt into the
                // model. The lifecycle binding ties the subscription to this fragment.
                binding.sleepAlcoholTextValue.text = it
                sleepViewModel.sleepData?.alcohol = it.toInt()
            }

        // Nutrition
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.seekChange(binding.sleepNutritionValue))
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.sleepNutritionTextValue.text = it
                sleepViewModel.sleepData?.nutrition = it.toInt()
            }

        // Fatigue
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.seekChange(binding.sleepFatigueValue))
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.sleepFatigueTextValue.text = it
                sleepViewModel.sleepData?.fatigue = it.toInt()
            }

        // Only the alarm tracking option takes the navigation path. Every other value, including a
        // null userData, takes the report path below.
        if (sleepViewModel.userData?.getTracking(UserData.TRACKING_SLEEP) == UserData.TrackingOption.alarm) {
            LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.sleepQuestionSubmitBtn))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Capturing activity in a local and matching its type means a null or
                    // different host does nothing on click.
                    when (val activity = activity) {
                        is SleepActivity -> activity.switchFragment(AlarmSetFragment())
                        else -> Unit
                    }
                }
        } else {
            (activity as SleepActivity).showProgress(true)

            // The result of this check arrives through todaySleepReadyEvent, which hides the
            // progress shown just above.
            sleepViewModel.checkSleepReportedForToday()
            LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.sleepQuestionSubmitBtn))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (val activity = activity) {
                        is SleepActivity -> activity.showProgress(true)
                        else -> Unit
                    }
                    sleepViewModel.sendSleepData()
                }
        }
    }

    private fun bindData() {
        sleepViewModel.todaySleepReadyEvent.observe(viewLifecycleOwner) {
            // The progress is hidden and the controls refreshed only when getContentIfNotHandled
            // returns non-null.
            it.getContentIfNotHandled()?.let {
                (activity as SleepActivity).showProgress(false)
                updateUI()
            }
        }
    }

    private fun updateUI() {
        val sleepData = sleepViewModel.sleepData

        // With a null sleepData the controls stay unchanged. For example, fatigue 3 sets the bar
        // to 3 and the label to "3".
        sleepData?.let {
            /**
             * Update UI
             */
            binding.sleepFatigueValue.progress = it.fatigue
            binding.sleepFatigueTextValue.text = it.fatigue.toString()

            binding.sleepNutritionValue.progress = it.nutrition
            binding.sleepNutritionTextValue.text = it.nutrition.toString()

            binding.sleepAlcoholValue.progress = it.alcohol
            binding.sleepAlcoholTextValue.text = it.alcohol.toString()
        }
    }
}
