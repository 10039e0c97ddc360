/*
 * Asks the device to switch into firmware-update mode by writing a fixed four-byte packet to the
 * communication write characteristic. The outcome is reported as an ACTION_DATA_AVAILABLE
 * broadcast whose FIRMWARE_MODE_SET extra is true only after a successful write. A failed write
 * and a missing characteristic both send false. Every path ends with done(); on the write path it
 * runs from the packet callback.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothPacket;

public class SetFirmwareUpdateModeDeviceCommand extends DeviceCommand {
    public SetFirmwareUpdateModeDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        commandName = "SetFirmwareUpdateModeDeviceCommand";
    }

    @Override
    public void execute() {
        BluetoothGattCharacteristic characteristic = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.M5_COMMUNICATION_WRITE_CHARACTERISTIC);
        if (characteristic != null) {
            BluetoothPacket packet = new BluetoothPacket(makeFirmwareModePacket(), characteristic, new BluetoothPacket.BluetoothPacketListener() {
                @Override
                public void onWriteResult(boolean success, BluetoothPacket packet) {
                    // The broadcast with FIRMWARE_MODE_SET true goes out only on a successful
                    // write. A failed write is answered with the flag false.
                    if (success) {
                        Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                        intent.putExtra("FIRMWARE_MODE_SET", true);
                        bluetoothConnectionService.sendBroadcast(intent);
                        done();
                    } else {
                        Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                        intent.putExtra("FIRMWARE_MODE_SET", false);
                        bluetoothConnectionService.sendBroadcast(intent);
                        done();
                    }
                }
            });
            bluetoothConnectionService.writeToCharacteristic(packet);
        } else {
            // Receivers get the same false broadcast here as for a failed write, so a missing
            // characteristic looks to them like any other failure.
            Log.e(TAG, "Missing firmware update mode characteristic");
            Intent intent = new Intent("ACTION_DATA_AVAILABLE");
            intent.putExtra("FIRMWARE_MODE_SET", false);
            bluetoothConnectionService.sendBroadcast(intent);
            done();
        }
    }

    /**
     * Builds type, length, key and a checksum byte. The length value 4 matches the size of the
     * returned array.
     */
    private byte[] makeFirmwareModePacket() {
        Log.d(TAG, "Make firmware mode packet");
        byte nType = (byte) 0xA2;
        byte nLength = (byte) 4;
        byte nKey = (byte) 1;
        // The checksum is the byte sum of the first three bytes, wrapping past 255. Here 0xA2 +
        // 0x04 + 0x01 = 0xA7, which Java stores in a byte as -89.
        byte nCrc = (byte) (nType + nLength + nKey);
        return new byte[]{nType, nLength, nKey, nCrc};
    }
}
