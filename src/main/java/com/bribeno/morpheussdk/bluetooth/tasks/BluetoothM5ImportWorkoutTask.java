/*
 * Drives an M5 workout-history download over GATT as a chain of packet exchanges. After the base
 * class acknowledges the device's protocol-info packet, onWriteResult sends a synch-start request.
 * The device's ACK carrying that request's packet number opens the import and arms a 5-second
 * timeout. processIncomingPacket then gathers data packets into m5ImportBuffer, broadcasts each
 * finished group as HISTORY_DATA and acknowledges it with nextAckPacket. A single cmdId 4 packet
 * closes the run, and the task completes once the final ACK it writes is reported as written
 * successfully.
 */
package com.bribeno.morpheussdk.bluetooth.tasks;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.commands.DeviceCommand;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class BluetoothM5ImportWorkoutTask extends BluetoothM5Task {

    private final String TAG = BluetoothM5ImportWorkoutTask.class.getSimpleName();

    /**
     * Milliseconds allowed between the import-start ACK and the next packet before
     * mBluetoothService.timeout() is called; it is armed once and not re-armed for each packet.
     */
    private final long WORKOUT_DATA_TIMEOUT = 5000;

    /**
     * Holds the pending timeout on the main looper; it is non-null only from the start ACK until
     * the next packet arrives.
     */
    private Handler mDataTimeoutHandler;
    /**
     * Payload bytes of the current multi-packet group, without header or trailing CRC byte; it is
     * replaced with a fresh stream after each flush or discard so that groups never mix.
     */
    private ByteArrayOutputStream m5ImportBuffer = new ByteArrayOutputStream();
    /**
     * ACK of the packet that closed the import; a successful write of a packet with this content
     * ends the task.
     */
    private BluetoothPacket synchEndAckPacket;
    /**
     * ACK built from the first packet (number 0) of the current group and sent when the group's
     * last packet arrives; its byte 4 also drives repeat detection.
     */
    private byte[] nextAckPacket;
    /**
     * Sign-extended from the byte sent, as incomingPacketNumber is, so the two compare equal for
     * numbers above 127 as well.
     */
    private int synchStartPacketNumber;
    private boolean importStarted;
    /**
     * Byte 4 of the last flushed group's ACK, stored as 0..255.
     */
    private int lastProcessedDataPacketNumber = 0;

    public BluetoothM5ImportWorkoutTask(BluetoothConnectionService service, BluetoothGattCharacteristic readCharacteristic, BluetoothGattCharacteristic writeCharacteristic, DeviceCommand currentCommand) {
        super(service, readCharacteristic, writeCharacteristic, currentCommand);
    }

    @Override
    public void processIncomingPacket(BluetoothGattCharacteristic characteristic) {
        super.processIncomingPacket(characteristic);
        if (!packetProcessed) {
            Log.i(TAG, "test isACKPacket: " + isACKPacket + " synchStartPacketNumber: " + synchStartPacketNumber + " incomingPacketNumber:" + incomingPacketNumber);
            // Until this start ACK arrives, every other packet is ignored here because
            // importStarted is still false.
            if (isACKPacket && synchStartPacketNumber == incomingPacketNumber) {
                Log.i(TAG, "M5 workout import started");
                importStarted = true;
                m5ImportBuffer = new ByteArrayOutputStream();

                Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                intent.putExtra("IMPORT_STARTED", true);
                mBluetoothService.sendBroadcast(intent);

                // Posted to the main looper so the timeout runs there whatever thread delivered
                // the packet.
                mDataTimeoutHandler = new Handler(Looper.getMainLooper());
                mDataTimeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBluetoothService.timeout();
                    }
                }, WORKOUT_DATA_TIMEOUT);
            } else if (importStarted) {
                // Any packet after the start cancels the pending timeout; later gaps between
                // packets are not timed by this task.
                if (mDataTimeoutHandler != null) {
                    mDataTimeoutHandler.removeCallbacksAndMessages(null);
                    mDataTimeoutHandler = null;
                }
                // Positions 7 and 6 of the identifier byte flag a multi-packet group and its last
                // packet; the low nibble is the packet's place in the group, with 0 for the first.
                boolean isMultiPacket = Utils.getBitAtPosition(packetIdentifier, 7) == 1;
                boolean isLastMultiPacket = Utils.getBitAtPosition(packetIdentifier, 6) == 1;
                int packetNumber = packetIdentifier & 0x0F;

                // Byte 7 is read as the data type only on a group's first packet; later packets
                // get 0 and so use start index 3.
                byte dataType = packetNumber == 0 && incomingPacket.length > 7 ? incomingPacket[7] : 0;

                Log.i(TAG, "test isMultiPacket: " + isMultiPacket + " isLastMultiPacket:" + isLastMultiPacket + " packetNumber:" + packetNumber);

                if (isMultiPacket) {
                    // A type 0x0b payload starts at byte 10 and any other at byte 3; e.g. a
                    // 20-byte first packet of type 0x0b contributes bytes 10 to 18, because byte
                    // 19 is the CRC.
                    makeM5DataFromPacket(incomingPacket, dataType != 0x0b ? 3 : 10);
                    if (isLastMultiPacket) {
                        // nextAckPacket[4] is the number of the group's first packet. A group
                        // numbered at or behind the last flushed one (modulo 256) is treated as a
                        // repeat and discarded. The first group always passes because the counter
                        // starts at 0.
                        if ((byte) (nextAckPacket[4] - lastProcessedDataPacketNumber) <= 0 && lastProcessedDataPacketNumber != 0) {
                            Log.w(TAG, "M5 synch data skipped, last packet not confirmed");
                            m5ImportBuffer = new ByteArrayOutputStream();
                        } else {
                            Log.w(TAG, "M5 synch data send to processing");
                            flushM5DataBuffer();
                            lastProcessedDataPacketNumber = nextAckPacket[4] & 0xFF;
                        }
                        if (mWriteCharacteristic != null) {
                            // BluetoothPacket keeps the array it is given, so the copy keeps the
                            // written payload separate from nextAckPacket.
                            byte[] pData = Arrays.copyOf(nextAckPacket, nextAckPacket.length);
                            boolean result = mBluetoothService.writeToCharacteristic(new BluetoothPacket(pData, mWriteCharacteristic, this));
                            Log.w(TAG, "M5 synch ACK get next packet, send it: " + result + " hex: " + Utils.encodeHexStr(pData));
                        } else {
                            Log.i(TAG, "HRM M5 write characteristic is null");
                        }
                    } else {
                        // Only the first packet of a cmdId 4 group that is long enough to carry a
                        // data type sets the ACK for the group.
                        if (packetNumber == 0 && incomingPacket.length > 7 && cmdId == 4) {
                            nextAckPacket = makeM5AckPacket(incomingPacket);
                        }
                    }
                } else {
                    // Single packets with any other command id are ignored.
                    if (cmdId == 4) {
                        // 0xff marks the end of the history data
                        if (incomingPacket.length > 7 && incomingPacket[7] == (byte) 0xff) {
                            // Cleared so that no group ACK remains; an empty HISTORY_DATA array is
                            // broadcast for this end marker.
                            nextAckPacket = null;
                            Intent intent = new Intent("ACTION_DATA_AVAILABLE");
                            intent.putExtra("HISTORY_DATA_NEW_PROTOCOL_VERSION", isNewProtocol);
                            intent.putExtra("HISTORY_DATA", new byte[]{});
                            mBluetoothService.sendBroadcast(intent);

                            endImportProcessing();
                        } else {
                            // A single packet that carries data is flushed as its own HISTORY_DATA
                            // broadcast and then answered with the final ACK.
                            makeM5DataFromPacket(incomingPacket, dataType != 0x0b ? 3 : 10);
                            flushM5DataBuffer();
                            if (mWriteCharacteristic != null) {
                                endImportProcessing();
                            } else {
                                Log.i(TAG, "HRM M5 write characteristic is null");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onWriteResult(boolean result, BluetoothPacket bluetoothPacket) {
        if (result) {
            // The protocol ACK is matched by content, so only a successful write of it, and only
            // before the import has begun, triggers the synch-start request.
            if (!importStarted && protocolAckPacket != null && Arrays.equals(protocolAckPacket.getPayload(), bluetoothPacket.getPayload())) {
                BluetoothPacket synchStartPacket = new BluetoothPacket(makeM5SynchStartPacket(), mWriteCharacteristic, this);
                mBluetoothService.writeToCharacteristic(synchStartPacket);
            } else if (bluetoothPacket.isAckPacket() && synchEndAckPacket != null && Arrays.equals(synchEndAckPacket.getPayload(), bluetoothPacket.getPayload())) {
                taskDone();
            }
        }
    }

    /**
     * Builds the 11-byte synch-start request: 0xFF, 0, a length byte, the seven command bytes and
     * a CRC, so the packet number lands at index 4, where incoming packets carry theirs.
     */
    private byte[] makeM5SynchStartPacket() {
        byte[] pData = {0x00,
                //packet number
                0x00,
                0x04, 0x10,
                //id
                0x02, 0x02,
                0x00};
        //write packet number
        pData[1] = (byte) ++incomingPacketNumber;
        // Kept as the byte sent, so that only the device's ACK with this number starts the import.
        synchStartPacketNumber = pData[1];
        try {
            ByteArrayOutputStream m5ImportDataBuffer = new ByteArrayOutputStream();
            byte[] additionalBytes = new byte[3];
            additionalBytes[0] = (byte) 0xFF;
            m5ImportDataBuffer.write(additionalBytes);
            m5ImportDataBuffer.write(pData);
            //crc
            m5ImportDataBuffer.write(0x00);
            byte[] data = m5ImportDataBuffer.toByteArray();
            // The length byte is set after assembly: 3 + 7 + 1 = 11.
            data[2] = (byte) data.length;
            countCheckSum(data);
            Log.d(TAG, "M5 synch write packet: " + Utils.encodeHexStr(data));
            return data;
        } catch (IOException e) {
            Log.e(TAG, "make M5 Synch StartPacket exception: " + e.getMessage());
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Appends the bytes from startIndex up to, but not including, the final CRC byte; a 10-byte
     * packet with start 10 is skipped with a warning, while an 11-byte one gives an empty range.
     */
    private void makeM5DataFromPacket(byte[] incomingPacket, int startIndex) {
        if (startIndex > incomingPacket.length - 1) {
            Log.w(TAG, "M5 synch data packet too short, length: " + incomingPacket.length);
            return;
        }
        try {
            m5ImportBuffer.write(Arrays.copyOfRange(incomingPacket, startIndex, incomingPacket.length - 1));
        } catch (IOException e) {
            Log.e(TAG, "make M5 Synch data from packet exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts the collected bytes together with the protocol flag set by the base class, then
     * starts a new buffer.
     */
    private void flushM5DataBuffer() {
        Intent intent = new Intent("ACTION_DATA_AVAILABLE");
        intent.putExtra("HISTORY_DATA_NEW_PROTOCOL_VERSION", isNewProtocol);
        intent.putExtra("HISTORY_DATA", m5ImportBuffer.toByteArray());
        mBluetoothService.sendBroadcast(intent);

        m5ImportBuffer = new ByteArrayOutputStream();
    }

    /**
     * Acknowledges the packet last read and keeps that ACK, so that onWriteResult can recognise
     * its write and finish.
     */
    private void endImportProcessing() {
        synchEndAckPacket = new BluetoothPacket(makeM5AckPacket(incomingPacket), mWriteCharacteristic, this);
        mBluetoothService.writeToCharacteristic(synchEndAckPacket);
    }
}
