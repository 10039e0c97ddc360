/*
 * Pairs a workout uuid with a status string, both read-only once built.
 */
package com.bribeno.morpheussdk.data.models

class SkippedWorkouts(
        val uuid: String,
        val status: String
)
