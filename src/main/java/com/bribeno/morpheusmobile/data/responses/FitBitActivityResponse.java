/*
 * Gson-mapped body of the FitBit activity time-series calls; each list binds to one hyphenated
 * JSON key, and lists whose key is absent stay null.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.google.gson.annotations.SerializedName;
import com.bribeno.morpheusmobile.data.models.fitbit.FitBitActivityLog;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "Unused"})
public class FitBitActivityResponse {

    // The JSON keys contain hyphens, which Java field names cannot, so each key is mapped
    // explicitly.
    @SerializedName("activities-distance")
    public List<FitBitActivityLog> activitiesDistance;

    @SerializedName("activities-steps")
    public List<FitBitActivityLog> activitiesSteps;

    @SerializedName("activities-calories")
    public List<FitBitActivityLog> calories;

}
