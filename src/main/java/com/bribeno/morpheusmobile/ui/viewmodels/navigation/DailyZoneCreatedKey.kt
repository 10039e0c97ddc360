/*
 * Returns a DailyZone's created value as a nullable Comparable, for use as a sort key.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import com.bribeno.morpheusmobile.data.models.DailyZone

internal object DailyZoneCreatedKey : (DailyZone) -> Comparable<*>? {
    override fun invoke(it: DailyZone): Comparable<*>? {
        return it.created
    }
}
