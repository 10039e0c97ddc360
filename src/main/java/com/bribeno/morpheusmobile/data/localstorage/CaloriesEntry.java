/*
 * Table and column names for the calories table, which holds one value per dated row and owner.
 * BaseColumns supplies _ID, and the date and owner columns match those that BaseTable's date
 * deletions filter on.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

public abstract class CaloriesEntry implements BaseColumns {

    public static final String TABLE_NAME = "calories";
    public static final String COLUMN_NAME_EXID = "external_id";
    public static final String COLUMN_NAME_UUID = "uuid";
    public static final String COLUMN_NAME_EXPROVIDER = "external_provider";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_VALUE = "value";
    public static final String COLUMN_NAME_OWNER = "owner";
}
