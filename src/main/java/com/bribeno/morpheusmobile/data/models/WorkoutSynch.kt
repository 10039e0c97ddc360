/*
 * Holds one workout entry with selection state, type, time range, heart-rate samples and
 * thresholds, all fields mutable and public.
 */
package com.bribeno.morpheusmobile.data.models

class WorkoutSynch()
{
    var isSelected:Boolean = false
    var index:Int = 0
    var type:String = ""
    var type_uuid:String? = null
    var timeFrom:Long = 0L
    var timeTo:Long = 0L
    var limitedTimeFrom:Long = 0L
    var limitedTimeTo:Long = 0L
    var date:String? = null
    var garmin_workout_id:String? = null
    var hrData:MutableList<Int>? = null
    /**
     * The two thresholds start at 0 but can still be set to null directly. The setters below
     * accept only non-null values.
     */
    var training_threshold : Int? = 0
    var overload_threshold : Int? = 0
    var rpe: Int? = null
    var workoutNote: String? = null
    var workout_performance: Int? = null

    /**
     * Assigns the value as given, with no range check.
     */
    public fun setTrainingThreshold(newThreshold: Int)
    {
        this.training_threshold = newThreshold
    }

    public fun setOverloadThreshold(newThreshold: Int)
    {
        this.overload_threshold = newThreshold
    }
}
