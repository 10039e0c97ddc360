/*
 * Provides Callable jobs for the lesson_status table: loading all lessons, inserting a batch in
 * one transaction, and deleting the lessons of one challenge. No work runs until call() is
 * invoked. Rows are not scoped to a user here, unlike the HRV and recovery tables, and readyData
 * is the single place that maps a cursor row to a Lesson.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.bribeno.morpheusmobile.data.models.lesson.Lesson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LessonTable {

    /**
     * Log tag used by the delete job.
     */
    public static final String TAG = "LessonTable";

    /**
     * Get lesson status list
     *
     * @param db SQLite DB
     * @return List of lesson status
     */
    protected static Callable<List<Lesson>> getLessons(final MorpheusDbHelper db) {
        return new Callable<List<Lesson>>() {
            @Override
            public List<Lesson> call() {
                List<Lesson> lessonList = new ArrayList<>();
                Gson g = new Gson();

                // The helper receives a null selection with no arguments, which applies no filter,
                // so every row of the table is returned.
                Cursor cursor = db.getCursorForLessonStatusDisplay(null, new String[]{});
                cursor.moveToFirst();
                // Fetch data from DB.
                while (!cursor.isAfterLast()) {
                    lessonList.add(readyData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();

                return lessonList;
            }
        };
    }

    /**
     * Inserts each lesson as given, with no owner added; the batch is committed only if no insert
     * returned -1, otherwise endTransaction rolls every row back and false is returned.
     */
    protected static Callable<Boolean> storeLessons(final MorpheusDbHelper dbHelper, final List<Lesson> lessonData) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean isSuccess = true;
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                db.beginTransaction();
                for (Lesson oneData : lessonData) {
                    long id = db.insert(LessonEntry.TABLE_NAME, null, dbHelper.getLessonStatusContentValues(oneData));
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


    protected static Callable<Boolean> deleteLessonDataByChallengeUuid(final MorpheusDbHelper dbHelper, final String challengeUuid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                int rows = 0;
                // The text null, not a null reference, selects lessons whose challenge column IS
                // NULL, because challenge = ? never matches a NULL value in SQL. A null
                // challengeUuid reference would throw NullPointerException at equals.
                if(challengeUuid.equals("null")) {
                    rows = db.delete(LessonEntry.TABLE_NAME, " challenge IS NULL ", new String[]{});
                } else {
                    rows = db.delete(LessonEntry.TABLE_NAME, " challenge = ? ", new String[]{challengeUuid});
                }
                // The transaction is always committed and the job always returns true, even when
                // zero rows matched.
                db.setTransactionSuccessful();
                db.endTransaction();
                Log.d(TAG, "Deleted " + rows + " from " + LessonEntry.TABLE_NAME + ", challenge uuid: " + challengeUuid);
                return true;
            }
        };
    }

    /**
     * Copies the columns of the cursor's current row into a new Lesson; the cursor must already
     * sit on a row, and the _id column is not read.
     */
    protected static Lesson readyData(Cursor cursor) {
        Lesson lesson = new Lesson();
        lesson.setUuid(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_UUID)));
        lesson.setDate(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_DATE)));
        lesson.setTitle(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_TITLE)));
        lesson.setPreviewText(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_PREVIEW_TEXT)));
        lesson.setImageUrl(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_IMAGE_URL)));
        lesson.setLessonUrl(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_LESSON_URL)));
        lesson.setChallenge(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_CHALLENGE)));
        lesson.setStatus(cursor.getString(cursor.getColumnIndex(LessonEntry.COLUMN_NAME_STATUS)));
        return lesson;
    }

}
