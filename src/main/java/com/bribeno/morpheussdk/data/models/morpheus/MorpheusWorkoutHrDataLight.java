/*
 * Groups a workout identifier string with its list of heart-rate samples.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import java.util.List;

public class MorpheusWorkoutHrDataLight {

    public String workout;
    public List<MorpheusWorkoutHrData> heartrates;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through here.
     */
    public MorpheusWorkoutHrDataLight(String workout, List<MorpheusWorkoutHrData> heartrates) {
        this.workout = workout;
        this.heartrates = heartrates;
    }

}
