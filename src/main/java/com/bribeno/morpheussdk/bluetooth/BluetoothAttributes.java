/*
 * Translates Bluetooth UUID strings into readable names through a static map that is filled once,
 * when the class loads. The public UUID constants do two jobs: other code compares against them,
 * and the static block uses them as the map keys. lookup returns the mapped name, or the caller's
 * fallback when the UUID has no entry.
 */
package com.bribeno.morpheussdk.bluetooth;

import java.util.HashMap;
import java.util.UUID;

/**
 *
 * Class to translate bluetooth UUID to human readable string
 *
 */
public class BluetoothAttributes {

    /**
     * Written only by the static block below and read only by lookup, so it holds the field values
     * as they were when the class loaded. Assigning one of the public fields later changes neither
     * key nor name.
     */
    private static final HashMap<String, String> attributes = new HashMap<>();

    public static String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";
    public static String HEART_RATE_SERVICE = "0000180d-0000-1000-8000-00805f9b34fb";
    public static String BATTERY_SERVICE = "0000180f-0000-1000-8000-00805f9b34fb";
    public static String BATTERY_CHARACTERISTIC = "00002a19-0000-1000-8000-00805f9b34fb";
    public static String HEART_RATE_CONTROL_POINT = "00002a39-0000-1000-8000-00805f9b34fb";
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    public static String SCOCHE_SERVICE = "fce61000-7802-4392-b6b7-96b18deaad22";
    public static String SCOCHE_RR_CHARACTERISTIC = "fce61001-7802-4392-b6b7-96b18deaad22";
    /**
     * Same characters as SCOCHE_RR_CHARACTERISTIC but in uppercase; as a UUID object it suits APIs
     * that take UUID rather than String.
     */
    public static UUID SPORTMODE_CHAR_UUID = UUID.fromString("FCE61001-7802-4392-B6B7-96B18DEAAD22");

    public static String HRM_COMMUNICATION_SERVICE = "0000fc00-0000-1000-8000-00805f9b34fb";
    public static String HRM_NOTIFY_CHARACTERISTIC = "0000fc20-0000-1000-8000-00805f9b34fb";
    public static String HRM_WRITE_CHARACTERISTIC = "0000fc21-0000-1000-8000-00805f9b34fb";

    public static String M5_COMMUNICATION_SERVICE = "0000fd00-0000-1000-8000-00805f9b34fb";
    public static String M5_COMMUNICATION_WRITE_CHARACTERISTIC = "0000fd0a-0000-1000-8000-00805f9b34fb";
    public static String M5_COMMUNICATION_NOTIFY_CHARACTERISTIC = "0000fd09-0000-1000-8000-00805f9b34fb";

    public static String M5_DATA_WRITE_CHARACTERISTIC = "0000fd1a-0000-1000-8000-00805f9b34fb";
    public static String M5_DATA_NOTIFY_CHARACTERISTIC = "0000fd19-0000-1000-8000-00805f9b34fb";

    public static String DEVICE_INFO_SERVICE = "0000180a-0000-1000-8000-00805f9b34fb";
    public static String M5_SOFT_VERSION_CHARACTERISTIC = "00002a28-0000-1000-8000-00805f9b34fb";

    static {
        attributes.put(HEART_RATE_SERVICE, "Heart Rate Service");
        attributes.put(HEART_RATE_MEASUREMENT, "Heart Rate Measurement");
        attributes.put(HEART_RATE_CONTROL_POINT, "Heart Rate Control Point");
        attributes.put(BATTERY_SERVICE, "Battery Service");
        attributes.put(BATTERY_CHARACTERISTIC, "Battery Measurement");

        attributes.put(SCOCHE_SERVICE, "Scoche RR Service");
        // UUID.toString gives lowercase hex, so this key equals SCOCHE_RR_CHARACTERISTIC. The put
        // on the next line therefore replaces this name, and a lookup of that UUID returns "Scoche
        // RR Measurement".
        attributes.put(SPORTMODE_CHAR_UUID.toString(), "Scoche SPORTSMODE Service");
        attributes.put(SCOCHE_RR_CHARACTERISTIC, "Scoche RR Measurement");
        attributes.put(HRM_COMMUNICATION_SERVICE, "HRM communication service");
        attributes.put(HRM_NOTIFY_CHARACTERISTIC, "HRM notify characteristic");
        attributes.put(HRM_WRITE_CHARACTERISTIC, "HRM write characteristic");
        attributes.put(M5_COMMUNICATION_SERVICE, "M5 communication service");
        attributes.put(M5_COMMUNICATION_WRITE_CHARACTERISTIC, "M5 communication write characteristic");
        attributes.put(M5_COMMUNICATION_NOTIFY_CHARACTERISTIC, "M5 communication notify characteristic");
        attributes.put(M5_DATA_NOTIFY_CHARACTERISTIC, "M5 data notify characteristic");
        attributes.put(M5_DATA_WRITE_CHARACTERISTIC, "M5 data write characteristic");
        attributes.put(DEVICE_INFO_SERVICE, "Device info service");
        attributes.put(M5_SOFT_VERSION_CHARACTERISTIC, "M5 software version characteristic");
    }

    /**
     * Matches the exact string, case included. For example,
     * lookup("0000180F-0000-1000-8000-00805f9b34fb", "x") returns "x" because every key is
     * lowercase. A null uuid also falls back, since no null key is stored. A null defaultName is
     * returned as null.
     */
    public static String lookup(String uuid, String defaultName) {
        String name = attributes.get(uuid);
        return name == null ? defaultName : name;
    }
}
