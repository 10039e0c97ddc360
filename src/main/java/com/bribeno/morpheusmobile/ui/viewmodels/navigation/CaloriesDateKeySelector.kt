/*
 * Supplies a Calories entry's date value as a nullable comparison key for sorting or ordering.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Calories

private object CaloriesDateKeySelector : (Calories) -> Comparable<*>? {

    override fun invoke(it: Calories): Comparable<*>? {
        return it.date
    }
}
