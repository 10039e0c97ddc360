/*
 * Routes Bluetooth broadcast intents to a BluetoothConnector by their action string. The order of
 * the checks sets what happens when the connector has no monitor listener. A discovered-services
 * action is always handled. A closed action still ends the disconnection procedure. A
 * data-available action is still passed on. Every other action is logged and dropped. With a
 * listener present, connection changes become status codes or a connecting notice on the listener.
 */
package com.bribeno.morpheussdk.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BluetoothBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothBroadcastReceiver";

    private BluetoothConnector bluetoothConnector;

    public BluetoothBroadcastReceiver(BluetoothConnector bluetoothConnector) {
        this.bluetoothConnector = bluetoothConnector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Log.d(TAG, "onReceive, action: " + action);

        if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            bluetoothConnector.processDiscoveredServices();
        } else if (bluetoothConnector.getMonitorListener() == null && "ACTION_GATT_CLOSED".equals(action)) {
            Log.e(TAG, "Bluetooth Monitor Listener is null, terminate");
            bluetoothConnector.disconnectionProcedureEnd();
        } else if (bluetoothConnector.getMonitorListener() == null && !"ACTION_DATA_AVAILABLE".equals(action)) {
            Log.e(TAG, "Bluetooth Monitor Listener not set, processing terminated !!!");
        } else if ("ACTION_GATT_CONNECTED".equals(action)) {
            bluetoothConnector.getMonitorListener().notifyConnectionStatus(2);
        } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
            bluetoothConnector.getMonitorListener().notifyConnectionStatus(3);
        } else if ("ACTION_DATA_AVAILABLE".equals(action)) {
            bluetoothConnector.processReceivedData(intent);
        } else if ("ACTION_GATT_CONNECTING".equals(action)) {
            // The extra is passed as is, so it is null if the intent carries no DEVICE_NAME.
            bluetoothConnector.getMonitorListener().notifyConnecting(intent.getStringExtra("DEVICE_NAME"));
        } else if ("ACTION_GATT_CLOSED".equals(action)) {
            bluetoothConnector.getMonitorListener().notifyConnectionStatus(5);
            // Runs after the listener has been told, so the listener hears status 5 before
            // disconnection finishes.
            bluetoothConnector.disconnectionProcedureEnd();
        } else if ("ACTION_GATT_TIMEOUT".equals(action)) {
            bluetoothConnector.getMonitorListener().notifyConnectionStatus(4);
        }
    }
}
