/*
 * Paging details read from JSON: beforeDate, previous, next and sort as strings, with offset and
 * limit as ints.
 */
package com.bribeno.morpheussdk.data.models.fitbit;

import com.google.gson.annotations.SerializedName;

public class FitBitPagination {
    @SerializedName("beforeDate")
    public String beforeDate;
    @SerializedName("previous")
    public String previous;
    @SerializedName("next")
    public String next;
    @SerializedName("offset")
    public int offset;
    @SerializedName("limit")
    public int limit;
    @SerializedName("sort")
    public String sort;
}
