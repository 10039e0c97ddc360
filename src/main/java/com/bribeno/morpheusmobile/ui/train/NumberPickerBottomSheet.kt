/*
 * Shows a bottom sheet dialog with one or two number pickers so the user can pick a rep count or a
 * minutes-and-seconds duration, then reports the pick through SettingsCallback. The caller must
 * set the title, zone interval and callback before the view is created, because onCreateView reads
 * them. The title alone decides the mode: reps, work duration or rest duration. For durations, the
 * minute picker's range comes from minStart..minEnd, and each minute change narrows the seconds
 * picker through setUpTheDefaultOrSelectedValues. onStart forces the sheet fully expanded and
 * dismisses the fragment once the sheet is hidden.
 */
package com.bribeno.morpheusmobile.ui.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.train.customview.NumberPicker
import com.bribeno.morpheussdk.data.models.morpheus.RestDuration
import com.bribeno.morpheussdk.data.models.morpheus.WorkDuration
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval

class NumberPickerBottomSheet : BottomSheetDialogFragment() {

    private lateinit var bottomSheet: ViewGroup

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Doubles as the mode selector: it is compared with string resources to choose the reps, work
     * or rest pickers, and it is passed back as the type in the callback.
     */
    private var mTitle: String? = null

    private var mCallback: SettingsCallback? = null

    /**
     * Source of all picker ranges and defaults; onCreateView dereferences its parts with !!, so it
     * must be set for any non-empty title.
     */
    private var mZoneInterval: ZoneInterval? = null

    /**
     * Kept so that a repeated onStart removes the earlier callback instead of stacking another one
     * on the same behavior.
     */
    private var mSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onStart() {
        super.onStart()
        // Looks up the Material sheet container inside the dialog; dialog!! throws if the fragment
        // has no dialog.
        bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        mSheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Hiding the sheet, for example by a swipe down, dismisses the fragment.
                    BottomSheetBehavior.STATE_HIDDEN -> dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }.also { mSheetCallback = it }
        )
        expandBottomSheet(bottomSheetBehavior)
    }

    // manually open bottom sheet
    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // With skipCollapsed, a downward drag goes straight from expanded to hidden, which then
        // triggers the dismiss in the sheet callback.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val mRootView = inflater.inflate(R.layout.layout_numberpicker_bottomsheet, container, false)
        val mNumberPicker = mRootView.findViewById<NumberPicker>(R.id.mNumberPicker)
        val mNumberPicker1 = mRootView.findViewById<NumberPicker>(R.id.mNumberPicker1)
        val mTextViewDurationDivider = mRootView.findViewById<AppCompatTextView>(R.id.mTextViewDurationDivider)

        // With a null or empty title no picker is configured, and both keep their layout defaults.
        if (!mTitle.isNullOrEmpty()) {
            // Any title other than the reps label is treated as a duration: minutes go in
            // mNumberPicker and seconds in mNumberPicker1.
            if (mTitle != requireActivity().getString(R.string.label_select_reps)) {
                mNumberPicker1.visibility = VISIBLE
                mNumberPicker.setDividerColor(ContextCompat.getColor(requireActivity(), R.color.transparent))
                mNumberPicker1.setDividerColor(ContextCompat.getColor(requireActivity(), R.color.transparent))
                mTextViewDurationDivider.visibility = VISIBLE
                // Work time and duration allowance both read workDuration; every other duration
                // title reads restDuration.
                if (mTitle == requireActivity().getString(R.string.label_select_work_time) || mTitle == requireActivity().getString(R.string.label_duration_allowance)) {
                    // Each change of the minute recomputes the seconds bounds from the newly
                    // picked minute (isDefault false).
                    mNumberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        setUpTheDefaultOrSelectedValues(mNumberPicker, mNumberPicker1, mZoneInterval?.workDuration, null, false)
                    }
                    // Minute bounds are set before the seconds setup because that method compares
                    // the minute with mNumberPicker.minValue and maxValue. The setup also runs
                    // before the values are assigned, so the default seconds are checked against
                    // the narrowed range.
                    mNumberPicker.minValue = mZoneInterval?.workDuration?.minStart!!
                    mNumberPicker.maxValue = mZoneInterval?.workDuration?.minEnd!!
                    setUpTheDefaultOrSelectedValues(mNumberPicker, mNumberPicker1, mZoneInterval?.workDuration, null, true)
                    mNumberPicker.value = mZoneInterval?.workDuration?.defaultData?.min!!
                    mNumberPicker1.value = mZoneInterval?.workDuration?.defaultData?.sec!!
                } else {
                    mNumberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                        setUpTheDefaultOrSelectedValues(mNumberPicker, mNumberPicker1, null, mZoneInterval?.restDuration, false)
                    }
                    mNumberPicker.minValue = mZoneInterval?.restDuration?.minStart!!
                    mNumberPicker.maxValue = mZoneInterval?.restDuration?.minEnd!!
                    setUpTheDefaultOrSelectedValues(mNumberPicker, mNumberPicker1, null, mZoneInterval?.restDuration, true)
                    mNumberPicker.value = mZoneInterval?.restDuration?.defaultData?.min!!
                    mNumberPicker1.value = mZoneInterval?.restDuration?.defaultData?.sec!!
                }
            } else {
                mNumberPicker1.visibility = GONE
                mTextViewDurationDivider.visibility = GONE
                // Missing reps bounds fall back to 0, but the default value still uses !! and
                // throws if it is absent.
                mNumberPicker.minValue = mZoneInterval?.reps?.min ?: 0
                mNumberPicker.maxValue = mZoneInterval?.reps?.max ?: 0
                mNumberPicker.value = mZoneInterval?.reps?.defaultData!!
            }
        }

        val mTextViewTitle = mRootView.findViewById<AppCompatTextView>(R.id.mTextViewTitle)
        val mTextViewDone = mRootView.findViewById<AppCompatTextView>(R.id.mTextViewDone)
        mTextViewDone.setOnClickListener {
            // Without a callback or a title, the picked values are dropped and the sheet just
            // closes.
            if (mCallback != null && !mTitle.isNullOrEmpty()) {
                if (mTitle != requireActivity().getString(R.string.label_select_reps)) {
                    // Values are sent as strings (minutes, then seconds), with the title as type
                    // so the receiver can tell which setting changed.
                    mCallback?.setUpSelectedContent(mNumberPicker.value.toString(), mNumberPicker1.value.toString(), mTitle!!)
                } else {
                    // Reps have no seconds part, so an empty string takes its place.
                    mCallback?.setUpSelectedContent(mNumberPicker.value.toString(), "", mTitle!!)
                }
            }
            dismiss()
        }
        mTextViewTitle.text = mTitle ?: ""
        return mRootView
    }

    fun setTitle(title: String) {
        this@NumberPickerBottomSheet.mTitle = title
    }

    fun setCallBack(callback: SettingsCallback) {
        mCallback = callback
    }

    fun setZoneInterval(zoneInterval: ZoneInterval?) {
        mZoneInterval = zoneInterval
    }

    /**
     * Receives the chosen values when Done is tapped; type is the sheet's title string.
     */
    interface SettingsCallback {
        fun setUpSelectedContent(valueFromPicker: String, valueFromPicker1: String, type: String)
    }

    /**
     * Limits the seconds picker according to the selected minute. At the lowest minute, seconds
     * start at secStart. At the highest, they end at secEnd % 60. When both are the same minute,
     * the range is secStart..secEnd % 60. Any other minute allows 0..59.
     */
    private fun setUpTheDefaultOrSelectedValues(mNumberPicker: NumberPicker, mNumberPicker1: NumberPicker, workDuration: WorkDuration?, restDuration: RestDuration?, isDefault: Boolean) {
        // Example: minStart 1, minEnd 3, secStart 15, secEnd 150. At minute 1 the seconds run
        // 15..59. At minute 3 they run 0..30, since 150 % 60 is 30. At minute 2 they run 0..59. If
        // minStart and minEnd were both 1, the range would be 15..30.
        if (workDuration != null) {
            // With isDefault, the minute picker's value has not been assigned yet, so the default
            // minute is used instead of mNumberPicker.value.
            val min = if (!isDefault) mNumberPicker.value else workDuration.defaultData?.min!!
            if (min == mNumberPicker.maxValue && min == mNumberPicker.minValue) {
                mNumberPicker1.minValue = workDuration.secStart
                mNumberPicker1.maxValue = workDuration.secEnd % 60
            } else if (min == mNumberPicker.maxValue) {
                mNumberPicker1.minValue = 0
                mNumberPicker1.maxValue = workDuration.secEnd % 60
            } else if (min == mNumberPicker.minValue) {
                mNumberPicker1.minValue = workDuration.secStart
                // secStart + (59 - secStart) always equals 59, so the lowest minute keeps the full
                // upper end.
                mNumberPicker1.maxValue = workDuration.secStart + (59 - workDuration.secStart)
            } else {
                mNumberPicker1.minValue = 0
                mNumberPicker1.maxValue = 59
            }
        } else if (restDuration != null) {
            val min = if (!isDefault) mNumberPicker.value else restDuration.defaultData?.min!!
            if (min == mNumberPicker.maxValue && min == mNumberPicker.minValue) {
                mNumberPicker1.minValue = restDuration.secStart
                mNumberPicker1.maxValue = restDuration.secEnd % 60
            } else if (min == mNumberPicker.maxValue) {
                mNumberPicker1.minValue = 0
                mNumberPicker1.maxValue = restDuration.secEnd % 60
            } else if (min == mNumberPicker.minValue) {
                mNumberPicker1.minValue = restDuration.secStart
                mNumberPicker1.maxValue = restDuration.secStart + (59 - restDuration.secStart)
            } else {
                mNumberPicker1.minValue = 0
                mNumberPicker1.maxValue = 59
            }
        }
    }
}
