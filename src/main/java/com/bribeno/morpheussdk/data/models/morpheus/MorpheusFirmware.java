/*
 * Firmware record with version, file, checksum and a nullable force_update flag.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusFirmware {
    public String uuid;
    public String created;
    public String modified;
    public String version_number;
    public String device;
    public String file;
    public String checksum;
    public Boolean force_update;
}
