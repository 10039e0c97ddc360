/*
 * Callback that receives a list of ActivityData, plus the inherited authorization and error
 * callbacks.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.ActivityData;

import java.util.List;

public interface APIActivityDataListener extends APIConnectionListener {
    void notifyActivityData(List<ActivityData> activityDataList);
}
