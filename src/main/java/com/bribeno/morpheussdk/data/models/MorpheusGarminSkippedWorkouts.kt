/*
 * Holds a mutable list of skipped workouts; the list reference can also be reassigned.
 */
package com.bribeno.morpheussdk.data.models

class MorpheusGarminSkippedWorkouts(
    var workouts: MutableList<SkippedWorkouts>
)
