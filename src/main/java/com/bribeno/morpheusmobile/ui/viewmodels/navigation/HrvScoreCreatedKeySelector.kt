/*
 * Supplies an HrvScore's created value as a nullable comparison key for sorting or ordering.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.HrvScore

private object HrvScoreCreatedKeySelector : (HrvScore) -> Comparable<*>? {

    override fun invoke(it: HrvScore): Comparable<*>? {
        return it.created
    }
}
