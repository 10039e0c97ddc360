/*
 * Maps zone goals to line-graph drawable resource ids through two sets of constants: English-named
 * ones first, then ones named by the same Chinese labels found in ZoneGoal.china.
 */
package com.bribeno.morpheusmobile.util.zonegoal

import com.bribeno.morpheusmobile.R

enum class ZoneGraphImage(val resourceId: Int) {
    BlueZoneRepeats(R.drawable.ic_line_graph_blue_zone_repeats),
    SteadyStateZone1(R.drawable.ic_line_graph_steady_state_zone_1),
    SteadyStateZone2(R.drawable.ic_line_graph_steady_state_zone_2),
    TempoIntervals(R.drawable.ic_linegraph_tempo_interval),
    GreenThresholdIntervals(R.drawable.ic_line_graph_green_threshold_intervals),
    GreenPowerIntervals(R.drawable.ic_line_graph_green_power_intervals),
    GreenEnduranceIntervals(R.drawable.ic_line_graph_green_endurance_intervals),
    GreenZoneRepeats(R.drawable.ic_line_graph_green_zone_repeats),
    RedPowerIntervals(R.drawable.ic_line_graphred_power_intervals),
    RedEnduranceIntervals(R.drawable.ic_graph_red_endurance_intervals),
    RedThresholdIntervals(R.drawable.ic_line_graph_red_threshold_intervals),
    RedMaxIntervals(R.drawable.ic_line_graph_red_max_intervals),

    /**
     * Each Chinese-named constant reuses the drawable of the English constant in the same
     * position. As a result, valueOf on either an English constant name here or a Chinese label
     * gives the same resourceId, and both halves must be changed together when a drawable changes.
     */
    蓝区重复训练(R.drawable.ic_line_graph_blue_zone_repeats),
    稳态1区(R.drawable.ic_line_graph_steady_state_zone_1),
    稳态2区(R.drawable.ic_line_graph_steady_state_zone_2),
    节奏间歇训练(R.drawable.ic_linegraph_tempo_interval),
    绿区阈值间歇训练(R.drawable.ic_line_graph_green_threshold_intervals),
    绿区爆发间歇训练(R.drawable.ic_line_graph_green_power_intervals),
    绿区耐力间歇训练(R.drawable.ic_line_graph_green_endurance_intervals),
    绿区重复训练(R.drawable.ic_line_graph_green_zone_repeats),
    红区爆发间歇训练(R.drawable.ic_line_graphred_power_intervals),
    红区耐力间歇训练(R.drawable.ic_graph_red_endurance_intervals),
    红区阈值间歇训练(R.drawable.ic_line_graph_red_threshold_intervals),
    红区极限间歇训练(R.drawable.ic_line_graph_red_max_intervals)
}
