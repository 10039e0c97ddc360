/*
 * Signal carrying a show or hide flag for the recovery calculations.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowRecoveryCalculationsSignal(val show: Boolean) : TrackScreenSignal() {
}
