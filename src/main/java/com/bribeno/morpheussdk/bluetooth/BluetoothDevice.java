package com.bribeno.morpheussdk.bluetooth;

import android.bluetooth.le.ScanResult;

import java.nio.charset.StandardCharsets;

/**
 * A device found by a scan or known to the adapter: its name and address. Two devices are the
 * same when their addresses are.
 */
public class BluetoothDevice {
    private final String name;
    private final String address;

    private BluetoothDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static BluetoothDevice fromScanResult(ScanResult result) {
        String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        return new BluetoothDevice(name != null ? name : result.getDevice().getName(), result.getDevice().getAddress());
    }

    public static BluetoothDevice fromAndroidDevice(android.bluetooth.BluetoothDevice device) {
        return new BluetoothDevice(device.getName(), device.getAddress());
    }

    /**
     * The name is the local name in the advertising data, else the device's own.
     */
    public static BluetoothDevice fromAndroidDevice(android.bluetooth.BluetoothDevice device, byte[] scanRecord) {
        String name = null;
        // Advertising data: structures of [length][type][data], type 0x08/0x09 = short/complete name.
        for (int i = 0; scanRecord != null && i + 1 < scanRecord.length && scanRecord[i] > 0; i += scanRecord[i] + 1) {
            if ((scanRecord[i + 1] == 0x08 || scanRecord[i + 1] == 0x09) && i + scanRecord[i] < scanRecord.length)
                name = new String(scanRecord, i + 2, scanRecord[i] - 1, StandardCharsets.UTF_8);
        }
        return new BluetoothDevice(name != null ? name : device.getName(), device.getAddress());
    }

    public boolean hasName() {
        return name != null && !name.isEmpty();
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BluetoothDevice && address != null && address.equals(((BluetoothDevice) o).address);
    }

    @Override
    public int hashCode() {
        return address != null ? address.hashCode() : 0;
    }
}
