/*
 * Outcome of sending a workout: status, optional message and optional workout uuid.
 */
package com.bribeno.morpheusmobile.data.screens

data class WorkoutSendResponse(val status: DataSendStatus, val message: String? = null, val workoutUuid: String? = null)
