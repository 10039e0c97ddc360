/*
 * Wraps reads and writes of the hrv_score table in Callable jobs: each static method only captures
 * its arguments, and the database work happens when call() is invoked, so the caller decides which
 * thread runs it. The store job inserts a batch for one user inside a single transaction and
 * commits only when every insert succeeded. The two read jobs ask MorpheusDbHelper for a cursor
 * filtered by owner, and optionally by a set of dates, sorted by date(date), then copy each row
 * into an HrvScore. The helper passed in is the only shared state.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bribeno.morpheusmobile.data.models.HrvScore;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHrvScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class HrvScoreTable extends BaseTable {

    /**
     * Returns a job that tags every score with userId and inserts it into hrv_score. The result is
     * true only if no insert returned -1; an empty list commits nothing and returns true.
     */
    protected static Callable<Boolean> storeHrvScore(final MorpheusDbHelper dbHelper, final List<MorpheusHrvScore> data, final String userId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean isSuccess = true;
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                db.beginTransaction();
                for (MorpheusHrvScore oneData : data) {
                    // This writes the owner into the caller's own objects, so the list passed in
                    // is changed as a side effect before its values are turned into ContentValues.
                    oneData.owner = userId;
                    long id = db.insert("hrv_score", null, dbHelper.getHrvScoreContentValues(oneData));
                    // Once false, isSuccess stays false; later rows are still inserted but are
                    // discarded with the rest when the transaction ends without being marked
                    // successful.
                    if (!isSuccess || id == -1) {
                        isSuccess = false;
                    }
                }

                // Leaving the transaction unmarked makes endTransaction roll back the whole batch,
                // so a failure in one row keeps all rows of this call out of the table.
                if (isSuccess) {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();

                return isSuccess;
            }
        };
    }

    /**
     * Returns a job that loads every HRV score owned by userId, in ascending order of the date()
     * value of the date column.
     */
    protected static Callable<List<HrvScore>> getAllHrvScore(final MorpheusDbHelper db, final String userId) {
        return new Callable<List<HrvScore>>() {
            @Override
            public List<HrvScore> call() {
                List<HrvScore> hrvScoreList = new ArrayList<>();

                Gson g = new Gson();
                String selection = "owner = ?";

                Cursor cursor = db.getCursorForHrvScoreDisplay(selection, new String[]{userId}, "date(date)");
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs and an empty list is returned.
                cursor.moveToFirst();
                // Fetch data from DB.
                while (!cursor.isAfterLast()) {
                    HrvScore hrv = new HrvScore();
                    // Columns are looked up by name on each row, so the cursor from
                    // getCursorForHrvScoreDisplay has to include all eight of them.
                    hrv.id = cursor.getString(cursor.getColumnIndex("_id"));
                    hrv.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    hrv.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    hrv.score = cursor.getInt(cursor.getColumnIndex("score"));
                    hrv.date = cursor.getString(cursor.getColumnIndex("date"));
                    hrv.device = cursor.getString(cursor.getColumnIndex("device"));
                    hrv.average_hr = cursor.getInt(cursor.getColumnIndex("average_hr"));
                    hrv.timestamp = cursor.getInt(cursor.getColumnIndex("timestamp"));

                    hrvScoreList.add(hrv);
                    cursor.moveToNext();
                }

                cursor.close();
                return hrvScoreList;
            }
        };
    }

    /**
     * Same as getAllHrvScore but limited to rows whose date text equals one of the strings in
     * datesList; matching is exact string equality, not a range between the first and last dates.
     */
    protected static Callable<List<HrvScore>> getAllHrvScoreInDataRange(final MorpheusDbHelper db, final String userId, final ArrayList<String> datesList) {
        return new Callable<List<HrvScore>>() {
            @Override
            public List<HrvScore> call() {
                List<HrvScore> hrvScoreList = new ArrayList<>();

                Gson g = new Gson();
                // Dates are bound as arguments, followed by the owner
                String[] selectionArgs = new String[datesList.size() + 1];
                for (int i = 0; i < datesList.size(); i++) {
                    selectionArgs[i] = datesList.get(i);
                }
                selectionArgs[datesList.size()] = userId;
                // One placeholder per date: with three dates this yields ?,?,? which lines up with
                // the first three entries of selectionArgs.
                String dateParams = TextUtils.join(",", Collections.nCopies(datesList.size(), "?"));

                // For two dates the clause becomes date IN (?,?) and owner = ? with arguments [d1,
                // d2, userId], which is why the owner is placed last in the array.
                String selection = "date IN (" + dateParams + ")" + " and " + "owner = ?";
                Cursor cursor = db.getCursorForHrvScoreDisplay(selection, selectionArgs, "date(date)");
                cursor.moveToFirst();
                // Fetch data from DB.
                while (!cursor.isAfterLast()) {
                    HrvScore hrv = new HrvScore();
                    hrv.id = cursor.getString(cursor.getColumnIndex("_id"));
                    hrv.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    hrv.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    hrv.score = cursor.getInt(cursor.getColumnIndex("score"));
                    hrv.date = cursor.getString(cursor.getColumnIndex("date"));
                    hrv.device = cursor.getString(cursor.getColumnIndex("device"));
                    hrv.average_hr = cursor.getInt(cursor.getColumnIndex("average_hr"));
                    hrv.timestamp = cursor.getInt(cursor.getColumnIndex("timestamp"));

                    hrvScoreList.add(hrv);
                    cursor.moveToNext();
                }

                cursor.close();
                return hrvScoreList;
            }
        };
    }
}
