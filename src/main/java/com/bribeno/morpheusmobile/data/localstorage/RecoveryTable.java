/*
 * Wraps access to the recovery table in Callable jobs that do nothing until call() runs them.
 * Reads go through getCursorForRecoveryDisplay with a WHERE clause that always filters on owner,
 * optionally narrowed to one date or a list of dates, sorted by date(date); each row is turned
 * into a Recovery by readyData. The store job converts each MorpheusRecovery to a Recovery, stamps
 * the owner, and inserts the batch in one transaction that commits only if every insert succeeded.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bribeno.morpheusmobile.data.models.Recovery;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class RecoveryTable {

    /**
     * Get specific recovery
     *
     * @param db            SQLite DB
     * @param recoveryDate  Specify day for search
     * @param currentUserId Current user id
     * @return Recovery List
     */
    protected static Callable<List<Recovery>> getRecoveryByDay(final MorpheusDbHelper db, final String recoveryDate, final String currentUserId) {
        return new Callable<List<Recovery>>() {
            @Override
            public List<Recovery> call() {
                List<Recovery> recoveryList = new ArrayList<>();

                Gson g = new Gson();
                // The date column is matched by exact text against recoveryDate, so the date must
                // be passed in the same text form it was stored in; all rows for that day and user
                // are returned.
                Cursor cursor = db.getCursorForRecoveryDisplay(RecoveryEntry.COLUMN_NAME_DATE + " = ?" + " and " + RecoveryEntry.COLUMN_NAME_OWNER + " = ?", new String[]{recoveryDate, currentUserId}, "date(" + RecoveryEntry.COLUMN_NAME_DATE + ")");
                cursor.moveToFirst();
                // Fetch data from DB.
                while (!cursor.isAfterLast()) {
                    recoveryList.add(readyData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();

                return recoveryList;
            }
        };
    }

    /**
     * Returns true only when every insert returned a row id other than -1; an empty list commits
     * nothing and returns true.
     */
    protected static Callable<Boolean> storeRecoveries(final MorpheusDbHelper dbHelper, final List<MorpheusRecovery> recoveries, final String userId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean isSuccess = true;
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                db.beginTransaction();
                for (MorpheusRecovery oneRecovery : recoveries) {
                    Recovery rcv = Recovery.Companion.copy(oneRecovery);
                    // The owner is set on the Recovery produced by Recovery.Companion.copy, and
                    // getRecoveryContentValues reads from that object, so userId decides the
                    // stored owner whatever the input carried.
                    rcv.owner = userId;
                    long id = db.insert(RecoveryEntry.TABLE_NAME, null, dbHelper.getRecoveryContentValues(rcv));
                    // A failed insert flips isSuccess for good; remaining rows are still inserted
                    // but roll back with the batch because setTransactionSuccessful is then
                    // skipped.
                    if (!isSuccess || id == -1) {
                        isSuccess = false;
                    }
                }

                if (isSuccess) {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();

                return isSuccess;
            }
        };
    }

    /**
     * Returns a job that loads all recoveries of userId across every date, in ascending date()
     * order.
     */
    protected static Callable<List<Recovery>> getAllRecoveries(final MorpheusDbHelper db, final String userId) {
        return new Callable<List<Recovery>>() {
            @Override
            public List<Recovery> call() {
                List<Recovery> recoveryList = new ArrayList<>();

                Gson g = new Gson();
                String selection = RecoveryEntry.COLUMN_NAME_OWNER + " = ?";

                Cursor cursor = db.getCursorForRecoveryDisplay(selection, new String[]{userId}, "date(" + RecoveryEntry.COLUMN_NAME_DATE + ")");
                // An empty result leaves the cursor after the last row, so the loop is skipped and
                // an empty list is returned.
                cursor.moveToFirst();
                // Fetch data from DB.
                while (!cursor.isAfterLast()) {
                    recoveryList.add(readyData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();

                return recoveryList;
            }
        };
    }


    /**
     * Selects rows whose date equals any string in datesList, not a span between two dates; dates
     * with no stored row simply contribute nothing.
     */
    protected static Callable<List<Recovery>> getRecoveryInDataRange(final MorpheusDbHelper db, final String userId, final ArrayList<String> datesList) {
        return new Callable<List<Recovery>>() {
            @Override
            public List<Recovery> call() {
                List<Recovery> recoveryList = new ArrayList<>();

                Gson g = new Gson();
                // Dates are bound as arguments, followed by the owner
                String[] selectionArgs = new String[datesList.size() + 1];
                for (int i = 0; i < datesList.size(); i++) {
                    selectionArgs[i] = datesList.get(i);
                }
                selectionArgs[datesList.size()] = userId;
                // For three dates this builds ?,?,? and the clause date IN (?,?,?) and owner = ?
                // takes selectionArgs [d1, d2, d3, userId], so the owner has to stay last.
                String dateParams = TextUtils.join(",", Collections.nCopies(datesList.size(), "?"));

                String selection = RecoveryEntry.COLUMN_NAME_DATE + " IN (" + dateParams + ")" + " and " + RecoveryEntry.COLUMN_NAME_OWNER + " = ?";
                Cursor cursor = db.getCursorForRecoveryDisplay(selection, selectionArgs, "date(" + RecoveryEntry.COLUMN_NAME_DATE + ")");
                cursor.moveToFirst();
                // Fetch data from DB.
                while (!cursor.isAfterLast()) {
                    recoveryList.add(readyData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();

                return recoveryList;
            }
        };
    }

    /**
     * Maps the current row to a Recovery; percentage and percentage_change are read as ints,
     * test_skipped as text, and _id is not read. The cursor must be positioned on a row.
     */
    protected static Recovery readyData(Cursor cursor) {
        Recovery recovery = new Recovery();
        recovery.uuid = cursor.getString(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_UUID));
        recovery.percentage = cursor.getInt(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_PERCENTAGE));
        recovery.date = cursor.getString(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_DATE));
        recovery.percentage_change = cursor.getInt(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_PERCENTAGE_CHANGE));
        recovery.created = cursor.getString(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_CREATED));
        recovery.owner = cursor.getString(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_OWNER));
        recovery.notes = cursor.getString(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_NOTES));
        recovery.test_skipped = cursor.getString(cursor.getColumnIndex(RecoveryEntry.COLUMN_NAME_TEST_SKIPPED));
        return recovery;
    }

}
