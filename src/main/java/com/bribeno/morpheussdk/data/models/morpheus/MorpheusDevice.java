/*
 * Plain record of a device's uuid, name, owner and default flag.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusDevice {

    public String uuid;
    public String device_name;
    public String owner;
    public boolean is_default;

}
