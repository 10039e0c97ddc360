/*
 * Signal carrying a show or hide flag for recovery recalculations, kept apart from the
 * calculations signal.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowRecoveryReCalculationsSignal(val show: Boolean) : TrackScreenSignal() {
}
