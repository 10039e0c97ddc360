/*
 * Onboarding step that collects height, weight, max heart rate, fitness level and conditioning
 * goal into onBoardViewModel.signupCredentials.profile. Text fields write to the profile through
 * lifecycle-bound text-change streams, and two fields use one shared bottom-sheet picker. The
 * validation form assigned at construction reads back only the profile, never the views.
 * unitsArray is loaded in onAttach, and the validation form, updateUnits and the text streams all
 * compare against it, so none of them may run before attach.
 */
package com.bribeno.morpheusmobile.ui.onboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.databinding.FragmentOnboardPage4Binding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.onboard.utils.CustomStringPickerBottomSheet
import com.bribeno.morpheusmobile.ui.onboard.utils.DatePickerListener
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.forms.OnBoardForm
import com.bribeno.morpheusmobile.util.UnitsConverter
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class OnBoardPage4 : OnBoardFragment() {

    /**
     * A single picker instance serves both the fitness and goal fields. Each click overwrites its
     * title, values and callback before showing it, so only the most recently set callback
     * receives the pick.
     */
    private var valuePicker = CustomStringPickerBottomSheet()
    lateinit var binding: FragmentOnboardPage4Binding
    /**
     * Holds the profile units values: index 1 is used for the standard mode and index 0 for the
     * metric mode.
     */
    private lateinit var unitsArray: Array<String>
    /**
     * Compared by literal text in the unit click handlers. updateUnits reassigns it from the
     * stored profile units after every switch.
     */
    private var currentUnit: String = "imperial"

    init {
        // The form is created in the constructor, but checkValidation calls getString and reads
        // unitsArray, so it may only run while the fragment is attached.
        this.fragmentForm = object : OnBoardForm() {

            // Gathers every failing rule into one newline-separated message, so the user sees all
            // problems at once. errorListener is set only when something fails.
            override fun checkValidation(errorListener: MutableLiveData<String>): Boolean {
                var errorMessage = ""
                var isValid = true
                var userHeight = 0F
                var userWeight = 0F
                // A missing or unparseable height is caught here and leaves 0. That fails the
                // range check below, so an empty field reports the height error.
                try {
                    userHeight = onBoardViewModel.signupCredentials.profile.height.toFloat()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The stored height is checked against 120..214 whichever unit is selected. Only
                // the bounds shown in the message are passed through heightToIn in the standard
                // mode.
                if (userHeight < 120 || userHeight > 214) {
                    if (onBoardViewModel.signupCredentials.profile.units == unitsArray[1]) {
                        errorMessage += String.format(
                            getString(R.string.settings_error_height),
                            UnitsConverter.heightToIn("120", true),
                            UnitsConverter.heightToIn("214", true),
                            getString(R.string.onboard_standard_height_unit)
                        ) + "\n"
                    } else {
                        errorMessage += String.format(
                            getString(R.string.settings_error_height),
                            "120",
                            "214",
                            getString(R.string.onboard_metric_height_unit)
                        ) + "\n"
                    }
                }
                try {
                    userWeight = onBoardViewModel.signupCredentials.profile.body_weight.toFloat()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Same scheme as height: the stored weight must fall in 34..182, and in the
                // standard mode the message bounds go through weightToLbs.
                if (userWeight < 34 || userWeight > 182) {

                    if (onBoardViewModel.signupCredentials.profile.units == unitsArray[1]) {
                        errorMessage += String.format(
                            getString(R.string.settings_error_weight),
                            UnitsConverter.weightToLbs("34", true),
                            UnitsConverter.weightToLbs("182", true),
                            getString(R.string.onboard_standard_weight_unit)
                        ) + "\n"
                    } else {
                        errorMessage += String.format(
                            getString(R.string.settings_error_weight),
                            "34",
                            "182",
                            getString(R.string.onboard_metric_weight_unit)
                        ) + "\n"
                    }
                }
                if (onBoardViewModel.signupCredentials.profile.max_hr.isNullOrEmpty()) {
                    errorMessage += getString(R.string.settings_error_maxhr) + "\n"
                }
                // -1 counts as unset here, as does null.
                if (onBoardViewModel.signupCredentials.profile.fitness == null || onBoardViewModel.signupCredentials.profile.fitness == -1) {
                    errorMessage += getString(R.string.validation_fitness_level) + "\n"
                }
                if (onBoardViewModel.signupCredentials.profile.conditioning_goal.isNullOrEmpty()) {
                    errorMessage += getString(R.string.valid_conditional_goal) + "\n"
                }
                if (errorMessage.isEmpty()) {
                    isValid = true
                } else {
                    errorListener.value = errorMessage
                    isValid = false
                }
                return isValid
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // resources needs an attached context, so the array is read here rather than at
        // construction.
        unitsArray = resources.getStringArray(R.array.settings_general_units_list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardPage4Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(false)
        setupUI()
        // bindData runs after setupUI, so the listeners and the initial unit switch already exist
        // when the observer first refills the fields.
        bindData()
        MorpheusApplication.setupUI(binding.parentView, activity)
    }

    private fun bindData() {
        // Each time the page is reported visible, restores max HR, fitness and goal from the
        // profile. Height and weight are not refilled here.
        onBoardViewModel.pageVisibleFitnessStat.observe(viewLifecycleOwner, { isVisible ->
            if (isVisible) {
                if (!onBoardViewModel.signupCredentials.profile.max_hr.isNullOrEmpty()) {
                    binding.onboardMaxHr.setText(onBoardViewModel.signupCredentials.profile.max_hr)
                }
                if (onBoardViewModel.signupCredentials.profile.fitness != null) {
                    val pickupArray = resources.getStringArray(R.array.onboard_fitness_list)
                    val index = onBoardViewModel.signupCredentials.profile.fitness
                    // The picker stores position+1, so stored 1..3 map back to positions 0..2.
                    // Stored 0 shows the third entry, and any other value leaves the field as it
                    // was.
                    when (index) {
                        0 -> binding.onboardFitnessLevel.setText(pickupArray.toList()[2])
                        1 -> binding.onboardFitnessLevel.setText(pickupArray.toList()[index - 1])
                        2 -> binding.onboardFitnessLevel.setText(pickupArray.toList()[index - 1])
                        3 -> binding.onboardFitnessLevel.setText(pickupArray.toList()[index - 1])
                    }
                }
                if (!onBoardViewModel.signupCredentials.profile.conditioning_goal.isNullOrEmpty()) {
                    binding.onboardConditionalGoal.setText(
                        getSelectedTitleForGoal(
                            onBoardViewModel.signupCredentials.profile.conditioning_goal
                        )
                    )
                }
            }
        })
    }

    fun setupUI() {
        binding.mLinearStandard.setOnClickListener {
            // A click on the option already in effect does nothing, so existing text is not
            // converted a second time.
            if (currentUnit != "imperial") {
                binding.mRadioStandard.isChecked = true
                binding.mRadioMetrics.isChecked = false
                updateUnits()
            }
        }
        binding.mLinearMetrics.setOnClickListener {
            if (currentUnit != "metric") {
                binding.mRadioStandard.isChecked = false
                binding.mRadioMetrics.isChecked = true
                updateUnits()
            }
        }

        // The subscription is bound to the fragment lifecycle and runs on the main thread, since
        // it reads views and the view model.
        LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            ReactiveUIObservables.textChange(binding.onboardHeight)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Clearing the field stores null; validation then treats the missing height as 0.
                if (it.isEmpty()) {
                    onBoardViewModel.signupCredentials.profile.height = null
                } else {
                    // In the standard mode the typed text is stored after heightToCm. In the
                    // metric mode it is stored as typed, with commas turned into dots so a decimal
                    // comma still parses in validation, for example "175,5" becomes "175.5".
                    if (onBoardViewModel.signupCredentials.profile.units == unitsArray[1]) {
                        onBoardViewModel.signupCredentials.profile.height =
                            UnitsConverter.heightToCm(it)
                    } else {
                        onBoardViewModel.signupCredentials.profile.height =
                            it.replace(",", ".")
                    }
                }
            }

        LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            ReactiveUIObservables.textChange(binding.onboardWeight)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Mirrors the height stream: empty stores null, the standard mode goes through
                // weightToKg, and the metric mode normalises the decimal comma.
                if (it.isEmpty()) {
                    onBoardViewModel.signupCredentials.profile.body_weight = null
                } else {
                    if (onBoardViewModel.signupCredentials.profile.units == unitsArray[1]) {
                        onBoardViewModel.signupCredentials.profile.body_weight =
                            UnitsConverter.weightToKg(it)
                    } else {
                        onBoardViewModel.signupCredentials.profile.body_weight =
                            it.replace(",", ".")
                    }
                }
            }

        LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            ReactiveUIObservables.textChange(binding.onboardMaxHr)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Stored as raw text; validation only checks that it is not empty.
                onBoardViewModel.signupCredentials.profile.max_hr = it
            }


        binding.onboardFitnessLevel.setOnClickListener {
            valuePicker.titlePicker = requireActivity().getString(R.string.fitness_level)
            valuePicker.customArrayValues = requireActivity().resources.getStringArray(R.array.onboard_fitness_list)
            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {
                    binding.onboardFitnessLevel.text = value
                    val selectedArray = resources.getStringArray(R.array.onboard_fitness_list)
                    // indexOf is 0-based, so the first entry is stored as 1. A value not in the
                    // list gives -1+1 = 0.
                    onBoardViewModel.signupCredentials.profile.fitness =
                        selectedArray.toList().indexOf(value) + 1
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Fitness")
        }

        val valueArray: ArrayList<String> = ArrayList()
        valueArray.add(getString(R.string.no_label))
        for (value in 120..200) {
            valueArray.add(value.toString())
        }


        binding.onboardConditionalGoal.setOnClickListener {
            valuePicker.titlePicker = requireActivity().getString(R.string.conditional_goal)
            valuePicker.customArrayValues = requireActivity().resources.getStringArray(R.array.onboard_conditional_goal)
            valuePicker.setBottomSheetCallBack(object : DatePickerListener {
                override fun onPickupDate(value: String?) {
                    binding.onboardConditionalGoal.text = value
                    val selectedArray =
                        resources.getStringArray(R.array.onboard_conditional_goal_value)
                    // The value array pairs each title with its stored value directly after it. So
                    // the title's index +1 is the value, for example picking the title at index 2
                    // stores the entry at index 3. A title not found gives index -1+1 = 0, the
                    // first entry.
                    onBoardViewModel.signupCredentials.profile.conditioning_goal =
                        selectedArray[selectedArray.toList().indexOf(value) + 1]
                }
            })
            valuePicker.show(requireActivity().supportFragmentManager, "Fitness")
        }
        // The page always starts in the standard mode. This call also sets currentUnit for the
        // click handlers.
        binding.mRadioStandard.isChecked = true
        updateUnits()
        binding.mNextPage4.setOnClickListener { (requireActivity() as OnBoardActivity).callNextPage() }
    }


    /**
     * Returns the first value-array entry contained in the given text, or an empty string when
     * none matches.
     */
    private fun getSelectedValueForGoal(value: String): String {
        val selectedArray =
            requireActivity().resources.getStringArray(R.array.onboard_conditional_goal_value)
        for (item in selectedArray) {
            if (value.contains(item))
                return item
        }
        return ""
    }

    // Each goal title is followed by its stored value, so the title is the entry before it
    private fun getSelectedTitleForGoal(value: String): String {
        val goalValues =
            requireActivity().resources.getStringArray(R.array.onboard_conditional_goal_value)
        val index = goalValues.indexOf(value)
        var selectedValue = ""
        // Index 0 has no entry before it, and -1 means not found; both return an empty string.
        if (index > 0) {
            selectedValue = goalValues[index - 1]
        }
        return selectedValue
    }

    private fun updateUnits() {
        if (binding.mRadioStandard.isChecked) {
            // The units are assigned before the text is rewritten. Each setText below fires the
            // text-change stream, which must see the new mode to convert the displayed number back
            // to the stored scale.
            onBoardViewModel.signupCredentials.profile.units = unitsArray[1]
            binding.mTextViewUnitHeight.text = getString(R.string.onboard_standard_height_unit)
            binding.mTextViewUnitWeight.text = getString(R.string.onboard_standard_weight_unit)
            binding.mTextViewStandard.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.morpheus_white
                )
            )
            binding.mTextViewMetrics.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.alpha_black_30
                )
            )
            // Converts the number already typed so the display matches the new unit. Empty fields
            // are left alone so no conversion runs on empty text.
            if (binding.onboardHeight.text.toString().isNotEmpty()) {
                binding.onboardHeight.setText(
                    UnitsConverter.heightToIn(binding.onboardHeight.text.toString())
                )
            }

            if (binding.onboardWeight.text.toString().isNotEmpty()) {
                binding.onboardWeight.setText(
                    UnitsConverter.weightToLbs(binding.onboardWeight.text.toString())
                )
            }
        } else {
            // The metric branch uses the display variants of the converters for the text shown.
            // The stream then stores that text after only comma normalisation.
            onBoardViewModel.signupCredentials.profile.units = unitsArray[0]
            binding.mTextViewUnitHeight.text = getString(R.string.onboard_metric_height_unit)
            binding.mTextViewUnitWeight.text = getString(R.string.onboard_metric_weight_unit)
            binding.mTextViewMetrics.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.morpheus_white
                )
            )
            binding.mTextViewStandard.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.alpha_black_30
                )
            )
            if (binding.onboardHeight.text.toString().isNotEmpty()) {
                binding.onboardHeight.setText(
                    UnitsConverter.heightToCmToDisplay(binding.onboardHeight.text.toString())
                )
            }
            if (binding.onboardWeight.text.toString().isNotEmpty()) {
                binding.onboardWeight.setText(
                    UnitsConverter.weightToKgToDisplay(
                        binding.onboardWeight.text.toString()
                    )
                )
            }
        }
        // Keeps the click handlers' guard in step with what was actually stored.
        currentUnit = onBoardViewModel.signupCredentials.profile.units
    }

    override fun onResume() {
        super.onResume()
        // The gauge animation restarts whenever the page resumes and is cleared on pause.
        binding.recoveryGauge4.startAnimation(
            AnimationUtils.loadAnimation(
                requireActivity(),
                R.anim.progress_animation
            )
        )
    }

    override fun onPause() {
        super.onPause()
        binding.recoveryGauge4.clearAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the gauge animation again when the view is destroyed, as well as on pause.
        binding.recoveryGauge4.clearAnimation()
    }
}
