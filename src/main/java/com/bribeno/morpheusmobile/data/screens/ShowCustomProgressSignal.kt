/*
 * Signal to show or hide a progress indicator that carries the given message text.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowCustomProgressSignal(val show: Boolean, val message: String) : TrackScreenSignal()
