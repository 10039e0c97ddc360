/*
 * Serializable record of one request with the user, device, OS and app version, notes, and the
 * request body, headers, response and time.
 */
package com.bribeno.morpheusmobile.data.models.log;

import java.io.Serializable;

public class MorpheusLog implements Serializable {

    /**
     * device_id starts empty and os starts as android; the other strings start null and
     * request_time starts at 0.
     */
    public String device_id = "";
    public String user_id;
    public String user_email;
    public String notes;
    public String os = "android";
    public String os_version;
    public String device;
    public String app_version;
    public String request_body;
    public String request_headers;
    public String request_response;
    public long request_time;
}
