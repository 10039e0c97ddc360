package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.bribeno.morpheusmobile.data.models.challenge.Challenge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Class that provide and holds queries and helper methods for Challenge table
 */
public class ChallengeTable {

    /**
     * Returns a callable that retrieves list challenges from the database.
     *
     * @param db
     * @return the callable
     */
    protected static Callable<List<Challenge>> getChallenge(final MorpheusDbHelper db) {
        return new Callable<List<Challenge>>() {
            @Override
            public List<Challenge> call() {
                List<Challenge> list = new ArrayList<Challenge>();
                Gson gson = new Gson();
                // Passes no selection and no arguments, so no filter is added here.
                Cursor cursor = db.getCursorForChallengeDisplay(null, new String[]{});
                try {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        list.add(readyData(cursor));
                        cursor.moveToNext();
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        };
    }

    /**
     * Returns a callable that stores the passed-in Challenge list building of ChallengeE in the
     * database and returns whether the storage was successful
     *
     * @param dbHelper that hold db connection
     * @param data     that hold objects which want to store in db
     * @return the callable
     */
    protected static Callable<Boolean> storeChallenge
    (final MorpheusDbHelper dbHelper, final List<Challenge> data) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                boolean success = true;
                for (Challenge challenge : data) {
                    // With CONFLICT_REPLACE, a row that hits a unique or primary key constraint
                    // replaces the existing row instead of failing. Storing the same challenge
                    // again therefore overwrites it.
                    success = (-1 != db.insertWithOnConflict(ChallengeEntry.TABLE_NAME, null, dbHelper
                            .getChallengeContentValues(challenge), SQLiteDatabase
                            .CONFLICT_REPLACE)) && success;
                }

                // Each insert runs before the && test, so every challenge is tried. Any -1 rolls
                // back the whole batch, and an empty list commits and returns true.
                if (success) {
                    db.setTransactionSuccessful();
                }

                db.endTransaction();

                return success;
            }
        };
    }

    /**
     * method map data to Challenge object
     *
     * @param cursor hold data
     * @return Challenge object
     */
    protected static Challenge readyData(Cursor cursor) {
        // Columns are found by the names in ChallengeEntry, so the cursor must include every one
        // of them.
        Challenge data = new Challenge();
        data.setUuid(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_UUID)));
        data.setStartDate(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_START_DATE)));
        data.setEndDate(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_END_DATE)));
        data.setImageUrl(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_IMAGE_URL)));
        data.setType(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_TYPE)));
        data.setType(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_TYPE)));
        data.setTitle(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_TITLE)));
        data.setDescription(cursor.getString(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_DESCRIPTION)));
        // Only a stored 1 counts as joined. Any other value gives false.
        data.setJoined(cursor.getInt(cursor.getColumnIndex(ChallengeEntry.COLUMN_NAME_JOINED)) == 1);
        return data;
    }

}
