/*
 * Callback receiving HRAndRRData, plus the inherited int error callback.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.HRAndRRData;

public interface BluetoothHRAndRRDataListener extends BluetoothErrorCodeListener {
    void notifyHRAndRRData(HRAndRRData hrAndRRData);
}
