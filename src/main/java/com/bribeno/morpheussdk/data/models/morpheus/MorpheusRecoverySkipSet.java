/*
 * Skipped recovery entry with a date, a timestamp and notes that start empty.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusRecoverySkipSet {
    public String date;
    public String timestamp;
    public String notes = "";
}
