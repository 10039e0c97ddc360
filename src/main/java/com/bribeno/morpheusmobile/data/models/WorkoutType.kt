/*
 * Holds a mutable list of MorpheusWorkoutType that stays null until assigned.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutType

class WorkoutType {
    var workTypeList : MutableList<MorpheusWorkoutType>? = null
}
