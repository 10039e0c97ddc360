/*
 * Starts a workout data import by subscribing to the device's data notifications and registering
 * an import task for its type. M3 and M7 devices use the HRM notify and write characteristics and
 * a BluetoothM3ImportWorkoutTask. M5 and M9 devices use the M5 data characteristics; from a
 * version threshold onward, they also register a BluetoothM5EnterModeTask before the
 * BluetoothM5ImportWorkoutTask. The tasks receive this command, so the task paths return without
 * calling done(). A failed subscribe on a live connection, or a missing characteristic, calls
 * done() directly.
 */
package com.bribeno.morpheussdk.bluetooth.commands;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.bribeno.morpheussdk.bluetooth.BluetoothAttributes;
import com.bribeno.morpheussdk.bluetooth.connection.BluetoothConnectionService;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM3ImportWorkoutTask;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM5EnterModeTask;
import com.bribeno.morpheussdk.bluetooth.tasks.BluetoothM5ImportWorkoutTask;
import com.bribeno.morpheussdk.utils.Utils;

public class GetWorkoutDataDeviceCommand extends DeviceCommand {

    private String softwareVersion;

    public GetWorkoutDataDeviceCommand(BluetoothConnectionService bluetoothConnectionService, String softwareVersion) {
        super(bluetoothConnectionService);
        this.softwareVersion = softwareVersion;
        this.commandName = "GetWorkoutDataDeviceCommand";
    }

    @Override
    public void execute() {
        String dataNotificationUuid = null;
        if (bluetoothConnectionService.isM3Device() ||
                bluetoothConnectionService.isM7Device()) {
            dataNotificationUuid = BluetoothAttributes.HRM_NOTIFY_CHARACTERISTIC;
        } else if (bluetoothConnectionService.isM5Device()) {
            dataNotificationUuid = BluetoothAttributes.M5_DATA_NOTIFY_CHARACTERISTIC;
        } else if (bluetoothConnectionService.isM9Device()) {
            dataNotificationUuid = BluetoothAttributes.M5_DATA_NOTIFY_CHARACTERISTIC;
        }
        // getCharacteristic receives a null UUID when the device type matches none of the four
        // checks.
        BluetoothGattCharacteristic dataNotificationCharacteristic = bluetoothConnectionService.getCharacteristic(dataNotificationUuid);

        if (dataNotificationCharacteristic != null) {
            boolean done = bluetoothConnectionService.setCharacteristicNotification(dataNotificationCharacteristic, true);
            // A failed subscribe while connected hands off to enableReceivingWorkoutData with the
            // version and finishes; while disconnected, it falls through to the write setup below.
            if (!done && bluetoothConnectionService.isDeviceConnected()) {
                bluetoothConnectionService.enableReceivingWorkoutData(softwareVersion);
                done();
                return;
            }
        } else {
            Log.e(TAG, "Missing read data characteristic");
            done();
            return;
        }

        // Getting and setting up write data characteristic.
        String dataWriteUuid = null;
        if (bluetoothConnectionService.isM3Device() || bluetoothConnectionService.isM7Device()) {
            dataWriteUuid = BluetoothAttributes.HRM_WRITE_CHARACTERISTIC;

        } else if (bluetoothConnectionService.isM5Device()) {
            dataWriteUuid = BluetoothAttributes.M5_DATA_WRITE_CHARACTERISTIC;
        } else if (bluetoothConnectionService.isM9Device()) {
            dataWriteUuid = BluetoothAttributes.M5_DATA_WRITE_CHARACTERISTIC;
        }
        // As with the notify UUID, a device type that matches no branch leaves this UUID null.
        BluetoothGattCharacteristic dataWriteCharacteristic = bluetoothConnectionService.getCharacteristic(dataWriteUuid);

        if (dataWriteCharacteristic != null) {
            if (bluetoothConnectionService.isM3Device() ||
                    bluetoothConnectionService.isM7Device()) {
                bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_HRM_MEASUREMENT,
                        new BluetoothM3ImportWorkoutTask(bluetoothConnectionService, dataNotificationCharacteristic,
                                dataWriteCharacteristic, this));
            } else if (bluetoothConnectionService.isM5Device()) {
                // M5 threshold: version 1.8.7 exactly, or Utils.isNewerVersion("1.8.7", version)
                // returning true, enables enter-mode handling; a null version goes straight to the
                // import. For example, "1.8.7" takes the first branch through the equals check
                // alone.
                if (softwareVersion != null && (softwareVersion.equals("1.8.7")
                        || Utils.isNewerVersion("1.8.7", softwareVersion))) {
                    listenForEnterModeErrors(dataNotificationCharacteristic, dataWriteCharacteristic);
                } else {
                    importDataFromM5(dataNotificationCharacteristic, dataWriteCharacteristic);
                }
            } else if (bluetoothConnectionService.isM9Device()) {
                // The same rule applies to M9, with threshold 1.2.4.
                if (softwareVersion != null && (softwareVersion.equals("1.2.4")
                        || Utils.isNewerVersion("1.2.4", softwareVersion))) {
                    listenForEnterModeErrors(dataNotificationCharacteristic, dataWriteCharacteristic);
                } else {
                    importDataFromM5(dataNotificationCharacteristic, dataWriteCharacteristic);
                }
            }
        } else {
            Log.e(TAG, "Missing write data characteristic");
            done();
        }
    }

    /**
     * Subscribes to the M5 communication notify characteristic and, only if that succeeds,
     * registers a BluetoothM5EnterModeTask carrying the version under
     * UUID_M5_COMMUNICATION_NOTIFICATION. Every branch then starts the import, so the import runs
     * whether or not enter-mode handling could be set up.
     */
    private void listenForEnterModeErrors(BluetoothGattCharacteristic dataNotificationCharacteristic,
                                          BluetoothGattCharacteristic dataWriteCharacteristic) {
        BluetoothGattCharacteristic communicationNotificationCharacteristic =
                bluetoothConnectionService.getCharacteristic(BluetoothAttributes.M5_COMMUNICATION_NOTIFY_CHARACTERISTIC);
        if (communicationNotificationCharacteristic != null) {
            boolean done = bluetoothConnectionService.setCharacteristicNotification(communicationNotificationCharacteristic, true);
            if (done) {
                bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_COMMUNICATION_NOTIFICATION,
                        new BluetoothM5EnterModeTask(bluetoothConnectionService, dataNotificationCharacteristic,
                                dataWriteCharacteristic, this, softwareVersion));
                importDataFromM5(dataNotificationCharacteristic, dataWriteCharacteristic);
            } else {
                // If subscribing fails, the import still proceeds, just without enter-mode error
                // handling.
                Log.e(TAG, "Failed initialization of read communication characteristic");
                importDataFromM5(dataNotificationCharacteristic, dataWriteCharacteristic);
            }
        } else {
            Log.e(TAG, "Missing read communication characteristic");
            importDataFromM5(dataNotificationCharacteristic, dataWriteCharacteristic);
        }
    }

    /**
     * Registers the M5 import task under UUID_M5_MEASUREMENT for both M5 and M9 devices; the task
     * receives this command, and done() is not called here.
     */
    private void importDataFromM5(BluetoothGattCharacteristic dataNotificationCharacteristic,
                                  BluetoothGattCharacteristic dataWriteCharacteristic) {
        bluetoothConnectionService.putIntoDataTasksProcessing(BluetoothConnectionService.UUID_M5_MEASUREMENT,
                new BluetoothM5ImportWorkoutTask(bluetoothConnectionService, dataNotificationCharacteristic,
                        dataWriteCharacteristic, this));
    }
}
