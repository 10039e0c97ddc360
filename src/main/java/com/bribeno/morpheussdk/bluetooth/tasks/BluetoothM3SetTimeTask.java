/*
 * Answers the device's time packet by writing the phone's local time back to it. When the base
 * class has parsed a type 2 packet, the band's own time is decoded and logged only for comparison.
 * A 7-byte set-time packet is then built from the phone clock and written, while other packet
 * types get a skip reply. The task broadcasts DEVICE_TIME_SET and finishes only once onWriteResult
 * confirms a successful write of that same payload.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public class BluetoothM3SetTimeTask extends BluetoothM3Task {
    private final String TAG = "BluetoothM3SetTimeTask";

    /**
     * Kept so that onWriteResult can pick out the write result for this packet among the other
     * packets the task sends.
     */
    private BluetoothPacket setTimePacket;

    public BluetoothM3SetTimeTask(BluetoothConnectionService bluetoothService, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand command) {
        super(bluetoothService, readCharacteristic, writeCharacteristic, command);
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        if (packetType == 0x02) {
            Calendar now = Calendar.getInstance();
            TimeZone timeZone = now.getTimeZone();
            long utcOffset = timeZone.getOffset(now.getTimeInMillis());
            // Adds the zone offset for this instant, daylight saving included, so the value is
            // local wall-clock milliseconds rather than UTC; at UTC+2 it adds 7200000.
            long nowTimeStamp = now.getTimeInMillis() + utcOffset;
            // A size mismatch only skips the logged comparison; the set-time packet is still built
            // and sent.
            if (characteristic.getValue().length == 6) {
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
                long bandTime = byteBuffer.getLong() * 1000;
                Log.i(TAG, "HRM band current time: " + Utils.convertToDateAndTime(bandTime));
                Log.i(TAG, "HRM band current timestamp: " + bandTime);

                Log.i(TAG, "HRM mobile current time: " + Utils.convertToDateAndTime(nowTimeStamp));
                Log.i(TAG, "HRM mobile current timestamp: " + nowTimeStamp);
            } else {
                Log.i(TAG, "HRM time packet incorrect size, it has: " + characteristic.getValue().length);
            }

            // Layout: byte 0 is the header, byte 1 the echoed serial number, bytes 2 to 5 the
            // big-endian seconds, and byte 6 stays zero until the array goes to countCheckSum.
            byte[] nBytes = new byte[7];
            byte[] heyByte = Utils.hexStringToByteArray("e2");
            nBytes[0] = heyByte[0];
            nBytes[1] = packetSerialNumber;
            long timestamp = nowTimeStamp / 1000;
            byte[] timestampBytes = new byte[4];
            // The unsigned shifts keep the low 32 bits of the second count: 1000000 seconds is
            // 0x000F4240, which gives bytes 00 0F 42 40.
            timestampBytes[0] = (byte) (timestamp >>> 24);
            timestampBytes[1] = (byte) (timestamp >>> 16);
            timestampBytes[2] = (byte) (timestamp >>> 8);
            timestampBytes[3] = (byte) timestamp;
            nBytes[2] = timestampBytes[0];
            nBytes[3] = timestampBytes[1];
            nBytes[4] = timestampBytes[2];
            nBytes[5] = timestampBytes[3];
            countCheckSum(nBytes);
            if (mWriteCharacteristic != null) {
                // The packet is built and stored only when a write characteristic exists. With
                // none, the task cannot reach the DEVICE_TIME_SET broadcast.
                setTimePacket = new BluetoothPacket(nBytes, mWriteCharacteristic, this);
                boolean result = mBluetoothService.writeToCharacteristic(setTimePacket);
                Log.i(TAG, "HRM set time: " + result + " hex: " + Utils.encodeHexStr(nBytes));
            } else {
                Log.i(TAG, "HRM write characteristic is null");
            }
        } else {
            // Skip replies are not stored, so their write results never match setTimePacket and
            // never end the task.
            BluetoothPacket bluetoothPacket = makeSkipPacket();
            if(mWriteCharacteristic != null) {
                boolean result = mBluetoothService.writeToCharacteristic(bluetoothPacket);
                Log.i(TAG, "HRM skip: " + result + " skip hex: " + Utils.encodeHexStr(bluetoothPacket.getPayload()));
            } else {
                Log.i(TAG, "HRM write characteristic is null");
            }
        }
    }

    @Override
    public void onWriteResult(boolean success, BluetoothPacket bluetoothPacket) {
        if((success) && setTimePacket != null && Arrays.equals(setTimePacket.getPayload(), bluetoothPacket.getPayload())){
            Intent intent = new Intent("ACTION_DATA_AVAILABLE");
            intent.putExtra("DEVICE_TIME_SET", true);
            mBluetoothService.sendBroadcast(intent);
            taskDone();
        }
    }

}
