/*
 * Lists training goals with display labels and maps between a goal's position in the list and its
 * label.
 */
package com.bribeno.morpheusmobile.data.enums

enum class TrainingGoal(val description: String) {
    HEALTH_AND_LONGEVITY("Health and longevity"),
    SPORT_PERFORMANCE("Sport performance"),
    BODY_COMPOSITION("Body composition"),
    OTHER("Other");

    companion object {
        fun fromIndex(index: Int): TrainingGoal? {
            return values().getOrNull(index)
        }

        /**
         * Matches the label ignoring case and returns its position, so "other" gives 3 and an
         * unknown label gives null.
         */
        fun fromDescription(description: String): Int? {
            return TrainingGoal.values().indexOfFirst { it.description.equals(description, true) }
                .takeIf { it >= 0 }
        }
    }
}
