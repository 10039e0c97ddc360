/*
 * Signal telling a screen whether to show an app update, and for which build version.
 */
package com.bribeno.morpheusmobile.data.screens

class ShowAppUpdate(val status: Boolean, val buildVersion: String) : TrackScreenSignal() {
}
