package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Class that provides and holds queries and helper methods for Heartrate table
 */
public class HeartrateTable {


    /**
     * Returns a callable that stores heartrate samples and answer to see it is created or not
     *
     * @param dbHelper
     * @param workoutUuid
     * @param type
     * @param hrSamples
     */
    protected static Callable<Boolean> storeHeartrates(final MorpheusDbHelper dbHelper,
                                                       final String workoutUuid,
                                                       final String type,
                                                       final List<MorpheusHeartrateSample> hrSamples) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                Gson gson = new Gson();
                // The whole sample list is stored as one JSON array in a single row, not as one
                // row per sample.
                String content = gson.toJson(hrSamples);
                // A single insert. The transaction commits only when it returned a row id, and the
                // result says whether the row was written.
                boolean success = (-1 != db.insert(HeartrateEntry.TABLE_NAME, null, dbHelper
                        .getHeartrateContentValues(workoutUuid, type, content)));
                if (success) {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();
                return success;
            }
        };
    }

    /**
     * Returns a callable that retrieves Heartrate entries from the database that belong to
     * the passed in Workout uuid
     *
     * @param db
     * @param workoutUuid
     */
    protected static Callable<List<MorpheusHeartrateSample>> getHeartrates
    (final MorpheusDbHelper db, final String workoutUuid) {
        return new Callable<List<MorpheusHeartrateSample>>() {
            @Override
            public List<MorpheusHeartrateSample> call() {
                List<MorpheusHeartrateSample> list = new ArrayList<MorpheusHeartrateSample>();
                Gson gson = new Gson();
                Cursor cursor = db.getCursorForHeartratesDisplay(HeartrateEntry.COLUMN_NAME_EXID +
                                " = ?",
                        new String[]{workoutUuid});
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String content = cursor.getString(cursor.getColumnIndex(HeartrateEntry.
                                    COLUMN_NAME_CONTENT)
                    );
                    // Each row's content is read as a JSON array of samples, as storeHeartrates
                    // writes it. Rows sharing an exid are appended in cursor order, so several
                    // stored batches come back as one list.
                    List<MorpheusHeartrateSample> hrSamples = Arrays.asList(gson.fromJson
                            (content, MorpheusHeartrateSample[].class));
                    // Arrays.asList gives a fixed-size view. Copying it into list keeps the
                    // returned list growable.
                    list.addAll(hrSamples);
                    cursor.moveToNext();

                }
                cursor.close();
                return list;
            }
        };
    }
}
