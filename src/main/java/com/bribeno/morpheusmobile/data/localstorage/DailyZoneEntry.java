package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

/**
 * Column names of the "daily_zone" table. It is abstract and only holds constants. BaseColumns
 * adds _ID, which DailyZoneTable.readData reads. confirmed is stored as an integer where 1 means
 * true, and COLUMN_NAME_DEVICE_UUID names the "device" column.
 */
public abstract class DailyZoneEntry implements BaseColumns {
    public static final String TABLE_NAME = "daily_zone";

    /**
     * The "uuid" in JSON. recorded uuid for the daily zone
     */
    public static final String COLUMN_NAME_UUID = "uuid";

    /**
     * The "owner" in JSON. recorded user for the daily zone
     */
    public static final String COLUMN_NAME_OWNER = "owner";

    /**
     * The "date" in JSON. recorded date for the daily zone
     */
    public static final String COLUMN_NAME_DATE = "date";

    /**
     * The "overload_threshold" in JSON. overload_threshold
     */
    public static final String COLUMN_OVERLOAD_THRESHOLD = "overload_threshold";

    /**
     * The "training_threshold" in JSON. training_threshold
     */
    public static final String COLUMN_TRAINING_THRESHOLD = "training_threshold";

    /**
     * The "min_value" in JSON. Min_value HRV
     */
    public static final String COLUMN_MIN_VALUE = "min_value";

    /**
     * The "max_value" in JSON. Max_value HRV
     */
    public static final String COLUMN_MAX_VALUE = "max_value";

    /**
     * The "timestamp" in JSON. timestamp for the daily zone
     */
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";

    /**
     * The "confirmed" in JSON. whether the daily zone is confirmed
     */
    public static final String COLUMN_NAME_CONFIRMED = "confirmed";

    /**
     * "device" in JSON. recorded device used for the daily zone
     */
    public static final String COLUMN_NAME_DEVICE_UUID = "device";
}
