package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.Recovery

/**
 * Returns a Recovery's date value as a nullable Comparable sort key.
 */
internal object RecoveryNotesDateKey : (Recovery) -> Comparable<*>? {
    override fun invoke(it: Recovery): Comparable<*>? = it.date
}
