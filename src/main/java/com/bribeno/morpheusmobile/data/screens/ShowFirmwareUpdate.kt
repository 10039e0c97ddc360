/*
 * Signal for a firmware update prompt on the named device, which may be forced.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowFirmwareUpdate(val status: Boolean, val deviceName: String, val force: Boolean) :
    TrackScreenSignal() {
}
