/*
 * Shows three workout choices (cardio, mixed and strength), each drawn by several views that all
 * carry the same string tag. Every one of those views sends its click to callToNextScreen. That
 * method turns the tag into a type id on the shared training's workout, then switches the host to
 * TrainFragment. On each view creation the fragment resets the training in the activity-scoped
 * view model and calls the host's trainingOnboardingList. The binding is only live between
 * onCreateView and onDestroyView.
 */
package com.bribeno.morpheusmobile.ui.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.databinding.FragmentTrainWorkoutTypeBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil

/**
 * WorkoutTypeFragment
 *
 * Fragment to handle the displaying of the types of workout and set it in
 * training cache before moving to the next screen.
 */
class WorkoutTypeFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the type id written here is still in the same view model when
     * TrainFragment reads it.
     */
    private val workoutLiveViewModel: WorkoutLiveViewModel by activityViewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentTrainWorkoutTypeBinding? = null

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    ////////////////////////////////////////////////////////////////////////////
    //
    // 0. Public Implementation
    //
    ////////////////////////////////////////////////////////////////////////////

    ////////////
    // 00. Fragment Override Methods


    /**
     * Set view binding and return its root view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment manager adds the root view to the
        // container itself.
        _binding = FragmentTrainWorkoutTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Set listeners to buttons and reset the training
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Runs every time the view is created, including when the fragment returns from the back
        // stack, so each visit starts from a reset training.
        workoutLiveViewModel.resetTraining()

        // Set on click listeners
        binding.workoutTypeCardio.setOnClickListener { callToNextScreen(it) }
        // Text, detail, arrow and click-area views also take clicks, so a tap anywhere on an
        // option's card leads to the same handler.
        binding.mTextViewType.setOnClickListener { callToNextScreen(it) }
        binding.mTextViewTypeDetail.setOnClickListener { callToNextScreen(it) }
        binding.workoutTypeMixed.setOnClickListener { callToNextScreen(it) }
        binding.mTextViewTypeMixed.setOnClickListener { callToNextScreen(it) }
        binding.mTextViewTypeMixedDetail.setOnClickListener { callToNextScreen(it) }
        binding.workoutTypeStrength.setOnClickListener { callToNextScreen(it) }
        binding.mTextViewTypeStrength.setOnClickListener { callToNextScreen(it) }
        binding.mTextViewTypeStrengthDetail.setOnClickListener { callToNextScreen(it) }
        binding.mImageViewArrowCardio.setOnClickListener { callToNextScreen(it) }
        binding.mImageViewArrowMixed.setOnClickListener { callToNextScreen(it) }
        binding.mImageViewArrowStrength.setOnClickListener { callToNextScreen(it) }
        binding.mViewClickCardio.setOnClickListener { callToNextScreen(it) }
        binding.mViewClickMixed.setOnClickListener { callToNextScreen(it) }
        binding.mViewClickStrength.setOnClickListener { callToNextScreen(it) }

        // Set tags for each view
        binding.workoutTypeCardio.tag = "cardio"
        // callToNextScreen reads these tags with view.tag.toString(), so every view of one option
        // must carry the same string. For example, mViewClickMixed and mTextViewTypeMixed both
        // give "mixed".
        binding.workoutTypeMixed.tag = "mixed"
        binding.workoutTypeStrength.tag = "strength"
        binding.mTextViewType.tag = "cardio"
        binding.mTextViewTypeMixed.tag = "mixed"
        binding.mTextViewTypeStrength.tag = "strength"
        binding.mTextViewTypeDetail.tag = "cardio"
        binding.mTextViewTypeMixedDetail.tag = "mixed"
        binding.mTextViewTypeStrengthDetail.tag = "strength"
        binding.mImageViewArrowCardio.tag = "cardio"
        binding.mImageViewArrowMixed.tag = "mixed"
        binding.mImageViewArrowStrength.tag = "strength"
        binding.mViewClickCardio.tag = "cardio"
        binding.mViewClickMixed.tag = "mixed"
        binding.mViewClickStrength.tag = "strength"

        // Throws a ClassCastException if the fragment is hosted by any activity other than
        // NavActivity.
        val myActivity = requireActivity() as NavActivity
        myActivity.trainingOnboardingList()
    }


    /**
     * Clear binding
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * call method to retrieve information from view that is clicked and
     * pass the information to the next screen
     *
     * @param view clicked view
     */
    private fun callToNextScreen(view: View) {
        // If the repository has no workoutType, or the training or its workout is null, the type
        // id is left unchanged but navigation still happens.
        val workoutType = workoutLiveViewModel.workoutDataRepository.workoutType
        workoutType?.let { type ->
            workoutLiveViewModel.training?.workout?.type_id =
                WorkoutTypeUtil.getWorkoutUuidTypeFromString(view.tag.toString(), type)
        }
        // activity is null after detach, and this cast would then throw.
        val myActivity = activity as NavActivity
        myActivity.switchFragment(TrainFragment())
    }

    companion object {
        private const val TAG = "WorkoutTypeFragment"

    }

}
