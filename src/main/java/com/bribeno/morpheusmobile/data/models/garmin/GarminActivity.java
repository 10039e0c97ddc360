/*
 * Holds one activity summary: id, kilocalories, steps, distance in meters as a float, calendar
 * date, and start time, offset and duration in seconds.
 */
package com.bribeno.morpheusmobile.data.models.garmin;

public class GarminActivity {

    public String summaryId;
    public int activeKilocalories;
    public int steps;
    public float distanceInMeters;
    public String calendarDate;
    public long startTimeInSeconds;
    public long startTimeOffsetInSeconds;
    public int durationInSeconds;

}
