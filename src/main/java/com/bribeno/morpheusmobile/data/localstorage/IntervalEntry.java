/*
 * Holds the table and column names used for interval training data, so SQL code spells each name
 * in one place; implementing BaseColumns adds the standard _ID and _COUNT names.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

/**
 * Interval DB entry
 */
public class IntervalEntry implements BaseColumns {

    public static final String TABLE_NAME = "interval";
    public static final String TABLE_NAME_INTERVAL_WORKOUT = "interval_workout";
    public static final String TYPE_WORKOUT = "workout";
    public static final String COLUMN_NAME_INTERVAL_NAME = "name";

    /**
     * Work and rest durations are each split into a minute column and a second column rather than
     * stored as one total.
     */
    public static final String COLUMN_NAME_INTERVAL_REST_SEC = "rest_sec";
    public static final String COLUMN_NAME_INTERVAL_REST_MINUTE = "rest_minute";
    public static final String COLUMN_NAME_INTERVAL_WORK_SEC = "work_sec";
    public static final String COLUMN_NAME_INTERVAL_WORK_MINUTE = "work_minute";

    /**
     * Each phase has a lower and an upper target heart rate bound, kept in separate columns.
     */
    public static final String COLUMN_NAME_INTERVAL_WORK_TARGET_HR_MIN = "work_tg_min_hr";
    public static final String COLUMN_NAME_INTERVAL_WORK_TARGET_HR_MAX = "work_tg_max_hr";
    public static final String COLUMN_NAME_INTERVAL_REST_TARGET_HR_MIN = "rest_tg_min_hr";
    public static final String COLUMN_NAME_INTERVAL_REST_TARGET_HR_MAX = "rest_tg_max_hr";
    public static final String COLUMN_NAME_INTERVAL_REPS = "reps";

    public static final String COLUMN_NAME_INTERVAL_WORKOUT_REPS_COMPLETE = "interval_workout_reps_complete";
    /**
     * The constant name says RUNNING but the stored column is interval_workout_status; raw SQL has
     * to use the string value.
     */
    public static final String COLUMN_NAME_INTERVAL_WORKOUT_RUNNING = "interval_workout_status";
    public static final String COLUMN_NAME_INTERVAL_WORKOUT_SYNC = "interval_workout_sync";

    public static final String COLUMN_NAME_INTERVAL_START_TIME = "interval_start_time";
    public static final String COLUMN_NAME_INTERVAL_END_TIME = "interval_end_time";
    public static final String COLUMN_NAME_INTERVAL_WORKOUT_COMBINE_TIME = "workout_time";

    public static final String COLUMN_NAME_INTERVAL_SOUND_WORK = "sound_work";
    public static final String COLUMN_NAME_INTERVAL_SOUND_REST = "sound_rest";

    /**
     * Several stored names differ from their constant names, for example sound_countDown and
     * sound_zone_target, so refer to columns through these constants.
     */
    public static final String COLUMN_NAME_INTERVAL_SOUND_COUNT = "sound_countDown";
    public static final String COLUMN_NAME_INTERVAL_SOUND_ZONE = "sound_zone_target";
    public static final String COLUMN_NAME_INTERVAL_SOUND_OUTER_ZONE = "sound_out_target";
    public static final String COLUMN_NAME_INTERVAL_ZONE_TITLE = "zone_title";


}
