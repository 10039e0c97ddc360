package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.bribeno.morpheusmobile.data.models.Calories;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the "calories" table. Reads return one Calories per distinct date string, with
 * the values of all rows sharing that date added together.
 */
public class CaloriesTable {

    /**
     * Returns a callable that retrieves all Calory entries from the database that belong to the passed-in user id
     *
     * @param db
     * @param uid
     * @return the callable
     */
    protected static Callable<List<Calories>> getAllCalories(final MorpheusDbHelper db, final String
            uid) {
        return new Callable<List<Calories>>() {
            @Override
            public List<Calories> call() {
                // list and dateList always grow together, so a date's position in dateList is also
                // the position of its entry in list.
                List<Calories> list = new ArrayList<Calories>();
                List<String> dateList = new ArrayList<String>();
                // Rows come sorted by date(date), the calendar day, so the merged entries come out
                // oldest day first.
                Cursor cursor = db.getCursorForCaloriesDisplay(
                        "owner"
                        + " = ?", new String[]{uid},
                        "date(date)");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Calories calorie = new Calories();
                    calorie.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    calorie.date = cursor.getString(cursor.getColumnIndex("date"));
                    calorie.value = cursor.getInt(cursor.getColumnIndex("value"));
                    calorie.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    // entries of the same date are summed into the first one
                    int index = dateList.indexOf(calorie.date);
                    if (index > -1) {
                        // The first row of a date keeps its uuid and owner, and later rows only
                        // add their value. Example: rows (d1, 100), (d1, 50), (d2, 70) give [d1:
                        // 150, d2: 70]. Matching is on the exact stored text, so two spellings of
                        // one day stay separate.
                        list.get(index).value += calorie.value;
                    } else {
                        list.add(calorie);
                        dateList.add(calorie.date);
                    }

                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        };
    }

    /**
     * Works like getAllCalories but only for the dates in datesList. The dates go into the SQL
     * text and are compared with the column exactly, so they must use the stored format.
     */
    protected static Callable<List<Calories>> getAllCaloriesDataRange(final MorpheusDbHelper db,
                                                                      final String uid,
                                                                      final ArrayList<String>
                                                                              datesList) {
        return new Callable<List<Calories>>() {
            @Override
            public List<Calories> call() {
                List<Calories> list = new ArrayList<Calories>();
                List<String> dateList = new ArrayList<String>();
                // quotes every date in place for the IN clause
                for(int i =0 ;i < datesList.size();i++){
                    // Single quotes are doubled so a quote inside a date cannot end the literal,
                    // e.g. O'x becomes 'O''x'. A null element becomes the text 'null'.
                    datesList.set(i,"\'"+String.valueOf(datesList.get(i)).replace("'", "''")+"\'");
                }
                // An empty datesList gives "date IN ()", which SQLite accepts and which matches no
                // row, so the result is empty.
                String inClause = TextUtils.join(",",datesList);
                Cursor cursor = db.getCursorForCaloriesDisplay(
                        "date"
                        + " IN (" + inClause+") and "+"owner"
                        + " = ?", new String[]{uid},
                        "date(date)");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Calories calorie = new Calories();
                    calorie.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    calorie.date = cursor.getString(cursor.getColumnIndex("date"));
                    calorie.value = cursor.getInt(cursor.getColumnIndex("value"));
                    calorie.owner = cursor.getString(cursor.getColumnIndex("owner"));
                    int index = dateList.indexOf(calorie.date);
                    if (index > -1) {
                        list.get(index).value += calorie.value;
                    } else {
                        list.add(calorie);
                        dateList.add(calorie.date);
                    }

                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        };
    }

    /**
     * Returns a callable that stores the passed-in List<MorpheusCalories> building of MorpheusCalories in the
     * database and returns whether the storage was successful
     *
     * @param dbHelper
     * @param caloryList
     * @param uid
     * @return the callable
     */
    protected static Callable<Boolean> storeCalories(final MorpheusDbHelper dbHelper, final
    List<MorpheusCalories> caloryList, final String uid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                boolean success = true;
                for (MorpheusCalories caloryData : caloryList) {
                    // Each passed object gets uid as its owner before its values are built, and it
                    // keeps that owner afterwards.
                    caloryData.owner = uid;
                    // The insert is evaluated before the &&, so every row is still tried after a
                    // failure. A single -1 leaves success false, and endTransaction then rolls
                    // back the whole batch.
                    success = (-1 != db.insert("calories", null, dbHelper.getCaloriesContentValues
                            (caloryData))) && success;
                }
                // An empty caloryList commits an empty transaction and returns true.
                if (success) {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();
                return success;
            }
        };
    }

    /**
     * Returns a callable that updates the passed-in Calories building of Calories in the
     * database
     * and returns whether the update was successful
     *
     * @param dbHelper
     * @param calories
     * @param uid the uuid of the user whose row is updated
     * @return the callable
     */
    protected static Callable<Boolean> updateCalories(final MorpheusDbHelper dbHelper, final
    Calories calories, final String uid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                boolean success = false;
                // The row to change is the owner's first one whose date equals calories.date. It is
                // then updated through its _ID.
                Cursor cursor = dbHelper.getCursorForCaloriesDisplay(
                        "date"
                        + " = ? and owner = ?", new String[]{calories.date, uid
                });
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    success = (0 != db.update("calories", dbHelper
                            .getCaloriesContentValues(calories), BaseColumns._ID +
                            " = ?", new String[]{cursor.getString(cursor.getColumnIndex
                            (BaseColumns._ID))}));
                }
                cursor.close();
                // Returns false and rolls back when no row matched or the update changed nothing.
                if (success) {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();
                return success;

            }
        };
    }

}
