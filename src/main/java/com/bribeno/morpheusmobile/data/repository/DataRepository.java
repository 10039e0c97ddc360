package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;
import com.bribeno.morpheusmobile.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Base of the repositories that keep a local table: the database helper, a log tag, and the days
 * of a date range in the form the tables store them.
 */
public abstract class DataRepository {

    protected final String TAG = getClass().getSimpleName();
    private final MorpheusDbHelper morpheusDbHelper;

    public DataRepository(MorpheusDbHelper morpheusDbHelper) {
        this.morpheusDbHelper = morpheusDbHelper;
    }

    public String getTAG() {
        return TAG;
    }

    public MorpheusDbHelper getMorpheusDbHelper() {
        return morpheusDbHelper;
    }

    /**
     * Every day from startDate to endDate, both included, as yyyy-MM-dd in the device's time zone;
     * empty when endDate's day lies before startDate's.
     */
    public ArrayList<String> getDatesRange(Date startDate, Date endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<String> dates = new ArrayList<>();
        Date lastDay = TimeUtils.setToMidnight(endDate);
        Calendar day = Calendar.getInstance();
        day.setTime(TimeUtils.setToMidnight(startDate));
        while (!day.getTime().after(lastDay)) {
            dates.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
