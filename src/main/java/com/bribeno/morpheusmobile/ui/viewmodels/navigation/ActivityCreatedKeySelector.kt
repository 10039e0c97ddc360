/*
 * Supplies a MorpheusActivity's created value as a nullable comparison key, in the selector shape
 * compareBy accepts.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity

private object ActivityCreatedKeySelector : (MorpheusActivity) -> Comparable<*>? {

    override fun invoke(it: MorpheusActivity): Comparable<*>? {
        return it.created
    }
}
