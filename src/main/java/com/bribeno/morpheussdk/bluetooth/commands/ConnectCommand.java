/*
 * Starts a GATT connection to the device at a stored address. execute checks that adapter and
 * address are set, arms a 60-second timeout on the shared handler, resolves the device, broadcasts
 * ACTION_GATT_CONNECTING with its name, records the address, sets connection state 1 and calls
 * connectGatt(device, false). When the timeout runs, it broadcasts ACTION_GATT_TIMEOUT,
 * disconnects and sets the state back to 0.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

/**
 * Class which function is to take care of the connection process.
 */
public class ConnectCommand implements BluetoothConnectionService.BluetoothCommand {

    private String address;
    private BluetoothConnectionService bluetoothConnectionService;
    private Handler connectionTimeout;
    private BluetoothAdapter bluetoothAdapter;

    public ConnectCommand(String address, BluetoothConnectionService bluetoothConnectionService,
                          BluetoothAdapter bluetoothAdapter, Handler connectionTimeout) {
        this.address = address;
        this.bluetoothConnectionService = bluetoothConnectionService;
        this.connectionTimeout = connectionTimeout;
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public String getName() {
        return ConnectCommand.class.getName();
    }

    @Override
    public void execute() {
        Log.d(TAG, "Connection command start");

        // A null adapter or address ends the command before any timeout is armed or any state
        // changes.
        if (bluetoothAdapter == null || address == null) {
            Log.d(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return;
        }

        // Clears every pending callback and message on the handler, so a timeout left from an
        // earlier attempt cannot fire during this one.
        connectionTimeout.removeCallbacksAndMessages(null);
        connectionTimeout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Timeout GATT start.");
                bluetoothConnectionService.broadcastUpdate("ACTION_GATT_TIMEOUT");
                bluetoothConnectionService.disconnect();
                bluetoothConnectionService.setConnectionState(0);
                Log.i(TAG, "bluetoothConnectionService.disconnected from GATT server by timeout.");
            }
        },  60000); //time to connect

        // The timeout is already armed here, so it stays pending even if this lookup gives no
        // device and the method returns.
        final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            Log.w(TAG, "Device not found.  Unable to connect.");
            return;
        }
        final Intent intent = new Intent("ACTION_GATT_CONNECTING");
        intent.putExtra("DEVICE_NAME", device.getName());
        bluetoothConnectionService.sendBroadcast(intent);
        Log.d(TAG, "Trying to create a new connection.");
        bluetoothConnectionService.setBluetoothDeviceAddress(address);
        bluetoothConnectionService.setConnectionState(1);
        bluetoothConnectionService.connectGatt(device, false);
    }
}
