/*
 * Names the sleep table and its columns: hours slept, the pre_sleep, general_feeling, soreness,
 * sleep_quality, fatigue and alcohol fields, nutrition_amount, an owner, a timestamp and an
 * external provider, with _ID inherited from BaseColumns. The class is abstract and holds only
 * constants.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

public abstract class SleepEntry implements BaseColumns {
    public static final String TABLE_NAME = "sleep";
    public static final String COLUMN_NAME_UUID = "uuid";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_HOURS_SLEPT = "hours_slept";
    public static final String COLUMN_NAME_PRE_SLEEP = "pre_sleep";
    public static final String COLUMN_NAME_GENERAL_FEELING = "general_feeling";
    public static final String COLUMN_NAME_SORENESS = "soreness";
    public static final String COLUMN_NAME_SLEEP_QUALITY = "sleep_quality";
    public static final String COLUMN_NAME_FATIGUE = "fatigue";
    public static final String COLUMN_NAME_OWNER = "owner";
    public static final String COLUMN_NAME_ALCOHOL = "alcohol";
    public static final String COLUMN_NAME_NUTRITION_AMOUNT = "nutrition_amount";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    /**
     * The stored column is external_provider; the constant name shortens it to EXPROVIDER.
     */
    public static final String COLUMN_NAME_EXPROVIDER = "external_provider";
}
