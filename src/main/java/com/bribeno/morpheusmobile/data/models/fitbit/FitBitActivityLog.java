/*
 * Pairs a date-time string with a value string.
 */
package com.bribeno.morpheusmobile.data.models.fitbit;

public class FitBitActivityLog {

    public String dateTime;
    public String value;


    /**
     * Renders as "date:X value:Y", printing null for any field that is unset.
     */
    @Override
    public String toString() {
        return "date:" + dateTime + " value:" + value;
    }

}
