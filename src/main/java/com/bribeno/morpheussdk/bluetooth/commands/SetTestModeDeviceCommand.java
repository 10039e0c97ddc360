/*
 * Puts the device into test mode, passing along a software version string. A failed notification
 * setup on a connected device goes straight to the service's enterTestMode and finishes. Otherwise
 * an enter-mode task is registered under the communication-notification UUID, and then a fixed
 * four-byte enable-test-mode packet is written to the write characteristic. On that path the
 * command object goes to the task, and done() is not called here.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM5EnterModeTask;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothPacket;

public class SetTestModeDeviceCommand extends DeviceCommand {
    /**
     * Forwarded unchanged to both the direct service call and the task.
     */
    private String softwareVersion;
    public SetTestModeDeviceCommand(BluetoothConnectionService bluetoothConnectionService, String softwareVersion) {
        super(bluetoothConnectionService);
        this.softwareVersion = softwareVersion;
        commandName = "SetTestModeDeviceCommand";
    }

    @Override
    public void execute() {
        BluetoothGattCharacteristic characteristic = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.M5_COMMUNICATION_NOTIFY_CHARACTERISTIC);
        if (characteristic != null) {
            if (!bluetoothConnectionService.setCharacteristicNotification(characteristic, true)
                    && bluetoothConnectionService.isDeviceConnected()) {
                Log.d(TAG, "repeat SetTestModeDeviceCommand");
                bluetoothConnectionService.enterTestMode(softwareVersion);
                done();
            } else {
                BluetoothGattCharacteristic characteristicWrite = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.M5_COMMUNICATION_WRITE_CHARACTERISTIC);
                if (characteristicWrite != null) {
                    // The task is put in place before the enable packet is written, so anything
                    // the write triggers on the notify characteristic finds it already registered.
                    bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_COMMUNICATION_NOTIFICATION,
                            new BluetoothM5EnterModeTask(bluetoothConnectionService, characteristic, characteristicWrite, this, softwareVersion));
                    BluetoothPacket packet = new BluetoothPacket(makeEnableTestModePacket(), characteristicWrite, new BluetoothPacket.BluetoothPacketListener() {
                        @Override
                        public void onWriteResult(boolean success, BluetoothPacket packet) {

                        }
                    });
                    bluetoothConnectionService.writeToCharacteristic(packet);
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

    private byte[] makeEnableTestModePacket() {
        Log.d(TAG, "make enable test mode packet");
        byte nHead = (byte)0xB2;
        byte nLength = (byte)0x4;
        byte nOp = (byte)0xD;
        // The checksum is the wrapped byte sum of the first three bytes: 0xB2 + 0x04 + 0x0D =
        // 0xC3.
        byte nCRC = (byte)(nHead + nLength + nOp);
        return new byte[] {nHead, nLength, nOp, nCRC};
    }
}
