/*
 * Callback receiving the software version as a string.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothSoftwareVersionListener {
    void notifySoftwareVersion(String version);
}
