/*
 * A TrackScreenSignal subclass whose only payload is one read-only Date.
 */
package com.bribeno.morpheusmobile.data.screens

import java.util.Date

class SetCalendarDateSignal(val date: Date) : TrackScreenSignal()
