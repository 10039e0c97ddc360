package com.bribeno.morpheusmobile.data.localstorage;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Shared delete helpers for local tables.
 */
public class BaseTable {

    /**
     * Deletes the owner's rows whose date exactly equals any entry in datesList, with one bound arg
     * per date and the owner last. Always returns true, because the deleted count is only logged;
     * zero rows deleted still counts as success.
     */
    protected static Callable<Boolean> deleteDataByDates(
            final MorpheusDbHelper dbHelper, final String tableName, final ArrayList<String> datesList,
            final String owner) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean success = false;
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                db.beginTransaction();

                String[] whereArgs = datesList.toArray(new String[datesList.size() + 1]);
                whereArgs[datesList.size()] = owner;
                // one bound placeholder per date
                String commaSeparatedList = TextUtils.join(",", Collections.nCopies(datesList.size(), "?"));

                int rowsDeleted;

                rowsDeleted = db.delete(tableName, " date IN (" + commaSeparatedList + ") and owner = ?",
                        whereArgs);

                db.setTransactionSuccessful();
                db.endTransaction();


                Log.d(BaseTable.class.getSimpleName(), "Deleted " + rowsDeleted + " from " + tableName);
                success = true;


                return success;
            }
        };
    }

    /**
     * A null where clause deletes every row of tableName. Always returns true, whatever the count.
     */
    protected static Callable<Boolean> deleteData(final MorpheusDbHelper dbHelper, final String tableName) {
        return () -> {

            boolean success = false;
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            db.beginTransaction();

            int rowsDeleted;

            rowsDeleted = db.delete(tableName, null,
                    new String[]{});

            db.setTransactionSuccessful();
            db.endTransaction();

            Log.d(BaseTable.class.getSimpleName(), "Deleted " + rowsDeleted + " from " + tableName);
            success = true;
            return success;
        };
    }
}
