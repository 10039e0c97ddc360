/*
 * Receives Android GATT events and forwards them to the BluetoothConnectionService set through
 * injectBluetoothConnectionService. A connect cancels pending connection-timeout messages, records
 * the state, notifies the service, broadcasts ACTION_GATT_CONNECTED and starts service discovery,
 * whose result arrives in onServicesDiscovered. A disconnect cancels the timeout, records the
 * state, broadcasts ACTION_GATT_DISCONNECTED and tears the connection down. Values from
 * characteristic reads and from notifications both go to processReceivedData under the same action
 * name, while write results are only logged.
 */
package com.bribeno.morpheussdk.bluetooth.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

public class MorpheusBluetoothGattCallback extends BluetoothGattCallback {

    private final static String TAG = "BluetoothConnectionService";
    /**
     * Null until injected; every callback checks it, so events that arrive before injection are
     * ignored.
     */
    private BluetoothConnectionService bluetoothConnectionService;

    /**
     * Sets the service this callback delegates GATT events to.
     *
     * @param bluetoothConnectionService service receiving the callbacks
     */
    protected void injectBluetoothConnectionService(BluetoothConnectionService bluetoothConnectionService){
        this.bluetoothConnectionService = bluetoothConnectionService;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if(bluetoothConnectionService != null) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (bluetoothConnectionService.getConnectionTimeout() != null) {
                    // Passing null to removeCallbacksAndMessages removes every pending callback
                    // and message on that Handler, so the timeout cannot fire once the link is up.
                    bluetoothConnectionService.getConnectionTimeout().removeCallbacksAndMessages(null);
                }
                bluetoothConnectionService.setConnectionState(BluetoothProfile.STATE_CONNECTED);
                bluetoothConnectionService.onDeviceConnected(gatt.getDevice());
                bluetoothConnectionService.broadcastUpdate("ACTION_GATT_CONNECTED");
                // The next log statement is what calls discoverServices, so removing that log line
                // would stop discovery. Its boolean result is only logged and is not retried.
                Log.i(TAG, "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                Log.i(TAG, "Attempting to start service discovery:" +
                        bluetoothConnectionService.getBluetoothGatt().discoverServices());

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (bluetoothConnectionService.getConnectionTimeout() != null) {
                    bluetoothConnectionService.getConnectionTimeout().removeCallbacksAndMessages(null);
                }
                bluetoothConnectionService.setConnectionState(BluetoothProfile.STATE_DISCONNECTED);
                Log.i(TAG, "Disconnected from GATT server - from device side.");
                bluetoothConnectionService.broadcastUpdate("ACTION_GATT_DISCONNECTED");
                // Cleanup runs last, after the state update and the broadcast. States other than
                // connected and disconnected fall through this chain with no action.
                bluetoothConnectionService.cleanConnection();
            }
        }
    }

    @Override
    // New services discovered
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if(bluetoothConnectionService != null) {
            // On failure only a warning with the status code is logged, and no broadcast is sent.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothConnectionService.broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED");
                bluetoothConnectionService.printDiscoveredServices();
            } else {
                Log.w(TAG, "onServicesDiscovered received: " + status);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic,
                                     int status) {
        if(bluetoothConnectionService != null) {
            Log.d(TAG, "onCharacteristicRead - status:" + status + " uuid:"+characteristic.getUuid());

            // Failed reads are logged above but otherwise dropped.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                bluetoothConnectionService.processReceivedData("ACTION_DATA_AVAILABLE", characteristic);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic) {
        if(bluetoothConnectionService != null) {
            Log.d(TAG, "onCharacteristicChanged - uuid:" + characteristic.getUuid());
            // Notifications carry no status, so every change is passed on, under the same action
            // as a successful read.
            bluetoothConnectionService.processReceivedData("ACTION_DATA_AVAILABLE", characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if(bluetoothConnectionService != null) {
            // Write outcomes are not forwarded to the service here.
            Log.d(TAG, "onCharacteristicWrite - status:" + status + " uuid:"+characteristic.getUuid());
        }
    }
}
