/*
 * A TrackScreenSignal subclass whose only payload is a read-only hideProgress flag.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowDataOnCalendarSignal(val hideProgress: Boolean) : TrackScreenSignal()
