/*
 * Collects three onboarding profile answers (user description, training goal and average workout
 * days) through one shared bottom-sheet picker and writes them into the onboarding view model's
 * signup profile. onCreateView inflates the view, then onViewCreated wires the click handlers and
 * subscribes to the page-visible signal, which copies any stored answers back into the spinner
 * labels. The next button advances the host OnBoardActivity only after the description and goal
 * pass validation. A progress gauge animates while the fragment is resumed.
 */
package com.bribeno.morpheusmobile.ui.onboard

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.enums.TrainingGoal
import com.bribeno.morpheusmobile.data.enums.UserDescription
import com.bribeno.morpheusmobile.databinding.FragmentOnboardPage6Binding
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.onboard.utils.CustomStringPickerBottomSheet
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener

class OnBoardPage6 : OnBoardFragment() {
    /**
     * Assigned in onCreateView; as a lateinit property, reading it before then throws.
     */
    lateinit var binding: FragmentOnboardPage6Binding
    /**
     * Holds the most recently shown validation dialog so its OK button can dismiss it; each new
     * message replaces the reference.
     */
    private var morphThemeDialog: MorphThemeAlertDialog? = null

    /**
     * One picker instance serves all three spinners, so each click handler overwrites its title,
     * values and callback before showing it; the last handler to run decides what the picker shows
     * and where the result goes.
     */
    private var valuePicker = CustomStringPickerBottomSheet()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = com.bribeno.morpheusmobile.databinding.FragmentOnboardPage6Binding.inflate(inflater)
        return binding.root
    }

    private fun showDisplayValidationDialog(message: String) {
        morphThemeDialog = MorphThemeAlertDialog(
            requireActivity() as Activity,
            message,
            false)
        morphThemeDialog?.setPositiveButton(R.string.ok_label) { _, _ ->
            morphThemeDialog?.dismiss()
        }
        morphThemeDialog?.showDialog()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        // Click handlers are wired first, then bindData subscribes to the page-visible signal to
        // fill in stored answers.
        setupUI()
        bindData()
        MorpheusApplication.setupUI(binding.parentView, activity)
    }

    /**
     * Pre-fills the spinners from the stored profile once the page reports it is visible. A null or
     * empty value leaves that spinner's text unchanged. capitalize() only upper-cases the first
     * character, for display.
     */
    private fun bindData() {
        // Observing with viewLifecycleOwner ties the subscription to this view, so it stops when
        // the view is destroyed and starts again when the view is recreated.
        onBoardViewModel.pageVisibleFinish.observe(viewLifecycleOwner, { visible ->
            if (visible!!) {
                onBoardViewModel.signupCredentials.profile.user_description?.apply {
                    if (!isNullOrEmpty()) {
                        binding.describeYouSpinner.text = capitalize()
                    }
                }


                onBoardViewModel.signupCredentials.profile.training_goal?.apply {
                    if (!isNullOrEmpty()) {
                        binding.primaryGoalSpinner.text = capitalize()
                    }
                }


                onBoardViewModel.signupCredentials.profile.avg_days_of_workout_per_week?.apply {
                    if (!isNullOrEmpty()) {
                        binding.onAverageSpinner.text = capitalize()
                    }
                }

            }
        })
    }


    private fun setupUI() {
        // The HTML parse turns &amp; into a plain ampersand.
        val loginPolicyText = HtmlCompat.fromHtml(
            "By logging in, you confirm that you have read &amp; agree to the <a href=\"https://app.example/privacy-policy\">Privacy Policy</a> and <a href=\"https://app.example/terms-of-service\">Terms of Service</a>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.morpheusPolicyLoginText.text = loginPolicyText
        // Without LinkMovementMethod the anchor spans render as links but tapping them does
        // nothing.
        binding.morpheusPolicyLoginText.movementMethod = LinkMovementMethod.getInstance()
        binding.morpheusPolicyLoginText.setLinkTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.morpheus_blue_new
            )
        )

        binding.describeYouSpinner.setOnClickListener {
            val title_text = requireActivity().getString(R.string.select_one)
            valuePicker.titlePicker = title_text
            val internationalGender = requireActivity().resources.getStringArray(R.array.onboard_conditional_user_description_value)
            valuePicker.customArrayValues = internationalGender
            // The callback is replaced on every click, so the picker's result goes only to the
            // spinner that was last tapped.
            valuePicker.setBottomSheetCallBack(object: DatePickerListener{
                override fun onPickupDate(value: String?) {
                    binding.describeYouSpinner.text = value

                    // The stored value is chosen by position in the same array the picker showed:
                    // picking the third label gives index 2, and
                    // UserDescription.fromIndex(2).description is saved rather than the displayed
                    // label.
                    val index = resources.getStringArray(R.array.onboard_conditional_user_description_value).indexOfFirst { it == value }
                    onBoardViewModel.signupCredentials.profile.user_description = UserDescription.fromIndex(index)!!.description
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Activity")
        }


        binding.primaryGoalSpinner.setOnClickListener {
            val title_text = requireActivity().getString(R.string.select_one)
            valuePicker.titlePicker = title_text
            val internationalGender = requireActivity().resources.getStringArray(R.array.onboard_conditional_training_goal_value)
            valuePicker.customArrayValues = internationalGender
            valuePicker.setBottomSheetCallBack(object: DatePickerListener{
                override fun onPickupDate(value: String?) {
                    binding.primaryGoalSpinner.text = value

                    // Same position mapping as the description picker: the chosen label's index
                    // selects a TrainingGoal, and its description is saved instead of the label.
                    val index = resources.getStringArray(R.array.onboard_conditional_training_goal_value).indexOfFirst { it == value }
                    onBoardViewModel.signupCredentials.profile.training_goal = TrainingGoal.fromIndex(index)!!.description

                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Activity")
        }

        binding.onAverageSpinner.setOnClickListener {
            val title_text = requireActivity().getString(R.string.select_one)
            valuePicker.titlePicker = title_text
            val internationalGender = requireActivity().resources.getStringArray(R.array.onboard_conditional_avg_days_of_workout_value)
            valuePicker.customArrayValues = internationalGender
            valuePicker.setBottomSheetCallBack(object: DatePickerListener{
                override fun onPickupDate(value: String?) {
                    binding.onAverageSpinner.text = value

                    // Unlike the other two fields, the workout-days label is stored as picked,
                    // with no enum mapping, and validation never checks it.
                    onBoardViewModel.signupCredentials.profile.avg_days_of_workout_per_week = value

                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Calories")
        }



        binding.mNextPage6.setOnClickListener {
           // On failure, checkForValidation has already shown its dialog, so the page stays put;
           // the cast requires the host activity to be OnBoardActivity.
           if (checkForValidation())
               (requireActivity() as OnBoardActivity).callNextPage()
        }
    }

    /**
     * Checks run in order, description then goal, and only the first missing field gets a dialog.
     * Workout days are not checked. Returns true only when both fields are non-empty.
     */
    private fun checkForValidation(): Boolean {
        if (onBoardViewModel.signupCredentials.profile.user_description.isNullOrEmpty()) {
            showDisplayValidationDialog("Description field is required")
            return false
        }

        if (onBoardViewModel.signupCredentials.profile.training_goal.isNullOrEmpty()) {
            showDisplayValidationDialog("Goal field is required")
            return false
        }
        return true
    }


    /**
     * The gauge animation restarts on every resume, so returning to the page replays it.
     */
    override fun onResume() {
        super.onResume()

        (binding.recoveryGauge5).startAnimation(
            AnimationUtils.loadAnimation(requireActivity(), R.anim.progress_animation)
        )
    }

    override fun onPause() {
        super.onPause()

        (binding.recoveryGauge5).clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared again as the view is torn down, so no animation stays attached to the gauge
        // view.
        binding.recoveryGauge5.clearAnimation()
    }
}
