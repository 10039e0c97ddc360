/*
 * Reports a GATT timeout as a command. It switches service logging on, then broadcasts
 * ACTION_GATT_TIMEOUT unless the adapter or GATT handle it was built with is null.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

public class TimeoutCommand implements BluetoothConnectionService.BluetoothCommand {
    private BluetoothConnectionService bluetoothConnectionService;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The adapter and GATT references are the ones passed at construction. execute checks these,
     * not whatever the service holds later.
     */
    private BluetoothGatt bluetoothGatt;

    public TimeoutCommand(BluetoothConnectionService bluetoothConnectionService, BluetoothAdapter mBluetoothAdapter, BluetoothGatt mBluetoothGatt) {
        this.bluetoothConnectionService = bluetoothConnectionService;
        bluetoothAdapter = mBluetoothAdapter;
        bluetoothGatt = mBluetoothGatt;
    }

    @Override
    public String getName() {
        return TimeoutCommand.class.getName();
    }

    @Override
    public void execute() {
        // Logging is enabled before the null check, so it is turned on even when nothing is
        // broadcast.
        bluetoothConnectionService.setShowLogs(true);
        Log.d(TAG, "TimeoutCommand command start");
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return;
        } else {
            bluetoothConnectionService.broadcastUpdate("ACTION_GATT_TIMEOUT");

        }

    }


}
