package com.bribeno.morpheusmobile.ui.navigation

/**
 * Enumerates five tracking categories: sleep, HRV, activity, workout and recovery.
 */
enum class TrackOption {
    SLEEP,
    HRV,
    ACTIVITY,
    WORKOUT,
    RECOVERY
}
