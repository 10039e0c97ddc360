/*
 * Carries one Garmin activity: its start and end times and duration in seconds, its name and type,
 * and heart-rate figures.
 */
package com.bribeno.morpheussdk.data.models.garmin

/**
 * Equality compares values, but copy() shares the same mutable heartRate map.
 */
data class GarminWorkout(
    val uuid: String,
    val activityName: String,
    val durationInSeconds: Long,
    val startTimeInSeconds: Long,
    val endTimeInSeconds: Long,
    val activityType: String,
    val averageHeartRate: Int,
    val maxHeartRate: Int,
    val heartRate: MutableMap<Long, Int>
)
