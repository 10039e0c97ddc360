/*
 * Callback reporting with a boolean whether thresholds were set.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothSetThresholdsListener {
    void notifyThresholdsSet(boolean isSet);
}
