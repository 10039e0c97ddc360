/*
 * Builds deferred database work for the local "workout" table: each static factory returns a
 * Callable that does nothing until call() is invoked, and then reads through
 * MorpheusDbHelper.getCursorForWorkoutDisplay or writes through the helper's writable database.
 * The read factories copy each cursor row into a Workout by column name, and all of them except
 * getDeletedWorkouts keep only rows whose deleted column is 0. The write factories wrap their
 * insert, delete or update in a transaction and mark it successful only when the outcome counts as
 * success, so a failed write is rolled back by endTransaction. The only state involved is the
 * database behind the helper that the caller passes in.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bribeno.morpheusmobile.data.models.Workout;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only static factories and no fields, so every query or write depends solely on its
 * arguments and on the database the passed helper opens.
 */
public class WorkoutTable {

    /**
     * Selects rows whose date lies between the two bounds, inclusive, plus every row with a null
     * uuid whatever its date, and passes "date(date)" as the third argument. No owner filter is
     * applied, so rows of every owner that match are read.
     */
    protected static Callable<List<Workout>> getPastWorkouts(final MorpheusDbHelper db, final String dateFrom, final String dateTo) {
        return new Callable<List<Workout>>() {
            @Override
            public List<Workout> call() {
                List<Workout> workoutList = new ArrayList<>();
                // Both bounds go through SQLite's date() function, and the stored date text is
                // compared against its output. Because of the OR, a row with a null uuid and a
                // date far outside the range is still returned, unless its deleted flag is
                // nonzero.
                Cursor cursor = db.getCursorForWorkoutDisplay(
                        "(date >= date(?) AND date <= date(?)) OR uuid is null",
                        new String[]{dateFrom, dateTo},
                        "date(date)");
                // On an empty cursor moveToFirst finds no row and isAfterLast is already true, so
                // the loop never runs and an empty list is returned.
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Workout workoutResult = new Workout();
                    // Each column is looked up by name. getColumnIndex gives -1 for a name the
                    // cursor lacks, and the getter then throws, so every name read here must be a
                    // column of the cursor the helper builds.
                    workoutResult.id = cursor.getString(cursor.getColumnIndex("_id"));
                    workoutResult.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    workoutResult.duration = cursor.getString(cursor.getColumnIndex("duration"));
                    workoutResult.date = cursor.getString(cursor.getColumnIndex("date"));
                    workoutResult.type = cursor.getString(cursor.getColumnIndex("type"));
                    workoutResult.type_id = cursor.getString(cursor.getColumnIndex("type_uuid"));
                    // Integer columns are read with getInt, so a SQL NULL in any of them reads as
                    // 0 rather than being told apart from a real zero.
                    workoutResult.rpe = cursor.getInt(cursor.getColumnIndex("rpe"));
                    workoutResult.calories = cursor.getInt(cursor.getColumnIndex("calories"));
                    workoutResult.avg_hr = cursor.getInt(cursor.getColumnIndex("avg_hr"));
                    workoutResult.max_hr = cursor.getInt(cursor.getColumnIndex("max_hr"));
                    workoutResult.time_above_90 = cursor.getInt(cursor.getColumnIndex("time_above_90"));
                    workoutResult.training_threshold = cursor.getInt(cursor.getColumnIndex("training_threshold"));
                    workoutResult.overload_threshold = cursor.getInt(cursor.getColumnIndex("overload_threshold"));
                    workoutResult.workout_performance = cursor.getInt(cursor.getColumnIndex("workout_performance"));
                    workoutResult.injury = cursor.getInt(cursor.getColumnIndex("injury"));
                    // Only a stored 1 maps to true; 0, NULL or any other value such as 2 gives
                    // false. The imported flag below follows the same rule.
                    workoutResult.missed = cursor.getInt(cursor.getColumnIndex("missed")) == 1;
                    workoutResult.s3_key = cursor.getString(cursor.getColumnIndex("s3_key"));
                    workoutResult.time_in_zone_train = cursor.getInt(cursor.getColumnIndex("time_in_zone_train"));
                    workoutResult.time_in_zone_overload = cursor.getInt(cursor.getColumnIndex("time_in_zone_overload"));
                    workoutResult.time_in_zone_recovery = cursor.getInt(cursor.getColumnIndex("time_in_zone_recovery"));
                    // started and finished are read as long, unlike the other numeric fields, so
                    // values beyond the int range survive.
                    workoutResult.started = cursor.getLong(cursor.getColumnIndex("started"));
                    workoutResult.finished = cursor.getLong(cursor.getColumnIndex("finished"));
                    workoutResult.created = cursor.getString(cursor.getColumnIndex("created"));
                    workoutResult.time_bellow_100 = cursor.getInt(cursor.getColumnIndex("time_bellow_100"));
                    workoutResult.notes = cursor.getString(cursor.getColumnIndex("note"));
                    workoutResult.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    workoutResult.deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                    workoutResult.imported = cursor.getInt(cursor.getColumnIndex("imported")) == 1;
                    workoutResult.trainer = cursor.getString(cursor.getColumnIndex("trainer"));
                    workoutResult.percentage_change = cursor.getString(cursor.getColumnIndex("percentage_change"));
                    // The row is fully mapped before this check and then dropped if its deleted
                    // value is anything but 0, so every returned Workout has deleted equal to 0.
                    // For example, rows with deleted 1 and 2 are both skipped.
                    if (cursor.getInt(cursor.getColumnIndex("deleted")) == 0) {
                        workoutList.add(workoutResult);
                    }
                    cursor.moveToNext();
                }
                // Closing here releases the cursor only on the normal path, after the last row has
                // been visited.
                cursor.close();
                return workoutList;
            }
        };
    }

    /**
     * Returns every row whose owner equals the given value, with no date limit, again skipping
     * rows whose deleted flag is nonzero. It copies the same columns as getPastWorkouts and does
     * not read training_source.
     */
    protected static Callable<List<Workout>> getAllWorkouts(final MorpheusDbHelper db, final String owner) {
        return new Callable<List<Workout>>() {
            @Override
            public List<Workout> call() {
                List<Workout> workoutList = new ArrayList<>();
                // The owner is bound as an argument, so a null owner cannot match through "owner =
                // ?" and SQLite returns no rows for it.
                Cursor cursor = db.getCursorForWorkoutDisplay(
                        "owner = ?",
                        new String[]{owner},
                        "date(date)");

                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Workout workoutResult = new Workout();
                    workoutResult.id = cursor.getString(cursor.getColumnIndex("_id"));
                    workoutResult.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    workoutResult.duration = cursor.getString(cursor.getColumnIndex("duration"));
                    workoutResult.date = cursor.getString(cursor.getColumnIndex("date"));
                    workoutResult.type = cursor.getString(cursor.getColumnIndex("type"));
                    workoutResult.type_id = cursor.getString(cursor.getColumnIndex("type_uuid"));
                    workoutResult.rpe = cursor.getInt(cursor.getColumnIndex("rpe"));
                    workoutResult.calories = cursor.getInt(cursor.getColumnIndex("calories"));
                    workoutResult.avg_hr = cursor.getInt(cursor.getColumnIndex("avg_hr"));
                    workoutResult.max_hr = cursor.getInt(cursor.getColumnIndex("max_hr"));
                    workoutResult.time_above_90 = cursor.getInt(cursor.getColumnIndex("time_above_90"));
                    workoutResult.training_threshold = cursor.getInt(cursor.getColumnIndex("training_threshold"));
                    workoutResult.overload_threshold = cursor.getInt(cursor.getColumnIndex("overload_threshold"));
                    workoutResult.workout_performance = cursor.getInt(cursor.getColumnIndex("workout_performance"));
                    workoutResult.injury = cursor.getInt(cursor.getColumnIndex("injury"));
                    workoutResult.missed = cursor.getInt(cursor.getColumnIndex("missed")) == 1;
                    workoutResult.s3_key = cursor.getString(cursor.getColumnIndex("s3_key"));
                    workoutResult.time_in_zone_train = cursor.getInt(cursor.getColumnIndex("time_in_zone_train"));
                    workoutResult.time_in_zone_overload = cursor.getInt(cursor.getColumnIndex("time_in_zone_overload"));
                    workoutResult.time_in_zone_recovery = cursor.getInt(cursor.getColumnIndex("time_in_zone_recovery"));
                    workoutResult.started = cursor.getLong(cursor.getColumnIndex("started"));
                    workoutResult.finished = cursor.getLong(cursor.getColumnIndex("finished"));
                    workoutResult.time_bellow_100 = cursor.getInt(cursor.getColumnIndex("time_bellow_100"));
                    workoutResult.notes = cursor.getString(cursor.getColumnIndex("note"));
                    workoutResult.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    workoutResult.deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                    workoutResult.imported = cursor.getInt(cursor.getColumnIndex("imported")) == 1;
                    workoutResult.trainer = cursor.getString(cursor.getColumnIndex("trainer"));
                    workoutResult.created = cursor.getString(cursor.getColumnIndex("created"));
                    workoutResult.percentage_change = cursor.getString(cursor.getColumnIndex("percentage_change"));
                    if (cursor.getInt(cursor.getColumnIndex("deleted")) == 0) {
                        workoutList.add(workoutResult);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                return workoutList;
            }
        };
    }

    /**
     * Matches rows whose stored date text equals one of the strings in range exactly, for a single
     * owner, instead of comparing against bounds. A date stored in another format than the strings
     * in range will not match.
     */
    protected static Callable<List<Workout>> getAllWorkoutsInDataRange(final MorpheusDbHelper db, final String owner, final ArrayList<String> range) {
        return new Callable<List<Workout>>() {
            @Override
            public List<Workout> call() {
                List<Workout> workoutList = new ArrayList<>();
                // dates are bound as arguments, followed by the owner
                List<String> placeholders = new ArrayList<>();
                // One slot per date plus one more for the owner, because the owner placeholder
                // comes last in the clause and arguments bind in order. With three dates the array
                // holds four values, and the owner sits at index 3.
                String[] selectionArgs = new String[range.size() + 1];
                // Adds one "?" per date, so the number of placeholders always equals the number of
                // date arguments.
                for (int i = 0; i < range.size(); i++) {
                    placeholders.add("?");
                    selectionArgs[i] = range.get(i);
                }
                selectionArgs[range.size()] = owner;
                // For three dates this gives "?,?,?", and the clause becomes "date IN (?,?,?) and
                // owner = ?".
                String rangeString = TextUtils.join(",", placeholders);

                Cursor cursor = db.getCursorForWorkoutDisplay(
                        "date IN (" + rangeString + ") and owner = ?",
                        selectionArgs,
                        "date(date)");

                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Workout workoutResult = new Workout();
                    workoutResult.id = cursor.getString(cursor.getColumnIndex("_id"));
                    workoutResult.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    workoutResult.duration = cursor.getString(cursor.getColumnIndex("duration"));
                    workoutResult.date = cursor.getString(cursor.getColumnIndex("date"));
                    workoutResult.type = cursor.getString(cursor.getColumnIndex("type"));
                    workoutResult.type_id = cursor.getString(cursor.getColumnIndex("type_uuid"));
                    workoutResult.rpe = cursor.getInt(cursor.getColumnIndex("rpe"));
                    workoutResult.calories = cursor.getInt(cursor.getColumnIndex("calories"));
                    workoutResult.avg_hr = cursor.getInt(cursor.getColumnIndex("avg_hr"));
                    workoutResult.max_hr = cursor.getInt(cursor.getColumnIndex("max_hr"));
                    workoutResult.time_above_90 = cursor.getInt(cursor.getColumnIndex("time_above_90"));
                    workoutResult.training_threshold = cursor.getInt(cursor.getColumnIndex("training_threshold"));
                    workoutResult.overload_threshold = cursor.getInt(cursor.getColumnIndex("overload_threshold"));
                    workoutResult.workout_performance = cursor.getInt(cursor.getColumnIndex("workout_performance"));
                    workoutResult.injury = cursor.getInt(cursor.getColumnIndex("injury"));
                    workoutResult.missed = cursor.getInt(cursor.getColumnIndex("missed")) == 1;
                    workoutResult.s3_key = cursor.getString(cursor.getColumnIndex("s3_key"));
                    workoutResult.time_in_zone_train = cursor.getInt(cursor.getColumnIndex("time_in_zone_train"));
                    workoutResult.time_in_zone_overload = cursor.getInt(cursor.getColumnIndex("time_in_zone_overload"));
                    workoutResult.time_in_zone_recovery = cursor.getInt(cursor.getColumnIndex("time_in_zone_recovery"));
                    workoutResult.started = cursor.getLong(cursor.getColumnIndex("started"));
                    workoutResult.finished = cursor.getLong(cursor.getColumnIndex("finished"));
                    workoutResult.time_bellow_100 = cursor.getInt(cursor.getColumnIndex("time_bellow_100"));
                    workoutResult.notes = cursor.getString(cursor.getColumnIndex("note"));
                    workoutResult.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    workoutResult.deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                    workoutResult.imported = cursor.getInt(cursor.getColumnIndex("imported")) == 1;
                    workoutResult.trainer = cursor.getString(cursor.getColumnIndex("trainer"));
                    workoutResult.created = cursor.getString(cursor.getColumnIndex("created"));
                    workoutResult.percentage_change = cursor.getString(cursor.getColumnIndex("percentage_change"));
                    // Only this reader and getWorkoutByUuid copy training_source. Workouts from
                    // the other readers keep the Workout default for it.
                    workoutResult.training_source = cursor.getString(cursor.getColumnIndex("training_source"));
                    if (cursor.getInt(cursor.getColumnIndex("deleted")) == 0) {
                        workoutList.add(workoutResult);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
                return workoutList;
            }
        };
    }

    /**
     * Inserts every given workout as a new row under one transaction, so the batch is committed
     * whole or not at all. Each MorpheusWorkout object in the caller's list gets its owner field
     * overwritten with userId before its content values are built. An empty list inserts nothing,
     * commits, and returns true.
     */
    protected static Callable<Boolean> storeWorkouts(final MorpheusDbHelper dbHelper, final List<MorpheusWorkout> workoutList, final String userId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                boolean success = true;
                db.beginTransaction();
                for (MorpheusWorkout workout : workoutList) {
                    workout.owner = userId;
                    // SQLiteDatabase.insert returns -1 when the row cannot be inserted, for
                    // example when a constraint fails, instead of throwing.
                    long id = db.insert("workout", null, dbHelper.getWorkoutContentValues(workout));
                    // Once success turns false it stays false, because of the !success term. The
                    // loop still tries the remaining rows, but the commit is skipped, so those
                    // rows are discarded as well.
                    if (!success || id == -1) {
                        success = false;
                    }
                }
                if (success) {
                    // The transaction is marked successful only if every insert returned a row id.
                    // Otherwise endTransaction rolls back all inserts of this batch, including
                    // those that succeeded.
                    db.setTransactionSuccessful();
                }
                db.endTransaction();
                return success;
            }
        };
    }

    /**
     * Removes the rows with the given uuid from the table outright rather than setting their
     * deleted flag. Every row sharing that uuid is removed at once.
     */
    protected static Callable<Boolean> deleteWorkout(final MorpheusDbHelper dbHelper, final String uuid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                boolean success = true;
                db.beginTransaction();
                // delete returns the number of rows removed. A count of 0, meaning no row had this
                // uuid, makes the call return false, and the transaction ends without commit, with
                // nothing to roll back.
                int updates = db.delete("workout", "uuid = ?", new String[]{uuid});
                if (updates > 0) {
                    db.setTransactionSuccessful();
                } else {
                    success = false;
                }
                db.endTransaction();
                return success;
            }
        };
    }

    /**
     * Overwrites an existing row, found by the workout's _id, with the content values built from
     * the given Workout. Returns false when no row has that id or when the update changes no rows.
     * The lookup and the write both happen inside the transaction that begins before the query.
     */
    protected static Callable<Boolean> updateWorkout(final MorpheusDbHelper dbHelper, final Workout workout) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                boolean success = false;
                db.beginTransaction();
                // Uses the two-argument form of getCursorForWorkoutDisplay. Only whether a row
                // exists matters here, not the order of rows.
                Cursor cursor = dbHelper.getCursorForWorkoutDisplay(
                        "_id = ?",
                        new String[]{workout.id});

                cursor.moveToFirst();

                if (!cursor.isAfterLast()) {
                    // The _id bound in the WHERE clause is the value read back from the cursor,
                    // which matched workout.id in the lookup above. update returns how many rows
                    // it changed.
                    int updates = db.update("workout", dbHelper.getWorkoutContentValues(workout), "_id = ?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
                    if (updates != 0) {
                        success = true;
                    }
                }
                // The cursor is closed before the transaction is committed or ended, whatever the
                // outcome of the update.
                cursor.close();
                if (success) {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();
                return success;
            }
        };
    }


    /**
     * Lists rows whose deleted column is exactly 1, for every owner. A row with deleted 2 is
     * returned neither here nor by the other readers, which keep only 0. Only _id and uuid are
     * copied, so the other fields of each Workout keep their defaults.
     */
    protected static Callable<List<Workout>> getDeletedWorkouts(final MorpheusDbHelper db) {
        return new Callable<List<Workout>>() {
            @Override
            public List<Workout> call() {
                List<Workout> workoutList = new ArrayList<>();
                // The clause has no placeholders, so an empty argument array is passed.
                Cursor cursor = db.getCursorForWorkoutDisplay(
                        "deleted = 1",
                        new String[]{},
                        "date(date)");

                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    Workout workoutResult = new Workout();
                    workoutResult.id = cursor.getString(cursor.getColumnIndex("_id"));
                    workoutResult.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    workoutList.add(workoutResult);
                    cursor.moveToNext();
                }
                cursor.close();
                return workoutList;
            }
        };
    }

    /**
     * Reads the rows whose uuid matches and examines only the first one the cursor yields. It
     * returns that row as a Workout when its deleted flag is 0, and otherwise returns null. If the
     * first matching row is deleted, null is returned even when a later row with the same uuid is
     * not.
     */
    protected static Callable<Workout> getWorkoutByUuid(final MorpheusDbHelper db, final String uuid) {
        return new Callable<Workout>() {
            @Override
            public Workout call() {
                Cursor cursor = db.getCursorForWorkoutDisplay(
                        "uuid = ?",
                        new String[]{uuid},
                        "date(date)");

                cursor.moveToFirst();

                // An if rather than a loop, so at most one row is mapped. An empty cursor skips
                // straight to the close and returns null.
                if (!cursor.isAfterLast()) {
                    Workout workoutResult = new Workout();
                    workoutResult.id = cursor.getString(cursor.getColumnIndex("_id"));
                    workoutResult.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    workoutResult.duration = cursor.getString(cursor.getColumnIndex("duration"));
                    workoutResult.date = cursor.getString(cursor.getColumnIndex("date"));
                    workoutResult.type = cursor.getString(cursor.getColumnIndex("type"));
                    workoutResult.type_id = cursor.getString(cursor.getColumnIndex("type_uuid"));
                    workoutResult.rpe = cursor.getInt(cursor.getColumnIndex("rpe"));
                    workoutResult.calories = cursor.getInt(cursor.getColumnIndex("calories"));
                    workoutResult.avg_hr = cursor.getInt(cursor.getColumnIndex("avg_hr"));
                    workoutResult.max_hr = cursor.getInt(cursor.getColumnIndex("max_hr"));
                    workoutResult.time_above_90 = cursor.getInt(cursor.getColumnIndex("time_above_90"));
                    workoutResult.training_threshold = cursor.getInt(cursor.getColumnIndex("training_threshold"));
                    workoutResult.overload_threshold = cursor.getInt(cursor.getColumnIndex("overload_threshold"));
                    workoutResult.workout_performance = cursor.getInt(cursor.getColumnIndex("workout_performance"));
                    workoutResult.injury = cursor.getInt(cursor.getColumnIndex("injury"));
                    workoutResult.missed = cursor.getInt(cursor.getColumnIndex("missed")) == 1;
                    workoutResult.s3_key = cursor.getString(cursor.getColumnIndex("s3_key"));
                    workoutResult.time_in_zone_train = cursor.getInt(cursor.getColumnIndex("time_in_zone_train"));
                    workoutResult.time_in_zone_overload = cursor.getInt(cursor.getColumnIndex("time_in_zone_overload"));
                    workoutResult.time_in_zone_recovery = cursor.getInt(cursor.getColumnIndex("time_in_zone_recovery"));
                    workoutResult.started = cursor.getLong(cursor.getColumnIndex("started"));
                    workoutResult.finished = cursor.getLong(cursor.getColumnIndex("finished"));
                    workoutResult.created = cursor.getString(cursor.getColumnIndex("created"));
                    workoutResult.time_bellow_100 = cursor.getInt(cursor.getColumnIndex("time_bellow_100"));
                    workoutResult.notes = cursor.getString(cursor.getColumnIndex("note"));
                    workoutResult.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    workoutResult.percentage_change = cursor.getString(cursor.getColumnIndex("percentage_change"));
                    workoutResult.deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                    workoutResult.imported = cursor.getInt(cursor.getColumnIndex("imported")) == 1;
                    workoutResult.training_source = cursor.getString(cursor.getColumnIndex("training_source"));
                    if (cursor.getInt(cursor.getColumnIndex("deleted")) == 0) {
                        // The early return would bypass the close after the if block, so the
                        // cursor is closed here first.
                        cursor.close();
                        return workoutResult;
                    }
                }
                cursor.close();
                // Reached both when no row has the uuid and when the first match has a nonzero
                // deleted flag. Callers must handle null in either case.
                return null;
            }
        };
    }
}
