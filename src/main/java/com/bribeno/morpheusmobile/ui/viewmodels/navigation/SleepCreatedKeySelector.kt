/*
 * Supplies a Sleep entry's created value as a nullable comparison key for sorting.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Sleep

private object SleepCreatedKeySelector : (Sleep) -> Comparable<*>? {

    override fun invoke(it: Sleep): Comparable<*>? {
        return it.created
    }
}
