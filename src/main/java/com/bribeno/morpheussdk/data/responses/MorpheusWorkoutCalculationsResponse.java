/*
 * Holds computed workout metrics as primitive ints. Unlike the boxed Integers in
 * MorpheusWorkoutUpdate, a missing value reads as zero.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusWorkoutCalculationsResponse {

    public int avg_hr;
    public int calories;
    public int max_hr;
    public int time_below_100;
    public int time_above_90;
    public int time_in_zone_recovery;
    public int time_in_zone_train;
    public int time_in_zone_overload;

}
