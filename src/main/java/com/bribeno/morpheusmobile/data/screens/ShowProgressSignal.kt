/*
 * Signal to show or hide a plain progress indicator that has no message.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowProgressSignal(val show: Boolean) : TrackScreenSignal()
