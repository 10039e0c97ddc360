/*
 * Describes the overload zone: recommended low and high, min and max range, and total zone workout
 * duration.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusWeeklyHROverloadZone {

    public int recommended_low;
    public int recommended_high;
    public int min_range;
    public int max_range;
    public int total_zone_workout_duration;

}
