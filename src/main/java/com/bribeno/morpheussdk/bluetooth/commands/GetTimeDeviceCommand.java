/*
 * Starts a time sync by subscribing to the device's communication notifications and registering a
 * get-time task. M3 and M7 devices use the HRM notify and write characteristics and a
 * BluetoothM3GetTimeTask keyed by UUID_HRM_MEASUREMENT. M5 and M9 devices use the M5 communication
 * characteristics and a BluetoothM5GetTimeTask keyed by UUID_M5_COMMUNICATION_NOTIFICATION, and
 * they are also sent a four-byte get-time packet. On the task paths the command passes itself to
 * the task and does not call done(); on failure paths it calls done() itself.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM3GetTimeTask;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM5GetTimeTask;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothPacket;

public class GetTimeDeviceCommand extends DeviceCommand {

    public GetTimeDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        this.commandName = "GetTimeDeviceCommand";
    }

    /**
     * Initialize time syncing procedure by subscribing to a characteristic, which is used
     * to read time data and than proceeding with other steps, depending on the connected device.
     */
    @Override
    public void execute() {
        try {
            String communicationNotifyUuid = null;
            // The device type picks the notify UUID; a device that matches none of the four checks
            // leaves it null for getCharacteristic.
            if(bluetoothConnectionService.isM3Device() ||
                    bluetoothConnectionService.isM7Device()) {
                communicationNotifyUuid = BluetoothAttributes.HRM_NOTIFY_CHARACTERISTIC;
            } else if (bluetoothConnectionService.isM5Device()) {
                communicationNotifyUuid = BluetoothAttributes.M5_COMMUNICATION_NOTIFY_CHARACTERISTIC;
            } else if (bluetoothConnectionService.isM9Device()) {
                communicationNotifyUuid = BluetoothAttributes.M5_COMMUNICATION_NOTIFY_CHARACTERISTIC;
            }

            BluetoothGattCharacteristic communicationNotificationCharacteristic = bluetoothConnectionService.getCharacteristic(communicationNotifyUuid);
            if (communicationNotificationCharacteristic != null) {
                boolean done = bluetoothConnectionService.setCharacteristicNotification(communicationNotificationCharacteristic, true);
                // A failed subscribe asks the service for getTime and finishes this command;
                // unlike the other commands here, it does not check the connection first.
                if (!done) {
                    Log.d(TAG, "repeat GetTimeDeviceCommand");
                    bluetoothConnectionService.getTime();
                    done();
                    return;
                }
            } else {
                Log.e(TAG, "Missing read communication characteristic");
                done();
                return;
            }

            String communicationWriteUuid = null;
            if (bluetoothConnectionService.isM3Device() || bluetoothConnectionService.isM7Device()) {
                communicationWriteUuid = BluetoothAttributes.HRM_WRITE_CHARACTERISTIC;
            } else if (bluetoothConnectionService.isM5Device()) {
                communicationWriteUuid = BluetoothAttributes.M5_COMMUNICATION_WRITE_CHARACTERISTIC;
            } else if (bluetoothConnectionService.isM9Device()) {
                communicationWriteUuid = BluetoothAttributes.M5_COMMUNICATION_WRITE_CHARACTERISTIC;
            }

            BluetoothGattCharacteristic communicationWriteCharacteristic = bluetoothConnectionService.getCharacteristic(communicationWriteUuid);
            if (communicationWriteCharacteristic != null) {
                // The device type is checked again here; the M3/M7 branch only registers its task
                // and writes no packet from this method.
                if (bluetoothConnectionService.isM3Device() ||
                        bluetoothConnectionService.isM7Device()) {
                    // The task receives both characteristics and this command; this path returns
                    // without calling done().
                    bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_HRM_MEASUREMENT,
                            new BluetoothM3GetTimeTask(bluetoothConnectionService, communicationNotificationCharacteristic,
                                    communicationWriteCharacteristic, this));
                } else if (bluetoothConnectionService.isM5Device()) {
                    bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_COMMUNICATION_NOTIFICATION,
                            new BluetoothM5GetTimeTask(bluetoothConnectionService, communicationNotificationCharacteristic,
                                    communicationWriteCharacteristic, this));
                    // The write listener ignores the result, so a failed write neither logs nor
                    // finishes the command here.
                    BluetoothPacket writePacket = new BluetoothPacket(makeM5GetTimePacket(), communicationWriteCharacteristic, new BluetoothPacket.BluetoothPacketListener() {
                        @Override
                        public void onWriteResult(boolean writeSuccess, BluetoothPacket packet) {
                            // Do nothing.
                        }
                    });
                    bluetoothConnectionService.writeToCharacteristic(writePacket);
                } else if (bluetoothConnectionService.isM9Device()) {
                    bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_COMMUNICATION_NOTIFICATION,
                            new BluetoothM5GetTimeTask(bluetoothConnectionService, communicationNotificationCharacteristic,
                                    communicationWriteCharacteristic, this));
                    BluetoothPacket writePacket = new BluetoothPacket(makeM5GetTimePacket(), communicationWriteCharacteristic, new BluetoothPacket.BluetoothPacketListener() {
                        @Override
                        public void onWriteResult(boolean writeSuccess, BluetoothPacket packet) {
                            // Do nothing.
                        }
                    });
                    bluetoothConnectionService.writeToCharacteristic(writePacket);
                }
            } else {
                Log.e(TAG, "Missing write communication characteristic");
                done();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            done();
        }
    }


    /**
     * Generate a byte array in the format of a packet used to communicate M5 device in order
     * for it to read a current time stamp.
     */
    private byte[] makeM5GetTimePacket() {
        Log.d(TAG, "Make M5 get time packet");
        // Layout: three fixed bytes followed by a one-byte checksum in the last position.
        byte[] packet = new byte[0x04];
        int i;
        byte checkSum = 0x00;

        packet[0x00] = (byte) 0xB2;
        packet[0x01] = (byte) 0x04;
        packet[0x02] = (byte) 0x0F;
        // Zero placeholder; the loop below stops before index 3, so this byte is not summed into
        // itself.
        packet[0x03] = 0x00;

        // Adds bytes 0 to 2 as unsigned values into a byte, which wraps modulo 256: 0xB2 + 0x04 +
        // 0x0F = 178 + 4 + 15 = 197, stored as 0xC5 (signed -59).
        for (i = 0x00; i < packet.length - 1; i++) {
            checkSum += packet[i] & 0xff;
        }

        packet[0x03] = checkSum;
        return packet;
    }
}
