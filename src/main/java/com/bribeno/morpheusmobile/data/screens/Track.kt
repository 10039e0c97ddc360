/*
 * Holds the lists a screen reads, such as workouts, daily zones, recoveries, HRV scores, sleep and
 * calories, each null until assigned, plus new-challenge and new-lesson flags.
 */
package com.bribeno.morpheusmobile.data.screens

import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.Sleep
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import java.util.Date

class Track {
    var workouts: List<Workout>? = null
    var dailyZones: List<DailyZone>? = null
    var recoveries: List<Recovery>? = null
    var isNewChallenge = false
    var isNewLesson = false
    var activities: List<MorpheusActivity>? = null
    var firstRecoveries: List<Recovery>? = null
    var lastRecoveries: List<Recovery>? = null
    var hrvScores: List<HrvScore>? = null
    var sleep: List<Sleep>? = null
    var calories: List<Calories>? = null

    fun getCurrentDateRecoveries(): List<Recovery> {
        return emptyList()
    }

    /**
     * Compares each zone's date string with today's date formatted by
     * TimeUtils.getMainDateFormatString and returns the first match, so stored dates must use that
     * same format; returns null if the list is null or has no match.
     */
    fun getCurrentDailyZone(): DailyZone? {
        return if (dailyZones == null) null else dailyZones?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(Date()) }
    }
}
