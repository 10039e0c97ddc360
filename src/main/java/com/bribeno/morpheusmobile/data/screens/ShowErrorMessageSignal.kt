/*
 * Signal carrying an error message for display; the message itself may be null.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowErrorMessageSignal(val message: String?) : TrackScreenSignal()
