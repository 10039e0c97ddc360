/*
 * Compares untyped items as MorpheusWorkout and swaps the operands, so larger created values sort
 * first.
 */
package com.bribeno.morpheusmobile.ui.navigation

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout

// Orders workouts by creation time, newest first.
class HomeFragmentBindDataComparator<T> : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        // Null items or a missing created value throw NullPointerException; other types throw
        // ClassCastException.
        val first = (b as MorpheusWorkout?)?.created?.toLong()!!
        val second = (a as MorpheusWorkout?)?.created?.toLong()!!
        return compareValues(first, second)
    }
}
