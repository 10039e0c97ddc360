/*
 * Holds a weekly total workout duration, the per-zone details and a visibility flag. The
 * annotation keeps the camelCase JSON key.
 */
package com.bribeno.morpheussdk.data.responses;

import com.google.gson.annotations.SerializedName;

public class MorpheusWeeklyHRTrainZoneResponse {

    public int total_workout_duration;
    public MorpheusWeeklyHRZone zones;
    @SerializedName("isVisibleTrainTarget")
    public boolean isVisibleTrainTarget;

}
