/*
 * Holds three int totals: minutes asleep, sleep record count and time in bed.
 */
package com.bribeno.morpheusmobile.data.models.fitbit;

public class FitBitSleepSummary {

    public int totalMinutesAsleep;
    public int totalSleepRecords;
    public int totalTimeInBed;

}
