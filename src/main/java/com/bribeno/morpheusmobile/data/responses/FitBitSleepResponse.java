/*
 * Gson-mapped reply of the FitBit sleep list call.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheusmobile.data.models.fitbit.FitBitPagination;
import com.bribeno.morpheusmobile.data.models.fitbit.FitBitSleep;
import com.bribeno.morpheusmobile.data.models.fitbit.FitBitSleepSummary;

import java.util.List;

@SuppressWarnings({"WeakerAccess", "Unused"})
public class FitBitSleepResponse {


    // The sleep entries for the requested page.
    public List<FitBitSleep> sleep;
    // The summary block returned with the entries.
    public FitBitSleepSummary summary;
    // Holds the paging data for the limit and offset the caller sent.
    public FitBitPagination pagination;

}
