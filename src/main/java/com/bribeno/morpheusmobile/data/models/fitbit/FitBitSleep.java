/*
 * Holds one sleep record: start time and date as strings, minute counts and efficiency as ints, a
 * main-sleep flag, and a long log id and duration.
 */
package com.bribeno.morpheusmobile.data.models.fitbit;

public class FitBitSleep {

    public String startTime;
    public String dateOfSleep;
    public int timeInBed;
    public int efficiency;
    public long logId;
    public boolean isMainSleep;
    public int minutesToFallAsleep;
    public int minutesAsleep;
    public int minutesAwake;
    public int minutesAfterWakeup;
    public long duration;
    public String type;

}
