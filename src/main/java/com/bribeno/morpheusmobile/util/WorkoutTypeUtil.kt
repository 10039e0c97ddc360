package com.bribeno.morpheusmobile.util

import com.bribeno.morpheusmobile.data.models.WorkoutSynch
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

class WorkoutTypeUtil {

    companion object{
        private const val TAG = "WorkoutTypeUtil"
        /**
         * convert String workout type to uuid
         * @param currentStringType : current workout type name
         * @param workoutTypes : WorkoutType list
         * return String uuid of workout
         */
        fun getWorkoutUuidTypeFromString(
            currentStringType: String,
            workoutTypes: WorkoutType
        ): String {
            var type = ""
            // Matching ignores case. If several entries match, the last one wins. Returns "" when
            // nothing matches or the list is null.
            workoutTypes.workTypeList?.forEach {
                if (currentStringType.toLowerCase() == it.description.toLowerCase()) {
                    type = it.uuid
                }
            }
            return type
        }

        /**
         * convert Integer workout type to uuid
         * @param currentIntType : current workout type key
         * @param workoutTypes : WorkoutType list
         * return String uuid of workout
         */
        fun getWorkoutUuidTypeFromIntMap(
            currentIntType: Int,
            workoutTypes: WorkoutType
        ): String {
            var type = ""
            // A key missing from the map makes name null, and the !! below then throws, but only
            // when the list has entries.
            val name = ConstantData.workoutTypeMap[currentIntType]
            workoutTypes.workTypeList?.forEach {
                if (name!!.toLowerCase() == it.description.toLowerCase()) {
                    type = it.uuid
                }
            }
            return type
        }

        /**
         * convert uuid workout type to String
         * @param workout : MorpheusWorkout
         * @param workoutTypes : WorkoutType list
         * return String workout type
         */
        fun getWorkoutStringTypeFromWorkout(
            workout: MorpheusWorkout,
            workoutTypes: WorkoutType
        ): String {
            var type = ""
            // Uuids must match exactly. The last matching entry wins, and "" is returned when
            // nothing matches.
            workoutTypes.workTypeList?.forEach {
                if (workout.type_id == it.uuid) {
                    type = it.description
                }
            }
            return type
        }

        fun getWorkoutStringTypeFromWorkout(
            workout: WorkoutSynch,
            workoutTypes: WorkoutType
        ): String {
            var type = ""
            // Same lookup as the MorpheusWorkout overload, keyed on type_uuid.
            workoutTypes.workTypeList?.forEach {
                if (workout.type_uuid == it.uuid) {
                    type = it.description
                }
            }
            return type
        }
    }
}
