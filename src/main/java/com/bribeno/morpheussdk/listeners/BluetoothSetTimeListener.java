/*
 * Callback reporting with a boolean whether the time was set.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothSetTimeListener {
    void notifyTimeSet(boolean isSet);
}
