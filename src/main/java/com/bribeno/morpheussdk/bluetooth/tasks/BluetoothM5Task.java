/*
 * Shared M5 packet handling for the task subclasses. It parses each incoming packet into fields,
 * answers the device's protocol-info packet with an ACK, and builds ACKs and checksums. Subclasses
 * call super.processIncomingPacket first and act only when packetProcessed is false, and they
 * react to their own writes through onWriteResult.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

public class BluetoothM5Task  extends BluetoothTask implements BluetoothPacket.BluetoothPacketListener{

    private static final String TAG = BluetoothM5Task.class.getSimpleName();

    protected static final byte PROTOCOL_INFO_PACKET = 0x05;

    protected boolean isNewProtocol;
    protected int incomingPacketNumber;
    protected byte cmdId;
    protected byte packetIdentifier;
    protected boolean isACKPacket;
    protected BluetoothPacket protocolAckPacket;

    protected byte[] incomingPacket;
    protected boolean packetProcessed;

    public BluetoothM5Task(BluetoothConnectionService service, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand currentCommand){
        super(service, readCharacteristic, writeCharacteristic, currentCommand);
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        // Packets under five bytes lack the packet number at index 4; they are marked processed so
        // that subclasses ignore them.
        if (value == null || value.length < 5) {
            Log.w(TAG, "M5 incoming packet too short, length: " + (value == null ? 0 : value.length));
            packetProcessed = true;
            return;
        }
        readIncomingPacket(characteristic);
        packetProcessed = false;
        if (!isACKPacket && cmdId == PROTOCOL_INFO_PACKET) {
            // The high nibble of byte 6 gives the protocol version, e.g. 0x12 means new; the shift
            // keeps the sign, so bytes from 0x80 upward never match.
            isNewProtocol = incomingPacket.length > 6 && (incomingPacket[6] >> 4) == 0x01;
            byte[] pData = makeM5AckPacket(incomingPacket);
            protocolAckPacket = new BluetoothPacket(pData, mWriteCharacteristic, this);
            mBluetoothService.writeToCharacteristic(protocolAckPacket);
            // Consumed here, so subclasses never act on the protocol-info packet itself.
            packetProcessed = true;
        }
    }

    @Override
    protected void readIncomingPacket(BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "Reading M5 incoming packet data: " + Utils.encodeHexStr(characteristic.getValue()));
        byte[] value = characteristic.getValue();
        if (value == null || value.length < 5) {
            return;
        }
        // Byte 1 is the identifier (0x20 means ACK), byte 4 the packet number and byte 5 the
        // command id, which falls back to 0 on a 5-byte packet.
        incomingPacket = value;
        incomingPacketNumber = incomingPacket[4];
        packetIdentifier = incomingPacket[1];
        if (incomingPacket.length > 5) {
            cmdId = incomingPacket[5];
        }else {
            cmdId = 0;
        }
        isACKPacket = packetIdentifier == (byte) 0x20;
    }

    /**
     * Builds a 6-byte ACK that echoes the packet number at index 4; e.g. number 5 gives the
     * checksum -1 + 32 + 6 + 0 + 5 = 42, so the packet ends 0x05, 0x2a.
     */
    protected byte[] makeM5AckPacket(byte[] incomingPacket) {
        byte[] data = new byte[]{
                //header
                (byte) 0xff, 0x20, 0x06, 0x00,
                //incoming packet number
                0x00,
                //crc
                0x00
        };

        data[4] = incomingPacket[4];
        countCheckSum(data);
        return data;
    }

    @Override
    public void onWriteResult(boolean result, BluetoothPacket bluetoothPacket) {
        // pass, override in extended tasks
    }
}
