/*
 * Base for queued device commands: a subclass sets commandName, implements execute and calls
 * done() when finished; done() logs the name and asks the service to process the next device
 * command.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.util.Log;

import com.google.common.base.Optional;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

public abstract class DeviceCommand {

    static final String TAG = "BluetoothConnectionService";

    protected String commandName;

    protected BluetoothConnectionService bluetoothConnectionService;

    public abstract void execute();

    public String getName() {
        return this.commandName;
    }

    public DeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        this.bluetoothConnectionService = bluetoothConnectionService;
    }

    public void done() {
        try {
            Log.d(TAG, "Device command " + getName() + " done.");
            // A null service makes get() throw IllegalStateException, which is caught and printed,
            // so done() itself does not throw in that case.
            getBluetoothConnectionService().get().processNextDeviceCommand();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    Optional<BluetoothConnectionService> getBluetoothConnectionService() {
        return Optional.fromNullable(bluetoothConnectionService);
    }
}
