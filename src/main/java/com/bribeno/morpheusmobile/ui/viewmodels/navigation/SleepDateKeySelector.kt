/*
 * Supplies a Sleep entry's date value as a nullable comparison key for sorting.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Sleep

private object SleepDateKeySelector : (Sleep) -> Comparable<*>? {

    override fun invoke(it: Sleep): Comparable<*>? {
        return it.date
    }
}
