/*
 * The chosen date is held in picked until the view exists. onCreateView takes it from the date
 * argument if there is one, builds the wheels, then applies it through setInitialValue. Year and
 * month changes recompute the day wheel's range. The binding is cleared in onDestroyView, after
 * which setInitialValue only updates picked.
 */
package com.bribeno.morpheusmobile.ui.onboard.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.databinding.CustomDatePickerViewBinding
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date

/**
 * Bottom sheet with day, month and year wheels. The confirm button passes the date to the callback
 * as "day-month-year", the month zero-based as in Calendar.
 */
class DatePicker : BottomSheetDialogFragment() {

    private var binding: CustomDatePickerViewBinding? = null
    private var bottomSheetCallBack: DatePickerListener? = null
    /**
     * Starts as today and is replaced by the argument date or by setInitialValue.
     */
    private val picked = Calendar.getInstance()

    fun setBottomSheetCallBack(listener: DatePickerListener) {
        bottomSheetCallBack = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (arguments?.getSerializable(DATE_KEY) as? Date)?.let { picked.time = it }
        val b = CustomDatePickerViewBinding.inflate(inflater, container, false)
        binding = b
        b.yearTv.minValue = 1900
        // Years run from 1900 up to the current year, so a future year can't be picked.
        b.yearTv.maxValue = Calendar.getInstance().get(Calendar.YEAR)
        b.monthTv.minValue = 0
        b.monthTv.maxValue = 11
        // DateFormatSymbols can return 13 short month names; copyOf(12) matches the list to the 12
        // wheel values.
        b.monthTv.displayedValues = DateFormatSymbols.getInstance().shortMonths.copyOf(12)
        b.dateTv.minValue = 1
        b.yearTv.setOnValueChangedListener { _, _, _ -> updateDays() }
        b.monthTv.setOnValueChangedListener { _, _, _ -> updateDays() }
        b.confirmBtn.setOnClickListener {
            dismiss()
            // For example, 5 March 1990 is sent as 5-2-1990.
            bottomSheetCallBack?.onPickupDate("${b.dateTv.value}-${b.monthTv.value}-${b.yearTv.value}")
        }
        setInitialValue(
            picked.get(Calendar.DAY_OF_MONTH), picked.get(Calendar.MONTH), picked.get(Calendar.YEAR)
        )
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Month is zero-based. Before the view exists the date is kept for it.
     */
    fun setInitialValue(day: Int, month: Int, year: Int) {
        // Calendar is lenient by default, so day 31 of month 1 rolls over into March in picked.
        picked.set(year, month, day)
        binding?.let {
            it.yearTv.value = year
            it.monthTv.value = month
            // The day range is set before the day because NumberPicker clamps a value to its
            // current maximum.
            updateDays()
            it.dateTv.value = day
        }
    }

    /** The day wheel ends at the last day of the chosen month. */
    private fun updateDays() {
        val b = binding ?: return
        // Day 1 stops the lenient Calendar from rolling into the next month before
        // getActualMaximum reads it; February 2024 gives 29.
        val month = Calendar.getInstance().apply { set(b.yearTv.value, b.monthTv.value, 1) }
        b.dateTv.maxValue = month.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    companion object {
        private const val DATE_KEY = "date"

        fun newInstance(date: Date?) = DatePicker().apply {
            // A null date is stored as well; the safe cast in onCreateView then leaves picked at
            // today.
            arguments = Bundle().apply { putSerializable(DATE_KEY, date) }
        }
    }
}
