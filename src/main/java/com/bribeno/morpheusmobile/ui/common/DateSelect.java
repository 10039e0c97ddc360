/*
 * Shows a date picker dialog and reports the chosen day to the listener of the reactive dialog
 * base class. An optional starting date string seeds the picker, which otherwise opens on today.
 * Pressing OK reads the picker's fields and completes with a Date at local midnight.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import com.bribeno.morpheusmobile.rx.ReactiveDialog;
import com.bribeno.morpheusmobile.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateSelect extends ReactiveDialog<Date>
    implements DatePickerDialog.OnDateSetListener, DialogInterface.OnClickListener {

  private Date selectedDate;
  private FixedHoloDatePickerDialog dialog;

  /**
   * A null or unparseable string leaves selectedDate unchanged, because the parse error is
   * swallowed.
   */
  public void setStartingDate(String isoDateString) {
    try {
      if (isoDateString != null) {
        selectedDate = TimeUtils.getDateFromMainDateFormat(isoDateString);
      }
    } catch (Exception e) {
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Calendar calendar = Calendar.getInstance();
    // With no starting date, the calendar keeps the current date and time.
    if (selectedDate != null) {
      calendar.setTime(selectedDate);
    }

    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, and it stays zero-based through the picker and back into
    // GregorianCalendar.
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    final Context activity = getActivity();
    // No date-set listener is given here, so the OK button's onClick is the only path to a result.
    dialog = new FixedHoloDatePickerDialog(activity, 2,
        null, year, month, day);

    dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), this);

    return dialog;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    DatePicker datePicker = ((DatePickerDialog) getDialog()).getDatePicker();
    // Clearing focus commits a value still being typed into a picker field before it is read.
    datePicker.clearFocus();
    onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
  }

  @Override public void onDateSet(DatePicker datePicker, int year, int month, int day) {
    // The time fields are zero, so month 0 and day 15 give January 15 at 00:00 in the default time
    // zone.
    GregorianCalendar gc = new GregorianCalendar(year, month, day);
    getListener().onCompleteWith(gc.getTime());
  }
}
