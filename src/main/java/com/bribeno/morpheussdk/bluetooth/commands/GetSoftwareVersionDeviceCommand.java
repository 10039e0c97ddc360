/*
 * Reads the M5 software version characteristic and finishes through done() on every path. It calls
 * getSoftwareVersion on the service when the read call returns false on a live connection.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

public class GetSoftwareVersionDeviceCommand extends DeviceCommand {

    public GetSoftwareVersionDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        this.commandName = "GetSoftwareVersionDeviceCommand";
    }

    @Override
    public void execute() {
        BluetoothGattCharacteristic mSoftwareVersionCharacteristic = bluetoothConnectionService
                .getCharacteristic(BluetoothAttributes.M5_SOFT_VERSION_CHARACTERISTIC);

        if (mSoftwareVersionCharacteristic != null) {
            boolean success = bluetoothConnectionService.readCharacteristic(mSoftwareVersionCharacteristic);
            if (!success && bluetoothConnectionService.isDeviceConnected()) {
                bluetoothConnectionService.getSoftwareVersion();
            }
        } else {
            Log.e(TAG, "Missing software version characteristic");
        }
        // done() runs right after the request is issued, so the queue moves on without waiting for
        // the value.
        done();
    }
}
