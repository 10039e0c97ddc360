/*
 * Recovery display values: test-button visibility, optional change label, gauge value, plus three
 * flags defaulting false.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation.views

data class TrackRecoveryViewState(
    val showTestButton: Boolean,
    val recoveryChangeLabel: String?,
    val recoveryGaugeValue: Int,
    val doneOfflineRecovery: Boolean = false,
    val animateRecovery: Boolean = false,
    val isTestSkip: Boolean = false
)
