/*
 * Reads and writes rows of the local "sleep" table for one owner, with each operation wrapped in a
 * Callable so the database is touched only when the caller invokes call(). Writes take the
 * helper's writable database and run inside a transaction. Reads ask the helper for a display
 * cursor filtered by owner, and optionally by date, then turn each row into a Sleep through
 * makeSleepData, which also converts the stored hours text. Each Callable keeps references to its
 * arguments, so call() sees whatever the lists and strings hold at call time.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bribeno.morpheusmobile.data.models.Sleep;
import com.bribeno.morpheusmobile.util.TimeUtils;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SleepTable extends BaseTable {

    /**
     * Log tag used when reporting how many rows deletePreSleepByDay removed.
     */
    public static final String TAG = "SleepTable";

    /**
     * Stores the sleep into the local database
     *
     * @param db    the database to store the sleep into
     * @param sleep the sleep to add to the database
     * @return a boolean if adding to the database was successful
     */
    protected static Callable<Boolean> storeSleep(final MorpheusDbHelper db, final List<MorpheusSleep> sleep, final String ownerUUID) {
        // Every item is stamped with ownerUUID before its values are built, so the caller's
        // MorpheusSleep objects are changed in place even if the insert later fails.
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean success = true;

                SQLiteDatabase database = db.getWritableDatabase();
                // All inserts share one transaction: if any insert fails, setTransactionSuccessful
                // is skipped and endTransaction rolls back every row this call inserted, including
                // the earlier successful ones.
                database.beginTransaction();

                // Loop through each sleep
                for (MorpheusSleep singleSleep : sleep) {
                    singleSleep.owner = ownerUUID;

                    // Create the content values
                    ContentValues values = db.getSleepContentValues(singleSleep);

                    // Insert them into the database
                    long entryId = database.insert(
                            "sleep",
                            null,
                            values);
                    // insert returns -1 on failure, and once success is false it stays false. The
                    // loop still inserts the remaining items, which the rollback then discards. An
                    // empty list leaves success true and commits nothing.
                    if (!(success && entryId != -1)) success = false;
                }

                if (success) {
                    database.setTransactionSuccessful();
                }
                database.endTransaction();
                return success;
            }
        };

    }

    protected static Callable<List<Sleep>> getAllSleep(final MorpheusDbHelper db, final String ownerUUID) {
        return new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() {

                final List<Sleep> list = new ArrayList<>();

                Gson gson = new Gson();

                // The owner is passed as a bound argument for the single placeholder rather than
                // concatenated into the selection.
                Cursor cursor = db.getCursorForSleepDisplay(
                        "owner = ?",
                        new String[]{ownerUUID},
                        "date(date)");

                // For an empty cursor, moveToFirst finds no row and isAfterLast is already true,
                // so the loop is skipped and an empty list is returned. The cursor is closed only
                // after the loop finishes.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(makeSleepData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();

                return list;
            }
        };
    }

    protected static Callable<List<Sleep>> getAllSleepInDataRange(final MorpheusDbHelper db, final String ownerUUID, final ArrayList<String> datesList) {
        return new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() {

                final List<Sleep> list = new ArrayList<>();


                Gson gson = new Gson();

                // Bind each date as a query argument, followed by the owner
                List<String> placeholders = new ArrayList<>();
                // One extra slot is reserved for the owner, which must come last to match the
                // trailing "owner = ?". For example, dates d1 and d2 give the selection "date IN
                // (?,?) and owner = ?" with args [d1, d2, ownerUUID].
                String[] args = new String[datesList.size() + 1];
                for (int i = 0; i < datesList.size(); i++) {
                    placeholders.add("?");
                    // String.valueOf turns a null entry into the text "null" instead of failing.
                    args[i] = String.valueOf(datesList.get(i));
                }
                args[datesList.size()] = ownerUUID;

                String dates = TextUtils.join(",", placeholders);

                // IN compares by exact equality with the stored date text, so each entry must be
                // written in the same format as the date column.
                Cursor cursor = db.getCursorForSleepDisplay(
                        "date IN (" + dates + ") and owner = ?",
                        args,
                        "date(date)");

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(makeSleepData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();

                return list;
            }
        };
    }

    /**
     * Gets all of the sleep for a given day
     *
     * @param db    the database to read the sleep from
     * @param date  the date for the sleeps
     * @param owner the uuid of the current user
     * @return list of sleep items
     */
    protected static Callable<List<Sleep>> getSleepByDay(final MorpheusDbHelper db, final String date, final String owner) {
        return new Callable<List<Sleep>>() {
            @Override
            public List<Sleep> call() {
                final List<Sleep> list = new ArrayList<>();

                Gson gson = new Gson();

                // The argument order, owner then date, must follow the placeholder order in the
                // selection.
                Cursor cursor = db.getCursorForSleepDisplay(
                        "owner = ? and date = ?",
                        new String[]{owner, date},
                        "date(date)");

                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(makeSleepData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();

                return list;
            }
        };
    }


    protected static Callable<Boolean> deletePreSleepByDay(final MorpheusDbHelper db, final String date, final String owner) {

        return new Callable<Boolean>() {
            @Override
            public Boolean call() {

                // Only the owner's pre-sleep rows on that date are removed.
                String query = " pre_sleep = 1 and date = ? and owner = ?";

                SQLiteDatabase database = db.getWritableDatabase();
                database.beginTransaction();


                // The arguments follow the placeholder order, date then owner. Rows with pre_sleep
                // 1 are the ones makeSleepData reads back with pre_sleep true.
                int deleted = database.delete("sleep",
                        query,
                        new String[]{date, owner});

                // The transaction is committed unconditionally, and the Callable returns true even
                // when no row matched; the deleted count is only logged.
                database.setTransactionSuccessful();
                database.endTransaction();

                Log.d(TAG, "Deleted " + deleted + " from sleep, date: " + date);

                return true;
            }
        };
    }


    /**
     * Builds one Sleep from the cursor's current row without moving the cursor, so callers must
     * position it on a row and advance it themselves.
     */
    private static Sleep makeSleepData(Cursor cursor) {
        Sleep sleep = new Sleep();

        // Columns are looked up by name, so the cursor from getCursorForSleepDisplay must include
        // every name read here.
        sleep.id        = cursor.getString(cursor.getColumnIndex("_id"));
        sleep.uuid      = cursor.getString(cursor.getColumnIndex("uuid"));
        sleep.owner     = cursor.getString(cursor.getColumnIndex("owner"));
        sleep.alcohol       = cursor.getInt(cursor.getColumnIndex("alcohol"));
        sleep.date      = cursor.getString(cursor.getColumnIndex("date"));
        sleep.external_provider = cursor.getString(cursor.getColumnIndex("external_provider"));
        sleep.fatigue   = cursor.getInt(cursor.getColumnIndex("fatigue"));
        sleep.general_feeling  = cursor.getInt(cursor.getColumnIndex("general_feeling"));

        sleep.hours     = cursor.getString(cursor.getColumnIndex("hours_slept"));
        // Only a stored 1 maps to true; 0 and any other number map to false.
        sleep.pre_sleep = cursor.getInt(cursor.getColumnIndex("pre_sleep")) == 1;

        try {
            // hours first holds the raw hours_slept text and is then replaced by the converted
            // value. If the conversion throws, the raw text is kept and the problem is printed
            // together with the row's date.
            sleep.hours = TimeUtils.changeTimeFormatToMilliseconds(sleep.hours);
        } catch (Exception ex) {
            System.out.println("Problem with read sleep hours: " + ex.getMessage() + " date: " + sleep.date);
        }

        sleep.nutrition = cursor.getInt(cursor.getColumnIndex("nutrition_amount"));
        sleep.sleep_quality = cursor.getInt(cursor.getColumnIndex("sleep_quality"));
        sleep.soreness  = cursor.getInt(cursor.getColumnIndex("soreness"));

        sleep.timestamp  = cursor.getString(cursor.getColumnIndex("timestamp"));

        return sleep;
    }


}
