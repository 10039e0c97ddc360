/*
 * Callback for scanning and connecting. Found devices arrive with their signal strength (rssi), a
 * connection attempt arrives as a device name, and progress comes as status codes 1 to 5. Failures
 * come as negative codes -1 to -3, and each of these values is named by a constant.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.bluetooth.BluetoothDevice;

public interface BluetoothMonitorListener {
    int STATUS_ERROR_BT_NOT_ENABLED = -1;
    int STATUS_ERROR_LOCALIZATION_NOT_ENABLED = -2;
    int STATUS_ERROR_DEVICE_ALREADY_CONNECTED = -3;
    int CONNECTION_STATUS_INITIALIZED = 1;
    int CONNECTION_STATUS_CONNECTED = 2;
    int CONNECTION_STATUS_DISCONNECTED = 3;
    int CONNECTION_STATUS_TIMEOUT = 4;
    int CONNECTION_STATUS_CLOSED = 5;

    void notifyError(int errorCode);

    void notifyDevice(BluetoothDevice bluetoothDevice, int rssi);

    void notifyConnectionStatus(int status);

    void notifyConnecting(String deviceName);
}
