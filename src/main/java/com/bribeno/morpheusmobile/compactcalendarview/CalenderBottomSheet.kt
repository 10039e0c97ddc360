/*
 * Shows a month calendar in a bottom sheet dialog, lets the user pick a day, and marks days that
 * hold tracking data. A caller sets the start date and a CalenderCallback before the view is
 * built. onCreateView then reads the date, styles the CompactCalendarView and wires its listeners
 * through initCalenderListener, and onStart expands the sheet. Day clicks and month scrolls update
 * the month and year titles, and month scrolls also go through checkForForwardIconInMonth, which
 * keeps the forward arrow and the view from moving past today's month. updateEvents clears and
 * rebuilds the day markers from a Track and skips days already recorded in a list of marked
 * timestamps.
 */
package com.bribeno.morpheusmobile.compactcalendarview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.compactcalendarview.domain.Event
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.util.RoundedBottomSheetDialogFragment
import com.bribeno.morpheusmobile.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalenderBottomSheet : RoundedBottomSheetDialogFragment() {

    /**
     * Set in onStart from the dialog's design_bottom_sheet view; it is lateinit, so reading it
     * before onStart throws.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    private lateinit var bottomSheet: ViewGroup
    private var calenderView: CompactCalendarView? = null
    /**
     * Month shown when the view is built. It defaults to the moment this fragment is constructed
     * and is read only in onCreateView, so selectedDate must be called before then to take effect.
     */
    private var mSelectedDate: Date = Date()
    private var mTextViewTitleMonth: AppCompatTextView? = null
    private var mTextViewTitleYear: AppCompatTextView? = null
    private var mImageViewBackArrowCalender: AppCompatImageView? = null
    private var mImageViewForwardArrowCalender: AppCompatImageView? = null
    private var mImageViewArrowTop: AppCompatImageView? = null
    private var mCalenderCallback: CalenderCallback? = null

    private val dateFormatForDDMMYY = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    /**
     * One Calendar that updateEvents reuses, overwriting its time for each entry; the methods that
     * declare a local currentCalender shadow this field rather than use it.
     */
    private val currentCalender = Calendar.getInstance(
        Locale.getDefault()
    )
    private var previousBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Closes the fragment as soon as the sheet reaches the hidden state.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (BottomSheetBehavior.STATE_HIDDEN == newState) dismiss()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (this.dialog != null) {
            var window: Window? = null
            if (this.dialog!!.window != null) {
                window = this.dialog!!.window
            }
            if (window != null) {
                // Sets the dialog window's animation style; this is skipped when there is no
                // dialog or no window.
                val layoutParams = window.attributes
                layoutParams.windowAnimations = R.style.DialogAnimation
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        // dialog!! throws if the fragment has no dialog; design_bottom_sheet is the container id
        // the Material bottom sheet dialog gives its content.
        bottomSheet = dialog!!.findViewById(R.id.design_bottom_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)


        // Removing the callback before adding it keeps a single registration when onStart runs
        // again, for example after the app returns from the background.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)

        expandBottomSheet(bottomSheetBehavior)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.layout_calender, container, false)
        animateArrow()
        calenderView = v.findViewById(R.id.compactCalendarView)
        mTextViewTitleMonth = v.findViewById(R.id.mTextViewTitleMonth)
        mTextViewTitleYear = v.findViewById(R.id.mTextViewTitleYear)
        mImageViewBackArrowCalender = v.findViewById(R.id.mImageViewBackArrowCalender)
        mImageViewForwardArrowCalender = v.findViewById(R.id.mImageViewForwardArrowCalender)
        mImageViewArrowTop = v.findViewById(R.id.mImageViewArrowTop)
        animateArrow()
        calenderView?.setCurrentDate(mSelectedDate)
        // dateFormatForMonth joins the month name and the year with '~', so splitting gives
        // [month, year] for the two title views; the same split is repeated wherever the titles
        // change.
        val myMonth = dateFormatForMonth.format(calenderView?.firstDayOfCurrentMonth).split("~")
        mTextViewTitleMonth?.setText(myMonth[0])
        mTextViewTitleYear?.setText(myMonth[1])
        calenderView?.setUseThreeLetterAbbreviation(true)
        calenderView?.setCurrentSelectedDayIndicatorStyle(2)
        calenderView?.setCurrentDayIndicatorStyle(1)
        calenderView?.setCurrentSelectedDayBackgroundColor(Color.parseColor("#F6BB44"))
        calenderView?.setCurrentDayTextColor(Color.parseColor("#161A21"))
        calenderView?.setCurrentSelectedDayTextColor(Color.parseColor("#8F9BB3"))
        calenderView?.shouldDrawIndicatorsBelowSelectedDays(true)
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.time = mSelectedDate
        val currentCalender = Calendar.getInstance()
        // Disables the forward arrow up front when the selected month and year are each at or past
        // today's, so the sheet opens with no way into later months.
        if (selectedCalendar.get(Calendar.MONTH) >= currentCalender.get(Calendar.MONTH) && selectedCalendar.get(
                Calendar.YEAR
            ) >= currentCalender.get(Calendar.YEAR)
        ) {
            mImageViewForwardArrowCalender?.setImageResource(R.drawable.ic_forward_month_calender_disable)
            mImageViewForwardArrowCalender?.setEnabled(false)
        }
        // Listeners are attached only after every view lookup, because initCalenderListener uses
        // those views.
        initCalenderListener()
        return v
    }

    override fun onResume() {
        super.onResume()
        calenderView?.requestFocus()
    }

    /**
     * Runs after every month scroll with the first day of the newly shown month and sets the
     * forward arrow from how that month compares with today's.
     */
    private fun checkForForwardIconInMonth(firstDayOfNewMonth: Date?) {

        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.time = firstDayOfNewMonth
        val currentCalender = Calendar.getInstance()

        when {
            // Case order matters: the current month is matched first, and it only disables the
            // arrow without notifying the callback.
            selectedCalendar.get(Calendar.MONTH) == currentCalender.get(Calendar.MONTH) && selectedCalendar.get(
                Calendar.YEAR
            ) >= currentCalender.get(Calendar.YEAR) -> {
                mImageViewForwardArrowCalender?.setImageResource(R.drawable.ic_forward_month_calender_disable)
                mImageViewForwardArrowCalender?.setEnabled(false)
            }
            // Because && binds tighter than ||, this reads as a later year, or a later month in
            // the same year.
            selectedCalendar.get(Calendar.YEAR) > currentCalender.get(Calendar.YEAR) ||
                selectedCalendar.get(Calendar.MONTH) > currentCalender.get(Calendar.MONTH) && selectedCalendar.get(
                Calendar.YEAR
            ) == currentCalender.get(Calendar.YEAR) -> {
                mImageViewForwardArrowCalender?.setImageResource(R.drawable.ic_forward_month_calender_disable)
                mImageViewForwardArrowCalender?.setEnabled(false)
                // Scrolling past the current month snaps the view back to
                // today and resets both titles to match.
                calenderView?.setCurrentDate(Calendar.getInstance().time)
                val myMonth = dateFormatForMonth.format(Calendar.getInstance().time).split("~")
                mTextViewTitleMonth?.setText(myMonth[0])
                mTextViewTitleYear?.setText(myMonth[1])
            }
            else -> {
                // Earlier months re-enable the arrow, and this is the only case reported to
                // onMonthChanged.
                mImageViewForwardArrowCalender?.setImageResource(R.drawable.ic_forward_month_calender)
                mImageViewForwardArrowCalender?.setEnabled(true)
                firstDayOfNewMonth?.let { mCalenderCallback?.onMonthChanged(it) }
            }
        }
    }

    /**
     * Declared below onCreateView but initialized at construction, so it is ready before any view
     * method reads it.
     */
    private val dateFormatForMonth = SimpleDateFormat("MMMM~yyyy", Locale.getDefault())
    private fun initCalenderListener() {

        calenderView?.setListener(object : CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date?) {
                val myMonth = dateFormatForMonth.format(dateClicked).split("~")
                mTextViewTitleMonth?.setText(myMonth[0])
                mTextViewTitleYear?.setText(myMonth[1])
                // With no callback, a click only updates the titles and the sheet stays open; with
                // one, the date is reported and the sheet closes.
                if (mCalenderCallback != null) {
                    dateClicked?.let { mCalenderCallback?.onDateSelected(it) }
                    dismiss()
                }
            }

            override fun onMonthScroll(firstDayOfNewMonth: Date) {
                val myMonth = dateFormatForMonth.format(firstDayOfNewMonth).split("~")
                mTextViewTitleMonth?.setText(myMonth[0])
                mTextViewTitleYear?.setText(myMonth[1])
                checkForForwardIconInMonth(firstDayOfNewMonth)
            }
        })
        // Moving back has no limit; only forward movement is bounded.
        mImageViewBackArrowCalender?.setOnClickListener {
            calenderView?.scrollLeft()
        }
        // Scrolls forward only while the shown month is before today's, meaning an earlier year,
        // or the same year and an earlier month. For example, if today is month index 5 of this
        // year, a view at index 4 scrolls and a view at index 5 does nothing. The !! throws if the
        // calendar view is null.
        mImageViewForwardArrowCalender?.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.time = calenderView?.firstDayOfCurrentMonth!!
            val currentCalender = Calendar.getInstance()

            if (calendar.get(Calendar.YEAR) < currentCalender.get(Calendar.YEAR)) {
                calenderView?.scrollRight()
            } else if (calendar.get(Calendar.YEAR) == currentCalender.get(Calendar.YEAR) && calendar.get(
                    Calendar.MONTH
                ) < currentCalender.get(Calendar.MONTH)
            ) {
                calenderView?.scrollRight()
            }
        }

        mImageViewArrowTop?.setOnClickListener { dismiss() }
    }

    /**
     * Rotates the top arrow to 180 degrees over 1200 ms at constant speed. The target is an
     * absolute angle, so a call made when the arrow is already at 180 changes nothing visible, and
     * nothing happens while mImageViewArrowTop is still null.
     */
    private fun animateArrow() {
        mImageViewArrowTop?.animate()
            ?.rotation(180f)
            ?.setDuration(1200)
            ?.setInterpolator(LinearInterpolator())
            ?.start()
    }

    /**
     * A day click is reported and closes the sheet only once this is set; the callback also
     * receives onMonthChanged for earlier months.
     */
    fun setCalenderCallback(calenderCallback: CalenderCallback) {
        mCalenderCallback = calenderCallback
    }

    /**
     * Takes effect only if called before onCreateView.
     */
    fun selectedDate(selectedDate: Date) {
        mSelectedDate = selectedDate
    }

    /**
     * used to manually add events
     */
    fun updateEvents(trackData: Track?) {
        // Holds the midnight timestamps of days already marked; each pass looks here before
        // adding, so that one day gets one marker.
        val listOfEventTimes: ArrayList<Long> = arrayListOf()

        // remove all events from calendar
        this.calenderView?.removeAllEvents()

        // A null Track leaves the calendar with no markers, because removeAllEvents has already
        // run.
        if (trackData == null) return

        // keep one recovery per date, selecting the latest entry of each date
        val recoveryEntries = if (trackData.recoveries != null) {
            trackData.recoveries?.let {
                // Sorting by date, then by created time, and reversing puts the newest entry of
                // each date first; distinctBy keeps the first entry it sees per date, so only the
                // latest recovery of each date is used.
                it.sortedWith(compareBy({ it.date }, { it.created })).asReversed().distinctBy { it.date }
            }
        } else {
            emptyList<Recovery>()
        }

        recoveryEntries?.forEach { recovery ->
            currentCalender.time = TimeUtils.getDateFromMainDateFormat(recovery.date)
            setToMidnight(currentCalender)
            // first add all recovery entries
            if (recovery.percentage > 0) {
                // Only a positive percentage marks the day; a latest entry of 0 leaves the day for
                // the next pass.
                calenderView?.addEvent(Event(Color.parseColor("#F6BB44"), currentCalender.timeInMillis))
                listOfEventTimes.add(currentCalender.timeInMillis)
            }
        }


        // keep one recovery per date, selecting the earliest entry of each date
        val uniqueRecoveries = if (trackData.recoveries != null) {
            trackData.recoveries?.let {
                // Uses the earliest entry per date, so a date whose latest entry is 0 but whose
                // earlier entry is positive still gets a marker. For example, with an entry of 50
                // created first and one of 0 created later, the first pass picks the 0 and adds
                // nothing, and this pass picks the 50 and adds it.
                it.sortedWith(compareBy({ it.date }, { it.created })).distinctBy { it.date }
            }
        } else {
            emptyList<Recovery>()
        }

        uniqueRecoveries?.forEach { recovery ->
            currentCalender.time = TimeUtils.getDateFromMainDateFormat(recovery.date)

            // add recovery entries not already added
            if (!checkForExistingEventEntry(listOfEventTimes, currentCalender.timeInMillis)) {
                // The lookup above uses the time as parsed, before it is moved to midnight here;
                // the workout, sleep and activity passes do the same.
                setToMidnight(currentCalender)
                if (recovery.percentage > 0) {
                    calenderView?.addEvent(Event(Color.parseColor("#F6BB44"), currentCalender.timeInMillis))
                    listOfEventTimes.add(currentCalender.timeInMillis)
                }
            }
        }

        /**
         AFTER RECOVERY
         add all workout from data not already added from recovery entry
         **/
        trackData.workouts?.forEach { workout ->
            currentCalender.time = TimeUtils.getDateFromMainDateFormat(workout.date)

            // Workouts mark any date not already in the list, with no check on their values.
            if (checkForExistingEventEntry(listOfEventTimes, currentCalender.timeInMillis)) return@forEach

            setToMidnight(currentCalender)

            // Every source adds the same color, so a marker shows that a day has data, not which
            // kind.
            calenderView?.addEvent(Event(Color.parseColor("#F6BB44"), currentCalender.timeInMillis))
            listOfEventTimes.add(currentCalender.timeInMillis)

        }


        /**
         AFTER WORKOUT
         add all sleep from data not already added from recovery entry
         **/
        trackData.sleep?.forEach { sleep ->
            currentCalender.time = TimeUtils.getDateFromMainDateFormat(sleep.date)
            if (checkForExistingEventEntry(listOfEventTimes, currentCalender.timeInMillis)) return@forEach
            setToMidnight(currentCalender)
            // if there is no work (0 hours) then no event is displayed.
            if (sleep.hours.isNullOrEmpty()) {
                return@forEach
            }

            calenderView?.addEvent(Event(Color.parseColor("#F6BB44"), currentCalender.timeInMillis))
            listOfEventTimes.add(currentCalender.timeInMillis)
        }

        /**
         AFTER SLEEP
         add all activity data if it's not already added from recovery entry
         **/
        trackData.activities?.forEach { activity ->
            currentCalender.time = TimeUtils.getDateFromMainDateFormat(activity.date)
            if (checkForExistingEventEntry(listOfEventTimes, currentCalender.timeInMillis)) return@forEach
            setToMidnight(currentCalender)
            // if there is no work (0 mile / 0 steps) then no event is displayed.
            if (activity.steps.toInt() <= 0 && activity.miles.toInt() <= 0) {
                return@forEach
            }

            calenderView?.addEvent(Event(Color.parseColor("#F6BB44"), currentCalender.timeInMillis))
            listOfEventTimes.add(currentCalender.timeInMillis)
        }

    }

    /**
     * Searches the marked times one by one; a match counts only when it is greater than -1, so a
     * negative stored time is treated as absent.
     */
    private fun checkForExistingEventEntry(listOfEventTimes: ArrayList<Long>, time: Long): Boolean {
        val eventEntry = listOfEventTimes.firstOrNull { it == time }
        return eventEntry != null && eventEntry > -1
    }

    /**
     * Clears the time of day in the calendar's own time zone, so entries from the same day map to
     * the same millisecond value and match in the marked-times list.
     */
    private fun setToMidnight(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    private fun expandBottomSheet(bottomSheetBehavior: BottomSheetBehavior<*>) {

        // skipCollapsed makes a downward drag go from expanded straight to hidden, which
        // bottomSheetCallback turns into a dismiss.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
