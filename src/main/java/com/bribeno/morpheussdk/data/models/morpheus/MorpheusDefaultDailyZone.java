/*
 * Default daily zone values: int thresholds, nullable min and max, and a date.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusDefaultDailyZone {
    public int training_threshold;
    public int overload_threshold;
    public Integer min_value;
    public Integer max_value;
    public String date;
}
