/*
 * Lists user profile types with display labels, looked up by position or by label.
 */
package com.bribeno.morpheusmobile.data.enums

enum class UserDescription(val description: String) {
    FITNESS_ENTHUSIAST("Fitness enthusiast"),
    ATHLETE("Athlete"),
    FITNESS_PROFESSIONAL("Fitness professional/coach");

    companion object {
        /**
         * getOrNull turns out-of-range indices, including negatives, into null; 1 gives ATHLETE.
         */
        fun fromIndex(index: Int): UserDescription? {
            return values().getOrNull(index)
        }

        fun fromDescription(description: String): Int? {
            return values().indexOfFirst { it.description.equals(description, true) }
                .takeIf { it >= 0 }
        }
    }
}
