/*
 * Supplies an HrvScore's date value as a nullable comparison key for sorting or ordering.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.HrvScore

private object HrvScoreDateKeySelector : (HrvScore) -> Comparable<*>? {

    override fun invoke(it: HrvScore): Comparable<*>? {
        return it.date
    }
}
