/*
 * Callback receiving the signal quality as one int.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothSignalQualityListener {
    void notifySignalQuality(int signalQuality);
}
