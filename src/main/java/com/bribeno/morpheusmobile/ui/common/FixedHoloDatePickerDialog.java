/*
 * A `DatePickerDialog` subclass that passes its theme and initial date straight to the platform
 * constructor. It also holds a reflection helper that locates a declared field and makes it
 * accessible.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.app.DatePickerDialog;
import android.content.Context;

import java.lang.reflect.Field;

public class FixedHoloDatePickerDialog extends DatePickerDialog {

    public FixedHoloDatePickerDialog(Context context, int themeResId, OnDateSetListener listener,
                                     int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
    }

    // looks up a field by name, falling back to the first field of the supplied class type
    private Field findField(Class objectClass, Class fieldClass, String expectedName)
    {
        try
        {
            Field field = objectClass.getDeclaredField(expectedName);
            field.setAccessible(true);
            return field;
        }
        catch (NoSuchFieldException ignored) { }
        // In the fallback, the first declared field whose type is exactly `fieldClass` wins, and
        // subclasses do not match. If there is no such field, the result is null.
        for (Field field : objectClass.getDeclaredFields())
        {
            if(field.getType() == fieldClass) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

}
