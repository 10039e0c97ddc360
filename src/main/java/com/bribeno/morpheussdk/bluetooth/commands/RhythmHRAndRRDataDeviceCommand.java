/*
 * Turns on heart-rate measurement notifications and, on the fallback path, writes the current
 * Rhythm sports mode to the device as a single byte. When enabling notification fails while the
 * device is still connected, the service's own enable method does the work and the command
 * finishes at once. Otherwise the byte goes out as a packet through the service's write call, and
 * done() follows the write result. A missing characteristic, service or sports-mode characteristic
 * ends the command without writing.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothPacket;

import java.util.UUID;

public class RhythmHRAndRRDataDeviceCommand extends DeviceCommand {
    public RhythmHRAndRRDataDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        commandName = "RhythmHRAndRRDataDeviceCommand";

    }

    @Override
    public void execute() {
        BluetoothGattCharacteristic characteristic = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.HEART_RATE_MEASUREMENT);
        if (characteristic != null) {
            // This is true only when notification setup returned false and the device is
            // connected. A successful setup, or a disconnected device, falls to the else branch.
            if (!bluetoothConnectionService.setCharacteristicNotification(characteristic, true)
                    && bluetoothConnectionService.isDeviceConnected()) {
                bluetoothConnectionService.enableReceivingHRAndRRData();
                done();
            } else {
                // The service is fetched from the raw GATT handle rather than through
                // getCharacteristic, so a missing service is checked on its own before its
                // characteristic is looked up.
                BluetoothGattService schocheService = bluetoothConnectionService.mBluetoothGatt.getService(UUID.fromString(BluetoothAttributes.SCOCHE_SERVICE));
                if (schocheService != null) {
                    BluetoothGattCharacteristic characteristicRhythm = schocheService.getCharacteristic(BluetoothAttributes.SPORTMODE_CHAR_UUID);
                    if (characteristicRhythm != null) {
                        // Only the low eight bits of the sports mode survive the cast. For
                        // example, 3 is sent as the byte 0x03, and 259 would also become 0x03.
                        byte[] array = {(byte) MorpheusSDK.getRhythmSportsMode()};
                        BluetoothPacket packet = new BluetoothPacket(array, characteristicRhythm, new BluetoothPacket.BluetoothPacketListener() {
                            @Override
                            public void onWriteResult(boolean success, BluetoothPacket packet) {
                                // done() runs once the write completes, whether or not it
                                // succeeded.
                                if (success) {
                                    Log.e("Device---", "Rhythm Packet Sent" + MorpheusSDK.getRhythmSportsMode());
                                }
                                done();
                            }
                        });
                        bluetoothConnectionService.writeToCharacteristic(packet);
                    } else {
                        done();
                    }
                } else {
                    done();
                }
            }
        } else {
            Log.e(TAG, "Missing HR and RR data characteristic");
            done();
        }

    }
}
