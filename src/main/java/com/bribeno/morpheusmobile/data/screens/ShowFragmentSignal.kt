/*
 * Signal asking a screen to switch to the fragment given by FragmentToShow.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowFragmentSignal(val fragment: FragmentToShow) : TrackScreenSignal() {
}
