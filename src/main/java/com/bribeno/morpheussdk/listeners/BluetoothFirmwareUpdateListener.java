/*
 * Callbacks for the stages of a firmware update: connecting, start, progress as an int percent,
 * and completion. Errors come with a status and a message, and the negative statuses are named by
 * the constants.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothFirmwareUpdateListener {

    int STATUS_ERROR_FIRMWARE_FILE_NOT_FOUND = -1;
    int STATUS_ERROR_DEVICE_DO_NOT_SUPPORT_FIRMWARE_UPDATE = -2;

    void otaDeviceConnecting();

    void updateStarted();

    void updateProgress(int percent);

    void updateError(int status, String message);

    void updateCompleted();

}
