package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

/**
 * Column names of the "heartrate" table. exid holds the workout uuid that HeartrateTable queries
 * by, and TYPE_WORKOUT is a value for the type column.
 */
public class HeartrateEntry implements BaseColumns {
    public static final String TABLE_NAME = "heartrate";

    /**
     * "exid" in JSON. recorded exid for the HeartrateEntry object
     */
    public static final String COLUMN_NAME_EXID = "exid";

    /**
     * The type of source for the heartrate samples, one of 'workout', ...
     */
    public static final String COLUMN_NAME_TYPE = "type";

    /**
     * "content" in JSON. recorded content for the HeartrateEntry object
     */
    public static final String COLUMN_NAME_CONTENT = "content";

    /**
     * The TYPE_WORKOUT constant
     */
    public static final String TYPE_WORKOUT = "workout";
}
