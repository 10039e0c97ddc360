/*
 * Handles the device's reply to a get-time request. After the base class parses the header, a
 * packet of type 2 is decoded into a millisecond time, broadcast under DEVICE_TIME_GET, and the
 * task ends. Any other packet type is answered with a skip packet, and the task keeps waiting.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BluetoothM3GetTimeTask extends BluetoothM3Task {
    private final String TAG = "BluetoothM3GetTimeTask";

    public BluetoothM3GetTimeTask(BluetoothConnectionService bluetoothService, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand command) {
        super(bluetoothService, readCharacteristic, writeCharacteristic, command);
    }

    @Override
    public void onWriteResult(boolean success, BluetoothPacket bluetoothPacket) {

    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        if(packetType == 2){
            // Only a 6-byte value is decoded. A wrong size is logged, yet taskDone still runs
            // below, so no time is broadcast in that case.
            if(characteristic.getValue().length == 6){
                // Bytes 1 to 4 go into the low half of an 8-byte big-endian buffer with zeros
                // above them, so they read as an unsigned 32-bit second count that is never
                // negative.
                byte[] timeBytes = new byte[8];
                timeBytes[0] = 0x00;
                timeBytes[1] = 0x00;
                timeBytes[2] = 0x00;
                timeBytes[3] = 0x00;
                timeBytes[4] = characteristic.getValue()[1];
                timeBytes[5] = characteristic.getValue()[2];
                timeBytes[6] = characteristic.getValue()[3];
                timeBytes[7] = characteristic.getValue()[4];

                ByteBuffer byteBuffer = ByteBuffer.allocate(8);
                byteBuffer.put(timeBytes, 0, 8);
                ((Buffer) byteBuffer).flip();
                // Seconds become milliseconds: value bytes 00 00 01 00 give 256 seconds, so time
                // is 256000.
                long time = byteBuffer.getLong() * 1000;
                Log.d(TAG, "M3 has time set to: " + time);

                Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                intent.putExtra("DEVICE_TIME_GET", time);
                mBluetoothService.sendBroadcast(intent);
            } else {
                Log.i(TAG, "HRM time packet incorrect size, it has: " + characteristic.getValue().length);
            }
            taskDone();
        } else {
            // The skip packet echoes this packet's serial number. Nothing is sent if the write
            // characteristic is null.
            BluetoothPacket bluetoothPacket = makeSkipPacket();
            if(mWriteCharacteristic != null) {
                boolean result = mBluetoothService.writeToCharacteristic(bluetoothPacket);
                Log.i(TAG, "HRM skip: " + result + " skip hex: " + Utils.encodeHexStr(bluetoothPacket.getPayload()));
            } else {
                Log.i(TAG, "HRM write characteristic is null");
            }
        }
    }

}
