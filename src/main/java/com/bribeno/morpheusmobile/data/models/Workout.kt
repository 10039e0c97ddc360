/*
 * Adds a non-null id, starting empty, to MorpheusWorkout.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

class Workout: MorpheusWorkout() {
    @JvmField
    var id:String = ""
}
