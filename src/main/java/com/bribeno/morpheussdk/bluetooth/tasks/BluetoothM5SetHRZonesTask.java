/*
 * Sends the device a heart-rate zone command as soon as the task is built, provided a write
 * characteristic exists. The next incoming packet that the base class does not consume is treated
 * as confirmation: it broadcasts DEVICE_ZONES_SET and finishes the task, while write results are
 * only logged.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

public class BluetoothM5SetHRZonesTask extends BluetoothM5Task {

    private final String TAG = BluetoothM5SetHRZonesTask.class.getSimpleName();

    private BluetoothPacket setHRZonesPacket;
    private int mMinZone;
    private int mMaxZone;

    public BluetoothM5SetHRZonesTask(BluetoothConnectionService service, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand currentCommand, int minZone, int maxZone) {
        super(service, readCharacteristic, writeCharacteristic, currentCommand);
        mMinZone = minZone;
        mMaxZone = maxZone;

        // Without a write characteristic nothing is sent, but the task still waits for an incoming
        // packet.
        if (mWriteCharacteristic != null) {
            byte[] pData = makeHRZonesPacket();
            setHRZonesPacket = new BluetoothPacket(pData, mWriteCharacteristic, this);
            boolean result = service.writeToCharacteristic(setHRZonesPacket);
            Log.i(TAG, "M5 set HR zones packet, send it: " + result + " hex: " + Utils.encodeHexStr(pData));
        } else {
            Log.i(TAG, "HRM M5 write characteristic is null");
        }
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        // Any packet of five or more bytes that is not a protocol-info packet counts as
        // confirmation; its content is not checked.
        if (!packetProcessed) {
            Log.d(TAG, "HR zones confirmation packet received");

            Intent intent = new Intent("ACTION_DATA_AVAILABLE");
            intent.putExtra("DEVICE_ZONES_SET", true);
            mBluetoothService.sendBroadcast(intent);

            taskDone();
        }
    }

    @Override
    public void onWriteResult(boolean result, BluetoothPacket bluetoothPacket) {
        Log.d(TAG, "HR zones set, packet result: " + result);
    }

    /**
     * Builds a 6-byte command whose second byte holds that length; each zone is cast to a byte, so
     * values above 255 keep only their low 8 bits, e.g. 300 becomes 44.
     */
    private byte[] makeHRZonesPacket() {
        Log.d(TAG, "Make HR zones packet for values: " + mMinZone + " - " + mMaxZone);
        byte[] pData = {
                //command id
                (byte) 0xb2,
                //size
                0x06,
                //HR command id
                (byte) 0x0c,
                //HR values
                (byte) mMinZone,
                (byte) mMaxZone,
                //CRC
                0x00};
        countCheckSum(pData);
        return pData;
    }
}
