/*
 * Lists zone colour names, each with an English and a Chinese label.
 */
package com.bribeno.morpheusmobile.util.zonegoal

enum class ZoneTitle(val english: String,
                     val china: String) {
    BLUE("Blue", "蓝"),
    GREEN("Green", "绿"),
    RED("Red", "红");

}
