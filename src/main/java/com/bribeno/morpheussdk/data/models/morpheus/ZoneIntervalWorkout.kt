package com.bribeno.morpheussdk.data.models.morpheus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable data class for a zone interval workout
 */
@Parcelize
data class ZoneIntervalWorkout (
    var id: String?, var title: String,
    var workDuration: WorkDurationWorkout?,
    val restDuration: RestDurationWorkout?, val reps: RepsWorkout?,
    var startTime: String?, var endTime: String?, var intervalRunning: Int?, var intervalSync: Int?, var repsCompleted: Int?, val workoutZone: String?
): Parcelable
