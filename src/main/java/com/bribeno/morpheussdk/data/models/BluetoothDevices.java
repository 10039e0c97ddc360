/*
 * Three device strings, one each for workout, history and recovery.
 */
package com.bribeno.morpheussdk.data.models;

public class BluetoothDevices {
    public String workoutDevice;
    public String historyDevice;
    public String recoveryDevice;
}
