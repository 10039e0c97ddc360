/*
 * A success callback plus the inherited error callback; SUCCESS is 100.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothModeSetListener extends BluetoothErrorCodeListener {
    int SUCCESS = 100;
    void notifySuccess();
}
