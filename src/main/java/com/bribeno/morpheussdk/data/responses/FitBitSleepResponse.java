/*
 * Receives a Fitbit sleep reply, holding the sleep records, a summary and pagination details.
 */
package com.bribeno.morpheussdk.data.responses;

import com.google.gson.annotations.SerializedName;
import com.bribeno.morpheussdk.data.models.fitbit.FitBitPagination;
import com.bribeno.morpheussdk.data.models.fitbit.FitBitSleep;
import com.bribeno.morpheussdk.data.models.fitbit.FitBitSleepSummary;

import java.util.List;

public class FitBitSleepResponse {

    /**
     * These annotations repeat the field names, so renaming a Java field keeps its JSON key
     * unchanged.
     */
    @SerializedName(value = "sleep")
    public List<FitBitSleep> sleep;
    @SerializedName(value = "summary")
    public FitBitSleepSummary summary;
    @SerializedName(value = "pagination")
    public FitBitPagination pagination;

}
