/*
 * Pairs a sleep value and a step value, both kept as strings.
 */
package com.bribeno.morpheusmobile.data.models

data class SleepStepData (val sleepValue: String, val stepValue: String)
