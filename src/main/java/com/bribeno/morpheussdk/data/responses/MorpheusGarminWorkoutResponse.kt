package com.bribeno.morpheussdk.data.responses

import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout

/**
 * Results is null until set, so callers must check for null.
 */
class MorpheusGarminWorkoutResponse {
    // List of the workouts from Garmin
    var results : List<GarminWorkout>? = null
}
