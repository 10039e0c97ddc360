/*
 * Table and column names for the activity table, which holds steps and miles per date and owner.
 * BaseColumns adds the _ID column that ActivityTable uses to target a single row for update.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

public abstract class ActivityEntry implements BaseColumns {

    public static final String TABLE_NAME = "activity";
    public static final String COLUMN_NAME_EXID = "external_id";
    public static final String COLUMN_NAME_UUID = "uuid";
    public static final String COLUMN_NAME_EXPROVIDER = "external_provider";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_STEPS = "steps";
    public static final String COLUMN_NAME_MILES = "miles";
    public static final String COLUMN_NAME_OWNER = "owner";
}
