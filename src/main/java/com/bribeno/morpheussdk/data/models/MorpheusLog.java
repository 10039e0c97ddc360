/*
 * A serializable record of a request and its response, with the device, app and user behind it; os
 * starts as android and device_id starts empty, not null.
 */
package com.bribeno.morpheussdk.data.models;

import java.io.Serializable;

public class MorpheusLog implements Serializable {
    public String device;
    public String device_id = "";
    public String os;
    public String os_version;
    public String app_version;
    public String notes;
    public long request_time;
    public String request_body;
    public String request_headers;
    public String request_response;

    public String user_email;
    public String user_id;

    public MorpheusLog() {
        this.os = "android";
    }
}
