/*
 * Base for the M3 exchange. It splits each incoming value's first byte into a packet type (low
 * nibble) and a serial number (high nibble) and stores them in fields that subclasses read right
 * after calling super. makeSkipPacket builds a 4-byte reply that echoes that serial number for the
 * checksum step.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

public class BluetoothM3Task extends BluetoothTask implements BluetoothPacket.BluetoothPacketListener {
    private static final String TAG = "BluetoothM3Task";
    protected static final byte PROTOCOL_INFO_PACKET = 5;

    protected byte packetSerialNumber;
    protected int firstByte;
    protected int secondByte;
    protected int packetType;

    public BluetoothM3Task(BluetoothConnectionService bluetoothService, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand command) {
        super(bluetoothService, readCharacteristic, writeCharacteristic, command);
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "Reading HRM incoming packet data: " + Utils.encodeHexStr(characteristic.getValue()));
        // Expects at least two bytes in the value; both are read as unsigned 8-bit values from 0
        // to 255.
        firstByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        secondByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
        // Example: a first byte of 0x32 gives packetType 2 and packetSerialNumber 3. Shifting a
        // value of at most 255 leaves 0 to 15, so the byte cast loses nothing.
        packetType = firstByte & 0xf;
        packetSerialNumber = (byte)(firstByte >> 4);
    }

    @Override
    public void onWriteResult(boolean success, BluetoothPacket bluetoothPacket) {

    }

    protected BluetoothPacket makeSkipPacket(){
        byte[] payload = new byte[4];
        payload[0] = Utils.hexStringToByteArray("e0")[0];
        payload[1] = packetSerialNumber;
        payload[2] = Utils.hexStringToByteArray("00")[0];
        countCheckSum(payload);
        return new BluetoothPacket(payload, mWriteCharacteristic, this);
    }
}
