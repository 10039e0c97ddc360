/*
 * Keeps one address and name pair for each of four device roles, selected by the integer type
 * constants. storeDeviceAddress writes a pair, and getDeviceAddress and getDeviceName read it back
 * for the same role. The three methods share the eight fields and test the codes in the same
 * order.
 */
package com.bribeno.morpheusmobile.data.models;

public class BluetoothDevices {

    /**
     * Role codes accepted by all three methods; CUSTOM_DEVICE matches no branch, so storing with
     * 300 does nothing and reading with 300 returns null.
     */
    public static final int RECOVERY_DEVICE = 100;
    public static final int WORKOUT_DEVICE = 200;
    public static final int CUSTOM_DEVICE = 300;
    public static final int HISTORYDATA_DEVICE = 400;
    public static final int UPDATE_DEVICE = 500;

    private String workoutDeviceName;
    private String workoutDeviceAddress;
    private String historyDeviceName;
    private String historyDeviceAddress;
    private String updateDeviceName;
    private String updateDeviceAddress;
    private String recoveryDeviceName;
    private String recoveryDeviceAddress;

    /**
     * Overwrites both fields of the given role, replacing any device stored before; any other type
     * code is ignored without error.
     */
    public void storeDeviceAddress(String deviceAddress, int deviceType, String deviceName) {

        if (deviceType == WORKOUT_DEVICE) {
            workoutDeviceAddress = deviceAddress;
            workoutDeviceName = deviceName;
        } else if (deviceType == HISTORYDATA_DEVICE) {
            historyDeviceAddress = deviceAddress;
            historyDeviceName = deviceName;
        } else if (deviceType == UPDATE_DEVICE) {
            updateDeviceAddress = deviceAddress;
            updateDeviceName = deviceName;
        } else if (deviceType == RECOVERY_DEVICE) {
            recoveryDeviceAddress = deviceAddress;
            recoveryDeviceName = deviceName;
        }
    }

    /**
     * Returns null both for an unknown type and for a role never stored, so callers cannot tell
     * these two cases apart.
     */
    public String getDeviceAddress(int deviceType) {

        if (deviceType == WORKOUT_DEVICE) {
            return workoutDeviceAddress;
        } else if (deviceType == HISTORYDATA_DEVICE) {
            return historyDeviceAddress;
        } else if (deviceType == UPDATE_DEVICE) {
            return updateDeviceAddress;
        } else if (deviceType == RECOVERY_DEVICE) {
            return recoveryDeviceAddress;
        }
        return null;
    }

    /**
     * Same lookup as getDeviceAddress but for the name; after storeDeviceAddress(addr, 200, name),
     * getDeviceName(200) returns name.
     */
    public String getDeviceName(int deviceType) {

        if (deviceType == WORKOUT_DEVICE) {
            return workoutDeviceName;
        } else if (deviceType == HISTORYDATA_DEVICE) {
            return historyDeviceName;
        } else if (deviceType == UPDATE_DEVICE) {
            return updateDeviceName;
        } else if (deviceType == RECOVERY_DEVICE) {
            return recoveryDeviceName;
        }
        return null;
    }
}
