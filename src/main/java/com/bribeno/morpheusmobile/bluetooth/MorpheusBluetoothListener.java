package com.bribeno.morpheusmobile.bluetooth;

/**
 * Connection events that MorpheusBluetoothManager hands to the screen using the band. Kept in Java
 * so that implementers may take the device name as nullable or not.
 */
public interface MorpheusBluetoothListener {

    /**
     * The band dropped the connection; showFindBt asks the screen to offer finding it again.
     */
    void notifyDisconnected(boolean showFindBt);

    void notifyConnected();

    void notifyTimeout();

    /**
     * The connection was closed from the app side.
     */
    void notifyClosed();

    void notifyDeviceSelected(String deviceName);

    void notifyDeviceListCanceled();
}
