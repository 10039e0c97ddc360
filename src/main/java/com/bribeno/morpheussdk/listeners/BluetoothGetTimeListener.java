/*
 * Callback receiving a time in Unix milliseconds, plus the inherited int error callback.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothGetTimeListener extends BluetoothErrorCodeListener {
    void notifyTime(long unixTimeMillis);
}
