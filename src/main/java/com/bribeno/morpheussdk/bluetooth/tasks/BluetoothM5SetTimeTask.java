/*
 * Sets the device clock to the phone's local time. After the base class acknowledges the device's
 * protocol-info packet, a successful write of that ACK triggers a time packet that reuses the
 * number of the packet last read. The device's ACK carrying the same number broadcasts
 * DEVICE_TIME_SET and completes the task.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

import java.util.Arrays;
import java.util.Calendar;

public class BluetoothM5SetTimeTask extends BluetoothM5Task {

    private final String TAG = BluetoothM5SetTimeTask.class.getSimpleName();

    private BluetoothPacket setTimePacket;

    public BluetoothM5SetTimeTask(BluetoothConnectionService service, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand currentCommand) {
        super(service, readCharacteristic, writeCharacteristic, currentCommand);
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        if (!packetProcessed) {
            // Both sides are bytes widened with their sign, so the comparison also holds for
            // numbers above 127; any other packet is ignored.
            if (isACKPacket && setTimePacket != null && incomingPacketNumber == setTimePacket.getPayload()[4]) {
                Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                intent.putExtra("DEVICE_TIME_SET", true);
                mBluetoothService.sendBroadcast(intent);

                taskDone();
            }
        }
    }

    @Override
    public void onWriteResult(boolean result, BluetoothPacket bluetoothPacket) {
        if (result) {
            if (protocolAckPacket != null && Arrays.equals(protocolAckPacket.getPayload(), bluetoothPacket.getPayload())) {
                if (mWriteCharacteristic != null) {
                    // incomingPacket is read when the write result arrives, so the packet number
                    // comes from the latest packet received.
                    byte[] pData = makeM5TimeSetPacket(incomingPacket);
                    setTimePacket = new BluetoothPacket(pData, mWriteCharacteristic, this);
                    boolean res = mBluetoothService.writeToCharacteristic(setTimePacket);
                    Log.i(TAG, "M5 set time packet, send it: " + res + " hex: " + Utils.encodeHexStr(pData));
                } else {
                    Log.i(TAG, "HRM M5 write characteristic is null");
                }
            }
        }
    }

    /**
     * Builds a 15-byte packet, with byte 2 holding that length, whose four timestamp bytes hold
     * the seconds in big-endian order.
     */
    private byte[] makeM5TimeSetPacket(byte[] incomingPacket) {
        Calendar date = Calendar.getInstance();
        long currentTime = date.getTimeInMillis();
        int offset = date.getTimeZone().getOffset(date.getTimeInMillis());
        // Local wall-clock seconds: UTC milliseconds plus the zone's offset at this instant,
        // daylight saving included; e.g. in UTC+2 the offset adds 7200 seconds.
        long time = (currentTime + offset) / 1000;
        byte[] timestamp = {
                (byte) (time >>> 24),
                (byte) (time >>> 16),
                (byte) (time >>> 8),
                (byte) (time)
        };

        byte[] pData = {
                //header
                (byte) 0xff,
                0x00,
                0x0f,
                0x00,
                //packet number
                0x05,
                //command id
                (byte) 0x01,
                //size
                (byte) 0x10,
                0x08,
                //criteria
                0x01,
                0x04,
                //time stamp
                timestamp[0],
                timestamp[1],
                timestamp[2],
                timestamp[3],
                //crc
                0x00
        };
        // Replaces the 0x05 placeholder with the number of the packet being answered, which
        // processIncomingPacket later matches against the device's ACK.
        pData[4] = incomingPacket[4];

        countCheckSum(pData);
        return pData;
    }
}
