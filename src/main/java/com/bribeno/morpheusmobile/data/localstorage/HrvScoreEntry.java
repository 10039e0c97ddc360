package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

/**
 * holds constants of the table for hrv scores
 */
public abstract class HrvScoreEntry implements BaseColumns {
    /**
     * Column names of the "hrv_score" table. It is abstract and only holds constants, and
     * BaseColumns adds _ID. A row is tied to a user through owner and to a day through date, and
     * device names the device used for the score.
     */
    public static final String TABLE_NAME = "hrv_score";

    /**
     * The "uuid" in JSON. recorded uuid for the HRV score
     */
    public static final String COLUMN_NAME_UUID = "uuid";

    /**
     * The "owner" in JSON. recorded user for the HRV score
     */
    public static final String COLUMN_NAME_OWNER = "owner";

    /**
     * The "date" in JSON. recorded date for the HRV score
     */
    public static final String COLUMN_NAME_DATE = "date";

    /**
     * The "score" in JSON. recorded HRV value for the HRV
     */
    public static final String COLUMN_NAME_SCORE = "score";


    /**
     * The "timestamp" in JSON. timestamp for the HRV score
     */
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";

    /**
     * "average_hr" in JSON. recorded average heart rate for the HRV score
     */
    public static final String COLUMN_NAME_AVERAGE_HR = "average_hr";

    /**
     * "device" in JSON. recorded device used for the HRV score
     */
    public static final String COLUMN_NAME_DEVICE = "device";

}
