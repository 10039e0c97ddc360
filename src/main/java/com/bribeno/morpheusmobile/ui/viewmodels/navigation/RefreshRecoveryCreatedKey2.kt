/*
 * Returns a Recovery's created value as a nullable Comparable, for use as a sort key.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Recovery

internal object RefreshRecoveryCreatedKey2 : (Recovery) -> Comparable<*>? {
    override fun invoke(it: Recovery): Comparable<*>? {
        return it.created
    }
}
