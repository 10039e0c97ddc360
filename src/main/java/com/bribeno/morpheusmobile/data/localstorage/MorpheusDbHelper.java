/*
 * Owns the app's SQLite database: it declares the schema of twelve tables, creates them on a fresh
 * install, upgrades older installs step by step, and serves reads and writes to the rest of the
 * app. Most public methods build a Callable from a per-table helper class such as WorkoutTable or
 * IntervalTable, passing this helper and often the current user id. They then wrap it with
 * makeObservable so the work runs on the RxJava computation scheduler once subscribed. The
 * getCursorFor... query methods and the protected get...ContentValues builders use the same column
 * names as the CREATE strings, so a column change has to be made in the schema, the upgrade path,
 * the projection and the builder together. A file-copy backup and a wipe of every table's rows
 * complete the class.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.bribeno.morpheusmobile.app.MorpheusApplication;
import com.bribeno.morpheusmobile.data.models.Calories;
import com.bribeno.morpheusmobile.data.models.DailyZone;
import com.bribeno.morpheusmobile.data.models.HrvScore;
import com.bribeno.morpheusmobile.data.models.Recovery;
import com.bribeno.morpheusmobile.data.models.Sleep;
import com.bribeno.morpheusmobile.data.models.Workout;
import com.bribeno.morpheusmobile.data.models.challenge.Challenge;
import com.bribeno.morpheusmobile.data.models.lesson.Lesson;
import com.bribeno.morpheusmobile.data.preferences.UserId;
import com.bribeno.morpheusmobile.util.TimeUtils;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHrvScore;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval;
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * As a SQLiteOpenHelper subclass, the framework calls onCreate when no database file exists and
 * onUpgrade when the stored version is below DATABASE_VERSION. Both run lazily on the first
 * getReadableDatabase or getWritableDatabase call, not in the constructor, so a schema error shows
 * up at the first query rather than at construction.
 */
public class MorpheusDbHelper extends SQLiteOpenHelper {

    /**
     * The file is created under the app's databases directory. backupDb builds its own path with
     * this same file name written out, so renaming the database means changing that path string as
     * well.
     */
    public static final String DATABASE_NAME = "Morpheus.db";
    /**
     * Raising this number is what makes the framework call onUpgrade with the stored version as
     * oldVersion. For example, a new column would get a block guarded by oldVersion <= 41 at the
     * end of onUpgrade, this constant would become 42, and the column would also be added to the
     * matching CREATE string for fresh installs.
     */
    public static final int DATABASE_VERSION = 41;
    private final static String TAG = MorpheusDbHelper.class.getSimpleName();

    /**
     * Filled by the component injection in the constructor and null before that. Each public
     * method reads userId.get() when it is called and captures the value into its Callable, so the
     * id in use is the one current at call time, not at subscription time.
     */
    @Inject UserId userId;

    private static final String COMMA_SEP = ",";
    /**
     * The type fragments begin with a space because they are appended directly after a column
     * name, as in "rpe" + INTEGER_TYPE giving "rpe INTEGER".
     */
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    /**
     * The full workout schema for fresh installs; older installs reach the same column set through
     * the ALTER statements applied in onUpgrade. _id is declared INTEGER PRIMARY KEY, which in
     * SQLite makes it the rowid, so new rows get an id one above the current highest and the
     * default "_id DESC" ordering puts recent rows first.
     */
    private static final String SQL_CREATE_WORKOUT_TABLE =
            "CREATE TABLE " + "workout" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + TEXT_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "type"     + TEXT_TYPE + COMMA_SEP +
                    "type_uuid"    + TEXT_TYPE + COMMA_SEP +
                    "rpe"   + INTEGER_TYPE + COMMA_SEP +
                    "duration"   + INTEGER_TYPE + COMMA_SEP +
                    "calories"  + INTEGER_TYPE + COMMA_SEP +
                    "avg_hr"  + INTEGER_TYPE + COMMA_SEP +
                    "max_hr"  + INTEGER_TYPE + COMMA_SEP +
                    "time_above_90"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_lt_zone_1"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_lt_zone_2"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_lt_zone_3"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_lt_zone_4"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_lt_zone_5"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_zone_overload"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_zone_recovery"  + INTEGER_TYPE + COMMA_SEP +
                    "time_in_zone_train"  + INTEGER_TYPE + COMMA_SEP +
                    "training_threshold"  + INTEGER_TYPE + COMMA_SEP +
                    "overload_threshold"  + INTEGER_TYPE + COMMA_SEP +
                    "workout_enjoyment"  + INTEGER_TYPE + COMMA_SEP +
                    "workout_performance"  + INTEGER_TYPE + COMMA_SEP +
                    "injury"  + INTEGER_TYPE + COMMA_SEP +
                    "missed"  + INTEGER_TYPE + COMMA_SEP +
                    "deleted"  + INTEGER_TYPE + COMMA_SEP +
                    "started"+ INTEGER_TYPE + COMMA_SEP +
                    "finished"+ INTEGER_TYPE + COMMA_SEP +
                    "imported"+ INTEGER_TYPE + COMMA_SEP +
                    "created"+ INTEGER_TYPE + COMMA_SEP +
                    "time_bellow_100"+ INTEGER_TYPE + COMMA_SEP +
                    "s3_key"   + TEXT_TYPE + COMMA_SEP +
                    "note"      + TEXT_TYPE + COMMA_SEP +
                    "owner"      + TEXT_TYPE +COMMA_SEP +
                    "trainer"      + TEXT_TYPE +COMMA_SEP +
                    "percentage_change" + TEXT_TYPE + COMMA_SEP +
                    "training_source" + TEXT_TYPE +
                    " );";

    /**
     * A seven-column recovery layout without notes and test_skipped. Its columns are exactly those
     * named in the INSERT of SQL_ADD_VALUE_TO_NEW_RECOVERY_TABLE, so both have to change together.
     */
    private static final String SQL_CREATE_RECOVERY_TABLE_NEW =
            "CREATE TABLE " + "recovery" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + TEXT_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "owner"     + TEXT_TYPE + COMMA_SEP +
                    "percentage_change"     + INTEGER_TYPE + COMMA_SEP +
                    "percentage"     + INTEGER_TYPE + COMMA_SEP +
                    "created"     + TEXT_TYPE +
                    " );";

    /**
     * The recovery layout that onCreate uses, and the one created for installs at version 2 or
     * lower; notes and test_skipped also reach older tables through their own ALTER statements.
     * SQLite treats declared types as affinities, so a text uuid placed in an INTEGER column is
     * still stored as text.
     */
    private static final String SQL_CREATE_RECOVERY_TABLE =
            "CREATE TABLE " + "recovery" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + INTEGER_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "owner"     + TEXT_TYPE + COMMA_SEP +
                    "percentage_change"     + INTEGER_TYPE + COMMA_SEP +
                    "percentage"     + INTEGER_TYPE + COMMA_SEP +
                    "created"     + TEXT_TYPE + COMMA_SEP +
                    "notes"      + TEXT_TYPE +  COMMA_SEP +
                    "test_skipped"      + TEXT_TYPE +
                    ");";

    /**
     * Lesson progress rows. challenge defaults to null, so a lesson inserted without a challenge
     * value reads back as null, and LessonTable's delete by challenge uuid only matches rows where
     * this column was set.
     */
    private static final String SQL_CREATE_LESSON_STATUS_TABLE =
            "CREATE TABLE " + "lesson_status" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + INTEGER_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "title"     + TEXT_TYPE + COMMA_SEP +
                    "previewText"     + INTEGER_TYPE + COMMA_SEP +
                    "image_url"     + INTEGER_TYPE + COMMA_SEP +
                    "lessonUrl"     + TEXT_TYPE + COMMA_SEP +
                    "challenge"     + TEXT_TYPE + " " + "DEFAULT null" + COMMA_SEP +
                    "status"     + TEXT_TYPE +
                    ");";

    /**
     * joined defaults to 0, so a challenge row inserted without that value reads back as 0 rather
     * than null.
     */
    private static final String SQL_CREATE_CHALLENGE_TABLE =
            "CREATE TABLE " + "challenge" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + INTEGER_TYPE + COMMA_SEP +
                    "start_date"     + TEXT_TYPE + COMMA_SEP +
                    "end_date"     + TEXT_TYPE + COMMA_SEP +
                    "image_url"     + INTEGER_TYPE + COMMA_SEP +
                    "type"     + INTEGER_TYPE + COMMA_SEP +
                    "title"     + TEXT_TYPE + COMMA_SEP +
                    "description"     + TEXT_TYPE + COMMA_SEP +
                    "joined"     + INTEGER_TYPE + " " + "DEFAULT 0" +
                    ");";

    /**
     * One row per named interval setup: repetitions, work and rest lengths split into minutes and
     * seconds, heart-rate target bounds for work and rest, and the sound for each cue. There is no
     * UNIQUE constraint on name, so the database itself accepts duplicate names.
     */
    private static final String SQL_CREATE_INTERVAL_TABLE =
            "CREATE TABLE " + "interval" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "name"     + TEXT_TYPE + COMMA_SEP +
                    "zone_title"     + TEXT_TYPE + COMMA_SEP +
                    "reps"     + INTEGER_TYPE + COMMA_SEP +
                    "work_minute"     + INTEGER_TYPE + COMMA_SEP +
                    "work_sec"     + INTEGER_TYPE + COMMA_SEP +
                    "rest_minute"     + INTEGER_TYPE + COMMA_SEP +
                    "rest_sec"     + INTEGER_TYPE + COMMA_SEP +
                    "work_tg_min_hr" + INTEGER_TYPE + COMMA_SEP +
                    "work_tg_max_hr" + INTEGER_TYPE + COMMA_SEP +
                    "rest_tg_min_hr" + INTEGER_TYPE + COMMA_SEP +
                    "rest_tg_max_hr" + INTEGER_TYPE + COMMA_SEP +
                    "sound_work" + INTEGER_TYPE + COMMA_SEP +
                    "sound_rest" + INTEGER_TYPE + COMMA_SEP +
                    "sound_zone_target" + INTEGER_TYPE + COMMA_SEP +
                    "sound_out_target" + INTEGER_TYPE + COMMA_SEP +
                    "sound_countDown" + INTEGER_TYPE  +
                    " );";

    /**
     * Holds a run of an interval setup: the same repetition and timing columns as interval, plus
     * start and end time, completed repetitions, a status flag, a sync flag and workout_time.
     * workout_time is declared TEXT, so the int written by getIntervalWorkOutContentValues is
     * stored as text under SQLite's type affinity.
     */
    private static final String SQL_CREATE_INTERVAL_WORKOUT_TABLE =
            "CREATE TABLE " + "interval_workout" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "name"     + TEXT_TYPE + COMMA_SEP +
                    "zone_title"     + TEXT_TYPE + COMMA_SEP +
                    "reps"     + INTEGER_TYPE + COMMA_SEP +
                    "work_minute"     + INTEGER_TYPE + COMMA_SEP +
                    "work_sec"     + INTEGER_TYPE + COMMA_SEP +
                    "rest_minute"     + INTEGER_TYPE + COMMA_SEP +
                    "rest_sec"     + INTEGER_TYPE + COMMA_SEP +
                    "interval_start_time"     + TEXT_TYPE + COMMA_SEP +
                    "interval_end_time"     + TEXT_TYPE + COMMA_SEP +
                    "interval_workout_reps_complete"     + INTEGER_TYPE + COMMA_SEP +
                    "interval_workout_status"     + INTEGER_TYPE + COMMA_SEP +
                    "workout_time" + TEXT_TYPE + COMMA_SEP +
                    "interval_workout_sync" + INTEGER_TYPE +
                    " );";

    /**
     * Per-day heart-rate zone thresholds. confirmed and device were added later by ALTER
     * statements for older installs, so on those installs rows that existed before the upgrade
     * hold confirmed 0 and device null.
     */
    private static final String SQL_CREATE_DAILY_ZONE_TABLE =
            "CREATE TABLE " + "daily_zone" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + TEXT_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "device"     + TEXT_TYPE + COMMA_SEP +
                    "owner"     + TEXT_TYPE + COMMA_SEP +
                    "training_threshold"     + INTEGER_TYPE + COMMA_SEP +
                    "overload_threshold"     + INTEGER_TYPE + COMMA_SEP +
                    "min_value"     + INTEGER_TYPE + COMMA_SEP +
                    "max_value"     + INTEGER_TYPE + COMMA_SEP +
                    "confirmed"     + INTEGER_TYPE + COMMA_SEP +
                    "timestamp"     + TEXT_TYPE +
                    " );";

    private static final String SQL_CREATE_HRV_SCORE_TABLE =
            "CREATE TABLE " + "hrv_score" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + TEXT_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "owner"     + TEXT_TYPE + COMMA_SEP +
                    "score"     + INTEGER_TYPE + COMMA_SEP +
                    "device"     + TEXT_TYPE + COMMA_SEP +
                    "average_hr"     + INTEGER_TYPE + COMMA_SEP +
                    "timestamp"     + TEXT_TYPE +
                    " );";

    /**
     * hours_slept is TEXT, while most of the other ratings are INTEGER; whatever form sleep.hours
     * has is stored under TEXT affinity and comes back from the cursor as a string.
     */
    private static final String SQL_CREATE_SLEEP_TABLE =
            "CREATE TABLE " + "sleep" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + TEXT_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "owner"     + TEXT_TYPE + COMMA_SEP +
                    "alcohol"     + INTEGER_TYPE + COMMA_SEP +
                    "external_provider"     + TEXT_TYPE + COMMA_SEP +
                    "fatigue"     + INTEGER_TYPE + COMMA_SEP +
                    "general_feeling"     + INTEGER_TYPE + COMMA_SEP +
                    "hours_slept"     + TEXT_TYPE + COMMA_SEP +
                    "nutrition_amount"     + INTEGER_TYPE + COMMA_SEP +
                    "sleep_quality"     + INTEGER_TYPE + COMMA_SEP +
                    "soreness"     + INTEGER_TYPE + COMMA_SEP +
                    "pre_sleep"     + INTEGER_TYPE + COMMA_SEP +
                    "timestamp"     + TEXT_TYPE +
                    " );";

    private static final String SQL_CREATE_ACTIVITY_TABLE =
            "CREATE TABLE " + "activity" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + TEXT_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "owner"     + TEXT_TYPE + COMMA_SEP +
                    "external_id"     + TEXT_TYPE + COMMA_SEP +
                    "external_provider"     + TEXT_TYPE + COMMA_SEP +
                    "steps"     + INTEGER_TYPE + COMMA_SEP +
                    "miles"     + INTEGER_TYPE +
                    " );";

    /**
     * Heart-rate data has no owner or date column. Rows are tied to a workout only through exid,
     * and type is set by the caller; storeHeartrates always passes "workout".
     */
    private static final String SQL_CREATE_HEARTRATE_TABLE =
            "CREATE TABLE " + "heartrate" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "exid"     + TEXT_TYPE + COMMA_SEP +
                    "type"     + TEXT_TYPE + COMMA_SEP +
                    "content"     + INTEGER_TYPE +
                    " );";

    private static final String SQL_CREATE_CALORIES_TABLE =
            "CREATE TABLE " + "calories" + " (" +
                    "_id"     + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "uuid"     + TEXT_TYPE + COMMA_SEP +
                    "date"     + TEXT_TYPE + COMMA_SEP +
                    "owner"     + TEXT_TYPE + COMMA_SEP +
                    "external_id"     + TEXT_TYPE + COMMA_SEP +
                    "external_provider"     + TEXT_TYPE + COMMA_SEP +
                    "value"     + INTEGER_TYPE +
                    " );";

    /**
     * SQLite's ALTER TABLE ADD COLUMN fails if the column already exists, which is why every use
     * of these statements in onUpgrade sits in its own try block. Where a DEFAULT is given, rows
     * that already exist take that value; statements without one leave existing rows at null.
     */
    private static final String SQL_ADD_DELETE_WORKOUT_FIELD = "ALTER TABLE workout ADD COLUMN deleted  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_STARTED_WORKOUT_FIELD = "ALTER TABLE workout ADD COLUMN started  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_FINISHED_WORKOUT_FIELD = "ALTER TABLE workout ADD COLUMN finished  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_CREATED_WORKOUT_FIELD = "ALTER TABLE workout ADD COLUMN created  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_OWNER_WORKOUT_FIELD = "ALTER TABLE workout ADD COLUMN owner  TEXT";
    private static final String SQL_ADD_EXID_ACTIVITY_FIELD = "ALTER TABLE activity ADD COLUMN external_id  TEXT";
    private static final String SQL_ADD_EXPROVIDER_ACTIVITY_FIELD = "ALTER TABLE activity ADD COLUMN external_provider  TEXT";
    /**
     * Unlike the other added integer columns, pre_sleep defaults to 1, so every sleep row that
     * existed before this upgrade reads as pre_sleep 1.
     */
    private static final String SQL_ADD_PRE_SLEEP_FIELD = "ALTER TABLE sleep ADD COLUMN pre_sleep  INTEGER DEFAULT 1;";
    private static final String SQL_ADD_BELOW_100_WORKOUT_FIELD = "ALTER TABLE workout ADD COLUMN time_bellow_100  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_CONFIRMED_DAILY_ZONE_FIELD = "ALTER TABLE daily_zone ADD COLUMN confirmed  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_DEVICE_DAILY_ZONE_FIELD = "ALTER TABLE daily_zone ADD COLUMN device  TEXT";
    private static final String SQL_ADD_CREATED_RECOVERY_FIELD = "ALTER TABLE recovery ADD COLUMN created  TEXT";
    private static final String SQL_ADD_CHANGE_RECOVERY_FIELD = "ALTER TABLE recovery ADD COLUMN percentage_change  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_WORKOUT_TYPE_FIELD = "ALTER TABLE workout ADD COLUMN type_uuid  TEXT";
    private static final String SQL_ADD_RECOVERY_NOTES_TYPE_FIELD = "ALTER TABLE recovery ADD COLUMN notes  TEXT";
    private static final String SQL_ADD_IMPORTED_WORKOUT_FIELD = "ALTER TABLE workout ADD COLUMN imported  INTEGER DEFAULT 0;";
    private static final String SQL_ADD_TEST_SKIPPED_FIELD = "ALTER TABLE recovery ADD COLUMN test_skipped  TEXT";
    /**
     * These three statements form one sequence: rename recovery to recovery_old, copy the rows
     * into a recovery table created again in between, then drop the old table. The rename has to
     * happen first, because the new CREATE would otherwise fail on the existing name.
     */
    private static final String SQL_CHANGE_RECOVERY_TABLE_NAME = "ALTER TABLE recovery RENAME TO recovery_old";
    /**
     * Only the seven listed columns are copied, so notes and test_skipped values in recovery_old
     * are not carried over, and _id values are kept as they were.
     */
    private static final String SQL_ADD_VALUE_TO_NEW_RECOVERY_TABLE = "INSERT INTO recovery (_id,uuid,date,owner,percentage_change,percentage,created) SELECT _id,uuid,date,owner,percentage_change,percentage,created FROM recovery_old";
    private static final String SQL_DROP_OLD_RECOVERY_TABLE = "DROP TABLE recovery_old";
    private static final String SQL_ADD_PERCENT_CHANGE_FIELD = "ALTER TABLE workout ADD COLUMN percentage_change  TEXT";
    private static final String SQL_ADD_NOTE_FIELD = "ALTER TABLE workout ADD COLUMN note  TEXT";
    private static final String SQL_ADD_TRAINING_SOURCE_FIELD = "ALTER TABLE workout ADD COLUMN training_source  TEXT";

    /**
     * Passing null as the cursor factory uses SQLite's default cursors. Injection has to come
     * after super() because Java requires the super call first, and it must run before any public
     * method, since every user-scoped call dereferences userId.
     */
    public MorpheusDbHelper(MorpheusApplication application) {
        super(application, DATABASE_NAME, null, DATABASE_VERSION);
        application.component().inject(this);
    }

    /**
     * Builds a cold Observable: nothing runs until subscription, and each subscriber triggers its
     * own func.call(). Subscribing twice therefore runs the query or write twice. The stream emits
     * exactly one value followed by onCompleted, or emits onError instead.
     */
    private static <T> Observable<T> makeObservable(final Callable<T> func) {
        return Observable.create(
                new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(Subscriber<? super T> subscriber) {
                        try {
                            // Any exception thrown by func.call(), and any exception thrown from
                            // the subscriber's own onNext, lands in the catch below and is
                            // delivered through onError. A value that was already delivered can
                            // therefore still be followed by an error.
                            subscriber.onNext(func.call());
                            subscriber.onCompleted();
                        } catch(Exception ex) {
                            subscriber.onError(ex);
                        }
                    }
                }
        );
    }

    /**
     * Runs only when no database file exists. It creates the full current schema, so none of the
     * onUpgrade steps apply to a fresh install. A new column or table must be added both here and
     * as an onUpgrade step. Table order does not matter, because no table references another.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_WORKOUT_TABLE);
        db.execSQL(SQL_CREATE_RECOVERY_TABLE);
        db.execSQL(SQL_CREATE_ACTIVITY_TABLE);
        db.execSQL(SQL_CREATE_HEARTRATE_TABLE);
        db.execSQL(SQL_CREATE_CALORIES_TABLE);
        db.execSQL(SQL_CREATE_SLEEP_TABLE);
        db.execSQL(SQL_CREATE_HRV_SCORE_TABLE);
        db.execSQL(SQL_CREATE_DAILY_ZONE_TABLE);
        db.execSQL(SQL_CREATE_LESSON_STATUS_TABLE);
        db.execSQL(SQL_CREATE_CHALLENGE_TABLE);
        db.execSQL(SQL_CREATE_INTERVAL_TABLE);
        db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "Upgrade db, new: " + newVersion+ " , old: "+ oldVersion);
        // The blocks are independent ifs, not else-ifs, so every block whose bound is at or above
        // oldVersion runs, in order. For example, oldVersion 22 runs the blocks for 22, 23, 24 and
        // so on up to 40. Versions without their own bound, such as 9, 12 or 35, simply start at
        // the next higher block. Each statement's failure is caught and logged, so a table or
        // column that already exists does not stop later steps.
        if (oldVersion <= 2) {
            try {
                db.execSQL(SQL_CREATE_RECOVERY_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to create recovery table: " + e.getMessage());
            }
        }

        if (oldVersion <= 3) {
            try {
                db.execSQL(SQL_CREATE_ACTIVITY_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to create activity table: " + e.getMessage());
            }
        }

        // The deleted column gets DEFAULT 0, so existing workouts read as not deleted after the
        // upgrade.
        if (oldVersion <= 4) {
            try {
                db.execSQL(SQL_ADD_DELETE_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field delete: " + e.getMessage());
            }
        }

        if (oldVersion <= 5) {
            try {
                db.execSQL(SQL_CREATE_HEARTRATE_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to create heartrate table: " + e.getMessage());
            }
        }

        if (oldVersion <= 6) {
            try {
                db.execSQL(SQL_ADD_STARTED_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field started: " + e.getMessage());
            }

            try {
                db.execSQL(SQL_ADD_FINISHED_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field finish: " + e.getMessage());
            }
        }

        if (oldVersion <= 7) {
            try {
                db.execSQL(SQL_ADD_EXID_ACTIVITY_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field exid: " + e.getMessage());
            }

            try {
                db.execSQL(SQL_ADD_EXPROVIDER_ACTIVITY_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field exprovider: " + e.getMessage());
            }
        }

        if (oldVersion <= 8) {
            try {
                db.execSQL(SQL_ADD_CREATED_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field created: " + e.getMessage());
            }
        }

        // There is no block for version 9, so an install at 9 picks up its first change here.
        if (oldVersion <= 10) {
            try {
                db.execSQL(SQL_ADD_OWNER_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field owner: " + e.getMessage());
            }
        }

        if (oldVersion <= 11) {
            try {
                db.execSQL(SQL_CREATE_CALORIES_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to create calories: " + e.getMessage());
            }
        }

        if (oldVersion <= 14) {
            try {
                db.execSQL(SQL_ADD_BELOW_100_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field below 100: " + e.getMessage());
            }
        }

        // The note column is also attempted again in the block for 18. On an install at 16 or
        // lower, the second attempt throws because the column already exists, and that error is
        // only logged.
        if (oldVersion <= 16) {
            try {
                db.execSQL(SQL_ADD_NOTE_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field note: " + e.getMessage());
            }
        }
        if (oldVersion <= 17) {
            try {
                db.execSQL(SQL_ADD_IMPORTED_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field imported: " + e.getMessage());
            }
        }

        // Repeats the note and imported additions for installs at 18. For lower versions both
        // columns already exist by this point, so each statement here throws and logs.
        if (oldVersion <= 18) {
            try {
                db.execSQL(SQL_ADD_NOTE_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field note: " + e.getMessage());
            }
            try {
                db.execSQL(SQL_ADD_IMPORTED_WORKOUT_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add field imported: " + e.getMessage());
            }
        }

        // Each table has its own try, so an existing sleep table does not stop hrv_score or
        // daily_zone from being created.
        if (oldVersion <= 19) {
            try {
                db.execSQL(SQL_CREATE_SLEEP_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to create sleep table: " + e.getMessage());
            }

            try {
                db.execSQL(SQL_CREATE_HRV_SCORE_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to create hrv score table: " + e.getMessage());
            }

            try {
                db.execSQL(SQL_CREATE_DAILY_ZONE_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to create daily zone score table: " + e.getMessage());
            }
        }

        if (oldVersion <= 20) {
            try {
                db.execSQL(SQL_ADD_CONFIRMED_DAILY_ZONE_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add daily zone CONFIRMED field: " + e.getMessage());
            }
        }

        if (oldVersion <= 21) {
            try {
                db.execSQL(SQL_ADD_DEVICE_DAILY_ZONE_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add daily zone device field: " + e.getMessage());
            }
        }

        // Both recovery columns get separate try blocks; percentage_change defaults to 0, while
        // created is left null on existing rows.
        if (oldVersion <= 22) {
            try {
                db.execSQL(SQL_ADD_CHANGE_RECOVERY_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add recovery change field: " + e.getMessage());
            }

            try {
                db.execSQL(SQL_ADD_CREATED_RECOVERY_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add recovery created field: " + e.getMessage());
            }
        }

        if (oldVersion <= 23) {
            try {
                db.execSQL(SQL_ADD_PRE_SLEEP_FIELD);
            } catch (Exception e) {
                Log.d(TAG,"unable to add pre_sleep created field: " + e.getMessage());
            }
        }

        if (oldVersion <= 24) {
            try {
                db.execSQL(SQL_ADD_WORKOUT_TYPE_FIELD);
            } catch (Exception e) {
                Log.d(TAG, "unable to add workout_id created field: " + e.getMessage());
            }
        }
        if (oldVersion <= 25) {
            try {
                db.execSQL(SQL_ADD_RECOVERY_NOTES_TYPE_FIELD);
            } catch (Exception e) {
                Log.d(TAG, "unable to add notes field to recovery created field: " + e.getMessage());
            }
        }
     // Both CREATE statements share one try. If creating lesson_status throws, challenge is not
     // attempted in this block.
     if (oldVersion <= 26) {
            try {
                db.execSQL(SQL_CREATE_LESSON_STATUS_TABLE);
                db.execSQL(SQL_CREATE_CHALLENGE_TABLE);
            } catch (Exception e) {
                Log.d(TAG,"unable to add lesson status table: " + e.getMessage());
            }
        }

        // This pair is repeated in the blocks for 28 through 34. For an install at 27 or lower,
        // the first pass creates both tables, and each later pass throws at the interval CREATE
        // and logs. Because both statements share one try, interval_workout is only reached in a
        // pass where interval was created.
        if (oldVersion <= 27) {
            try {
                db.execSQL(SQL_CREATE_INTERVAL_TABLE);
                db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }
        if (oldVersion <= 28) {
            try {
                db.execSQL(SQL_CREATE_INTERVAL_TABLE);
                db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }
        if (oldVersion <= 29) {
            try {
                db.execSQL(SQL_CREATE_INTERVAL_TABLE);
                db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }

        if (oldVersion <= 30) {
            try {
                db.execSQL(SQL_CREATE_INTERVAL_TABLE);
                db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }

        if (oldVersion <= 31) {
            try {
                db.execSQL(SQL_CREATE_INTERVAL_TABLE);
                db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }
        if (oldVersion <= 32) {
            try {
                db.execSQL(SQL_CREATE_INTERVAL_TABLE);
                db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }
        if (oldVersion <= 34) {
            try {
                db.execSQL(SQL_CREATE_INTERVAL_TABLE);
                db.execSQL(SQL_CREATE_INTERVAL_WORKOUT_TABLE);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }

        // Adds test_skipped to recovery. It has no DEFAULT, so recovery rows from before this
        // upgrade hold null.
        if (oldVersion <= 37) {
            try {
                db.execSQL(SQL_ADD_TEST_SKIPPED_FIELD);
            } catch (Exception e) {
                Log.d(TAG, "unable to create Interval table: " + e.getMessage());
            }
        }

        if (oldVersion <= 38) {
            try {
                db.execSQL(SQL_ADD_PERCENT_CHANGE_FIELD);
            } catch (Exception e) {
                Log.d(TAG, "unable to update Workout Table: " + e.getMessage());
            }
        }

        // Clears every stored interval setup for installs at 39 or lower. The table keeps its
        // schema, and any failure is swallowed without a log.
        if (oldVersion <= 39) {
            try {
                db.execSQL("delete from interval");
            } catch (Exception e) {

            }
        }
        // training_source has no DEFAULT, so workouts stored before this upgrade read as null.
        // Failures here are also swallowed without logging.
        if (oldVersion <= 40) {
            try {
                db.execSQL(SQL_ADD_TRAINING_SOURCE_FIELD);
            } catch (Exception e) {

            }
        }

    }

    /**
     * The user id and the dates list are captured now, when the Callable is built, and the query
     * runs on a computation thread only when the returned Observable is subscribed. Results are
     * delivered on that thread unless the caller switches threads with observeOn.
     */
    public Observable<List<Workout>> getWorkoutsInDataRange(ArrayList<String> dates) {
        Callable<List<Workout>> func = WorkoutTable.getAllWorkoutsInDataRange(this, userId.get(), dates);
        return makeObservable(func).subscribeOn(Schedulers.computation());

    }

    /**
     * Emits the Boolean produced by WorkoutTable.storeWorkouts. The owner passed along is the user
     * id current at the time of this call.
     */
    public Observable<Boolean> storeWorkouts(List<MorpheusWorkout> morpheusWorkouts) {

        Callable<Boolean> func = WorkoutTable.storeWorkouts(this, morpheusWorkouts, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * The delete is keyed by uuid alone; no user id is passed, so it is not scoped to the current
     * owner.
     */
    public Observable<Boolean> deleteWorkout(String uuid) {

        Callable<Boolean> func = WorkoutTable.deleteWorkout(this, uuid);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Lookup by uuid only, with no owner filter, like deleteWorkout.
     */
    public Observable<Workout> getWorkoutByUuid(String uuid) {

        Callable<Workout> func = WorkoutTable.getWorkoutByUuid(this, uuid);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<Recovery>> getRecoveryInDataRange(ArrayList<String> dates) {
        Callable<List<Recovery>> func = RecoveryTable.getRecoveryInDataRange(this, userId.get(), dates);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeRecoveries(List<MorpheusRecovery> morpheusRecoveries) {

        Callable<Boolean> func = RecoveryTable.storeRecoveries(this, morpheusRecoveries, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeActivities(List<MorpheusActivity> activities) {

        Callable<Boolean> func = ActivityTable.storeActivities(this, activities, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<MorpheusActivity>> getAllActivitiesInDataRange(ArrayList<String> dates) {
        Callable<List<MorpheusActivity>> func = ActivityTable.getAllActivitiesInDataRange(this, userId.get(),dates);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * The type is fixed to "workout", and exid links the samples to one workout. getHeartrates
     * below reads them back by exid alone.
     */
    public Observable<Boolean> storeHeartrates(String exid, List<MorpheusHeartrateSample> morpheusHeartrateSamples) {

        Callable<Boolean> func = HeartrateTable.storeHeartrates(this, exid,"workout", morpheusHeartrateSamples);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<MorpheusHeartrateSample>> getHeartrates(String exid) {
        Callable<List<MorpheusHeartrateSample>> func = HeartrateTable.getHeartrates(this, exid);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeCalories(List<MorpheusCalories> morpheusCalories) {

        Callable<Boolean> func = CaloriesTable.storeCalories(this, morpheusCalories, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<Calories>> getAllCaloriesInDataRange(ArrayList<String> dates) {

        Callable<List<Calories>> func = CaloriesTable.getAllCaloriesDataRange(this, userId.get(), dates);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<Sleep>> getAllSleepsInDataRange(ArrayList<String> dates) {

        Callable<List<Sleep>> func = SleepTable.getAllSleepInDataRange(this, userId.get(), dates);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeSleeps(List<MorpheusSleep> morpheusSleeps) {

        Callable<Boolean> func = SleepTable.storeSleep(this, morpheusSleeps, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Reads the sleep rows for a single day for the current user; the day string is handed to
     * SleepTable as given.
     */
    public Observable<List<Sleep>> getSleepByDay(String day) {
        Callable<List<Sleep>> func = SleepTable.getSleepByDay(this, day, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeHrvScore(List<MorpheusHrvScore> morpheusHrvScores) {

        Callable<Boolean> func = HrvScoreTable.storeHrvScore(this, morpheusHrvScores, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<HrvScore>> getAllHrvScoreInDataRange(ArrayList<String> dates) {

        Callable<List<HrvScore>> func = HrvScoreTable.getAllHrvScoreInDataRange(this, userId.get(), dates);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<DailyZone>> getAllDailyZonesInDataRange(ArrayList<String> dates) {

        Callable<List<DailyZone>> func = DailyZoneTable.getAllDailyZonesInDataRange(this, userId.get(), dates);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeDailyZones(List<MorpheusDailyZone> morpheusDailyZones) {

        Callable<Boolean> func = DailyZoneTable.storeDailyZone(this, morpheusDailyZones, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<DailyZone>> getDailyZonesByDate(String day) {

        Callable<List<DailyZone>> func = DailyZoneTable.getDailyZonesByDate(this, day, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Lookup by uuid with no owner filter; what is emitted when no row matches depends on
     * DailyZoneTable.
     */
    public Observable<DailyZone> getDailyZoneByUuid(String uuid) {

        Callable<DailyZone> func = DailyZoneTable.getDailyZoneByUuid(this, uuid);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Unlike storeDailyZones, no user id is passed, so which row is updated is decided from the
     * MorpheusDailyZone alone.
     */
    public Observable<Boolean> updateDailyZone(MorpheusDailyZone morpheusDailyZone) {

        Callable<Boolean> func = DailyZoneTable.updateDailyZone(this, morpheusDailyZone);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * table_name is passed through to BaseTable, so it has to be one of the table names created in
     * onCreate. The delete is limited to the given dates and the current user.
     */
    public Observable<Boolean> deleteDataInDays(String table_name, ArrayList<String> dates) {
        Callable<Boolean> func = BaseTable.deleteDataByDates(this, table_name, dates, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Takes no user id, so every row of the named table is removed, whoever owns it.
     */
    public Observable<Boolean> deleteData(String table_name) {
        Callable<Boolean> func = BaseTable.deleteData(this, table_name);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> deleteLessonDataByChallengeUuid(String challenge_uuid) {
        Callable<Boolean> func = LessonTable.deleteLessonDataByChallengeUuid(this, challenge_uuid);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }
    /**
     * Deletes the sleep entries for one date and the current user through
     * SleepTable.deletePreSleepByDay.
     */
    public Observable<Boolean> deletePreSleepData(String date) {
        Callable<Boolean> func = SleepTable.deletePreSleepByDay(this, date, userId.get());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Lessons and challenges are read and stored without any owner value; lesson_status and
     * challenge have no owner column.
     */
    public Observable<List<Lesson>> getLessons() {
        Callable<List<Lesson>> func = LessonTable.getLessons(this);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeLessonsStatus(List<Lesson> lessons) {
        Callable<Boolean> func = LessonTable.storeLessons(this, lessons);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<List<Challenge>> getChallenges() {
        Callable<List<Challenge>> func = ChallengeTable.getChallenge(this);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> storeChallenges(List<Challenge> challenge) {
        Callable<Boolean> func = ChallengeTable.storeChallenge(this, challenge);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Stores one interval setup. Only the title is passed to checkIntervals, so an existence check
     * before storing compares by name alone.
     */
    public Observable<Boolean> storeIntervals(ZoneInterval zoneInterval) {
        Callable<Boolean> func = IntervalTable.storeInterval(this, zoneInterval);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> deleteIntervalWorkoutFromDB(List<ZoneIntervalWorkout> intervalWorkoutList) {
        Callable<Boolean> func = IntervalTable.deleteIntervalWorkoutFromDB(this, intervalWorkoutList);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * The Integer result comes from IntervalTable.storeIntervalWorkout; workoutTime is written
     * into the workout_time column through getIntervalWorkOutContentValues.
     */
    public Observable<Integer> storeIntervalWorkout(ZoneIntervalWorkout zoneIntervalWorkout,int workoutTime) {
        Callable<Integer> func = IntervalTable.storeIntervalWorkout(this, zoneIntervalWorkout,workoutTime);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Only the setup's title reaches IntervalTable, so the check matches by name and ignores the
     * other fields.
     */
    public Observable<Boolean> checkIntervals(ZoneInterval zoneInterval) {
        Callable<Boolean> func = IntervalTable.checkInterval(this, zoneInterval.getTitle());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> checkIntervalWorkOut(ZoneIntervalWorkout zoneIntervalWorkout) {
        Callable<Boolean> func = IntervalTable.checkIntervalWorkOut(this, zoneIntervalWorkout.getTitle());
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Boolean> updateIntervals(ZoneInterval zoneInterval) {
        Callable<Boolean> func = IntervalTable.updateInterval(this, zoneInterval);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<Integer> updateIntervalWorkOut(ZoneIntervalWorkout zoneIntervalWorkout) {
        Callable<Integer> func = IntervalTable.updateIntervalWorkOut(this, zoneIntervalWorkout);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * This overload takes a whole ZoneInterval, while getInterval below looks the setup up by a
     * name string; both delegate to IntervalTable.getInterval overloads.
     */
    public Observable<ZoneInterval> getIntervals(ZoneInterval zoneInterval) {
        Callable<ZoneInterval> func = IntervalTable.getInterval(this, zoneInterval);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<ZoneInterval> getInterval(String entryName) {
        Callable<ZoneInterval> func = IntervalTable.getInterval(this, entryName);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    public Observable<ZoneIntervalWorkout> getIntervalWorkOut(String entryName) {
        Callable<ZoneIntervalWorkout> func = IntervalTable.getIntervalWorkOut(this, entryName);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Emits the start time of a run of the named interval workout as a string, as read by
     * IntervalTable.
     */
    public Observable<String> getIntervalRunningWorkoutStartTime(String entryName) {
        Callable<String> func = IntervalTable.getIntervalRunningWorkoutStartTime(this, entryName);
        return makeObservable(func).subscribeOn(Schedulers.computation());
    }

    /**
     * Defaults the order to "_id DESC", so the row with the highest _id, usually the most recent
     * insert, comes first.
     */
    public Cursor getCursorForWorkoutDisplay(String where, String[] args){
        return getCursorForWorkoutDisplay(where, args, "_id DESC");
    }

    /**
     * The caller owns the returned Cursor and must close it. A null where returns every row, and
     * each '?' in where is bound from args in order. Every name in the projection must exist as a
     * column; otherwise the query throws.
     */
    public Cursor getCursorForWorkoutDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "uuid",
                "date",
                "duration",
                "avg_hr",
                "type",
                "type_uuid",
                "rpe",
                "calories",
                "max_hr",
                "time_above_90",
                "time_in_zone_overload",
                "time_in_zone_recovery",
                "time_in_zone_train",
                "time_in_lt_zone_1",
                "time_in_lt_zone_2",
                "time_in_lt_zone_3",
                "time_in_lt_zone_4",
                "time_in_lt_zone_5",
                "training_threshold",
                "overload_threshold",
                "workout_enjoyment",
                "workout_performance",
                "injury",
                "missed",
                "s3_key",
                "deleted",
                "started",
                "finished",
                "created",
                "owner",
                "time_bellow_100",
                "note",
                "imported",
                "trainer",
                "percentage_change",
                "training_source"
        };
        return db.query(
                "workout",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    /**
     * Same default ordering as the workout query, highest _id first.
     */
    public Cursor getCursorForRecoveryDisplay(String where, String[] args){
        return getCursorForRecoveryDisplay(where, args, "_id DESC");
    }

    /**
     * The projection includes notes and test_skipped, which exist on current installs through
     * onCreate or the upgrades for versions 25 and 37.
     */
    public Cursor getCursorForRecoveryDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "uuid",
                "date",
                "percentage_change",
                "percentage",
                "created",
                "owner",
                "notes",
                "test_skipped"
        };
        return db.query(
                "recovery",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    public Cursor getCursorForActivityDisplay(String where, String[] args){
        return getCursorForActivityDisplay(where, args, "_id DESC");
    }

    public Cursor getCursorForActivityDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "uuid",
                "date",
                "steps",
                "miles",
                "owner",
                "external_provider",
                "external_id",
        };
        return db.query(
                "activity",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    /**
     * The two-argument version has a plural name and delegates to the singular three-argument
     * version, so both names have to be kept when renaming.
     */
    public Cursor getCursorForHeartratesDisplay(String where, String[] args){
        return getCursorForHeartrateDisplay(where, args, "_id DESC");
    }

    public Cursor getCursorForHeartrateDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "type",
                "exid",
                "content",
        };
        return db.query(
                "heartrate",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    public Cursor getCursorForCaloriesDisplay(String where, String[] args){
        return getCursorForCaloriesDisplay(where, args, "_id DESC");
    }

    public Cursor getCursorForCaloriesDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "uuid",
                "date",
                "value",
                "owner",
                "external_provider",
                "external_id",
        };
        return db.query(
                "calories",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    public Cursor getCursorForSleepDisplay(String where, String[] args){
        return getCursorForSleepDisplay(where, args, "_id DESC");
    }

    /**
     * The projection follows the sleep schema, including pre_sleep, which older installs gained
     * through the upgrade for version 23.
     */
    public Cursor getCursorForSleepDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "uuid",
                "date",
                "owner",
                "alcohol",
                "external_provider",
                "fatigue",
                "general_feeling",
                "hours_slept",
                "nutrition_amount",
                "sleep_quality",
                "soreness",
                "timestamp",
                "pre_sleep",
        };
        return db.query(
                "sleep",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }


    public Cursor getCursorForHrvScoreDisplay(String where, String[] args){
        return getCursorForHrvScoreDisplay(where, args, "_id DESC");
    }

    public Cursor getCursorForHrvScoreDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "date",
                "owner",
                "uuid",
                "average_hr",
                "device",
                "score",
                "timestamp",
        };
        return db.query(
                "hrv_score",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    public Cursor getCursorForDailyZoneDisplay(String where, String[] args){
        return getCursorForDailyZoneDisplay(where, args, "_id DESC");
    }

    public Cursor getCursorForDailyZoneDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "date",
                "owner",
                "uuid",
                "min_value",
                "max_value",
                "overload_threshold",
                "training_threshold",
                "timestamp",
                "confirmed",
                "device",
        };
        return db.query(
                "daily_zone",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    public Cursor getCursorForLessonStatusDisplay(String where, String[] args){
        return getCursorForLessonStatusDisplay(where, args, "_id DESC");
    }

    /**
     * Works like the other display queries; the caller closes the Cursor, and a null where returns
     * all lesson rows.
     */
    public Cursor getCursorForLessonStatusDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "date",
                "uuid",
                "title",
                "previewText",
                "image_url",
                "lessonUrl",
                "challenge",
                "status",
        };
        return db.query(
                "lesson_status",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }

    public Cursor getCursorForChallengeDisplay(String where, String[] args){
        return getCursorForChallengeDisplay(where, args, "_id DESC");
    }

    public Cursor getCursorForChallengeDisplay(String where, String[] args, String orderBy){
        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "uuid",
                "start_date",
                "end_date",
                "image_url",
                "type",
                "title",
                "description",
                "joined",
        };
        return db.query(
                "challenge",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
    }


    /**
     * Maps a MorpheusWorkout onto workout columns for an insert or update. Several columns have
     * names that differ from the fields: type_uuid comes from type_id and note from notes.
     * workout_enjoyment and time_in_lt_zone_1 to 5 are not set here.
     */
    protected ContentValues getWorkoutContentValues(MorpheusWorkout workout) {
        ContentValues values = new ContentValues();
        values.put("uuid", workout.uuid);
        values.put("avg_hr", workout.avg_hr);
        values.put("calories", workout.calories);
        values.put("date", workout.date);
        values.put("duration", workout.duration);
        values.put("max_hr", workout.max_hr);
        values.put("type", workout.type);
        values.put("type_uuid", workout.type_id);
        values.put("time_above_90", workout.time_above_90);
        values.put("rpe", workout.rpe);
        values.put("owner", workout.owner);
        values.put("workout_performance", workout.workout_performance);
        values.put("injury", workout.injury);
        values.put("missed", workout.missed);
        values.put("s3_key", workout.s3_key);
        values.put("trainer", workout.trainer);
        values.put("deleted", workout.deleted);
        values.put("started", workout.started);
        values.put("finished", workout.finished);
        values.put("time_bellow_100", workout.time_bellow_100);
        // The workout field is notes, but the column is note.
        values.put("note", workout.notes);
        values.put("imported", workout.imported);
        values.put("trainer", workout.trainer);
        values.put("percentage_change", workout.percentage_change);
        values.put("training_source", workout.training_source);

        // If reading any of these zone times throws, the column is written as 0 and the problem is
        // only logged, so the stored row never has a missing value for these three.
        try {
            values.put("time_in_zone_recovery", workout.time_in_zone_recovery);
        } catch (Exception e) {
            Log.d(TAG, "Some workout data are empty. Error :" + e.getMessage());
            Log.d(TAG, "Put default data into training");
            values.put("time_in_zone_recovery", 0);
        }
        try {
            values.put("time_in_zone_train", workout.time_in_zone_train);
        } catch (Exception e) {
            Log.d(TAG, "Some workout data are empty. Error :" + e.getMessage());
            Log.d(TAG, "Put default data into training");
            values.put("time_in_zone_train", 0);
        }
        try {
            values.put("time_in_zone_overload", workout.time_in_zone_overload);
        } catch (Exception e) {
            values.put("time_in_zone_overload", 0);
            Log.d(TAG, "Some workout data are empty. Error :" + e.getMessage());
            Log.d(TAG, "Put default data into training");
        }
        // An explicit threshold wins, then the one inside zones, then 0. For example,
        // training_threshold 0 with zones.training_threshold 150 stores 150; a threshold of 0 with
        // zones null stores 0. Any exception while reading falls back to 0 as well.
        try {
            if (workout.training_threshold > 0) {
                values.put("training_threshold", workout.training_threshold);
            } else if (workout.zones != null) {
                values.put("training_threshold", workout.zones.training_threshold);
            } else {
                values.put("training_threshold", 0);
            }
        } catch (Exception e) {
            Log.d(TAG, "Some workout data are empty. Error :" + e.getMessage());
            Log.d(TAG, "Put default data into training");
            values.put("training_threshold", 0);
        }

        // Same three-way choice as the training threshold: a positive overload_threshold, else
        // zones.overload_threshold, else 0.
        try {
            if (workout.overload_threshold > 0) {
                values.put("overload_threshold", workout.overload_threshold);
            } else if (workout.zones != null) {
                values.put("overload_threshold", workout.zones.overload_threshold);
            } else {
                values.put("overload_threshold", 0);
            }
        } catch (Exception e) {
            Log.d(TAG, "Some workout data are empty. Error :" + e.getMessage());
            Log.d(TAG, "Put default data into training");
            values.put("overload_threshold", 0);
        }
        // created is a string on the model, but the column is INTEGER, so it is converted by
        // TimeUtils.timezoneStringToTimestamp; a null string stores 0.
        if(workout.created != null) {
            values.put("created", TimeUtils.timezoneStringToTimestamp(workout.created));
        } else {
            values.put("created", 0);
        }
        // ContentValues keeps one entry per key, so this second put of owner simply replaces the
        // earlier one with the same value.
        values.put("owner", workout.owner);
        return values;
    }

    /**
     * Copies Recovery fields one to one. created is stored as given, matching the TEXT type of
     * that column.
     */
    protected ContentValues getRecoveryContentValues(Recovery recovery) {
        ContentValues values = new ContentValues();
        new Gson();
        values.put("uuid", recovery.uuid);
        values.put("date", recovery.date);
        values.put("owner", recovery.owner);
        values.put("percentage", recovery.percentage);
        values.put("percentage_change", recovery.percentage_change);
        values.put("created", recovery.created);
        values.put("notes", recovery.notes);
        values.put("test_skipped", recovery.test_skipped);
        return values;
    }

    /**
     * Only these six columns are set, so external_id is not written by this builder and stays null
     * on rows inserted from it.
     */
    protected ContentValues getActivityContentValues(MorpheusActivity activity) {
        ContentValues values = new ContentValues();
        values.put("uuid", activity.uuid);
        values.put("date", activity.date);
        values.put("owner", activity.owner);
        values.put("miles", activity.miles);
        values.put("steps", activity.steps);
        values.put("external_provider", activity.external_provider);
        return values;
    }

    /**
     * content is put as a String; the heartrate column is declared INTEGER, so SQLite keeps
     * numeric-looking text as a number and anything else as text.
     */
    protected ContentValues getHeartrateContentValues(String exid, String type, String content) {
        ContentValues values = new ContentValues();
        values.put("exid", exid);
        values.put("type", type);
        values.put("content", content);
        return values;
    }

    /**
     * As with activities, external_id is not among the values set, and value is written as given.
     */
    protected ContentValues getCaloriesContentValues(MorpheusCalories calories) {
        ContentValues values = new ContentValues();
        values.put("uuid", calories.uuid);
        values.put("date", calories.date);
        values.put("owner", calories.owner);
        values.put("value", calories.value);
        values.put("external_provider", calories.external_provider);
        return values;
    }

    /**
     * The model's hours and nutrition fields go to hours_slept and nutrition_amount; every other
     * field maps to a column of the same name.
     */
    protected ContentValues getSleepContentValues(MorpheusSleep sleep) {
        ContentValues values = new ContentValues();
        new Gson();
        values.put("uuid", sleep.uuid);
        values.put("date", sleep.date);
        values.put("owner", sleep.owner);
        values.put("alcohol", sleep.alcohol);
        values.put("external_provider", sleep.external_provider);
        values.put("fatigue", sleep.fatigue);
        values.put("general_feeling", sleep.general_feeling);
        values.put("hours_slept", sleep.hours);
        values.put("nutrition_amount", sleep.nutrition);
        values.put("sleep_quality", sleep.sleep_quality);
        values.put("soreness", sleep.soreness);
        values.put("timestamp", sleep.timestamp);
        values.put("pre_sleep", sleep.pre_sleep);
        return values;
    }

    /**
     * Straight field-to-column copy for hrv_score; the column set matches the table apart from
     * _id, which SQLite assigns.
     */
    protected ContentValues getHrvScoreContentValues(MorpheusHrvScore hrvScore) {
        ContentValues values = new ContentValues();
        values.put("uuid", hrvScore.uuid);
        values.put("date", hrvScore.date);
        values.put("owner", hrvScore.owner);
        values.put("average_hr", hrvScore.average_hr);
        values.put("device", hrvScore.device);
        values.put("score", hrvScore.score);
        values.put("timestamp", hrvScore.timestamp);
        return values;
    }

    /**
     * Copies every daily_zone column except _id, including confirmed and device.
     */
    protected ContentValues getDailyZoneContentValues(MorpheusDailyZone dailyZone) {
        ContentValues values = new ContentValues();
        values.put("uuid", dailyZone.uuid);
        values.put("date", dailyZone.date);
        values.put("owner", dailyZone.owner);
        values.put("overload_threshold", dailyZone.overload_threshold);
        values.put("training_threshold", dailyZone.training_threshold);
        values.put("min_value", dailyZone.min_value);
        values.put("max_value", dailyZone.max_value);
        values.put("timestamp", dailyZone.timestamp);
        values.put("confirmed", dailyZone.confirmed);
        values.put("device", dailyZone.device);
        return values;
    }

    /**
     * Reads through the Lesson getters; a null challenge is stored as null, the same as the column
     * default.
     */
    protected ContentValues getLessonStatusContentValues(Lesson lesson) {
        ContentValues values = new ContentValues();
        values.put("uuid", lesson.getUuid());
        values.put("date", lesson.getDate());
        values.put("title", lesson.getTitle());
        values.put("previewText", lesson.getPreviewText());
        values.put("image_url", lesson.getImageUrl());
        values.put("lessonUrl", lesson.getLessonUrl());
        values.put("challenge", lesson.getChallenge());
        values.put("status", lesson.getStatus());
        return values;
    }

    /**
     * joined is written explicitly, so the column's DEFAULT 0 only applies to rows inserted some
     * other way.
     */
    protected ContentValues getChallengeContentValues(Challenge challenge) {
        ContentValues values = new ContentValues();
        values.put("uuid", challenge.getUuid());
        values.put("start_date", challenge.getStartDate());
        values.put("end_date", challenge.getEndDate());
        values.put("image_url", challenge.getImageUrl());
        values.put("type", challenge.getType());
        values.put("title", challenge.getTitle());
        values.put("description", challenge.getDescription());
        values.put("joined", challenge.getJoined());
        return values;
    }

    /**
     * Each nested getter chain, such as getWorkDuration().getDefaultData().getMin(), must return
     * non-null objects; a null at any step throws a NullPointerException out of this method.
     * Durations are stored split into minutes and seconds.
     */
    protected ContentValues getIntervalContentValues(ZoneInterval zoneInterval) {
        ContentValues values = new ContentValues();
        values.put("name", zoneInterval.getTitle());
        values.put("zone_title", zoneInterval.getZone_Title());
        values.put("reps", zoneInterval.getReps().getDefaultData());
        values.put("work_minute", zoneInterval.getWorkDuration().getDefaultData().getMin());
        values.put("work_sec", zoneInterval.getWorkDuration().getDefaultData().getSec());
        values.put("rest_minute", zoneInterval.getRestDuration().getDefaultData().getMin());
        values.put("rest_sec", zoneInterval.getRestDuration().getDefaultData().getSec());
        values.put("work_tg_min_hr", zoneInterval.getHrMinWorkTarget());
        values.put("work_tg_max_hr", zoneInterval.getHrMaxWorkTarget());
        values.put("rest_tg_min_hr", zoneInterval.getHrMirnRestTarget());
        values.put("rest_tg_max_hr", zoneInterval.getHrMaxRestTarget());
        values.put("sound_work", zoneInterval.getSoundNameWork());
        values.put("sound_rest", zoneInterval.getSoundNameRest());
        values.put("sound_zone_target", zoneInterval.getSoundNameZoneTarget());
        values.put("sound_out_target", zoneInterval.getSoundNameOutsideZone());
        values.put("sound_countDown", zoneInterval.getSoundNameCountDown());
        return values;
    }

    /**
     * zone_title comes from getWorkoutZone here, not getZone_Title as in the interval builder.
     * workoutTime is an int placed in the TEXT column workout_time.
     */
    protected ContentValues getIntervalWorkOutContentValues(ZoneIntervalWorkout zoneIntervalWorkout, int workoutTime) {
        ContentValues values = new ContentValues();
        values.put("name", zoneIntervalWorkout.getTitle());
        values.put("zone_title", zoneIntervalWorkout.getWorkoutZone());
        values.put("reps", zoneIntervalWorkout.getReps().getDefaultData());
        values.put("work_minute", zoneIntervalWorkout.getWorkDuration().getDefaultData().getMin());
        values.put("work_sec", zoneIntervalWorkout.getWorkDuration().getDefaultData().getSec());
        values.put("rest_minute", zoneIntervalWorkout.getRestDuration().getDefaultData().getMin());
        values.put("rest_sec", zoneIntervalWorkout.getRestDuration().getDefaultData().getSec());
        values.put("interval_start_time", zoneIntervalWorkout.getStartTime());
        values.put("interval_end_time", zoneIntervalWorkout.getEndTime());
        values.put("interval_workout_reps_complete", zoneIntervalWorkout.getRepsCompleted());
        values.put("interval_workout_sync", zoneIntervalWorkout.getIntervalSync());
        values.put("interval_workout_status", zoneIntervalWorkout.getIntervalRunning());
        values.put("workout_time", workoutTime);
        return values;
    }

    /**
     * Leaves out name, zone_title, interval_start_time and workout_time, so an update built from
     * these values leaves those columns as they were.
     */
    protected ContentValues updateIntervalWorkOutContentValues(ZoneIntervalWorkout zoneIntervalWorkout) {
        ContentValues values = new ContentValues();
        values.put("reps", zoneIntervalWorkout.getReps().getDefaultData());
        values.put("work_minute", zoneIntervalWorkout.getWorkDuration().getDefaultData().getMin());
        values.put("work_sec", zoneIntervalWorkout.getWorkDuration().getDefaultData().getSec());
        values.put("rest_minute", zoneIntervalWorkout.getRestDuration().getDefaultData().getMin());
        values.put("rest_sec", zoneIntervalWorkout.getRestDuration().getDefaultData().getSec());
        values.put("interval_end_time", zoneIntervalWorkout.getEndTime());
        values.put("interval_workout_reps_complete", zoneIntervalWorkout.getRepsCompleted());
        values.put("interval_workout_sync", zoneIntervalWorkout.getIntervalSync());
        values.put("interval_workout_status", zoneIntervalWorkout.getIntervalRunning());
        return values;
    }

    /**
     * Copies the raw database file to the app's own folder on external storage as Morpheus.db, where
     * other apps can't read it, and replaces any earlier copy there. It does nothing if that folder
     * is not writable. Failures are only logged, and the method returns nothing, so callers cannot
     * tell whether a copy was made.
     */
    public  void backupDb(){
        // getExternalFilesDir(null) can return null when external storage is unavailable. The call
        // on sd then throws and ends in the catch below, which only logs.
        try {
            File sd = MorpheusApplication.getAppContext().getExternalFilesDir(null);
            File data = Environment.getDataDirectory();
            FileChannel source = null;
            FileChannel destination = null;
            // java.io.File collapses the doubled separators, so with the data directory this
            // resolves to data/com.bribeno.morpheusmobile/databases/Morpheus.db under it. It only
            // finds the file when the installed package name matches that string.
            String currentDBPath = "//data//com.bribeno.morpheusmobile//databases//Morpheus.db";
            String backupDBPath = "Morpheus.db";

            if (sd.canWrite()) {
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);
                if (backupDB.exists()){
                    backupDB.delete();
                }
                // The old copy is removed and an empty file is created before the source is
                // checked, so if the database file is missing an empty Morpheus.db is left behind.
                backupDB.createNewFile();

                if (currentDB.exists()) {
                    source = new FileInputStream(currentDB).getChannel();
                    try {
                        destination = new FileOutputStream(backupDB).getChannel();
                        // Copies from position 0 up to the source's size at this moment.
                        destination.transferFrom(source, 0, source.size());
                    } finally {
                        // The nested finally closes the destination even if closing the source
                        // throws.
                        try {
                            source.close();
                        } finally {
                            if (destination != null) {
                                destination.close();
                            }
                        }
                    }
                    Log.d("backup","path: "+backupDB.getAbsolutePath());
                }
            }
        } catch(Exception e) {
            Log.d("backup","backup failed: "+e.getMessage());
        }
    }

/**
 * Unlike the display queries there is no overload with a default order; passing null for orderBy
 * leaves the row order to SQLite. The caller closes the Cursor.
 */
public Cursor getCursorForIntervalEntry(String where, String[] args,String orderBy){

        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "name",
                "zone_title",
                "reps",
                "work_minute",
                "work_sec",
                "rest_minute",
                "rest_sec",
                "work_tg_min_hr",
                "work_tg_max_hr",
                "rest_tg_min_hr",
                "rest_tg_max_hr",
                "sound_work",
                "sound_rest",
                "sound_zone_target",
                "sound_out_target",
                "sound_countDown"
        };

        return db.query(
                "interval",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
}

/**
 * Same contract as getCursorForIntervalEntry, for runs of interval workouts.
 */
public Cursor getCursorForIntervalWorkoutEntry(String where, String[] args,String orderBy){

        SQLiteDatabase db = super.getReadableDatabase();
        String[] projection = {
                "_id",
                "name",
                "zone_title",
                "reps",
                "work_minute",
                "work_sec",
                "rest_minute",
                "rest_sec",
                "interval_start_time",
                "interval_end_time",
                "interval_workout_status",
                "interval_workout_sync",
                "interval_workout_reps_complete",
                "workout_time"
        };

        return db.query(
                "interval_workout",
                projection,
                where,
                args,
                null,
                null,
                orderBy
        );
}
    /**
     * Empties every table but keeps the schema. It runs on the calling thread, unlike the
     * Observable methods, and not inside a transaction. The list includes every table in
     * sqlite_master, not only those created in onCreate.
     */
    public void deleteAllTableRecords() {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        List<String> tables = new ArrayList<>();
        // iterate over the result set, adding every table name to a list
        try {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        // delete all rows from every table
        for (String table : tables) {
            String dropQuery = "delete from "+ table;
            // execSQL throws on failure, which ends the loop; tables already cleared stay empty
            // and the rest keep their rows.
            db.execSQL(dropQuery);
        }
    }
}
