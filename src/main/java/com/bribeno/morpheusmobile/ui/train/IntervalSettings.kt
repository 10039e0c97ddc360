/*
 * Lets the user edit a ZoneInterval's reps, work time, rest time and alert sounds, and shows the
 * total time these settings give. The interval arrives as a fragment argument; the fragment asks
 * the activity-scoped TrackViewModel for its stored version and copies the observed durations and
 * reps into its own instance before filling the fields. Tapping a field opens a bottom sheet, and
 * the number picker's result comes back through setUpSelectedContent, which updates zoneInterval
 * and recomputes the total. When the title matches a steady-state zone, only work time is edited
 * or totalled. Confirming hands the edited zoneInterval to the parent fragment through
 * onActivityResult with request code 1024.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.util.zonegoal.ZoneGoal
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as the number picker's SettingsCallback and the confirmation sheet's CallBackConfirmation,
 * so both sheets report back into this fragment's shared zoneInterval.
 */
class IntervalSettings : Fragment(),
    NumberPickerBottomSheet.SettingsCallback,
    CallBackConfirmation {
    var numberPickerBottomSheet: NumberPickerBottomSheet? = null
    var alertSettingBottomSheet: AlertSettingBottomSheet? = null
    var mEditTextIntervalRep: TextInputEditText? = null
    var mEditTextWorkTime: TextInputEditText? = null
    var mEditTextRestTime: TextInputEditText? = null
    var mTextViewTotalTimeContent: AppCompatTextView? = null
    var mTextViewAlert: AppCompatTextView? = null
    /**
     * Single mutable instance edited in place by the observer, the picker result and the alert
     * sheet callback; the same reference is passed to both sheets and returned in callBackYes.
     */
    var zoneInterval: ZoneInterval? = null
    var intervalConfirmBottomSheet: IntervalConfirmationBottomSheet? =
        null
    /**
     * Scoped to the hosting activity, so the fragment shares this view model with the activity and
     * its other fragments.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.layout_interrval_settings, container, false)
        // Sheets are rebuilt on every onCreateView; only the picker and the confirmation sheet get
        // this fragment as callback here, while the alert sheet gets its callback when it is
        // opened.
        numberPickerBottomSheet =
            NumberPickerBottomSheet()
        alertSettingBottomSheet =
            AlertSettingBottomSheet()
        numberPickerBottomSheet?.setCallBack(this)
        intervalConfirmBottomSheet =
            IntervalConfirmationBottomSheet()
        intervalConfirmBottomSheet?.setCallBack(this)
        // Key must match the one used in newInstance; without arguments zoneInterval stays null
        // and every zoneInterval?. chain below is skipped.
        zoneInterval = arguments?.getParcelable("ZoneInterval")
        if (zoneInterval != null) {
            // Only starts the lookup; the result is applied later by the observer registered in
            // setUpObserver.
            trackViewModel.getStoredInterval(zoneInterval!!)
        }
        // Steady-state zones hide the reps and rest inputs; INVISIBLE keeps their layout space,
        // and disabling them blocks interaction.
        if (checkForSteadyStateZones()) {
            view.findViewById<TextInputLayout>(R.id.mInputLayoutReps).visibility = View.INVISIBLE
            view.findViewById<TextInputLayout>(R.id.mInputLayoutReps).isEnabled = false
            view.findViewById<TextInputLayout>(R.id.mInputLayoutRest).visibility = View.INVISIBLE
            view.findViewById<TextInputLayout>(R.id.mInputLayoutRest).isEnabled = false
            view.findViewById<TextInputLayout>(R.id.mInputLayoutWork).hint =
                requireActivity().getString(R.string.label_work_time)
        }else {
            view.findViewById<TextInputLayout>(R.id.mInputLayoutReps).visibility = View.VISIBLE
            view.findViewById<TextInputLayout>(R.id.mInputLayoutReps).isEnabled = true
            view.findViewById<TextInputLayout>(R.id.mInputLayoutRest).visibility = View.VISIBLE
            view.findViewById<TextInputLayout>(R.id.mInputLayoutRest).isEnabled = true
            view.findViewById<TextInputLayout>(R.id.mInputLayoutWork).hint =
                requireActivity().getString(R.string.label_work_time)
        }

        // LiveData delivers only once the view lifecycle is started, so the edit texts found below
        // are bound before setInitialContent writes to them.
        setUpObserver()
        mEditTextIntervalRep = view.findViewById(R.id.mEditTextIntervalRep)
        // Load opens the confirmation sheet unless it is already showing; its positive answer
        // lands in callBackYes.
        view.findViewById<AppCompatButton>(R.id.mButtonLoad).setOnClickListener {
            if (intervalConfirmBottomSheet != null) {
                if (!intervalConfirmBottomSheet!!.isAdded) {
                    intervalConfirmBottomSheet?.show(
                        requireActivity().supportFragmentManager,
                        "Confirm Dialog"
                    )
                }
            }
        }


        // Not focusable, so the soft keyboard never opens; a tap goes to the click listener, and
        // values only change through the picker.
        mEditTextIntervalRep?.isEnabled = true
        mEditTextIntervalRep?.setTextIsSelectable(true)
        mEditTextIntervalRep?.isFocusable = false
        mEditTextIntervalRep?.isFocusableInTouchMode = false
        mEditTextIntervalRep?.setOnClickListener {
            if (numberPickerBottomSheet == null || !numberPickerBottomSheet!!.isAdded) {
                // The title doubles as the result type: setUpSelectedContent branches by comparing
                // its type argument with these same label strings, so titles and branches must use
                // matching resources.
                numberPickerBottomSheet?.setTitle(getString(R.string.label_select_reps))
                numberPickerBottomSheet?.setZoneInterval(zoneInterval)
                numberPickerBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Number Picker"
                )

            }
        }
        mEditTextWorkTime = view.findViewById(R.id.mEditTextWorkTime)
        mEditTextWorkTime?.isEnabled = true
        mEditTextWorkTime?.setTextIsSelectable(true)
        mEditTextWorkTime?.isFocusable = false
        mEditTextWorkTime?.isFocusableInTouchMode = false
        mEditTextWorkTime?.setOnClickListener {

            if (numberPickerBottomSheet == null || !numberPickerBottomSheet!!.isAdded) {
                if(checkForSteadyStateZones()){
                    numberPickerBottomSheet?.setTitle(getString(R.string.label_select_work_time))
                }else{
                    numberPickerBottomSheet?.setTitle(getString(R.string.label_select_work_time))
                }
                numberPickerBottomSheet?.setZoneInterval(zoneInterval)
                numberPickerBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Number Picker"
                )
            }
        }
        mEditTextRestTime = view.findViewById(R.id.mEditTextRestTime)
        mEditTextRestTime?.isEnabled = true
        mEditTextRestTime?.setTextIsSelectable(true)
        mEditTextRestTime?.isFocusable = false
        mEditTextRestTime?.isFocusableInTouchMode = false
        mEditTextRestTime?.setOnClickListener {
            if (numberPickerBottomSheet == null || !numberPickerBottomSheet!!.isAdded) {
                numberPickerBottomSheet?.setTitle(getString(R.string.label_select_rest_time))
                numberPickerBottomSheet?.setZoneInterval(zoneInterval)
                numberPickerBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Number Picker"
                )
            }
        }
        mTextViewAlert = view.findViewById(R.id.mTextViewAlert)
        // Opens the alert sound sheet with the current zoneInterval and a callback that copies the
        // chosen sound names back.
        mTextViewAlert?.setOnClickListener {

            if (alertSettingBottomSheet == null || !alertSettingBottomSheet!!.isAdded) {
                alertSettingBottomSheet?.setZoneInterval(zoneInterval)
                alertSettingBottomSheet?.setCallBack(object :
                    AlertSettingBottomSheet.AlertSettingsCallback {
                    override fun setSelectedSoundZoneInterval(zoneIntervalTone: ZoneInterval?) {
                        // Steady-state zones copy only the zone target sound; other zones copy the
                        // work, rest, zone target and countdown sounds.
                        if (checkForSteadyStateZones()) {
                            zoneInterval?.soundNameZoneTarget = zoneIntervalTone?.soundNameZoneTarget
                        } else {
                            zoneInterval?.soundNameWork = zoneIntervalTone?.soundNameWork
                            zoneInterval?.soundNameRest = zoneIntervalTone?.soundNameRest
                            zoneInterval?.soundNameZoneTarget = zoneIntervalTone?.soundNameZoneTarget
                            zoneInterval?.soundNameCountDown = zoneIntervalTone?.soundNameCountDown
                        }
                    }
                })
                alertSettingBottomSheet?.show(
                    requireActivity().supportFragmentManager,
                    "Alert Sound Setting"
                )
            }

        }
        mTextViewTotalTimeContent = view.findViewById(R.id.mTextViewTotalTimeContent)
        return view
    }


    /**
     * Copies the view model's durations and reps into this fragment's zoneInterval instead of
     * replacing the object, so the reference already given to the sheets stays current.
     */
    private fun setUpObserver() {
        trackViewModel.zoneInterval.observe(
            viewLifecycleOwner) { zoneInterval ->
            if (!isAdded) return@observe
            zoneInterval?.let { itData ->
                if (checkForSteadyStateZones()) {
                    // The !! makes a stored interval with a missing min, sec or reps value throw;
                    // if this.zoneInterval is null, the assignment and its right side are skipped.
                    this.zoneInterval?.workDuration?.defaultData?.min =  itData.workDuration?.defaultData?.min!!
                    this.zoneInterval?.workDuration?.defaultData?.sec =  itData.workDuration?.defaultData?.sec!!

                } else {
                    this.zoneInterval?.workDuration?.defaultData?.min = itData.workDuration?.defaultData?.min!!
                    this.zoneInterval?.workDuration?.defaultData?.sec = itData.workDuration?.defaultData?.sec!!
                    this.zoneInterval?.restDuration?.defaultData?.min  = itData.restDuration?.defaultData?.min!!
                    this.zoneInterval?.restDuration?.defaultData?.sec =itData.restDuration?.defaultData?.sec!!
                    this.zoneInterval?.reps?.defaultData =  itData.reps?.defaultData!!
                }
                // Refreshes the fields and the total from the copied values.
                setInitialContent()
            }

        }

    }

    /**
     * Writes each value as minutes:seconds with seconds padded to two digits, e.g. min 5 and sec 7
     * give "5:07"; steady-state zones fill only the work field.
     */
    private fun setInitialContent() {
        if (checkForSteadyStateZones()) {
            mEditTextWorkTime?.setText(
                "" + zoneInterval?.workDuration?.defaultData?.min + ":" + getSeconds(
                    zoneInterval?.workDuration?.defaultData?.sec!!
                )
            )
        } else {
            mEditTextIntervalRep?.setText("" + zoneInterval?.reps?.defaultData)
            mEditTextWorkTime?.setText(
                "" + zoneInterval?.workDuration?.defaultData?.min + ":" + getSeconds(
                    zoneInterval?.workDuration?.defaultData?.sec!!
                )
            )
            mEditTextRestTime?.setText(
                "" + zoneInterval?.restDuration?.defaultData?.min + ":" + getSeconds(
                    zoneInterval?.restDuration?.defaultData?.sec!!
                )
            )
        }
        setUpTotalTime()
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", 10 gives "10".
     */
    private fun getSeconds(sec: Int): String {
        return if (sec > 9) {
            "" + sec
        } else {
            "0$sec"
        }
    }

    /**
     * valueFromPicker holds reps or minutes and valueFromPicker1 holds seconds; both go through
     * toInt, so non-numeric text throws NumberFormatException.
     */
    override fun setUpSelectedContent(
        valueFromPicker: String,
        valueFromPicker1: String,
        type: String
    ) {
        if (type == getString(R.string.label_select_reps)) {
            zoneInterval?.reps?.defaultData = valueFromPicker.toInt()
            mEditTextIntervalRep?.setText(valueFromPicker)
        } else if (type == getString(R.string.label_select_work_time) || type == getString(R.string.label_duration_allowance)) {
            zoneInterval?.workDuration?.defaultData?.min = valueFromPicker.toInt()
            zoneInterval?.workDuration?.defaultData?.sec = valueFromPicker1.toInt()
            // Same padding as getSeconds: "3" and "5" display as "3:05".
            if (valueFromPicker1.toInt() > 9) {
                mEditTextWorkTime?.setText("$valueFromPicker:$valueFromPicker1")
            } else {
                mEditTextWorkTime?.setText("$valueFromPicker:0$valueFromPicker1")
            }
        } else {
            zoneInterval?.restDuration?.defaultData?.min = valueFromPicker.toInt()
            zoneInterval?.restDuration?.defaultData?.sec = valueFromPicker1.toInt()
            if (valueFromPicker1.toInt() > 9) {
                mEditTextRestTime?.setText("$valueFromPicker:$valueFromPicker1")
            } else {
                mEditTextRestTime?.setText("$valueFromPicker:0$valueFromPicker1")
            }
        }
        // Recomputes the total so it always follows the latest picker value.
        setUpTotalTime()
    }

    /**
     * Builds the total-time label; the suffix is the largest unit present (hour, minute or second
     * label, lowercased). A null duration field throws through the !! chains.
     */
    private fun setUpTotalTime() {


        // Steady-state total is the work duration alone, e.g. 12 min 5 sec gives 725 seconds.
        if (checkForSteadyStateZones()) {
            val seconds: Int =
                zoneInterval?.workDuration?.defaultData?.min?.times(60)?.plus(
                    zoneInterval!!.workDuration?.defaultData?.sec!!
                )!!

            // The millisecond round trip gives minute = seconds / 60 and second = seconds % 60, so
            // 725 gives minute 12 and second 5.
            val millis: Long = TimeUnit.SECONDS.toMillis(seconds.toLong())
            val minute = TimeUnit.MILLISECONDS.toMinutes(millis).toInt()
            val second = ((TimeUnit.MILLISECONDS.toSeconds(millis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))).toInt()
            var suffix = ""
            // Minutes below 10 get a leading zero: 725 seconds display as "12:05" with the minute
            // label, and 45 seconds as "45" with the second label.
            var value1 =
                if (minute > 0) {
                    if (suffix.isEmpty()) {
                        suffix = requireActivity().getString(R.string.recovery_minute_label).lowercase()
                    }
                    if (minute > 9) {
                        "$minute"
                    } else {
                        "0$minute"
                    }

                } else {
                    ""
                }

            value1 =
                if (second > 0) {
                    if (suffix.isEmpty()) {
                        suffix = requireActivity().getString(R.string.recovery_second_label).lowercase()
                    }
                    if (second > 9) {
                        if (value1.isNotEmpty()) {
                            "$value1:$second"
                        } else {
                            "$second"
                        }
                    } else {
                        if (value1.isNotEmpty()) {
                            "$value1:0$second"
                        } else {
                            "0$second"
                        }
                    }


                } else {
                    // A zero seconds part still prints "00", so 600 seconds show "10:00" and a
                    // zero duration shows "00" with the second label.
                    if (suffix.isEmpty()) {
                        suffix = requireActivity().getString(R.string.recovery_second_label).lowercase()
                    }
                    if (value1.isNotEmpty()) "$value1:00" else "00"
                }
            mTextViewTotalTimeContent?.text = "$value1 $suffix"
        } else {
            // Total = (work + rest) * reps
            val seconds: Int =
                ((zoneInterval?.workDuration?.defaultData?.min?.times(60)?.plus(
                    zoneInterval?.workDuration?.defaultData?.sec!!
                ))!! +
                        (zoneInterval?.restDuration?.defaultData?.min?.times(60)
                            ?.plus(zoneInterval?.restDuration?.defaultData?.sec!!))!!) *
                        zoneInterval?.reps?.defaultData!!

            // Example: work 1:30, rest 0:30, 10 reps give (90 + 30) * 10 = 1200 seconds, so hours
            // 0, minutes 20, second 0, shown as "20:00" with the minute label.
            val hours = seconds / 3600
            val minutes = seconds % 3600 / 60
            val second = seconds % 60
            var suffix = ""
            var value =
                if (hours > 0) {
                    suffix = requireActivity().getString(R.string.label_hr).lowercase()
                    "$hours"
                } else ""

            // Minutes are kept whenever hours are present, so 3605 seconds give "1:00:05" with the
            // hour label instead of dropping the zero minutes.
            value =
                if (minutes > 0 || value.isNotEmpty()) {
                    if (suffix.isEmpty()) {
                        suffix = requireActivity().getString(R.string.recovery_minute_label).lowercase()
                    }
                    if (value.isNotEmpty()) "$value:${getSeconds(minutes)}" else "$minutes"

                } else value

            // Without hours or minutes only the seconds show, e.g. 45 gives "45" with the second
            // label; a zero seconds part adds ":00".
            value =
                if (second > 0) {
                    if (suffix.isEmpty()) {
                        suffix = requireActivity().getString(R.string.recovery_second_label).lowercase()
                    }
                    if (value.isNotEmpty()) "$value:${getSeconds(second)}" else "$second"
                } else {
                    if (suffix.isEmpty()) {
                        suffix = requireActivity().getString(R.string.recovery_second_label).lowercase()
                    }
                    if (value.isNotEmpty()) "$value:00" else "00"
                }
            mTextViewTotalTimeContent?.text = "$value $suffix"
        }


    }

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment using the provided
         * parameters.
         *
         * @return A new instance of fragment IntervalSettings.
         */
        fun newInstance(yourData: ZoneInterval?): IntervalSettings {
            val myFragment = IntervalSettings()
            val args = Bundle()
            // Key read back by onCreateView; a null argument is stored as-is, so the fragment then
            // runs without a zoneInterval.
            args.putParcelable("ZoneInterval", yourData)
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Wraps zoneInterval in a Bundle under "ZoneInterValSelected", puts that bundle in an Intent
     * under the same key, and calls the parent fragment's onActivityResult with 1024 and
     * RESULT_OK; without a parent fragment nothing is delivered.
     */
    override fun callBackYes() {
        Log.e("Selected Value Tone---", "" + zoneInterval?.soundNameWork)
        val mBundle = Bundle()
        val intent = Intent()
        mBundle.putParcelable("ZoneInterValSelected", zoneInterval)
        intent.putExtra("ZoneInterValSelected", mBundle)
        parentFragment?.onActivityResult(1024, Activity.RESULT_OK, intent)
    }

    /**
     * Compares the title with the Chinese names of both steady-state ZoneGoal entries when the
     * default locale language is "zh", and with the English names otherwise; a null zoneInterval
     * or title returns false.
     */
    fun checkForSteadyStateZones():Boolean {
        val isChinese = Locale.getDefault().language == "zh"
        return if (isChinese) {
            zoneInterval?.title == ZoneGoal.SteadyStateZone1.china || zoneInterval?.title == ZoneGoal.SteadyStateZone2.china
        } else {
            zoneInterval?.title == ZoneGoal.SteadyStateZone1.english || zoneInterval?.title == ZoneGoal.SteadyStateZone2.english
        }
    }

}
