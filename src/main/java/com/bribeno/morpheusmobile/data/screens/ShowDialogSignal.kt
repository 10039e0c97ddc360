/*
 * Signal asking a screen to show the dialog named by a DialogToShow value.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowDialogSignal(val dialog: DialogToShow) : TrackScreenSignal() {
}
