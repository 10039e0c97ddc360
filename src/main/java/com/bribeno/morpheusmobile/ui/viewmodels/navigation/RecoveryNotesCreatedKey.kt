package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Recovery

/**
 * Returns a Recovery's created value as a nullable Comparable, for use as a sort key.
 */
internal object RecoveryNotesCreatedKey : (Recovery) -> Comparable<*>? {
    override fun invoke(it: Recovery): Comparable<*>? = it.created
}
