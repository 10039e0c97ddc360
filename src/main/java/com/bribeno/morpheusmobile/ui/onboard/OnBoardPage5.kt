/*
 * Collects three tracking choices (activity, calories and sleep) through one shared bottom-sheet
 * string picker, and writes each pick into the shared onboarding view model with setTracking. When
 * pageVisibleFinish emits true, the three fields are refilled from
 * signupCredentials.tracking_settings. The Next button moves the hosting OnBoardActivity on only
 * once the view model holds activity and sleep values; calories is not checked. A progress gauge
 * animation runs from onResume until onPause or onDestroyView.
 */
package com.bribeno.morpheusmobile.ui.onboard

import android.content.Intent
import android.net.Uri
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
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.databinding.FragmentOnboardPage5Binding
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.onboard.utils.CustomStringPickerBottomSheet
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener

class OnBoardPage5 : OnBoardFragment() {

    lateinit var binding: FragmentOnboardPage5Binding
    private var morphThemeDialog: MorphThemeAlertDialog? = null
    /**
     * One picker instance serves all three fields: each click overwrites its title, value array
     * and callback before showing it, so a pick is always routed to the field clicked last.
     */
    private val valuePicker = CustomStringPickerBottomSheet()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is lateinit, so the listeners, the observer and the lifecycle methods below
        // depend on this having run first.
        binding = FragmentOnboardPage5Binding.inflate(inflater)
        return binding.root
    }

    private fun showDisplayValidationDialog(message: String) {
        // Each call replaces the stored dialog, and the OK handler dismisses whichever dialog is
        // stored when it is tapped.
        morphThemeDialog = MorphThemeAlertDialog(requireActivity(), message, false).also {
            it.setPositiveButton(R.string.ok_label) { _, _ ->
                morphThemeDialog?.dismiss()
            }
        }
        morphThemeDialog?.showDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(false)
        setupUI()
        bindData()
        MorpheusApplication.setupUI(binding.parentView, activity)
    }

    private fun bindData() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Only
        // a true value refills the fields. A null or empty stored value leaves that field's text
        // unchanged, and a stored "steps" would show as "Steps" after capitalize().
        onBoardViewModel.pageVisibleFinish.observe(viewLifecycleOwner, {
            if (it) {
                if (onBoardViewModel.signupCredentials.tracking_settings.activity?.isNotEmpty() == true) {
                    binding.onboardActivitiesSpinner.text =
                        onBoardViewModel.signupCredentials.tracking_settings.activity.capitalize()
                }
                if (onBoardViewModel.signupCredentials.tracking_settings.calories?.isNotEmpty() == true) {
                    binding.onboardCaloriesSpinner.text =
                        onBoardViewModel.signupCredentials.tracking_settings.calories.capitalize()
                }
                if (onBoardViewModel.signupCredentials.tracking_settings.sleep?.isNotEmpty() == true) {
                    binding.onboardSleepSpinner.text =
                        onBoardViewModel.signupCredentials.tracking_settings.sleep.capitalize()
                }
            }
        })
    }

    private fun setupUI() {

        // Legacy HTML mode turns the &amp; entity into "&" and the two anchors into link spans.
        val text =
            HtmlCompat.fromHtml(
                "By logging in, you confirm that you have read &amp; " +
                        "agree to the <a href=\"https://policies.example/privacy-policy\">Privacy Policy</a> and " +
                        "<a href=\"https://policies.example/terms-of-service\">Terms of Service</a>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.morpheusPolicyLoginText.text = text
        // Without LinkMovementMethod the links are drawn in the link colour but taps on them do
        // nothing.
        binding.morpheusPolicyLoginText.movementMethod = LinkMovementMethod.getInstance()
        binding.morpheusPolicyLoginText.setLinkTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.morpheus_blue_new
            )
        )

        binding.onboardActivitiesSpinner.setOnClickListener {
            val activityTitle = requireActivity().getString(R.string.activity_steps)
            // Title For Form
            valuePicker.titlePicker = activityTitle
            val customValuesArray =
                requireActivity().resources.getStringArray(R.array.onboard_activity_list)
            valuePicker.customArrayValues = customValuesArray
            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {
                    // The text is set even for a null value, which empties the field. The view
                    // model then keeps whatever value it held before, so validation can still
                    // pass.
                    binding.onboardActivitiesSpinner.text = value
                    if (value != null) {
                        // While the calories field shows no value, the picked activity value is
                        // also stored as the calories setting, so calories gets a value without
                        // its own pick; a calories pick, earlier or later, is kept.
                        onBoardViewModel.setTracking(
                            UserData.TRACKING_ACTIVITY,
                            value
                        )
                        // This reads the displayed calories text, not the view model, so a
                        // calories value restored by bindData also blocks the copy.
                        if (binding.onboardCaloriesSpinner.text.isNullOrEmpty()) {
                            onBoardViewModel.setTracking(
                                UserData.TRACKING_CALORIES,
                                value
                            )
                        }
                    }
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Activity")
        }
        binding.onboardCaloriesSpinner.setOnClickListener {
            val caloriesTitle = requireActivity().getString(R.string.calories_burn)
            // Title For Form
            valuePicker.titlePicker = caloriesTitle
            val customValuesArray =
                requireActivity().resources.getStringArray(R.array.onboard_activity_list)
            valuePicker.customArrayValues = customValuesArray
            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {
                    binding.onboardCaloriesSpinner.text = value
                    if (value != null) {
                        onBoardViewModel.setTracking(
                            UserData.TRACKING_CALORIES,
                            value
                        )
                    }
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Calories")
        }
        binding.onboardSleepSpinner.setOnClickListener {
            val sleepTitle = requireActivity().getString(R.string.sleep_track)
            // Title For Form
            valuePicker.titlePicker = sleepTitle
            val customValuesArray =
                requireActivity().resources.getStringArray(R.array.onboard_sleep_list)
            valuePicker.customArrayValues = customValuesArray
            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {
                    binding.onboardSleepSpinner.text = value
                    if (value != null) {
                        onBoardViewModel.setTracking(
                            UserData.TRACKING_SLEEP,
                            value
                        )
                    }
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Sleep")
        }
        binding.onboardTrackingGuideLink.setOnClickListener {
            // Opens the guide URL from the string resource in any app that handles ACTION_VIEW.
            val int = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.onboard_tracking_guide_page))
            )
            startActivity(int)
        }
        binding.mNextPage5.setOnClickListener {
            // Advancing needs the host to be an OnBoardActivity; with any other host the cast
            // throws.
            if (checkForValidation()) {
                (requireActivity() as OnBoardActivity).callNextPage()
            }
        }
    }

    /**
     * Checks the view model rather than the displayed text, in a fixed order: with both values
     * missing, only the activity message is shown. Calories is not required, though an activity
     * pick usually fills it (see the activity listener).
     */
    private fun checkForValidation(): Boolean {
        if (onBoardViewModel.signupCredentials.tracking_settings.activity.isNullOrEmpty()) {
            showDisplayValidationDialog("Activity(Steps) field is required")
            return false
        }
        if (onBoardViewModel.signupCredentials.tracking_settings.sleep.isNullOrEmpty()) {
            showDisplayValidationDialog("Sleep field is required")
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The animation is reloaded on every resume, so it restarts each time the page returns to
        // the foreground.
        binding.recoveryGauge5.let {
            it.startAnimation(
                AnimationUtils.loadAnimation(
                    requireActivity(),
                    R.anim.progress_animation
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the gauge animation while the page is paused, so onResume can start it fresh.
        binding.recoveryGauge5.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the animation again here because the view can be destroyed without this fragment
        // passing through onResume again.
        binding.recoveryGauge5.clearAnimation()
    }
}
