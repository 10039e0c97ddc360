/*
 * Callback receiving one int error code, shared by several device listeners. The constants name
 * the values to compare against: -10 for a function the device does not support, and 0 to 6 and 16
 * for the named states.
 */
package com.bribeno.morpheussdk.listeners;

public interface BluetoothErrorCodeListener {

    int FUNCTIONALITY_NOT_SUPPORTED_FOR_THIS_DEVICE = -10;

    int ERROR_UNKNOWN_REASON = 0;
    int ERROR_DEVICE_IN_TEST_MODE = 1;
    int ERROR_DEVICE_IN_TRAIN_MODE = 2;
    int ERROR_DEVICE_IN_SYNC_MODE = 3;
    int ERROR_TIME_NOT_SET = 4;
    int ERROR_HR_NOT_FIND = 5;
    int ERROR_DEVICE_IN_TIME_MODE = 6;
    int ERROR_DEVICE_IN_M9 = 16;

    void notifyError(int errorCode);
}
