/*
 * The one dialog a screen can be signalled to show: resuming a workout.
 */
package com.bribeno.morpheusmobile.data.screens

enum class DialogToShow {
    RESUME_WORKOUT
}
