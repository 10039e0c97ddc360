/*
 * Receives workout history from the device and rebroadcasts it as HISTORY_DATA. Type 8 packets
 * whose second byte is not 5 are data: the first of them also broadcasts IMPORT_STARTED once, and
 * each is forwarded raw with no reply. Every other packet gets a skip reply. A type 6 packet also
 * broadcasts an empty HISTORY_DATA array and keeps its skip reply, and the task ends only when
 * onWriteResult reports a successful write of that exact payload.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

import java.util.Arrays;

public class BluetoothM3ImportWorkoutTask extends BluetoothM3Task {
    private final String TAG = "BluetoothM3ImportWorkoutTask";

    private boolean importStarted;
    private BluetoothPacket importEndPacket;

    public BluetoothM3ImportWorkoutTask(BluetoothConnectionService bluetoothService, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand command) {
        super(bluetoothService, readCharacteristic, writeCharacteristic, command);
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        // These locals shadow the inherited fields and recompute the same values the base class
        // has just set.
        int firstByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        int secondByte = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
        int packetType = firstByte & 0xf;
        // Example: a first byte of 0x18 (type 8) with a second byte of 0x05 is still skipped,
        // while 0x18 with 0x02 is forwarded as data.
        if (packetType != 8 || secondByte == 5) {
            BluetoothPacket bluetoothPacket = makeSkipPacket();
            if (packetType == 6) {
                sendData(new byte[0]);
                importEndPacket = bluetoothPacket;
            }

            if (mWriteCharacteristic != null) {
                boolean result = mBluetoothService.writeToCharacteristic(bluetoothPacket);
                Log.i(TAG, "HRM skip: " + result + " skip hex: " + Utils.encodeHexStr(bluetoothPacket.getPayload()));
            } else {
                Log.i(TAG, "HRM write characteristic is null");
            }
        } else {
            if(!importStarted) {
                importStarted = true;
                Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                intent.putExtra("IMPORT_STARTED", true);
                mBluetoothService.sendBroadcast(intent);
            }
            sendData(characteristic.getValue());
        }
    }

    @Override
    public void onWriteResult(boolean success, BluetoothPacket bluetoothPacket) {
        // Payloads are compared by content, so any successful write with identical bytes also ends
        // the task. Failed writes leave the task open.
        if((success) && importEndPacket != null && Arrays.equals(importEndPacket.getPayload(), bluetoothPacket.getPayload())){
            taskDone();
        }
    }

    private void sendData(byte[] activityData) {
        final Intent intent = new Intent("ACTION_DATA_AVAILABLE");
        intent.putExtra("HISTORY_DATA_NEW_PROTOCOL_VERSION", false);
        intent.putExtra("HISTORY_DATA", activityData);
        mBluetoothService.sendBroadcast(intent);
    }
}
