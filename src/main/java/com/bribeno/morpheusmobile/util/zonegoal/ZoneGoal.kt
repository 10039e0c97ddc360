/*
 * Lists workout zone goals, each pairing an English display label with a Chinese one. The
 * constants are grouped as blue and steady-state, then tempo and green, then red.
 */
package com.bribeno.morpheusmobile.util.zonegoal

/**
 * english holds the label with spaces, so it differs from the constant name and cannot be passed
 * to valueOf.
 */
enum class ZoneGoal(val english: String,
                    val china: String) {
    BlueZoneRepeats("Blue Zone Repeats", "蓝区重复训练"),
    SteadyStateZone1("Steady State Zone 1", "稳态1区"),
    SteadyStateZone2("Steady State Zone 2", "稳态2区"),

    TempoInterval("Tempo Intervals", "节奏间歇训练"),
    GreenThresholdIntervals("Green Threshold Intervals", "绿区阈值间歇训练"),
    GreenPowerIntervals("Green Power Intervals", "绿区爆发间歇训练"),
    GreenEnduranceIntervals("Green Endurance Intervals", "绿区耐力间歇训练"),
    GreenZoneRepeats("Green Zone Repeats", "绿区重复训练"),

    RedPowerIntervals("Red Power Intervals", "红区爆发间歇训练"),
    RedEnduranceIntervals("Red Endurance Intervals", "红区耐力间歇训练"),
    RedThresholdIntervals("Red Threshold Intervals", "红区阈值间歇训练"),
    RedMaxIntervals("Red Max Intervals", "红区极限间歇训练")
}
