/*
 * Closes the GATT connection from the app side. If a device is connected, it closes the
 * connection, sets connection state 0 and broadcasts ACTION_GATT_CLOSED; otherwise it only logs a
 * warning. Both paths end with cleanConnection.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

/**
 * Class which function is to take care of the disconnection process.
 */
public class DisconnectCommand implements BluetoothConnectionService.BluetoothCommand {

    private BluetoothConnectionService bluetoothConnectionService;
    private BluetoothGatt bluetoothGatt;

    public DisconnectCommand(BluetoothConnectionService bluetoothConnectionService, BluetoothGatt bluetoothGatt) {
        this.bluetoothConnectionService = bluetoothConnectionService;
        this.bluetoothGatt = bluetoothGatt;
    }

    @Override
    public String getName() {
        return DisconnectCommand.class.getName();
    }

    @Override
    public void execute() {
        bluetoothConnectionService.setShowLogs(true);

        Log.d(TAG, "Disconnect command start");
        if (!bluetoothConnectionService.isDeviceConnected()) {
            Log.w(TAG, "BT device not connected");
        } else {
            bluetoothConnectionService.close();
            // The state is reset only after close() returns, and the broadcast follows, so
            // listeners see state 0.
            bluetoothConnectionService.setConnectionState(0);
            bluetoothConnectionService.broadcastUpdate("ACTION_GATT_CLOSED");
            Log.i(TAG, "Closed on GATT server - from app side.");
        }
        // cleanConnection runs on both branches, so it is called even when no device was
        // connected.
        bluetoothConnectionService.cleanConnection();
    }
}
