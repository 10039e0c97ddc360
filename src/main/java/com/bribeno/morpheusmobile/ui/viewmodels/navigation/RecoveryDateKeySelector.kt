/*
 * Supplies a Recovery entry's date value as a nullable comparison key for sorting or ordering.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Recovery

private object RecoveryDateKeySelector : (Recovery) -> Comparable<*>? {

    override fun invoke(it: Recovery): Comparable<*>? {
        return it.date
    }
}
