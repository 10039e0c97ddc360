/*
 * Shows a bottom sheet where the user scrolls through customArrayValues and confirms one string,
 * which goes to the registered DatePickerListener. Callers set titlePicker, customArrayValues and
 * the listener before the view is created, and onCreateView builds the picker from them.
 * selectedString is kept in step by the picker's change listener and read when confirm is tapped.
 * onSaveInstanceState stores the title, the values and the current choice so a recreated sheet
 * gets them back.
 */
package com.bribeno.morpheusmobile.ui.onboard.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.train.customview.NumberPicker

class CustomStringPickerBottomSheet : BottomSheetDialogFragment() {

    private var valuePicker : NumberPicker? = null
    private var selectedString : String? = null
    private var bottomSheetCallBack: DatePickerListener? = null
    protected var datePickerView: View? = null
    private var mTextViewTitle: AppCompatTextView? = null

    var titlePicker: String = ""
    var customArrayValues: Array<String> = arrayOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Values restored from saved state override the ones set by the caller, so the sheet keeps
        // its content across recreation.
        savedInstanceState?.let {
            titlePicker = it.getString("titlePicker") ?: titlePicker
            customArrayValues = it.getStringArray("customArrayValues") ?: customArrayValues
            selectedString = it.getString("selectedString") ?: selectedString
        }
        datePickerView = inflater.inflate(R.layout.custom_string_picker_view, container, false)

        valuePicker = datePickerView?.findViewById(R.id.valuePicker)

        valuePicker?.displayedValues = customArrayValues
        valuePicker?.minValue = 0
        // Picker indices map one-to-one onto the array; for example, three values give indices 0
        // to 2.
        valuePicker?.maxValue = customArrayValues.size - 1
        valuePicker?.wrapSelectorWheel = true

        valuePicker?.setOnValueChangedListener { _, _, newVal ->
            // To get the string value for the new numerical value
            selectedString = "${customArrayValues[newVal]}"
        }

        mTextViewTitle = datePickerView?.findViewById(R.id.mTextViewTitle)
        mTextViewTitle?.text = titlePicker
        datePickerView?.findViewById<AppCompatTextView>(R.id.confirmBtn)?.let {
            it.setOnClickListener {
                try {
                    dismiss()
                    // Sends the current choice, as last set by the change listener or by the
                    // assignment at the end of onCreateView.
                    bottomSheetCallBack?.onPickupDate(selectedString.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        if (!selectedString.isNullOrEmpty())
            // indexOf returns -1 when the string is not in customArrayValues.
            setInitialValue(customArrayValues.indexOf(selectedString))

        // Reading the wheel's actual position means confirming without scrolling still returns an
        // array entry.
        selectedString = customArrayValues[valuePicker!!.value]

        return datePickerView

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("titlePicker", titlePicker)
        outState.putStringArray("customArrayValues", customArrayValues)
        outState.putString("selectedString", selectedString)
    }

    fun setBottomSheetCallBack(listener: DatePickerListener) {
        bottomSheetCallBack = listener
    }

    /**
     * month is used as an index into customArrayValues, and it only takes effect once onCreateView
     * has created valuePicker.
     */
    fun setInitialValue(month : Int) {
        valuePicker?.let {
            it.value = month
        }
    }
}
