/*
 * Four rebuild flags; only isReloadRequired defaults to true, the other three to false.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation.views

data class TrackRebuildParams(
    val animateRecovery: Boolean = false,
    val recalculateRecovery: Boolean = false,
    val isReloadRequired: Boolean = true,
    val isInitialLoad: Boolean = false
)
