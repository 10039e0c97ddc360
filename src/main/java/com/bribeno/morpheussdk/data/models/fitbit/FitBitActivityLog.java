/*
 * One dateTime and value pair, both kept as strings; toString joins them as date:X value:Y.
 */
package com.bribeno.morpheussdk.data.models.fitbit;

import com.google.gson.annotations.SerializedName;

public class FitBitActivityLog {
    @SerializedName("dateTime")
    public String dateTime;
    @SerializedName("value")
    public String value;

    @Override
    public String toString() {
        return "date:" + dateTime + " value:" + value;
    }
}
