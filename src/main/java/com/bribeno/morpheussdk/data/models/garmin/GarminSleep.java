/*
 * Plain field bag for one sleep summary, with duration and start times in seconds.
 */
package com.bribeno.morpheussdk.data.models.garmin;

public class GarminSleep {
    public String summaryId;
    public String calendarDate;
    public int durationInSeconds;
    public long startTimeInSeconds;
    public long startTimeOffsetInSeconds;
}
