/*
 * Receives a Fitbit activity reply, with separate log lists for calories, distance and steps.
 */
package com.bribeno.morpheussdk.data.responses;

import com.google.gson.annotations.SerializedName;
import com.bribeno.morpheussdk.data.models.fitbit.FitBitActivityLog;

import java.util.List;

public class FitBitActivityResponse {

    @SerializedName(value = "activities-calories")
    public List<FitBitActivityLog> calories;
    @SerializedName(value = "activities-distance")
    public List<FitBitActivityLog> activitiesDistance;
    @SerializedName(value = "activities-steps")
    public List<FitBitActivityLog> activitiesSteps;

}
