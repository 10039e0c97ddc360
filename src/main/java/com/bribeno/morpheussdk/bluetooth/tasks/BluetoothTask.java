/*
 * Base for device tasks: it holds the service, the read and write characteristics and the command
 * being run, offers empty hooks for incoming packets, and ends a task by calling done() on that
 * command.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

public class BluetoothTask {

    protected BluetoothGattCharacteristic mReadCharacteristic;
    protected BluetoothGattCharacteristic mWriteCharacteristic;
    protected BluetoothConnectionService mBluetoothService;
    protected DeviceCommand mCurrentCommand;

    public BluetoothTask(BluetoothConnectionService service, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand currentCommand) {
        mBluetoothService = service;
        mReadCharacteristic = readCharacteristic;
        mWriteCharacteristic = writeCharacteristic;
        mCurrentCommand = currentCommand;
    }

    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {}

    protected void taskDone() {
        mCurrentCommand.done();
    }


    protected void readIncomingPacket(BluetoothGattCharacteristic characteristic) {

    }


    /**
     * Writes into the last byte the low 8 bits of the sum of all earlier bytes, taken as signed
     * values; % 256 keeps the sign, but the byte cast gives the same result either way, e.g. 0xff,
     * 0x06 sums to 5.
     */
    protected void countCheckSum(byte[] data) {
        int sum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            sum += data[i];
        }
        int crc = sum % 256;
        data[data.length - 1] = (byte) crc;
    }
}
