/*
 * Stores, updates and reads interval templates in the "interval" table and interval workout runs
 * in the "interval_workout" table through MorpheusDbHelper. Each public method wraps its work in a
 * Callable, so nothing touches the database until the caller invokes call(), and the caller
 * chooses the thread. The write methods open a transaction on the writable database and end it
 * afterwards. The store and update methods mark the transaction successful only when their insert
 * or update succeeded, so a failed write is rolled back. Each lookup gets a cursor from the
 * helper's query methods, reads at most its first row and closes it. readyData and
 * readyDataIntervalWorkOut turn a row the cursor is already positioned on into model objects.
 */
package com.bribeno.morpheusmobile.data.localstorage

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import com.bribeno.morpheussdk.data.models.morpheus.DefaultDuration
import com.bribeno.morpheussdk.data.models.morpheus.Reps
import com.bribeno.morpheussdk.data.models.morpheus.RepsWorkout
import com.bribeno.morpheussdk.data.models.morpheus.RestDuration
import com.bribeno.morpheussdk.data.models.morpheus.RestDurationWorkout
import com.bribeno.morpheussdk.data.models.morpheus.WorkDuration
import com.bribeno.morpheussdk.data.models.morpheus.WorkDurationWorkout
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout

import java.util.concurrent.Callable

import kotlin.jvm.JvmStatic

object IntervalTable {
    /**
     * Upserts one interval template. With CONFLICT_REPLACE, a row that clashes on a unique or
     * primary key is deleted and the new values are inserted in its place. insertWithOnConflict
     * returns -1 on error and the new row id otherwise, so the result is true exactly when a row
     * id came back.
     */
    @JvmStatic
    fun storeInterval(dbHelper: MorpheusDbHelper, data: ZoneInterval?): Callable<Boolean> =
            Callable {
                val db = dbHelper.writableDatabase
                var successTransaction = false

                db.beginTransaction()

                val value = db.insertWithOnConflict(
                        "interval",
                        null,
                        dbHelper.getIntervalContentValues(data),
                        SQLiteDatabase.CONFLICT_REPLACE
                ) != -1L

                successTransaction = value

                if (successTransaction) {
                    db.setTransactionSuccessful()
                }
                // Ending the transaction without setTransactionSuccessful rolls back the insert.
                db.endTransaction()

                successTransaction
            }

    /**
     * Returns true when a row with this name exists in "interval". value stays an empty string
     * when no row matches, which makes the result false.
     */
    @JvmStatic
    fun checkInterval(dbHelper: MorpheusDbHelper, intervalName: String): Callable<Boolean> =
            Callable {
                var value = ""
                val cursor = dbHelper.getCursorForIntervalEntry("name = ?",
                        arrayOf<String>(intervalName), "")
                // On a cursor with zero rows, moveToFirst leaves it after the last row, so the
                // isAfterLast test below is the check for an empty result.
                cursor.moveToFirst()
                if (!cursor.isAfterLast) {
                    val ci = cursor.getColumnIndex("name")
                    value = cursor.getString(ci)
                }
                cursor.close()
                !value.isEmpty()
            }

    /**
     * Unlike storeInterval, this never inserts. It first looks up the row by title inside the same
     * transaction and writes only if that row exists. The result is true only when the row was
     * found and update reported at least one changed row.
     */
    @JvmStatic
    fun updateInterval(dbHelper: MorpheusDbHelper, zoneInterval: ZoneInterval): Callable<Boolean> =
            Callable {
                val db = dbHelper.writableDatabase
                var successTransaction = false

                db.beginTransaction()

                val cursor = dbHelper.getCursorForIntervalEntry("name = ?",
                        arrayOf(zoneInterval.title), "")
                cursor.moveToFirst()
                successTransaction = if (!cursor.isAfterLast) {
                    db.update("interval",
                            dbHelper.getIntervalContentValues(zoneInterval),
                            "name = ?",
                            arrayOf(zoneInterval.title)) != 0
                } else {
                    false
                }
                cursor.close()

                if (successTransaction) {
                    db.setTransactionSuccessful()
                }
                db.endTransaction()

                successTransaction

            }

    /**
     * Only touches rows for this name whose interval_workout_status is 1 and whose
     * interval_workout_sync is 0. The result is taken from the cursor, not from the row count that
     * update returns. If two rows match, both are updated and the _id of the first cursor row is
     * returned. If none match, -1 is returned and the transaction rolls back.
     */
    @JvmStatic
    fun updateIntervalWorkOut(dbHelper: MorpheusDbHelper, zoneInterval: ZoneIntervalWorkout): Callable<Int> =
            Callable {
                val db = dbHelper.writableDatabase
                var successTransaction = -1
                db.beginTransaction()

                val cursor = dbHelper.getCursorForIntervalWorkoutEntry("name = ? AND interval_workout_status = 1 AND interval_workout_sync = 0", arrayOf(zoneInterval.title), "")
                cursor.moveToFirst()
                successTransaction = if (!cursor.isAfterLast) {
                    db.update("interval_workout",
                            dbHelper.updateIntervalWorkOutContentValues(zoneInterval),
                            "name = ? AND interval_workout_status = 1 AND interval_workout_sync = 0",
                            arrayOf(zoneInterval.title)
                    )
                    // The cursor was opened before the update and still sits on the first matching
                    // row, so its _id can be read after the write.
                    val col = cursor.getColumnIndex("_id")
                    cursor.getInt(col)
                } else {
                    -1
                }
                cursor.close()

                if (successTransaction != -1) {
                    db.setTransactionSuccessful()
                }
                db.endTransaction()

                successTransaction

            }


    /**
     * Fills the given object in place from the stored row with the same title and returns that
     * same object. If no row matches, the argument comes back unchanged.
     */
    @JvmStatic
    fun getInterval(dbHelper: MorpheusDbHelper, zoneInterval: ZoneInterval): Callable<ZoneInterval> =
            Callable {
                val cursor = dbHelper.getCursorForIntervalEntry("name = ?", arrayOf(zoneInterval.title), "")
                cursor.moveToFirst()
                val result = if (!cursor.isAfterLast) {
                    readyData(cursor, zoneInterval)
                } else
                    zoneInterval
                cursor.close()
                result
            }

    /**
     * Returns null when no row matches, whether the lookup is by name or, for a null or empty
     * name, by the first stored row.
     */
    @JvmStatic
    fun getInterval(dbHelper: MorpheusDbHelper, intervalName: String?): Callable<ZoneInterval?> =
            Callable {
                var zoneInterval: ZoneInterval? = null

                // Without a name the first stored interval is returned
                if (intervalName.isNullOrEmpty()) {
                    val cursor = dbHelper.getCursorForIntervalEntry("", arrayOf(), "")
                    cursor.moveToFirst()
                    if (!cursor.isAfterLast) {
                        zoneInterval = readyData(cursor)
                    }
                    cursor.close()
                } else {
                    // The non-null assertion holds because the null and empty cases went to the
                    // branch above.
                    val cursor = dbHelper.getCursorForIntervalEntry("name = ?", arrayOf(intervalName!!), "")
                    cursor.moveToFirst()
                    if (!cursor.isAfterLast) {
                        zoneInterval = readyData(cursor)
                    }
                    cursor.close()
                }
                zoneInterval
            }

    /**
     * The cursor must already sit on a row. Because of the safe calls, the durations are skipped
     * if workDuration, restDuration or their defaultData is null, and reps is skipped if reps is
     * null. The heart-rate targets and sound names are always overwritten. The name column is
     * never read here.
     */
    @JvmStatic
    fun readyData(cursor: Cursor, zoneIntervalNew: ZoneInterval): ZoneInterval {
        zoneIntervalNew.workDuration?.defaultData?.min = cursor.getInt(cursor.getColumnIndex("work_minute"))
        zoneIntervalNew.workDuration?.defaultData?.sec = cursor.getInt(cursor.getColumnIndex("work_sec"))
        zoneIntervalNew.restDuration?.defaultData?.min = cursor.getInt(cursor.getColumnIndex("rest_minute"))
        zoneIntervalNew.restDuration?.defaultData?.sec = cursor.getInt(cursor.getColumnIndex("rest_sec"))
        zoneIntervalNew.reps?.defaultData = cursor.getInt(cursor.getColumnIndex("reps"))
        zoneIntervalNew.hrMinWorkTarget = cursor.getInt(cursor.getColumnIndex("work_tg_min_hr"))
        zoneIntervalNew.hrMaxWorkTarget = cursor.getInt(cursor.getColumnIndex("work_tg_max_hr"))
        zoneIntervalNew.hrMirnRestTarget = cursor.getInt(cursor.getColumnIndex("rest_tg_min_hr"))
        zoneIntervalNew.hrMaxRestTarget = cursor.getInt(cursor.getColumnIndex("rest_tg_max_hr"))
        zoneIntervalNew.zone_Title = cursor.getString(cursor.getColumnIndex("zone_title"))
        zoneIntervalNew.soundNameWork = cursor.getString(cursor.getColumnIndex("sound_work"))
        zoneIntervalNew.soundNameRest = cursor.getString(cursor.getColumnIndex("sound_rest"))
        zoneIntervalNew.soundNameZoneTarget = cursor.getString(cursor.getColumnIndex("sound_zone_target"))
        zoneIntervalNew.soundNameCountDown = cursor.getString(cursor.getColumnIndex("sound_countDown"))
        zoneIntervalNew.soundNameOutsideZone = cursor.getString(cursor.getColumnIndex("sound_out_target"))
        return zoneIntervalNew

    }

    /**
     * Builds a new ZoneInterval from the current row. Only the default minute and second values
     * and the reps default come from the table. The leading zeros in WorkDuration, RestDuration
     * and Reps, and the null argument, are constants.
     */
    @JvmStatic
    fun readyData(cursor: Cursor): ZoneInterval {
        return ZoneInterval(
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("zone_title")),
                WorkDuration(0, 0, 0, 0, DefaultDuration(
                        cursor.getInt(cursor.getColumnIndex("work_minute")),
                        cursor.getInt(cursor.getColumnIndex("work_sec")))),
                RestDuration(0, 0, 0, 0, DefaultDuration(
                        cursor.getInt(cursor.getColumnIndex("rest_minute")),
                        cursor.getInt(cursor.getColumnIndex("rest_sec")))),
                Reps(0, 0, cursor.getInt(cursor.getColumnIndex("reps"))),
                null,
                cursor.getInt(cursor.getColumnIndex("work_tg_min_hr")),
                cursor.getInt(cursor.getColumnIndex("work_tg_max_hr")),
                cursor.getInt(cursor.getColumnIndex("rest_tg_min_hr")),
                cursor.getInt(cursor.getColumnIndex("rest_tg_max_hr")),
                cursor.getString(cursor.getColumnIndex("sound_work")),
                cursor.getString(cursor.getColumnIndex("sound_rest")),
                cursor.getString(cursor.getColumnIndex("sound_zone_target")),
                cursor.getString(cursor.getColumnIndex("sound_countDown")),
                cursor.getString(cursor.getColumnIndex("sound_out_target"))
        )
    }

    /**
     * Upserts a workout run with CONFLICT_REPLACE and returns the new row id, or -1 on failure.
     * toInt keeps only the low 32 bits of the Long row id, so 4294967297 would come back as 1.
     */
    @JvmStatic
    fun storeIntervalWorkout(dbHelper: MorpheusDbHelper, data: ZoneIntervalWorkout?, millisecondsTotalWorkout: Int): Callable<Int> =
            Callable {
                val db = dbHelper.writableDatabase
                var value: Int

                db.beginTransaction()

                value = db.insertWithOnConflict(
                        "interval_workout",
                        null,
                        dbHelper.getIntervalWorkOutContentValues(data, millisecondsTotalWorkout),
                        SQLiteDatabase.CONFLICT_REPLACE
                ).toInt()

                if (value != -1) {
                    db.setTransactionSuccessful()
                }
                db.endTransaction()

                value
            }


    /**
     * Like checkInterval, but it counts only rows whose interval_workout_status is 1, passed as
     * the string "1". Unlike updateIntervalWorkOut, it does not filter on interval_workout_sync.
     */
    @JvmStatic
    fun checkIntervalWorkOut(dbHelper: MorpheusDbHelper, intervalName: String): Callable<Boolean> =
            Callable {
                var value = ""
                val cursor = dbHelper.getCursorForIntervalWorkoutEntry("name = ? AND interval_workout_status = ?",
                        arrayOf<String>(intervalName, "1"), "")
                cursor.moveToFirst()
                if (!cursor.isAfterLast) {
                    val ci = cursor.getColumnIndex("name")
                    value = cursor.getString(ci)
                }
                cursor.close()
                !value.isEmpty()
            }

    /**
     * Despite the parameter name, the value is matched against the _id column, not name. Returns
     * null for a null or empty argument or when no row has that _id.
     */
    @JvmStatic
    fun getIntervalWorkOut(dbHelper: MorpheusDbHelper, intervalName: String?): Callable<ZoneIntervalWorkout?> =
            Callable {
                var zoneIntervalWorkout: ZoneIntervalWorkout? = null

                if (!intervalName.isNullOrEmpty()) {
                    val cursor = dbHelper.getCursorForIntervalWorkoutEntry("_id = ? ", arrayOf(intervalName!!), "")
                    cursor.moveToFirst()
                    if (!cursor.isAfterLast) {
                        zoneIntervalWorkout = readyDataIntervalWorkOut(cursor)
                    }
                    cursor.close()
                }
                zoneIntervalWorkout
            }

    /**
     * Deletes all listed workouts in one transaction. Entries with a null or empty id are skipped.
     * The transaction is always committed and the result is always true, even when nothing was
     * deleted, for example with an empty list.
     */
    @JvmStatic
    fun deleteIntervalWorkoutFromDB(dbHelper: MorpheusDbHelper, listOfIntervalWorkout: List<ZoneIntervalWorkout>): Callable<Boolean> =
            Callable {

                val db = dbHelper.writableDatabase
                db.beginTransaction()
                for (eachWorkout in listOfIntervalWorkout) {
                    if (!eachWorkout.id.isNullOrEmpty()) {
                        val delete = db.delete(
                                "interval_workout",
                                " _id = ? ",
                                arrayOf(eachWorkout.id!!)
                        )
                        // Logs, at error level, the count of rows deleted for this id.
                        Log.e("Print Delete IntervalWorkout---" + delete, "----True" + eachWorkout.id)
                    }
                }
                db.setTransactionSuccessful()
                db.endTransaction()

                true

            }


    /**
     * Reads _id as a string, matching the string ids that getIntervalWorkOut and
     * deleteIntervalWorkoutFromDB use in their "_id = ?" arguments.
     */
    @JvmStatic
    fun readyDataIntervalWorkOut(cursor: Cursor): ZoneIntervalWorkout {
        return ZoneIntervalWorkout(
                cursor.getString(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("name")),
                WorkDurationWorkout(DefaultDuration(cursor.getInt(cursor.getColumnIndex("work_minute")), cursor.getInt(cursor.getColumnIndex("work_sec")))),
                RestDurationWorkout(DefaultDuration(cursor.getInt(cursor.getColumnIndex("rest_minute")), cursor.getInt(cursor.getColumnIndex("rest_sec")))),
                RepsWorkout(cursor.getInt(cursor.getColumnIndex("reps"))),
                cursor.getString(cursor.getColumnIndex("interval_start_time")),
                cursor.getString(cursor.getColumnIndex("interval_end_time")),
                cursor.getInt(cursor.getColumnIndex("interval_workout_status")),
                cursor.getInt(cursor.getColumnIndex("interval_workout_sync")),
                cursor.getInt(cursor.getColumnIndex("interval_workout_reps_complete")),
                cursor.getString(cursor.getColumnIndex("zone_title"))
        )
    }

    /**
     * Returns an empty string when the name is null or empty, or when this name has no row with
     * interval_workout_status 1 and interval_workout_sync 0. Only the first matching row is used.
     */
    @JvmStatic
    fun getIntervalRunningWorkoutStartTime(dbHelper: MorpheusDbHelper, intervalName: String?): Callable<String> =
            Callable {
                var timeStart = ""
                if (!intervalName.isNullOrEmpty()) {

                    val cursor = dbHelper.getCursorForIntervalWorkoutEntry(
                            "name = ? AND interval_workout_status = 1 AND interval_workout_sync = 0", arrayOf(intervalName!!), "")
                    cursor.moveToFirst()
                    if (!cursor.isAfterLast) {
                        // Workout time and start time joined as "<workout_time>@<interval_start_time>"
                        timeStart = cursor.getString(cursor.getColumnIndex("workout_time")) + "@" + cursor.getString(cursor.getColumnIndex("interval_start_time"))
                    }
                    cursor.close()
                }
                timeStart
            }


}
