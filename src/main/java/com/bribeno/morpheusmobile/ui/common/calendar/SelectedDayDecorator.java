/*
 * Gives days in the calendar the calendar_day_bg drawable as their selection background.
 */
package com.bribeno.morpheusmobile.ui.common.calendar;

import android.app.Activity;

import com.bribeno.morpheusmobile.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class SelectedDayDecorator implements DayViewDecorator {

    private Activity act;

    public SelectedDayDecorator(Activity activity){
        this.act = activity;
    }
    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(act.getDrawable(R.drawable.calendar_day_bg));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for any day means the selection drawable is set on all days, so whichever
        // day gets selected shows it.
        return true;
    }
}
