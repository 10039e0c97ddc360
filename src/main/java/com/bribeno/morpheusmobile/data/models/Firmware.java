/*
 * Plain holder for one firmware record: version number, checksum, device, file, force flag and
 * created and modified strings.
 */
package com.bribeno.morpheusmobile.data.models;

public class Firmware {

    public String uuid;
    public String version_number;
    public String checksum;
    public String device;
    public String file;
    public boolean force_update;
    public String created;
    public String modified;


}
