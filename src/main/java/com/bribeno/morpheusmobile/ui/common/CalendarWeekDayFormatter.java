package com.bribeno.morpheusmobile.ui.common;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Custom week day formatter showing only the first letter of each day's short US name.
 */

public class CalendarWeekDayFormatter implements WeekDayFormatter{

    @Override
    public CharSequence format(int day) {
        // day indexes the array by Calendar constants (SUNDAY = 1 … SATURDAY = 7). Names are
        // always US regardless of device locale, so "Mon" becomes "M".
        return new DateFormatSymbols(Locale.US).getShortWeekdays()[day].substring(0, 1);
    }
}
