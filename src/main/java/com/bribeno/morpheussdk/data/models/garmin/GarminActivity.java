/*
 * Plain field bag for one activity summary, with times in seconds, energy in kilocalories and
 * distance in meters, as the field names state.
 */
package com.bribeno.morpheussdk.data.models.garmin;

public class GarminActivity {
    public String summaryId;
    public String calendarDate;
    public int steps;
    public int durationInSeconds;
    public long startTimeInSeconds;
    public long startTimeOffsetInSeconds;
    public int activeKilocalories;
    public float distanceInMeters;
}
