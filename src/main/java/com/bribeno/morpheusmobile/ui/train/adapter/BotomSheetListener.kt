/*
 * Callback contract with one method that opens the workout history.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

interface BotomSheetListener {
    fun openWorkoutHistory()
}
