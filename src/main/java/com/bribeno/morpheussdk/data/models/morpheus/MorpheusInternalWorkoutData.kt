/*
 * Describes one interval of a workout through nullable string fields, so even counts, times and
 * heart rates are kept as text.
 */
package com.bribeno.morpheussdk.data.models.morpheus

class MorpheusInternalWorkoutData {
    var workout: String? = null
    var interval_name: String? = null
    var workout_zone: String? = null
    var work_time: String? = null
    var rest_time: String? = null
    var reps: String? = null
    var total_time: String? = null
    var reps_completed: String? = null
    /**
     * Heart-rate limits come in separate work and rest pairs, each with a minimum and a maximum.
     */
    var min_work_heartrate: String? = null
    var max_work_heartrate: String? = null
    var min_rest_heartrate: String? = null
    var max_rest_heartrate: String? = null
    /**
     * Nothing here checks the format of the start and end times.
     */
    var end_time: String? = null
    var start_time: String? = null
}
