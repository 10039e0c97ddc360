/*
 * Callback for removing a workout item, identified by its list position.
 */
package com.bribeno.morpheusmobile.ui.train

interface DeleteWorkOutListener {
    fun deleteWorkoutItem(position: Int)
}
