/*
 * Holds one sleep summary: id, calendar date, and duration, start time and offset in seconds.
 */
package com.bribeno.morpheusmobile.data.models.garmin;

public class GarminSleep {

    public String summaryId;
    public String calendarDate;
    public int durationInSeconds;
    public long startTimeInSeconds;
    public long startTimeOffsetInSeconds;

}
