/*
 * Holds a workout's zone bounds: min and max values plus the training and overload thresholds, all
 * ints.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWorkoutZone {

    public int min_value;
    public int max_value;
    public int overload_threshold;
    public int training_threshold;

}
