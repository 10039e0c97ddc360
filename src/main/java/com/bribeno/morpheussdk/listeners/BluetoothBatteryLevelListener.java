/*
 * Callback receiving the battery level as one int.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothBatteryLevelListener {
    void notifyBatteryLevel(int batteryLevel);
}
