/*
 * Groups a firmware path with the Bluetooth address and name of a device.
 */
package com.bribeno.morpheusmobile.data.models;

public class FirmwareUpdate {

    public String firmwarePath;
    public String btDeviceAddress;
    public String btDeviceName;

}
