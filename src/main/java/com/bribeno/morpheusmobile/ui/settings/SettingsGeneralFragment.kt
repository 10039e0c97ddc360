/*
 * Shows and edits the user's fitness profile: units, height, weight, max heart rate, fitness
 * level, conditioning goal, self-description, training goal and weekly workout days. onViewCreated
 * registers observers and then asks the view model to load the profile. A load result runs
 * setupUI, which wires listeners and fills the fields. Text streams and picker callbacks write
 * edits straight into fitnessViewModel.userData.profile, which is the only copy of the edited
 * data. The save button passes that profile to saveGeneralSettings, and the save observer either
 * closes the screen or shows a toast.
 */
package com.bribeno.morpheusmobile.ui.settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.enums.TrainingGoal
import com.bribeno.morpheusmobile.data.enums.UserDescription
import com.bribeno.morpheusmobile.data.models.user.UserState
import com.bribeno.morpheusmobile.databinding.FragmentSettingsGeneralBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.onboard.utils.CustomStringPickerBottomSheet
import com.bribeno.morpheusmobile.ui.viewmodels.settings.FitnessSettingsViewModel
import com.bribeno.morpheusmobile.util.UnitsConverter
import java.text.DecimalFormat
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class SettingsGeneralFragment : BaseFragment() {

    internal lateinit var binding: FragmentSettingsGeneralBinding

    private var myView: View? = null
    /**
     * Filled in onAttach, before any view code reads it. Everywhere below, index 1 marks the
     * standard (height/weight) unit system and index 0 the metric one. These entries are compared
     * by string equality with profile.units.
     */
    private lateinit var unitsArray: Array<String>

    internal val fitnessViewModel: FitnessSettingsViewModel by viewModels()

    /**
     * Updated at the end of updateUnits from profile.units. The unit click handlers compare it
     * with these literal strings so that tapping the option already in effect does not convert the
     * field values a second time.
     */
    private var currentUnit = "imperial"

    /**
     * getValueForGoal uses the position of a match in this array as an index into
     * R.array.onboard_conditional_goal, so the order of this array must follow that resource.
     */
    private var arrayOfGoalsEnglish: Array<String> =
        arrayOf("Improve my cardio", "Maintain my cardio")
    internal var arrayOfGoalsEnglishValue: Array<String> = arrayOf("Improve", "Maintain")

    /**
     * A single bottom sheet shared by every picker field. Each click handler reassigns the title,
     * values and callback before calling show, so the field opened last decides which listener
     * receives the choice.
     */
    private var valuePicker = CustomStringPickerBottomSheet()

    /**
     * The first updateUnits call fills height and weight from the stored profile. Every later call
     * converts whatever text is already in the fields.
     */
    var isLoadFirstTime = true

    companion object {
        private const val TAG = "SettingsGeneralFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resources can be read here because the fragment is attached. This runs before
        // onCreateView, so unitsArray is ready when setupUI and updateUnits use it.
        unitsArray = resources.getStringArray(R.array.settings_general_units_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The viewModels() delegate is first resolved here, and the view model is then injected
        // through the host activity's component. The cast throws if the host is not a NavActivity.
        super.onCreate(savedInstanceState)
        (requireActivity() as NavActivity).component().inject(fitnessViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflated without a parent container, and the binding root becomes the fragment's view.
        binding = FragmentSettingsGeneralBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MorpheusApplication.setupUI(view.findViewById(R.id.parent_view), activity as Activity?)
        // The observers are registered before the load request below, so the load result is
        // handled by them.
        bindView()
        (activity as? NavActivity)?.showProgress(true)

        fitnessViewModel.getUserProfileForFitnessSetting()
    }

    private fun bindView() {
        // Null emissions are ignored. A failed load still runs setupUI, so the fields are filled
        // from whatever userData holds, or from the defaults when it is null.
        fitnessViewModel.fitnessDataState.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.userState) {
                    UserState.PROFILE_LOADED_SUCCESS -> {
                        (activity as? NavActivity)?.showProgress(false)
                        // Any exception thrown while filling the fields, such as an out-of-range
                        // index or a non-numeric height, is printed instead of crashing the
                        // screen. It also skips every setupUI step after the one that threw.
                        try {
                            setupUI()
                            // Runs after setupUI has picked the radio button from profile.units.
                            // It rewrites units and the labels from that radio state without
                            // touching the field values.
                            setInitialUnitsValue()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    UserState.PROFILE_LOADED_FAILED -> {
                        (activity as? NavActivity)?.showProgress(false)
                        try {

                            setupUI()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }

                    else -> {}
                }
            }
        }

        fitnessViewModel.fitnessDataSaveContent.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it.userState) {
                    UserState.PROFILE_SAVE_SUCCESS -> {
                        // Cleared so that LiveData does not deliver this success again to a later
                        // observer and trigger another back navigation.
                        fitnessViewModel.fitnessDataSaveContent.value = null
                        (activity as? NavActivity)?.showProgress(false)
                        requireActivity().onBackPressed()
                    }

                    UserState.UNKNOWN -> {
                        (activity as? NavActivity)?.showProgress(false)
                        // The message comes from the emitted state and may be null.
                        Toast.makeText(
                            requireActivity(),
                            it?.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun setupUI() {
        binding!!.mLinearStandardFitness.setOnClickListener(View.OnClickListener {
            // Acts only when currentUnit differs from this literal string, so repeated taps on the
            // chosen option do nothing.
            if (currentUnit != "imperial") {
                binding!!.mRadioStandardFitness.setChecked(true)
                binding.mRadioMetricsFitness.setChecked(false)
                updateUnits()
            }
        })

        binding.mLinearMetricsFitness.setOnClickListener(View.OnClickListener {
            if (currentUnit != "metric") {
                binding.mRadioStandardFitness.setChecked(false)
                binding.mRadioMetricsFitness.setChecked(true)

                updateUnits()
            }
        })

        binding.mImageViewBackFitness.setOnClickListener(View.OnClickListener { requireActivity().onBackPressed() })

        // Fills the shared picker with the fitness list and hands the choice to
        // FitnessLevelListener.
        binding.fitnessLevel.setOnClickListener {
            valuePicker.titlePicker =
                requireActivity().getString(R.string.fitness_level)
            val values = requireActivity().resources.getStringArray(R.array.onboard_fitness_list)

            valuePicker.customArrayValues = values

            valuePicker.setBottomSheetCallBack(FitnessLevelListener(this))

            valuePicker.show(requireActivity().supportFragmentManager, "Fitness")
        }

        binding.conditionalGoal.setOnClickListener {
            valuePicker.titlePicker =
                requireActivity().getString(R.string.conditional_goal)
            val values =
                requireActivity().resources.getStringArray(R.array.onboard_conditional_goal)

            valuePicker.customArrayValues = values

            valuePicker.setBottomSheetCallBack(ConditionalGoalListener(this))

            valuePicker.show(requireActivity().supportFragmentManager, "Goal")
        }

        // The stream is bound to the fragment lifecycle, so the subscription ends with it. Up to
        // 1000 pending text events are buffered, and each change reaches the subscriber on the
        // main thread.
        val mHeightObservable = ReactiveUIObservables.textChange(binding.fitnessHeight)


        val debouncedEditText = LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            mHeightObservable
        )
            .onBackpressureBuffer(1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000L)
            .subscribeOn(AndroidSchedulers.mainThread())


        debouncedEditText
            .subscribe { text: String ->
                if (text.length == 0) {
                    fitnessViewModel.userData?.profile?.height = null
                } else {
                    if (fitnessViewModel.userData?.profile?.units == unitsArray[1])
                        fitnessViewModel.userData?.profile?.height =
                            UnitsConverter.heightToCm(text)
                    else {
                        fitnessViewModel.userData?.profile?.height = text.replace(",", ".")
                    }
                }
            }

        val mWeightObservable = ReactiveUIObservables.textChange(binding.fitnessWeight)

        val debouncedEditTextWeight = LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            mWeightObservable
        )
            .onBackpressureBuffer(1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000L)
            .subscribeOn(AndroidSchedulers.mainThread())


        debouncedEditTextWeight
            .subscribe { text: String ->
                if (text.length == 0) {
                    fitnessViewModel.userData?.profile?.body_weight = null
                } else {
                    if (fitnessViewModel.userData?.profile?.units == unitsArray[1])
                        fitnessViewModel.userData?.profile?.body_weight =
                            UnitsConverter.weightToKg(text)
                    else {
                        fitnessViewModel.userData?.profile?.body_weight = text.replace(",", ".")
                    }
                }
            }

        // Any stored units value other than unitsArray[1], including null, selects the metric
        // radio button.
        if (fitnessViewModel.userData?.profile?.units == unitsArray[1]) {
            binding.mRadioStandardFitness.isChecked = true
            binding.mRadioMetricsFitness.isChecked = false
        } else {
            binding.mRadioMetricsFitness.isChecked = true
            binding.mRadioStandardFitness.isChecked = false
        }

        // This call happens while isLoadFirstTime is still true, so it loads the stored height and
        // weight through setDefaultApiValues instead of converting them.
        updateUnits()

        // The stored max heart rate is shown before its stream is subscribed. After that, every
        // text, including an empty one, is stored unchanged.
        fitnessViewModel.userData?.profile?.max_hr?.let {
            binding.fitnessMaxHr.setText(fitnessViewModel.userData?.profile?.max_hr)
        }

        val mMaxHrObservable = ReactiveUIObservables.textChange(binding.fitnessMaxHr)

        val debouncedEditTextMaxHr = LifecycleObservable.bindFragmentLifecycle(
            lifecycle(),
            mMaxHrObservable
        )
            .onBackpressureBuffer(1000L)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000L)
            .subscribeOn(AndroidSchedulers.mainThread())


        debouncedEditTextMaxHr
            .subscribe { text: String ->
                fitnessViewModel.userData?.profile?.max_hr = text
            }

        val fitness_levelsArray =
            resources.getStringArray(R.array.onboard_fitness_list)

        val fitness_levels = fitness_levelsArray.toList()

        // Levels 1 to 3 map to index level-1, so fitness 2 shows fitness_levels[1]. A stored 0 is
        // rewritten to 3 and shows the third entry. A null level is set to 2 and shows the second
        // entry. Any other number leaves the field text as it is.
        fitnessViewModel.userData?.profile?.fitness?.let {
            if (it == 1) {
                binding.fitnessLevel.setText(fitness_levels[it - 1])
            } else if (it == 2) {
                binding.fitnessLevel.setText(fitness_levels[it - 1])
            } else if (it == 3) {
                binding.fitnessLevel.setText(fitness_levels[it - 1])
            } else if (it == 0) {
                fitnessViewModel.userData?.profile?.fitness = 3
                binding.fitnessLevel.setText(fitness_levels[2])
            }
        } ?: run {
            fitnessViewModel.userData?.profile?.fitness = 2
            binding.fitnessLevel.setText(fitness_levels[1])
        }

        fitnessViewModel.userData?.profile?.conditioning_goal?.let {
            // Only a non-empty goal is matched. For example, "Maintain" is found inside "Maintain
            // my cardio" at index 1, so goals[1] is shown. A value that matches nothing falls back
            // to index 0.
            if (it!!.isNotEmpty()) {
                val goals = requireActivity().resources.getStringArray(R.array.onboard_conditional_goal)
                binding.conditionalGoal.setText(goals[getValueForGoal(it)])
            }
        }

        binding.settingsSaveButton.setOnClickListener(View.OnClickListener {
            (activity as? NavActivity)?.showProgress(true)
            // The progress indicator stays visible until the save observer hides it. The home
            // reload flag is checked right after the save request is made.
            fitnessViewModel.saveGeneralSettings(unitsArray.toList())
            if(fitnessViewModel.isReloadHomeRequired) {
                (requireActivity() as NavActivity).isReloadRequiredWithProfile = true
            }
        })

        //UserDescription
        fitnessViewModel.userData?.profile?.user_description?.let {
            // If the stored text is not recognised and the returned index is null, !! throws. The
            // observer's catch then stops setupUI here, so the later fields and picker listeners
            // are never set up.
            val descriptionIndex = UserDescription.fromDescription(it)
            val arrayAttrs = resources.getStringArray(R.array.onboard_conditional_user_description_value)
            binding.describeYouSpinner.setText(arrayAttrs[descriptionIndex!!])
        } ?: run {
            binding.describeYouSpinner.setText(requireActivity().getString(R.string.select_one))
        }

        //Training Goal
        fitnessViewModel.userData?.profile?.training_goal?.let {
            val goalIndex = TrainingGoal.fromDescription(it)
            val arrayAttrs = resources.getStringArray(R.array.onboard_conditional_training_goal_value)
            binding.primaryGoalSpinner.setText(arrayAttrs[goalIndex!!])
        } ?: run {
            binding.primaryGoalSpinner.setText(requireActivity().getString(R.string.select_one))
        }

        //Days Workout
        fitnessViewModel.userData?.profile?.avg_days_of_workout_per_week?.let {
            // The stored day count is shown as text without any lookup.
            binding.onAverageSpinner.setText(it)
        } ?: run {
            binding.onAverageSpinner.setText(requireActivity().getString(R.string.select_one))
        }

        // The remaining three pickers follow the same pattern: they reuse the shared sheet with
        // "select one" as the title and their own value array and listener.
        binding.describeYouSpinner.setOnClickListener {
            valuePicker.titlePicker =
                requireActivity().getString(R.string.select_one)
            val values =
                requireActivity().resources.getStringArray(R.array.onboard_conditional_user_description_value)

            valuePicker.customArrayValues = values

            valuePicker.setBottomSheetCallBack(
                DescribeYouListener(
                    this
                )
            )

            valuePicker.show(this.requireActivity().supportFragmentManager, "Activity")
        }

        binding.primaryGoalSpinner.setOnClickListener {
            valuePicker.titlePicker =
                requireActivity().getString(R.string.select_one)
            val values =
                requireActivity().resources.getStringArray(R.array.onboard_conditional_training_goal_value)

            valuePicker.customArrayValues = values

            valuePicker.setBottomSheetCallBack(PrimaryGoalListener(this))

            valuePicker.show(this.requireActivity().supportFragmentManager, "Activity")
        }

        binding.onAverageSpinner.setOnClickListener {
            valuePicker.titlePicker =
                requireActivity().getString(R.string.select_one)
            val values = requireActivity().resources.getStringArray(R.array.onboard_conditional_avg_days_of_workout_value)

            valuePicker.customArrayValues =
                values

            valuePicker.setBottomSheetCallBack(
                OnAverageListener(
                    this
                )
            )

            valuePicker.show(this.requireActivity().supportFragmentManager, "Calories")
        }
    }

    /**
     * Fills the height and weight fields from the stored profile. A null or empty value shows "0".
     * In standard units the stored value goes through the ToDisplay converters. In metric units it
     * is parsed as a double and rounded to a whole number, so "175.6" becomes "176". Non-numeric
     * text throws NumberFormatException, which is caught by the observer.
     */
    private fun setDefaultApiValues() {
        if (fitnessViewModel.userData?.profile?.units == unitsArray[1]) {
            binding.fitnessHeight.setText(
                fitnessViewModel.userData?.profile?.height.let {
                    // A plain let is used instead of ?.let, so a null height reaches isNullOrEmpty
                    // and becomes "0".
                    if (it.isNullOrEmpty()) "0" else UnitsConverter.heightToInToDisplay(it)
                }
            )
        } else {
            (fitnessViewModel.userData?.profile?.height.let {
                if (it.isNullOrEmpty()) "0" else it
            }).let { height ->
                binding.fitnessHeight
                    .setText(
                        DecimalFormat("#").format(
                            height.toDouble()
                        ).toString()
                    )
            }
        }

        if (fitnessViewModel.userData?.profile?.units == unitsArray[1]) {
            binding.fitnessWeight
                .setText(
                    fitnessViewModel.userData?.profile?.body_weight.let {
                        if (it.isNullOrEmpty()) "0" else UnitsConverter.weightToLbsToDisplay(it)
                    }
                )
        } else {
            binding.fitnessWeight
                .setText(
                    DecimalFormat("#").format(
                        (fitnessViewModel.userData?.profile?.body_weight.let {
                            if (it.isNullOrEmpty()) "0" else it
                        }).toDouble()
                    ).toString()
                )
        }
    }

    /**
     * Returns the index of the first English goal that contains the given text, or 0 when none
     * does. "Improve" matches "Improve my cardio" and returns 0.
     */
    private fun getValueForGoal(value: String): Int {
        var gender = 0
        for (currentValue in arrayOfGoalsEnglish) {
            if (currentValue.contains(value)) {
                gender = arrayOfGoalsEnglish.indexOf(currentValue)
                break
            }
        }
        return gender
    }

    /**
     * Mirrors the label and colour part of updateUnits but does not convert field values and does
     * not update currentUnit.
     */
    private fun setInitialUnitsValue() {
        if (binding.mRadioStandardFitness.isChecked) {
            fitnessViewModel.userData?.profile?.units = unitsArray[1]

            binding.mTextViewUnitHeightFitness.text =
                getString(R.string.onboard_standard_height_unit)
            binding.mTextViewUnitWeightFitness.text =
                getString(R.string.onboard_standard_weight_unit)
            binding.mTextViewStandardFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.morpheus_white
                )
            )
            binding.mTextViewMetricsFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.alpha_black_30
                )
            )
        } else {
            fitnessViewModel.userData?.profile?.units = unitsArray[0]

            binding.mTextViewUnitHeightFitness.text =
                getString(R.string.onboard_metric_height_unit)
            binding.mTextViewUnitWeightFitness.text =
                getString(R.string.onboard_metric_weight_unit)
            binding.mTextViewMetricsFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.morpheus_white
                )
            )
            binding.mTextViewStandardFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.alpha_black_30
                )
            )
        }
    }

    /**
     * Writes the chosen unit system into the profile, then swaps the unit labels and highlights
     * the active option. On the first call it loads the stored values. On later calls it converts
     * the text already shown in the fields.
     */
    private fun updateUnits() {
        if (binding.mRadioStandardFitness.isChecked) {

            fitnessViewModel.userData?.profile?.units = unitsArray[1]

            binding.mTextViewUnitHeightFitness.text =
                getString(R.string.onboard_standard_height_unit)
            binding.mTextViewUnitWeightFitness.text =
                getString(R.string.onboard_standard_weight_unit)
            binding.mTextViewStandardFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.morpheus_white
                )
            )
            binding.mTextViewMetricsFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.alpha_black_30
                )
            )

            if (isLoadFirstTime) {
                setDefaultApiValues()
                isLoadFirstTime = false

            } else {
                // An empty field is skipped so that no empty string is passed to the converter.
                // Otherwise the shown metric values are replaced with their heightToIn and
                // weightToLbs results.
                if (binding.fitnessHeight.text.toString().isNotEmpty()) {
                    binding.fitnessHeight.setText(
                        UnitsConverter.heightToIn(
                            binding.fitnessHeight.text.toString()
                        )
                    )
                }

                if (binding.fitnessWeight.text.toString().isNotEmpty()) {
                    binding.fitnessWeight.setText(
                        UnitsConverter.weightToLbs(
                            binding.fitnessWeight.text.toString()
                        )
                    )
                }
            }

        } else {
            fitnessViewModel.userData?.profile?.units = unitsArray[0]

            binding.mTextViewUnitHeightFitness.text =
                getString(R.string.onboard_metric_height_unit)
            binding.mTextViewUnitWeightFitness.text =
                getString(R.string.onboard_metric_weight_unit)
            binding.mTextViewMetricsFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.morpheus_white
                )
            )
            binding.mTextViewStandardFitness.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.alpha_black_30
                )
            )
            if (isLoadFirstTime) {
                setDefaultApiValues()
                isLoadFirstTime = false

            } else {
                // Converts the shown standard values back with the metric ToDisplay converters,
                // again skipping empty fields.
                if (binding.fitnessHeight.text.toString().isNotEmpty()) {
                    binding.fitnessHeight.setText(
                        UnitsConverter.heightToCmToDisplay(
                            binding.fitnessHeight.text.toString()
                        )
                    )
                }

                if (binding.fitnessWeight.text.toString().isNotEmpty()) {
                    binding.fitnessWeight.setText(
                        UnitsConverter.weightToKgToDisplay(
                            binding.fitnessWeight.text.toString()
                        )
                    )
                }
            }

        }
        // Throws when userData or its profile is null, because then the units assignments above
        // were skipped and units is still unset.
        currentUnit = fitnessViewModel.userData?.profile?.units!!
    }
}
