/*
 * Queues offline recovery tests and trainings as a JSON array of OfflineDataModel in one string
 * preference. Each public add wraps its argument in a new OfflineDataModel with only that one
 * field set. The private add then appends the entry and rewrites the whole string.
 */
package com.bribeno.morpheusmobile.data.preferences

import android.content.SharedPreferences
import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.screens.OfflineDataModel
import com.bribeno.morpheusmobile.data.screens.RecoveryTest
import com.bribeno.morpheusmobile.data.screens.Training

class OfflineData(preferences: SharedPreferences) :
    StringPreference(preferences, KEY) {

    fun add(recoveryTest: RecoveryTest) {
        val item = OfflineDataModel()
        item.recoveryTest = recoveryTest

        add(item)
    }

    fun add(training: Training) {
        val item = OfflineDataModel()
        item.training = training

        add(item)
    }

    /**
     * Appends without removing duplicates, so adding the same item twice stores two entries. A
     * null or empty stored string starts a new list.
     */
    private fun add(data: OfflineDataModel) {
        val gson = Gson()
        val list: MutableList<OfflineDataModel>

        if (this.get().isNullOrEmpty()) {
            list = mutableListOf()
        } else {
            list =
                gson.fromJson(this.get(), OfflineDataAddListType().type)
        }

        list.add(data)
        this.set(gson.toJson(list))
    }

    fun getList(): List<OfflineDataModel>? {
        val json = this.get()

        if (json != null) {
            return Gson().fromJson(json, OfflineDataListType().type)
        } else {
            return null
        }
    }

    companion object {
        private const val KEY = "offline_data"
    }
}
