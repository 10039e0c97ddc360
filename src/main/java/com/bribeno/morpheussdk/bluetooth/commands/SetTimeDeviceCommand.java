/*
 * Sets the device clock, choosing the characteristics and the handling task by device family. M3
 * and M7 use the HRM notify/write pair and an M3 set-time task keyed by the HRM measurement UUID.
 * M5 and M9 share the M5 data pair and an M5 set-time task keyed by the M5 measurement UUID. A
 * failed notification setup on a connected device instead calls the service's setTime and
 * finishes. On the task path the command passes itself to the task and does not call done() here.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM3SetTimeTask;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM5SetTimeTask;

public class SetTimeDeviceCommand extends DeviceCommand {
    public SetTimeDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        commandName = "SetTimeDeviceCommand";
    }

    @Override
    public void execute() {
        String characteristicName = null;
        // The family checks run in this order, so a device that passes both the M3/M7 test and a
        // later one takes the HRM path. If no check matches, the name stays null and is passed to
        // getCharacteristic as is.
        if (bluetoothConnectionService.isM3Device() || bluetoothConnectionService.isM7Device()) {
            characteristicName = BluetoothAttributes.HRM_NOTIFY_CHARACTERISTIC;
        } else if (bluetoothConnectionService.isM5Device()) {
            characteristicName = BluetoothAttributes.M5_DATA_NOTIFY_CHARACTERISTIC;
        } else if (bluetoothConnectionService.isM9Device()) {
            characteristicName = BluetoothAttributes.M5_DATA_NOTIFY_CHARACTERISTIC;
        }
        BluetoothGattCharacteristic characteristic = bluetoothConnectionService.getCharacteristic(characteristicName);
        if (characteristic != null) {
            if (!bluetoothConnectionService.setCharacteristicNotification(characteristic, true)
                    && bluetoothConnectionService.isDeviceConnected()) {
                Log.d(TAG, "repeat SetTimeDeviceCommand");
                bluetoothConnectionService.setTime();
                done();
            } else {
                // The write characteristic that pairs with the notify one chosen above.
                String writeCharacteristicName = null;
                if (bluetoothConnectionService.isM3Device() || bluetoothConnectionService.isM7Device()) {
                    writeCharacteristicName = BluetoothAttributes.HRM_WRITE_CHARACTERISTIC;
                } else if (bluetoothConnectionService.isM5Device()) {
                    writeCharacteristicName = BluetoothAttributes.M5_DATA_WRITE_CHARACTERISTIC;
                } else if (bluetoothConnectionService.isM9Device()) {
                    writeCharacteristicName = BluetoothAttributes.M5_DATA_WRITE_CHARACTERISTIC;
                }
                // The write name uses the same order of checks as the notify name, so both come
                // from the same family as long as the device checks give the same answers both
                // times.
                BluetoothGattCharacteristic writeCharacteristic = bluetoothConnectionService.getCharacteristic(writeCharacteristicName);
                if (writeCharacteristic != null) {
                    // If none of the family checks match here, no task is queued and done() is not
                    // called.
                    if (bluetoothConnectionService.isM3Device() || bluetoothConnectionService.isM7Device()) {
                        bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_HRM_MEASUREMENT, new BluetoothM3SetTimeTask(bluetoothConnectionService, characteristic, writeCharacteristic, this));
                    } else if (bluetoothConnectionService.isM5Device()) {
                        bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_MEASUREMENT, new BluetoothM5SetTimeTask(bluetoothConnectionService, characteristic, writeCharacteristic, this));
                    } else if (bluetoothConnectionService.isM9Device()) {
                        bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_MEASUREMENT, new BluetoothM5SetTimeTask(bluetoothConnectionService, characteristic, writeCharacteristic, this));
                    }
                } else {
                    Log.e(TAG, "Missing write communication characteristic");
                    done();
                }
            }
        } else {
            Log.e(TAG, "Missing read communication characteristic");
            done();
        }
    }
}
