/*
 * Passes the Int result to getIntervalWorkout, but only when the workout's repsCompleted is above
 * zero.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout

internal class UpdateIntervalWorkoutHandler(
    private val zoneInterval: ZoneIntervalWorkout,
    private val model: TrackViewModel): (Int?) -> Unit {

    override fun invoke(resultData: Int?) {
        // A null repsCompleted, or a null result on the next line, throws NullPointerException.
        if (zoneInterval.repsCompleted!! > 0) {
            model.getIntervalWorkout(resultData!!)
        }
    }

}
