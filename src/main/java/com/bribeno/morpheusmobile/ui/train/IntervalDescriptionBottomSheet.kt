/*
 * Shows one zone interval in a bottom sheet dialog: its reps, work time, rest time and total time,
 * with a button that starts it. A caller passes the interval through setZoneInterval and the start
 * action through setCallback before the view is built, and onCreateView reads both to fill the
 * layout. onSaveInstanceState writes the interval under "zoneInterval", which onCreateView reads
 * back when the sheet is rebuilt. onStart opens the sheet fully expanded and dismisses the
 * fragment once it is dragged hidden. Intervals whose title matches a steady state zone hide their
 * reps and rest rows and get a work-only total.
 */
package com.bribeno.morpheusmobile.ui.train

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.util.zonegoal.ZoneGoal
import com.bribeno.morpheussdk.data.models.morpheus.DefaultDuration
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import java.util.Locale
import java.util.concurrent.TimeUnit

class IntervalDescriptionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Source for every displayed value and for the steady state check; it is the only field
     * written to the saved state.
     */
    private var mZoneInterval: ZoneInterval? = null
    private var mTitle: String? = null
    /**
     * Kept only in memory, so it is not restored along with the interval when the sheet is
     * rebuilt.
     */
    private var callBackStartInterval: CallBackStartInterval? = null

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        // The dialog exists by the time onStart runs; design_bottom_sheet is the Material
        // container that carries the BottomSheetBehavior.
        val parentView = dialog!!.findViewById<View>(R.id.design_bottom_sheet) as ViewGroup
        bottomSheet = parentView
        val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        this.bottomSheetBehavior = bottomSheetBehavior
        bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
        // onStart can run again while the same sheet is shown, so the earlier callback is removed
        // first to keep a single listener on the behavior.
        sheetCallback?.let { bottomSheetBehavior.removeBottomSheetCallback(it) }
        sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {

                // Dragging the sheet down to hidden dismisses the fragment, so no empty dialog is
                // left behind.
                if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        }.also { bottomSheetBehavior.addBottomSheetCallback(it) }
        expandBottomSheet(bottomSheetBehavior)
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {
        // With collapsing skipped, a drag down from expanded goes straight to hidden, which the
        // callback above turns into a dismiss.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private lateinit var bottomSheet: ViewGroup
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A sheet that the system rebuilt gets back the interval that it was showing.
        savedInstanceState?.getParcelable<ZoneInterval>("zoneInterval")?.let { setZoneInterval(it) }
        val v: View = inflater.inflate(R.layout.layout_interval_desc_bottomsheet, container, false)
        val titleView: AppCompatTextView = v.findViewById(R.id.mTextViewTitle)
        val repValueView: AppCompatTextView = v.findViewById(R.id.mTextViewIntervalRepsValue)
        // The reps row shows the raw default count.
        repValueView.text = mZoneInterval?.reps?.defaultData.toString()
        val workTimeValueView: AppCompatTextView = v.findViewById(R.id.mTextViewWorkTimeValue)
        // Both work and rest durations must be set through setZoneInterval, or kept in the saved
        // state, before the view is created, or these non-null assertions throw.
        workTimeValueView.text =
            getContentTimeFromWorkInterval(mZoneInterval?.workDuration?.defaultData!!)
        val restTimeValueView: AppCompatTextView = v.findViewById(R.id.mTextViewRestTimeValue)
        restTimeValueView.text =
            getContentTimeFromWorkInterval(mZoneInterval?.restDuration?.defaultData!!)

        val mButtonLoad: AppCompatButton = v.findViewById(R.id.mButtonLoad)
        // The callback runs before dismiss; if setCallback was never called, the button only
        // closes the sheet.
        mButtonLoad.setOnClickListener {
            callBackStartInterval?.startIntervalCounter()
            dismiss()
        }
        // A missing title shows as empty text.
        titleView.text = mTitle ?: ""
        val totalTime = setUpTotalTime()
        v.findViewById<AppCompatTextView>(R.id.mTextViewTotalTimeValue).text = totalTime
        // Visibility is set in both branches, so the rows always follow the current interval.
        if (checkForSteadyStateZones()) {
            v.findViewById<View>(R.id.mLinearReps).visibility = View.GONE
            v.findViewById<View>(R.id.mLinearRest).visibility = View.GONE
        }else{
            v.findViewById<View>(R.id.mLinearReps).visibility = View.VISIBLE
            v.findViewById<View>(R.id.mLinearRest).visibility = View.VISIBLE
        }
        return v
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the interval under the key that onCreateView reads, so a rebuilt sheet shows the
        // same interval and title.
        outState.putParcelable("zoneInterval", mZoneInterval)
    }

    /**
     * Sets the title along with the interval, so both stay in step; a null argument clears both.
     */
    fun setZoneInterval(selectedZoneInterval: ZoneInterval?) {
        mZoneInterval = selectedZoneInterval
        mTitle = selectedZoneInterval?.title
    }

    /**
     * The unit label follows the largest non-zero part, and seconds after minutes are zero-padded.
     * For example, 2 min 5 s gives "2:05" with the minute label, 3 min 0 s gives "3:00" with the
     * minute label, and 0 min 30 s gives "30" with the second label.
     */
    fun getContentTimeFromWorkInterval(defaultData: DefaultDuration): String {
        var unit = ""
        var min = ""
        // Minutes are written without padding, unlike in setUpTotalTime.
        if (defaultData.min > 0) {
            min = defaultData.min.toString()
            unit = requireActivity().getString(R.string.recovery_minute_label).lowercase(Locale.getDefault())
        }
        if (defaultData.sec > 0) {
            min = if (min.isNotEmpty()) {
                "$min:${defaultData.sec.toString().padStart(2, '0')}"
            } else {
                "${defaultData.sec}"
            }
            if (unit.isEmpty()) {
                unit = requireActivity().getString(R.string.recovery_second_label).lowercase(Locale.getDefault())
            }
        } else {
            // Reached when seconds are zero, adding ":00" to whatever minute text came before.
            min = "$min:00"
            if (unit.isEmpty()) {
                unit = requireActivity().getString(R.string.recovery_second_label).lowercase(Locale.getDefault())
            }
        }

        return "$min $unit"
    }

    // Steady state zones show the work duration only; other intervals show (work + rest) * reps.
    private fun setUpTotalTime(): String {
        var value = ""
        var unit = ""
        if (checkForSteadyStateZones()) {
            // Work duration in seconds: for example 5 min 30 s gives 330.
            val totalSec: Int? =
                mZoneInterval?.workDuration?.defaultData?.min?.times(60).let {
                    it?.plus(mZoneInterval?.workDuration?.defaultData?.sec!!)
                }
            // The trip through milliseconds splits 330 s into 5 minutes and 30 seconds.
            var miliS = TimeUnit.SECONDS.toMillis(totalSec!!.toLong())
            var minutes = TimeUnit.MILLISECONDS.toMinutes(miliS).toInt()
            var seconds = (TimeUnit.MILLISECONDS.toSeconds(miliS) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    miliS
                )
            )).toInt()
            // Any minute part picks the minute label, and a single digit is zero-padded, so 330 s
            // becomes "05:30" with the minute label.
            if (minutes > 0) {
                if (value.isEmpty()) {
                    unit = requireActivity().getString(R.string.recovery_minute_label).lowercase(Locale.getDefault())
                }
                val minutesText = if (minutes > 9) {
                    "$minutes"
                } else {
                    "0$minutes"
                }
                value = if (value.isEmpty()) minutesText else "$value:$minutesText"
            }
            // When there are no minutes, the seconds stand alone with the second label: 45 s gives
            // "45", and 0 s gives "00".
            if (seconds > 0) {
                if (unit.isEmpty()) {
                    unit = requireActivity().getString(R.string.recovery_second_label).lowercase(Locale.getDefault())
                }
                val secondsText = if (seconds > 9) {
                    "$seconds"
                } else {
                    "0$seconds"
                }
                value = if (value.isNotEmpty()) {
                    "$value:$secondsText"
                } else {
                    secondsText
                }
            } else {
                if (unit.isEmpty()) {
                    unit = requireActivity().getString(R.string.recovery_second_label).lowercase(Locale.getDefault())
                }
                value = if (value.isNotEmpty()) {
                    "$value:00"
                } else {
                    "00"
                }
            }

            return "$value $unit"
        }
        val totalWorkSec: Int? =
            mZoneInterval?.workDuration?.defaultData?.min?.times(60).let {
                it?.plus(mZoneInterval?.workDuration?.defaultData?.sec!!)
            }
        val totalRestSec: Int? =
            mZoneInterval?.restDuration?.defaultData?.min?.times(60).let {
                it?.plus(mZoneInterval?.restDuration?.defaultData?.sec!!)
            }
        // Each rep counts one work and one rest: 90 s work plus 30 s rest over 10 reps gives 1200
        // s.
        val totalSec =
            (totalWorkSec?.plus(totalRestSec!!)?.times(mZoneInterval?.reps?.defaultData!!))!!
        var hours = 0
        var minutes = 0
        var seconds = 0
        // The total is split into hours, minutes and seconds: 3725 s gives 1 h, 2 min, 5 s, and
        // 1200 s gives 20 min, 0 s.
        if (totalSec >= 3600) {
            hours = totalSec / 3600
            val remaining = totalSec % 3600
            minutes = remaining / 60
            seconds = remaining % 60
        } else if (totalSec >= 60) {
            minutes = totalSec / 60
            val remaining = totalSec % 60
            seconds = remaining
        } else {
            seconds = totalSec
        }
        // The label comes from the largest non-zero part, so 3725 s reads "1:02:05" with the hour
        // label.
        if (hours > 0) {
            unit = requireActivity().getString(R.string.label_hr).lowercase(Locale.getDefault())
            value = "$hours"
        }
        // Minutes are written whenever there are hours, so a zero minute part still shows as "00"
        // between hours and seconds.
        if (minutes > 0 || hours > 0) {
            if (unit.isEmpty()) {
                unit = requireActivity().getString(R.string.recovery_minute_label).lowercase(Locale.getDefault())
            }
            val minutesText = if (minutes > 9) {
                "$minutes"
            } else {
                "0$minutes"
            }
            value = if (value.isEmpty()) minutesText else "$value:$minutesText"
        }
        // With no seconds the value ends in ":00": 1200 s reads "20:00" with the minute label, and
        // a zero total reads "00" with the second label.
        if (seconds > 0) {
            if (unit.isEmpty()) {
                unit = requireActivity().getString(R.string.recovery_second_label).lowercase(Locale.getDefault())
            }
            val secondsText = if (seconds > 9) {
                "$seconds"
            } else {
                "0$seconds"
            }
            value = if (value.isNotEmpty()) {
                "$value:$secondsText"
            } else {
                secondsText
            }
        } else {
            if (unit.isEmpty()) {
                unit = requireActivity().getString(R.string.recovery_second_label).lowercase(Locale.getDefault())
            }
            value = if (value.isNotEmpty()) {
                "$value:00"
            } else {
                "00"
            }
        }

        return "$value $unit"
    }

    /**
     * Must be called before the load button is tapped for the tap to start anything.
     */
    fun setCallback(callBackStartInterval: CallBackStartInterval) {
        this.callBackStartInterval = callBackStartInterval
    }

    fun checkForSteadyStateZones(): Boolean {
        // A Chinese default locale compares the title with the china names of the two steady state
        // zones; any other locale compares with the english names.
        val isChineseLanguage = Locale.getDefault().getLanguage() == "zh"
        return if (isChineseLanguage) {
            (mZoneInterval?.title == ZoneGoal.SteadyStateZone1.china || mZoneInterval?.title == ZoneGoal.SteadyStateZone2.china)
        } else {
            (mZoneInterval?.title == ZoneGoal.SteadyStateZone1.english || mZoneInterval?.title == ZoneGoal.SteadyStateZone2.english)
        }
    }
}
