/*
 * One sleep log entry read from JSON, with each field under a key of the same name. duration is a
 * long and the minute counts are ints. Because these are primitives, a missing numeric key leaves
 * 0 and a missing isMainSleep leaves false.
 */
package com.bribeno.morpheussdk.data.models.fitbit;

import com.google.gson.annotations.SerializedName;

public class FitBitSleep {
    @SerializedName("logId")
    public long logId;
    @SerializedName("dateOfSleep")
    public String dateOfSleep;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("duration")
    public long duration;
    @SerializedName("efficiency")
    public int efficiency;
    @SerializedName("minutesAfterWakeup")
    public int minutesAfterWakeup;
    @SerializedName("minutesAsleep")
    public int minutesAsleep;
    @SerializedName("minutesAwake")
    public int minutesAwake;
    @SerializedName("minutesToFallAsleep")
    public int minutesToFallAsleep;
    @SerializedName("timeInBed")
    public int timeInBed;
    @SerializedName("isMainSleep")
    public boolean isMainSleep;
    @SerializedName("type")
    public String type;
}
