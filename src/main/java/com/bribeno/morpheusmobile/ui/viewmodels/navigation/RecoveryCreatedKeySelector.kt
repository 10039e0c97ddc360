/*
 * Supplies a Recovery entry's created value as a nullable comparison key for sorting or ordering.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Recovery

private object RecoveryCreatedKeySelector : (Recovery) -> Comparable<*>? {

    override fun invoke(it: Recovery): Comparable<*>? {
        return it.created
    }
}
