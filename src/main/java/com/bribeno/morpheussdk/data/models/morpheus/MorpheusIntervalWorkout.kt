/*
 * Links a workout uuid to an optional list of zone interval workouts, which is null by default.
 */
package com.bribeno.morpheussdk.data.models.morpheus

import java.util.ArrayList

data class MorpheusIntervalWorkout(
    var workout_uuid: String,
    var zoneIntervalWorkouts: ArrayList<ZoneIntervalWorkout>? = null
)
