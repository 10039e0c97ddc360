/*
 * Sends a heart-rate zone range, given as a minimum and a maximum, to the device over the
 * communication channel. It needs both the notify and the write characteristics. When enabling
 * notification fails while the device is connected, the service's setHRZones is called directly
 * and the command ends. Otherwise a set-zones task holding both characteristics, the two bounds
 * and this command is queued under the communication-notification UUID. A missing characteristic
 * ends the command immediately.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM5SetHRZonesTask;

public class SetHRZonesDeviceCommand extends DeviceCommand {
    /**
     * The zone bounds are stored as given; no ordering or range check is made here.
     */
    private int mMinZone;
    private int mMaxZone;
    public SetHRZonesDeviceCommand(BluetoothConnectionService bluetoothConnectionService,
                                   int minZone, int maxZone) {
        super(bluetoothConnectionService);
        mMinZone = minZone;
        mMaxZone = maxZone;
        commandName = "SetHRZonesDeviceCommand";
    }

    @Override
    public void execute() {
        String characteristicName = BluetoothAttributes.M5_COMMUNICATION_NOTIFY_CHARACTERISTIC;
        BluetoothGattCharacteristic characteristic = bluetoothConnectionService.getCharacteristic(characteristicName);
        if (characteristic != null) {
            if (!bluetoothConnectionService.setCharacteristicNotification(characteristic, true)
                    && bluetoothConnectionService.isDeviceConnected()) {
                Log.d(TAG, "repeat SetHRZonesDeviceCommand");
                bluetoothConnectionService.setHRZones(mMinZone, mMaxZone);
                done();
            } else {
                String characteristicNameWrite = BluetoothAttributes.M5_COMMUNICATION_WRITE_CHARACTERISTIC;
                BluetoothGattCharacteristic characteristicWrite = bluetoothConnectionService.getCharacteristic(characteristicNameWrite);
                if (characteristicWrite != null) {
                    // done() is not called on this path. The command object is passed to the task,
                    // which is registered under the notification UUID.
                    bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_COMMUNICATION_NOTIFICATION,
                            new BluetoothM5SetHRZonesTask(bluetoothConnectionService, characteristic, characteristicWrite, this, mMinZone, mMaxZone));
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
