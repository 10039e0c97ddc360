/*
 * Describes the recovery zone with the same five int fields as the train and overload zone
 * classes.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusWeeklyHRRecoveryZone {

    public int recommended_low;
    public int recommended_high;
    public int min_range;
    public int max_range;
    public int total_zone_workout_duration;

}
