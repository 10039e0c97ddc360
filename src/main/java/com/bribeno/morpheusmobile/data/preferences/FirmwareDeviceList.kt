/*
 * Keeps a JSON array of FirmwareWrapper records, one per device name, in a single string
 * preference. Each method reads the whole stored string and parses it with Gson into a list.
 * Methods that change anything serialize the full list and write it back.
 * updateCurrentDeviceFirmware parses the stored string without the null or empty check that
 * addOrSetDeviceFirmware has, so it expects a list to have been saved already.
 */
package com.bribeno.morpheusmobile.data.preferences

import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper
import java.util.LinkedList

class FirmwareDeviceList(preferences: SharedPreferences) :
    StringPreference(preferences, KEY) {

    fun addOrSetDeviceFirmware(data: FirmwareWrapper) {
        val gson = Gson()
        val list: MutableList<FirmwareWrapper>

        // A null or an empty stored string both start a new list, so the first call works on an
        // unset preference.
        if (this.get().isNullOrEmpty()) {
            list = mutableListOf()
        } else {
            list =
                gson.fromJson(this.get(), AddOrSetDeviceFirmwareListType().type)
        }

        // Clears currentUse on every stored record, so that after an update the matched device is
        // the only one flagged. The loop variable shadows the data parameter only inside this
        // loop.
        for (data in list) {
            data.currentUse = false
        }

        // Devices match on exact equality of the device field. A match keeps its existing dates
        // and flags and takes only the new version_number. An unmatched record is appended as
        // given, including its own currentUse value.
        val existingItem = list.find { it.device == data.device }
        if (existingItem != null) {
            existingItem.version_number = data.version_number
            existingItem.currentUse = true

            Log.d(
                TAG,
                "Update device firmware: device name: ${existingItem.device}, date: ${existingItem.userAskedDate}, firmware version: ${existingItem.version_number}, current use: ${existingItem.currentUse}"
            )
        } else {
            Log.d(
                TAG,
                "Add device firmware: device name: ${data.device}, date: ${data.userAskedDate}, firmware version: ${data.version_number}, current use: ${data.currentUse}"
            )

            list.add(data)
        }

        // The whole list, including the cleared flags, replaces the stored string.
        this.set(gson.toJson(list))
    }

    fun getList(): List<FirmwareWrapper>? {
        val json = this.get()

        if (json != null) {
            return Gson().fromJson(json, FirmwareListType().type)
        } else {
            return null
        }
    }

    /**
     * Parses the full list on every call and returns the first record whose device equals
     * deviceName. Returns null when no record matches or when nothing is stored.
     */
    fun getDeviceFirmware(deviceName: String): FirmwareWrapper? {
        val json = this.get()

        if (json != null) {
            val list: LinkedList<FirmwareWrapper> =
                Gson().fromJson(json, DeviceFirmwareListType().type)

            return list.find { it.device == deviceName }
        } else {
            return null
        }
    }

    /**
     * Returns the first record with currentUse set. Returns null if no record is flagged or if
     * nothing is stored.
     */
    fun getCurrentDeviceFirmware(): FirmwareWrapper? {
        val json = this.get()

        if (json != null) {
            val list: List<FirmwareWrapper> =
                Gson().fromJson(json, CurrentDeviceFirmwareListType().type)


            return list.find { it.currentUse == true }
        } else {
            return null
        }
    }

    /**
     * Copies only the asked and checked flags and their dates onto each record with the same
     * device. version_number and currentUse stay unchanged. An unknown device changes no record,
     * but the list is still written back.
     */
    fun updateCurrentDeviceFirmware(firmware: FirmwareWrapper) {
        val gson = Gson()

        val list: LinkedList<FirmwareWrapper> =
            gson.fromJson(this.get(), UpdateCurrentDeviceFirmwareListType().type)

        list.forEach {
            if (it.device == firmware.device) {
                it.wasUserAsked = firmware.wasUserAsked
                it.userAskedDate = firmware.userAskedDate
                it.wasVersionChecked = firmware.wasVersionChecked
                it.versionCheckedDate = firmware.versionCheckedDate
            }
        }

        this.set(gson.toJson(list))
    }


    companion object {
        private const val TAG = "FirmwareDeviceList"
        private const val KEY = "firmware_device_list"
    }
}
