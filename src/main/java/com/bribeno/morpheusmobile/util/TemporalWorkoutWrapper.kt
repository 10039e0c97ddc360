/*
 * Holds mutable state for a workout flow: the MorpheusWorkout, a boolean per step, and an HR error
 * index that starts at 0.
 */
package com.bribeno.morpheusmobile.util

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

class TemporalWorkoutWrapper {

    var workout: MorpheusWorkout = MorpheusWorkout()
    var gettingWorkoutResult: Boolean = false
    var sendingWorkoutDraftResult: Boolean = false
    var hrSendingErrorIndex: Int = 0
    var sendingAllHrResult: Boolean = false
    var sendingDeviceResult: Boolean = false
    var sendingCalculationResult: Boolean = false
}
