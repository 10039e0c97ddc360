/*
 * Heart rate sample that passes hr and timestamp to MorpheusWorkoutHrData and adds a workout
 * string.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusHeartrateSample extends MorpheusWorkoutHrData {
    public String workout;

    public MorpheusHeartrateSample(int hr, long timestamp, String workout) {
        super(hr, timestamp);
        this.workout = workout;
    }
}
