/*
 * Holds the weekly workout results and the weekly heart-rate training zone target together; both
 * stay null until assigned.
 */
package com.bribeno.morpheusmobile.data.screens

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutResult
import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse

class ClassWeeklyHRCombineBottomData {

    var morphWeeklyWorkout: List<MorpheusWeeklyWorkoutResult>? = null
    var morphWeekTrainTarget: MorpheusWeeklyHRTrainZoneResponse? = null
}
