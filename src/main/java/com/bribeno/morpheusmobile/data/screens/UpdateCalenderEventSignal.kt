/*
 * Screen signal carrying the show flag for a calendar event update.
 */
package com.bribeno.morpheusmobile.data.screens

class UpdateCalenderEventSignal (val show:Boolean): TrackScreenSignal()
