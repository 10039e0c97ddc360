/*
 * Sleep totals held as ints; a key absent from the JSON leaves its field at 0.
 */
package com.bribeno.morpheussdk.data.models.fitbit;

import com.google.gson.annotations.SerializedName;

public class FitBitSleepSummary {
    @SerializedName("totalSleepRecords")
    public int totalSleepRecords;
    @SerializedName("totalTimeInBed")
    public int totalTimeInBed;
    @SerializedName("totalMinutesAsleep")
    public int totalMinutesAsleep;
}
