/*
 * Holds a results list of interval data that outside code can read but not set; it starts as null.
 */
package com.bribeno.morpheussdk.data.models.morpheus

class MorpheusIntervalWorkoutResponse {
    var results: List<MorpheusInternalWorkoutData>? = null
        private set
}
