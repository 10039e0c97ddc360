/*
 * Callback reporting with a boolean whether a firmware mode was set.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothFirmwareModeSetListener {
    void modeSet(boolean modeSet);
}
