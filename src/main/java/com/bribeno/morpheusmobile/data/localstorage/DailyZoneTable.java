package com.bribeno.morpheusmobile.data.localstorage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.bribeno.morpheusmobile.data.models.DailyZone;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the "daily_zone" table. Every read turns rows into DailyZone through readData
 * and sorts them by date(date), the calendar day.
 */
public class DailyZoneTable extends BaseTable {

    /**
     * Returns a callable that stores the passed-in List<MorpheusDailyZone></MorpheusDailyZone> building of MorpheusDailyZone in the
     * database and returns whether the storage was successful
     *
     * @param dbHelper
     * @param dailyZoneList
     * @param uid           logged user id.
     * @return the callable
     */
    protected static Callable<Boolean> storeDailyZone(final MorpheusDbHelper dbHelper, final List<MorpheusDailyZone> dailyZoneList, final String uid) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                boolean success = true;
                for (MorpheusDailyZone dailyZoneData : dailyZoneList) {
                    // The insert runs before the &&, so all zones are tried. One failure rolls
                    // back the whole batch, and an empty list commits and returns true.
                    success = (-1 != db.insert(DailyZoneEntry.TABLE_NAME, null, dbHelper.getDailyZoneContentValues(dailyZoneData))) && success;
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
     * Returns a callable that retrieves daily zone entries from the database that belong to the passed-in user id
     *
     * @param db
     * @param uid      logged user id.
     * @return the callable
     */
    protected static Callable<List<DailyZone>> getAllDailyZones(final MorpheusDbHelper db, final String uid) {
        return new Callable<List<DailyZone>>() {
            @Override
            public List<DailyZone> call() {
                List<DailyZone> list = new ArrayList<DailyZone>();
                // Only rows whose owner equals uid are returned, one DailyZone per row, with no
                // merging by date.
                Cursor cursor = db.getCursorForDailyZoneDisplay(DailyZoneEntry.COLUMN_NAME_OWNER + " = ?",
                        new String[]{uid}, "date(date)");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(readData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        };
    }

    /**
     * Returns a callable that retrieves daily Zone entries from the database that belong to the passed-in user id and to the passed-ted date range
     *
     * @param db
     * @param uid      logged user id.
     * @param datesList list of dates that daily zones are requested for.
     * @return the callable
     */


    protected static Callable<List<DailyZone>> getAllDailyZonesInDataRange(final MorpheusDbHelper
                                                                                 db, final String
            uid, final ArrayList<String>
            datesList) {
        return new Callable<List<DailyZone>>() {
            @Override
            public List<DailyZone> call() {
                List<DailyZone> list = new ArrayList<>();
                // quotes every date in place for the IN clause
                for (int i = 0; i < datesList.size(); i++) {
                    // Doubling single quotes keeps a quote inside a date from ending the literal.
                    // When call() returns, datesList holds the quoted strings.
                    datesList.set(i, "'" + String.valueOf(datesList.get(i)).replace("'", "''") + "'");
                }
                // An empty datesList gives "date IN ()", which SQLite accepts and which matches
                // nothing. The dates are compared as exact text, while owner is bound.
                String inClause = TextUtils.join(",", datesList);
                Cursor cursor = db.getCursorForDailyZoneDisplay(DailyZoneEntry.COLUMN_NAME_DATE
                        + " IN (" + inClause + ") and " + DailyZoneEntry.COLUMN_NAME_OWNER + " = ?",
                        new String[]{uid}, "date(date)");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(readData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        };
    }
    /**
     * Returns a callable that retrieves daily zone entries from the database that belong to the
     * passed-in user id and to the passed-in date
     *
     * @param db   hold db connection.
     * @param date hold requested date.
     * @param uid  logged in user id.
     * @return the callable
     */
    protected static Callable<List<DailyZone>> getDailyZonesByDate(final MorpheusDbHelper db, final String date, final String uid) {
        return new Callable<List<DailyZone>>() {
            @Override
            public List<DailyZone> call() {
                List<DailyZone> list = new ArrayList<>();
                // Both owner and date are bound as arguments. The date must equal the stored text
                // exactly, and several rows can come back for one day.
                Cursor cursor = db.getCursorForDailyZoneDisplay(DailyZoneEntry.COLUMN_NAME_OWNER + " = ?" + " AND " + DailyZoneEntry.COLUMN_NAME_DATE + " = ?",
                        new String[]{uid, date}, "date(date)");
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(readData(cursor));
                    cursor.moveToNext();
                }
                cursor.close();
                return list;
            }
        };
    }

    /**
     * Returns a callable that retrieves a dailyZone entry from the database that has the passed-in uuid
     *
     * @param db
     * @param uuid      dailyZone entries.
     * @return the callable
     */
    protected static Callable<DailyZone> getDailyZoneByUuid(final MorpheusDbHelper db, final String uuid) {
        return new Callable<DailyZone>() {
            @Override
            public DailyZone call() {
                DailyZone dailyZone = null;
                // Returns null when no row has this uuid. If several rows share it, the first in
                // date order is returned.
                Cursor cursor = db.getCursorForDailyZoneDisplay(DailyZoneEntry.COLUMN_NAME_UUID + " = ?",
                        new String[]{uuid}, "date(date)");
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    dailyZone = readData(cursor);
                }
                cursor.close();
                return dailyZone;
            }
        };
    }

    /**
     * Returns a callable that updates the passed-in MorpheusDailyZone building of dailyZone in the
     * database and returns whether the update was successful
     *
     * @param dbHelper
     * @param dailyZone
     * @return the callable
     */
    protected static Callable<Boolean> updateDailyZone(final MorpheusDbHelper dbHelper, final MorpheusDailyZone dailyZone) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                boolean success = false;
                // The lookup runs inside the transaction that the update uses. Only the first row
                // with this uuid is changed, addressed by its _ID.
                Cursor cursor = dbHelper.getCursorForDailyZoneDisplay(DailyZoneEntry.COLUMN_NAME_UUID + " = ?",
                        new String[]{dailyZone.uuid});
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    success = (0 != db.update(DailyZoneEntry.TABLE_NAME, dbHelper.getDailyZoneContentValues(dailyZone), BaseColumns._ID +
                            " = ?", new String[]{cursor.getString(cursor.getColumnIndex
                            (BaseColumns._ID))}));
                }
                cursor.close();
                // Returns false and rolls back when no row matched or nothing was changed.
                if (success) {
                    db.setTransactionSuccessful();
                }
                db.endTransaction();
                return success;
            }
        };
    }
    /**
     * Returns dailyZone properties from passed cursor.
     *
     * @param cursor
     * @return the DailyZone
     */
    private static DailyZone readData(Cursor cursor) {
        DailyZone dailyZone = new DailyZone();
        // _ID is read as a string.
        dailyZone.setId(cursor.getString(cursor.getColumnIndex(DailyZoneEntry._ID)));
        dailyZone.uuid = cursor.getString(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_NAME_UUID));
        dailyZone.owner = cursor.getString(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_NAME_OWNER));
        dailyZone.date = cursor.getString(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_NAME_DATE));
        dailyZone.overload_threshold = cursor.getInt(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_OVERLOAD_THRESHOLD));
        dailyZone.training_threshold = cursor.getInt(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_TRAINING_THRESHOLD));
        dailyZone.min_value = cursor.getInt(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_MIN_VALUE));
        dailyZone.max_value = cursor.getInt(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_MAX_VALUE));
        dailyZone.timestamp = cursor.getString(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_NAME_TIMESTAMP));
        // Only a stored 1 counts as confirmed. Any other value gives false.
        dailyZone.confirmed = cursor.getInt(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_NAME_CONFIRMED)) == 1;
        dailyZone.device = cursor.getString(cursor.getColumnIndex
                (DailyZoneEntry.COLUMN_NAME_DEVICE_UUID));
        return dailyZone;
    }

}
