/*
 * Holds the editable fields of a workout. MorpheusWorkout extends this class, so every field here
 * is also part of a full workout record. Numbers are mixed: primitives default to zero or false,
 * while boxed Integers can be null.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWorkoutUpdate {

    public boolean imported;
    public boolean missed;
    public String date;
    public long started;
    public long finished;
    public String type_id;
    /**
     * Starts as an empty string rather than null, so reading it without a null check is fine until
     * something assigns null.
     */
    public String type = "";
    public String device;
    public String s3_key;
    public String training_source;
    public String percentage_change;
    public String trainer;
    /**
     * These three Integers have no initializer, so they stay null until they are set, unlike the
     * metric Integers below.
     */
    public Integer injury;
    public Integer rpe;
    public Integer workout_performance;
    public String duration;
    /**
     * The metric Integers start at 0, so they are non-null unless null is assigned later.
     */
    public Integer avg_hr = 0;
    public Integer calories = 0;
    public Integer max_hr = 0;
    public Integer time_above_90 = 0;
    public Integer time_bellow_100 = 0;
    public Integer time_in_zone_recovery = 0;
    public Integer time_in_zone_train = 0;
    public Integer time_in_zone_overload = 0;
    public String notes;
    public String garmin_workout_id;
    /**
     * Primitive thresholds default to 0 and can never hold null.
     */
    public int overload_threshold;
    public int training_threshold;
    public String timestamp;

}
