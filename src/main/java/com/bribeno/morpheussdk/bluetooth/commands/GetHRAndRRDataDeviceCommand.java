/*
 * Subscribes to heart-rate measurement notifications and then sends an RR start packet, ending in
 * done() on every path. If the subscribe call fails while the device is connected, it hands off to
 * enableReceivingHRAndRRData and finishes. Otherwise it writes TURN_RR_ON_PAYLOAD to the
 * heart-rate control-point characteristic or, when that is absent, TURN_RR_ON_SCOCHE to the
 * SCOCHE_RR characteristic. On the write paths done() runs from the packet listener, so the queue
 * advances only after the write result arrives.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothPacket;

public class GetHRAndRRDataDeviceCommand extends DeviceCommand {

    public GetHRAndRRDataDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        this.commandName = "GetHRAndRRDataDeviceCommand";
    }

    /**
     * Initialize reading of HR data from the device by subscribing to a proper characteristic
     * and sending instruction to start the procedure.
     */
    @Override
    public void execute() {
        BluetoothGattCharacteristic characteristicHRDataNotification = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.HEART_RATE_MEASUREMENT);
        if (characteristicHRDataNotification != null) {
            boolean done = bluetoothConnectionService.setCharacteristicNotification(characteristicHRDataNotification, true);
            // A failed subscribe while disconnected does not return here; it falls through to the
            // start-packet writes below.
            if (!done && bluetoothConnectionService.isDeviceConnected()) {
                // Hands the retry to the service and finishes at once; no start packet is written
                // on this path.
                bluetoothConnectionService.enableReceivingHRAndRRData();
                done();
                return;
            }
        } else {
            // Finishes the command so the queue can advance past it.
            Log.e(TAG, "Missing HR and RR data characteristic");
            done();
            return;
        }

        BluetoothGattCharacteristic hrControlPointCharacteristicWrite = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.HEART_RATE_CONTROL_POINT);
        if (hrControlPointCharacteristicWrite != null) {
            // done() is deferred to onWriteResult, so the command finishes only once the write of
            // the start payload reports back.
            BluetoothPacket startPacket = new BluetoothPacket(BluetoothConnectionService.TURN_RR_ON_PAYLOAD,
                    hrControlPointCharacteristicWrite, new BluetoothPacket.BluetoothPacketListener() {
                        @Override
                        public void onWriteResult(boolean writeSuccess, BluetoothPacket packet) {
                            // done() runs whether or not the write succeeded, so the command
                            // always finishes.
                            if(!writeSuccess) {
                                Log.e(TAG, "Failed to write HR control point start packet");
                            }
                            done();
                        }
                    });
            bluetoothConnectionService.writeToCharacteristic(startPacket);
        } else {
            // Without a control-point characteristic, the SCOCHE_RR characteristic is tried with
            // TURN_RR_ON_SCOCHE instead.
            BluetoothGattCharacteristic characteristicSCOCHERR = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.SCOCHE_RR_CHARACTERISTIC);
            if (characteristicSCOCHERR != null) {
                BluetoothPacket startPacket = new BluetoothPacket(BluetoothConnectionService.TURN_RR_ON_SCOCHE,
                        characteristicSCOCHERR, new BluetoothPacket.BluetoothPacketListener() {
                    @Override
                    public void onWriteResult(boolean writeSuccess, BluetoothPacket packet) {
                        if(!writeSuccess) {
                            Log.e(TAG, "Failed to write RR start packet");
                        }
                        done();
                    }
                });
                bluetoothConnectionService.writeToCharacteristic(startPacket);
            } else {
                // Neither start characteristic exists, so the command finishes after the subscribe
                // step alone.
                done();
            }
        }
    }
}
