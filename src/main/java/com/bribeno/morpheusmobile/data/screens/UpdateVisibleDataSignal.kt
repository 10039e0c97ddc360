/*
 * A payload-free TrackScreenSignal subclass that receivers can tell apart only by its type.
 */
package com.bribeno.morpheusmobile.data.screens

class UpdateVisibleDataSignal : TrackScreenSignal()
