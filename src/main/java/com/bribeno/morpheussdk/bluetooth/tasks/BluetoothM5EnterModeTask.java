/*
 * Waits for the device's 5-byte response to an enter-mode command and turns its result code into a
 * broadcast. Type 0x0D responses report the code under HRV_MODE_SET. Type 0x10 responses report it
 * under HISTORY_DATA_ERROR_CODE unless the code was rewritten to 100. Any matching response ends
 * the task, while non-matching packets are ignored and the task keeps waiting.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

public class BluetoothM5EnterModeTask extends BluetoothM5Task {
    private final String TAG = "BluetoothM5EnterModeTask";

    private String softwareVersion;

    public BluetoothM5EnterModeTask(BluetoothConnectionService bluetoothService, BluetoothGattCharacteristic writeCharacteristic, BluetoothGattCharacteristic preNotifyCharacteristic, DeviceCommand command, String softwareVersion) {
        super(bluetoothService, writeCharacteristic, preNotifyCharacteristic, command);
        this.softwareVersion = softwareVersion;
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        // softwareVersion is checked here so the equals calls below cannot throw. With a null
        // version, no packet matches.
        if (incomingPacket.length == 5 && incomingPacket[0] == (byte) 0xD2 && incomingPacket[1] == 0x05 && softwareVersion != null) {
            byte type = incomingPacket[2];
            byte code = incomingPacket[3];
            Log.d(TAG, "Enter mode response code: " + code + " software version: " + softwareVersion);

            // Both rules rewrite the code to 100 for certain pairs of version and code. Example:
            // version 1.8.7 with code 1 becomes 100, so a type 0x10 reply sends no error
            // broadcast.
            if ((softwareVersion.equals("1.8.7") && code == 1) || (Utils.isNewerVersion("1.8.7", softwareVersion) && code == 16)) {
                code = 100;
            }

            if ((softwareVersion.equals("1.2.4") && code == 1) || (Utils.isNewerVersion("1.2.3", softwareVersion) && code == 16)) {
                code = 100;
            }

            if (type == 0x0D) {
                final Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                intent.putExtra("HRV_MODE_SET", (int) code);
                mBluetoothService.sendBroadcast(intent);
            } else if (type == 0x10 && code != 100) {
                final Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                intent.putExtra("HISTORY_DATA_ERROR_CODE", (int) code);
                mBluetoothService.sendBroadcast(intent);
            }
            taskDone();
        }
    }

    @Override
    public void onWriteResult(boolean success, BluetoothPacket bluetoothPacket) {

    }
}
