/*
 * Screen signal reporting a workout delete's status, list position and optional message.
 */
package com.bribeno.morpheusmobile.data.screens

class WorkoutDeleteSignal (val status:Boolean,val position:Int,val message:String?=null): TrackScreenSignal()
