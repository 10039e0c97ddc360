/*
 * Holds the table name and column names of the local workout table as string constants, for code
 * that builds SQL or content values for workout rows. Implementing BaseColumns also brings in the
 * inherited _ID and _COUNT names, so a row id column named _id goes with these. The class is
 * abstract and holds only constants, so it is used through static references and never
 * instantiated directly.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

public abstract class WorkoutEntry implements BaseColumns {
    /**
     * Renaming the table or any column value changes the SQL names every reference produces, so
     * rows stored under the old names would no longer match.
     */
    public static final String TABLE_NAME = "workout";

    // Data
    public static final String COLUMN_NAME_UUID = "uuid";
    /**
     * Each value is the exact SQL column name. Constant names do not all follow one pattern, for
     * example COLUMN_TRAINING_SOURCE lacks NAME, so look columns up by constant rather than by
     * guessed spelling.
     */
    public static final String COLUMN_NAME_NOTE = "note";
    public static final String COLUMN_TRAINING_SOURCE = "training_source";
    public static final String COLUMN_NAME_TRAINER = "trainer";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_TYPE = "type";
    public static final String COLUMN_NAME_TYPE_UUID = "type_uuid";
    public static final String COLUMN_NAME_DURATION = "duration";
    public static final String COLUMN_NAME_CALORIES = "calories";
    public static final String COLUMN_NAME_MISSED = "missed";
    public static final String COLUMN_NAME_FINISHED = "finished";
    public static final String COLUMN_NAME_RPE = "rpe";
    public static final String COLUMN_NAME_INJURY = "injury";

    // Heart Rate
    public static final String COLUMN_NAME_AVG_HR = "avg_hr";
    public static final String COLUMN_NAME_MAX_HR = "max_hr";
    public static final String COLUMN_NAME_TRAINING_THRESHOLD = "training_threshold";
    public static final String COLUMN_NAME_OVERLOAD_THRESHOLD = "overload_threshold";

    // Zones
    public static final String COLUMN_NAME_TIME_IN_LT_ZONE_1 = "time_in_lt_zone_1";
    public static final String COLUMN_NAME_TIME_IN_LT_ZONE_2 = "time_in_lt_zone_2";
    public static final String COLUMN_NAME_TIME_IN_LT_ZONE_3 = "time_in_lt_zone_3";
    public static final String COLUMN_NAME_TIME_IN_LT_ZONE_4 = "time_in_lt_zone_4";
    public static final String COLUMN_NAME_TIME_IN_LT_ZONE_5 = "time_in_lt_zone_5";

    /**
     * The recovery, train and overload zone times sit in three columns of their own, separate from
     * the five numbered zone columns above.
     */
    public static final String COLUMN_NAME_TIME_IN_ZONE_RECOVERY = "time_in_zone_recovery";
    public static final String COLUMN_NAME_TIME_IN_ZONE_TRAIN = "time_in_zone_train";
    public static final String COLUMN_NAME_TIME_IN_ZONE_OVERLOAD = "time_in_zone_overload";

    public static final String COLUMN_NAME_TIME_BELLOW_100 = "time_bellow_100";
    public static final String COLUMN_NAME_TIME_ABOVE_90 = "time_above_90";

    public static final String COLUMN_NAME_WORKOUT_ENJOYMENT = "workout_enjoyment";
    public static final String COLUMN_NAME_WORKOUT_PERFORMANCE = "workout_performance";


    public static final String COLUMN_NAME_PERCENTAGE_CHANGE = "percentage_change";


    // Morpheus
    public static final String COLUMN_NAME_OWNER = "owner";
    public static final String COLUMN_NAME_IMPORTED = "imported";


    /**
     * These four columns, s3_key through started, come after the owner and imported pair and carry
     * no group comment of their own.
     */
    public static final String COLUMN_NAME_S3_KEY = "s3_key";
    public static final String COLUMN_NAME_DELETED = "deleted";
    public static final String COLUMN_NAME_CREATED = "created";
    public static final String COLUMN_NAME_STARTED = "started";

}
