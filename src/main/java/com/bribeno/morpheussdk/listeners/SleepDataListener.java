/*
 * Receives a list of SleepData, with DataListener's error callback for failures.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.SleepData;

import java.util.List;

public interface SleepDataListener extends DataListener {
    void sleepDataReady(List<SleepData> sleepData);
}
