/*
 * Receives a list of SleepData plus the inherited authorization and error callbacks.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.SleepData;

import java.util.List;

public interface APISleepDataListener extends APIConnectionListener {
    void notifySleepData(List<SleepData> sleepDataList);
}
