package com.bribeno.morpheusmobile.util

import com.amazonaws.regions.Regions
import com.bribeno.morpheusmobile.R

/**
 * App-wide constants: this build's version, the backend's platform name, the recovery test's
 * tolerance, the invitation response codes and the zone colour pairs of the effort sliders.
 */
object ConstantData {

    const val versionCode = 1
    const val versionName = "1.0"

    /** The app-versions entry that belongs to this app. */
    const val PLATFORM = "android"

    @JvmField
    val REGION: Regions = Regions.US_EAST_1

    /** Largest difference, in bpm, between two 10-second average heart rates that counts as steady. */
    const val TEST_TOLERANCE = 2

    /**
     * HTTP codes that tell the lists of MorpheusSDK.getInvitationPermissions apart: the accepted
     * invitations come marked with the SDK's ACCEPTED_INVITATION_DATA_CODE, the pending ones as the
     * server answered. ALL_PERMISSION_DATA_CODE would mark an accepted list that also ends the
     * load; the SDK marks none so, and the pending list ends it.
     */
    const val ACCEPTED_INVITATION_DATA_CODE = com.bribeno.morpheussdk.utils.ConstantData.ACCEPTED_INVITATION_DATA_CODE
    const val ALL_PERMISSION_DATA_CODE = 206

    val pairGreen = Pair(R.color.green_start_color, R.color.green_end_color)
    val pairYellow = Pair(R.color.yellow_start_color, R.color.yellow_end_color)
    val pairRed = Pair(R.color.red_start_color, R.color.red_end_color)

    /** Workout type numbers that the band stores with each workout, by workout type name. */
    val workoutTypeMap = mapOf(
        0 to "Cardio",
        1 to "Strength",
        2 to "Mixed"
    )
}
