/*
 * Builds Callables that read, insert and update activity rows for one owner through
 * MorpheusDbHelper, leaving the caller to choose the thread that runs them. The three readers
 * share one pattern. Each walks a cursor ordered by date(date) and merges rows with equal stored
 * date strings, adding their steps and miles into the first row seen, so each date appears once.
 * The writers wrap their work in a transaction and mark it successful only when every statement
 * succeeded; otherwise endTransaction rolls everything back.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bribeno.morpheusmobile.data.models.ActivityData;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class ActivityTable {

    /**
     * Returns every stored activity of the owner, with one merged entry per distinct date string.
     */
    protected static Callable<List<MorpheusActivity>> getAllActivities(
            final MorpheusDbHelper db, final String user_uuid) {
        return new Callable<List<MorpheusActivity>>() {
            @Override
            public List<MorpheusActivity> call() {
                List<MorpheusActivity> activitiesList = new ArrayList<>();

                List<String> aggregateDates = new ArrayList<>();
                Cursor activitiesCursor = db.getCursorForActivityDisplay(
                        "owner = ?", new String[]{user_uuid}, "date(date)");

                // On an empty result, moveToFirst leaves the cursor after the last row, so the
                // loop body never runs and an empty list is returned.
                activitiesCursor.moveToFirst();

                while (!activitiesCursor.isAfterLast()) {
                    MorpheusActivity activity = new MorpheusActivity();
                    activity.uuid = activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_UUID));
                    activity.date = activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_DATE));
                    activity.steps = activitiesCursor.getInt(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_STEPS));
                    activity.miles = activitiesCursor.getFloat(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_MILES));
                    activity.owner = activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_OWNER));

                    // aggregateDates grows in step with activitiesList, so a date's index in one
                    // list is the index of its merged entry in the other. For example, rows D1
                    // with 1000 steps, D1 with 500 and D2 with 300 give two entries: D1 with 1500
                    // and D2 with 300. The uuid and owner stay those of the first D1 row. Matching
                    // uses the full stored string, so values that only share a calendar day stay
                    // separate even though date(date) sorts them together.
                    int index = aggregateDates.indexOf(activity.date);

                    if (index >= 0) {
                        activitiesList.get(index).steps += activity.steps;
                        activitiesList.get(index).miles += activity.miles;
                    } else {
                        activitiesList.add(activity);
                        aggregateDates.add(activity.date);
                    }

                    activitiesCursor.moveToNext();
                }

                activitiesCursor.close();
                return activitiesList;
            }
        };
    }

    /**
     * Same merge as getAllActivities, limited to rows whose date string exactly equals one of the
     * entries in datesList.
     */
    protected static Callable<List<MorpheusActivity>> getAllActivitiesInDataRange(
            final MorpheusDbHelper db, final String user_uuid, final ArrayList<String> datesList) {
        return new Callable<List<MorpheusActivity>>() {
            @Override
            public List<MorpheusActivity> call() {
                List<MorpheusActivity> activitiesList = new ArrayList<>();

                List<String> aggregateDates = new ArrayList<>();

                // Args follow placeholder order, with the dates first and the owner last. With
                // three dates, the clause becomes date IN (?,?,?) and owner = ?, with four args.
                String[] selectionArgs = new String[datesList.size() + 1];
                for (int i = 0; i < datesList.size(); i++) {
                    selectionArgs[i] = datesList.get(i);
                }
                selectionArgs[datesList.size()] = user_uuid;

                // one bound placeholder per date
                String commaSeparatedList = TextUtils.join(",", Collections.nCopies(datesList.size(), "?"));

                Cursor activitiesCursor = db.getCursorForActivityDisplay(
                        "date IN ("+commaSeparatedList+") and " +
                                "owner = ?", selectionArgs, "date(date)");

                activitiesCursor.moveToFirst();
                while (!activitiesCursor.isAfterLast()) {
                    MorpheusActivity activity = new MorpheusActivity();
                    activity.uuid = activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_UUID));
                    activity.date = activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_DATE));
                    activity.steps = activitiesCursor.getInt(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_STEPS));
                    activity.miles = activitiesCursor.getFloat(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_MILES));
                    activity.owner = activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_OWNER));

                    int index = aggregateDates.indexOf(activity.date);

                    if (index >= 0) {
                        activitiesList.get(index).steps += activity.steps;
                        activitiesList.get(index).miles += activity.miles;
                    } else {
                        activitiesList.add(activity);
                        aggregateDates.add(activity.date);
                    }

                    activitiesCursor.moveToNext();

                }

                activitiesCursor.close();
                return activitiesList;
            }
        };
    }


    /**
     * Sets owner on each passed activity, which changes the caller's objects, then inserts them
     * all in one transaction.
     */
    protected static Callable<Boolean> storeActivities(
            final MorpheusDbHelper dbHelper,
            final List<MorpheusActivity> activities, final String user_uuid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {

                boolean success = true;
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                db.beginTransaction();

                for(MorpheusActivity activity : activities) {
                    activity.owner = user_uuid;
                    long newRowId = db.insert(ActivityEntry.TABLE_NAME, null,
                            dbHelper.getActivityContentValues(activity));

                    // Once any insert returns -1, success stays false. Later rows are still
                    // inserted, but without setTransactionSuccessful, endTransaction discards the
                    // whole batch. An empty list inserts nothing and returns true.
                    if (!success || (newRowId == -1)) {
                        success = false;
                    }
                }

                if (success) {
                    db.setTransactionSuccessful();
                }

                db.endTransaction();

                return success;
            }
        };
    }

    /**
     * Updates the owner's first row whose date equals the activity's date, matched by _ID. Returns
     * false and commits nothing when no row has that date or no row changes.
     */
    protected static Callable<Boolean> updateActivity (
            final MorpheusDbHelper dbHelper, final ActivityData activity, final String user_uuid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean success = false;
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                db.beginTransaction();

                Cursor cursor = dbHelper.getCursorForActivityDisplay(
                        "date = ? AND owner = ?", new String[]{ activity.getDate(), user_uuid });

                int numRows;

                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    // The row is addressed by its _ID, so only that row takes the values from
                    // getActivityContentValues. Other rows with the same date keep their values,
                    // and the readers still add them in.
                    numRows = db.update(
                            ActivityEntry.TABLE_NAME,
                            dbHelper.getActivityContentValues(activity),
                            ActivityEntry._ID + " = ?",
                            new String[] {
                                    cursor.getString(cursor.getColumnIndex(ActivityEntry._ID))});
                    success = (numRows != 0);

                }
                cursor.close();


                if (success) {
                    db.setTransactionSuccessful();
                }

                // Without setTransactionSuccessful this ends in a rollback, although with no
                // update there is nothing to undo.
                db.endTransaction();

                return success;
            }
        };
    }

    /**
     * Compares the stored date against date() of each bound: it must be greater than from_date and
     * at most to_date. A row dated exactly from_date is therefore left out, while a row on to_date
     * is kept. Rows are merged by date as in the other readers.
     */
    protected static Callable<List<ActivityData>> getPastActivities(
            final MorpheusDbHelper db, final String from_date,
            final String to_date, final String user_uuid) {
        return new Callable<List<ActivityData>>() {
            @Override
            public List<ActivityData> call() {
                List<ActivityData> activitiesList = new ArrayList<>();

                List<String> aggregateDates = new ArrayList<>();
                Gson gson = new Gson();

                Cursor activitiesCursor = db.getCursorForActivityDisplay(
                        "date > date(?) AND date <= date(?) " +
                                "AND owner = ?",
                        new String[]{from_date, to_date, user_uuid},
                        "date(date)"
                );

                activitiesCursor.moveToFirst();

                while (!activitiesCursor.isAfterLast()) {

                    ActivityData activity = new ActivityData();

                    activity.setUuid(activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_UUID)));
                    activity.setDate(activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_DATE)));
                    activity.setSteps(activitiesCursor.getInt(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_STEPS)));
                    activity.setMiles(activitiesCursor.getFloat(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_MILES)));
                    activity.setOwner(activitiesCursor.getString(
                            activitiesCursor.getColumnIndex(
                                    ActivityEntry.COLUMN_NAME_OWNER)));

                    // Same merge written with getters and setters: the steps and miles of later
                    // rows with an equal date string are added into the first entry.
                    int index = aggregateDates.indexOf(activity.getDate());

                    if (index >= 0) {
                        activitiesList.get(index).setSteps(
                                activitiesList.get(index).getSteps() +
                                        activity.getSteps());
                        activitiesList.get(index).setMiles(
                                activitiesList.get(index).getMiles() +
                                        activity.getMiles());
                    } else {
                        activitiesList.add(activity);
                        aggregateDates.add(activity.getDate());
                    }

                    activitiesCursor.moveToNext();
                }

                activitiesCursor.close();
                return activitiesList;
            }
        };
    }
}
