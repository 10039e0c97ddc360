/*
 * Abstract base for connection-level commands: it keeps the service a command acts on and leaves
 * execute and getName to each subclass.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import com.google.common.base.Optional;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

public abstract class BluetoothCommand implements BluetoothConnectionService.BluetoothCommand {

    static final String TAG = "BluetoothConnectionService";

    BluetoothConnectionService bluetoothConnectionService;

    public BluetoothCommand(BluetoothConnectionService bluetoothConnectionService) {
        this.bluetoothConnectionService = bluetoothConnectionService;
    }

    /**
     * Wraps the possibly null service in a Guava Optional, whose get() throws
     * IllegalStateException when the value is absent.
     */
    Optional<BluetoothConnectionService> getBluetoothConnectionService() {
        return Optional.fromNullable(bluetoothConnectionService);
    }

    @Override
    public abstract void execute();

    @Override
    public abstract String getName();
}
