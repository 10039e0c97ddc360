package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;

public class GetHRDataDeviceCommand extends DeviceCommand {

    public GetHRDataDeviceCommand(BluetoothConnectionService bluetoothConnectionService) {
        super(bluetoothConnectionService);
        this.commandName = "GetHRDataDeviceCommand";
    }

    /**
     * Initialize reading of HR data from the device by subscribing to a proper characteristic
     * and sending instruction to start the procedure.
     */
    @Override
    public void execute() {
        BluetoothGattCharacteristic characteristicHRDataNotification = bluetoothConnectionService.getCharacteristic(BluetoothAttributes.HEART_RATE_MEASUREMENT);
        if (characteristicHRDataNotification != null) {
            // done() follows whether or not subscribing succeeded; a failure while connected is
            // first handed to enableReceivingHRAndRRData().
            boolean done = bluetoothConnectionService.setCharacteristicNotification(characteristicHRDataNotification, true);
            if (!done && bluetoothConnectionService.isDeviceConnected()) {
                bluetoothConnectionService.enableReceivingHRAndRRData();
            }
            done();
        } else {
            // done() here too, so the command queue moves past this command.
            Log.e(TAG, "Missing HR data characteristic");
            done();
        }
    }
}
