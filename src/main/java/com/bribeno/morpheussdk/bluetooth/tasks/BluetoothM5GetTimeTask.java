/*
 * Waits for the device's 8-byte time reply, which the base class marks with packetIdentifier 8. It
 * decodes the reply's seconds into milliseconds, broadcasts them under DEVICE_TIME_GET and
 * finishes. Any other packet is ignored with no reply, and the task stays open.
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

public class BluetoothM5GetTimeTask extends BluetoothM5Task {
    private final String TAG = "BluetoothM5GetTimeTask";

    public BluetoothM5GetTimeTask(BluetoothConnectionService bluetoothService, BluetoothGattCharacteristic writeCharacteristic, BluetoothGattCharacteristic preNotifyCharacteristic, DeviceCommand command) {
        super(bluetoothService, writeCharacteristic, preNotifyCharacteristic, command);
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        // Both the identifier and an exact length of 8 must match. A reply of any other length is
        // not decoded and does not end the task.
        if (packetIdentifier == 8 && characteristic.getValue().length == 8) {
            Log.d(TAG, "M5 get time:" + Utils.encodeHexStr(characteristic.getValue()));
            byte[] timeBytes = new byte[8];
            timeBytes[0] = 0x00;
            timeBytes[1] = 0x00;
            timeBytes[2] = 0x00;
            timeBytes[3] = 0x00;
            // Value bytes 3 to 6 form a big-endian unsigned second count in the low half of the
            // buffer: bytes 00 01 51 80 give 86400 seconds, so time becomes 86400000.
            timeBytes[4] = characteristic.getValue()[3];
            timeBytes[5] = characteristic.getValue()[4];
            timeBytes[6] = characteristic.getValue()[5];
            timeBytes[7] = characteristic.getValue()[6];
            ByteBuffer byteBuffer = ByteBuffer.allocate(8);
            byteBuffer.put(timeBytes, 0, 8);
            ((Buffer) byteBuffer).flip();
            long time = byteBuffer.getLong() * 1000;
            Intent intent = new Intent("ACTION_DATA_AVAILABLE");
            intent.putExtra("DEVICE_TIME_GET", time);
            mBluetoothService.sendBroadcast(intent);
            taskDone();
        }
    }

    @Override
    public void onWriteResult(boolean success, BluetoothPacket packet) {

    }
}
