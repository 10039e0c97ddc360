/*
 * Listener for history items: a click gets a uuid and MorpheusWorkout, a delete gets the workout
 * and its position.
 */
package com.bribeno.morpheusmobile.ui.train

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

interface CallBackHistoryItemListener {
    fun historyItemCLick(uuid: String, workout: MorpheusWorkout)
    fun onHistoryItemDelete(workout: MorpheusWorkout, position: Int)
}
