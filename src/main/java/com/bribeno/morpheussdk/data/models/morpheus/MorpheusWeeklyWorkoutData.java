/*
 * Holds a week's workout totals as Strings, so callers must parse them before doing arithmetic on
 * them.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWeeklyWorkoutData {

    public String total_duration;
    public String total_time_in_zone_recovery;
    public String total_time_in_zone_train;
    public String total_time_in_zone_overload;
    public String total_time_in_strength;

}
