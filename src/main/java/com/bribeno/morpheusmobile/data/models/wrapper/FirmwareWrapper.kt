/*
 * Extends Firmware with per-device flags for whether the user was asked and whether the version
 * was checked, each with a date string, plus a current-use marker.
 */
package com.bribeno.morpheusmobile.data.models.wrapper

import com.bribeno.morpheusmobile.data.models.Firmware

class FirmwareWrapper : Firmware() {
    var wasUserAsked: Boolean = false
    var userAskedDate: String = ""
    var wasVersionChecked: Boolean = false
    var versionCheckedDate: String = ""
    var currentUse: Boolean = false
}
