/*
 * Pairs a payload with the characteristic it is written to and the listener whose onWriteResult
 * the tasks use to react to their writes.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;

public class BluetoothPacket {

    public interface BluetoothPacketListener {
        void onWriteResult(boolean result, BluetoothPacket bluetoothPacket);
    }

    private byte[] mPayload;
    private BluetoothGattCharacteristic mCharacteristic;
    private BluetoothPacketListener mListener;

    public BluetoothPacket(byte[] payload, BluetoothGattCharacteristic characteristic, BluetoothPacketListener listener) {
        // The array is kept as given, not copied, so later changes to it show through.
        mPayload = payload;
        mCharacteristic = characteristic;
        mListener = listener;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return mCharacteristic;
    }

    public BluetoothPacketListener getListener() {
        return mListener;
    }

    /**
     * Uses the same rule as BluetoothM5Task, byte 1 equal to 0x20, and needs a payload of at least
     * two bytes.
     */
    public boolean isAckPacket() {
        return mPayload[1] == (byte) 0x20;
    }
}
