/*
 * Requests a read of the battery characteristic and then finishes through done(). If the read call
 * returns false while the device is still connected, it calls getBatteryLevel on the service; a
 * missing characteristic is only logged.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

public class GetBatteryLevelDeviceCommand extends DeviceCommand {

    public GetBatteryLevelDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        this.commandName = "GetBatteryLevelDeviceCommand";
    }

    @Override
    public void execute() {
        try {
            BluetoothGattCharacteristic uuidGattCharacteristic = getBluetoothConnectionService().get().getCharacteristic(BluetoothAttributes.BATTERY_CHARACTERISTIC);

            if (uuidGattCharacteristic != null) {
                boolean done = getBluetoothConnectionService().get().readCharacteristic(uuidGattCharacteristic);
                if (!done && getBluetoothConnectionService().get().isDeviceConnected()) {
                    getBluetoothConnectionService().get().getBatteryLevel();
                }
            } else {
                Log.e(TAG, "Missing battery data characteristic");
            }
            // done() follows the read request, not the arrival of the value, so the next queued
            // command can start before the battery reading comes back.
            done();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
