/*
 * HRV score record with average heart rate, score, timestamp, nullable deleted and device fields.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusHrvScore {
    public String uuid;
    public String date;
    public int average_hr;
    public int score;
    public String owner;
    public long timestamp;
    public String modified;
    public String created;
    public Integer deleted;
    public String device;

}
