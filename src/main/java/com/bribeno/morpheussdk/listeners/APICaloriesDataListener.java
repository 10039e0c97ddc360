/*
 * Callback that receives a list of CaloriesData, plus the inherited authorization and error
 * callbacks.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.CaloriesData;

import java.util.List;

public interface APICaloriesDataListener extends APIConnectionListener {
    void notifyCaloriesData(List<CaloriesData> caloriesDataList);
}
