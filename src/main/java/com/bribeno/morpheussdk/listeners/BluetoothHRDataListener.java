/*
 * Callback receiving one HRData value, with no error callback.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.HRData;

public interface BluetoothHRDataListener {
    void notifyHRData(HRData hrData);
}
