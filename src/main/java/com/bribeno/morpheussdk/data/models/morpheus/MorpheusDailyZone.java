/*
 * Daily zone record whose thresholds are primitive ints, while min_value and max_value are boxed
 * and may be null.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusDailyZone {
    public String uuid;
    public String timestamp;
    public String date;
    public int training_threshold;
    public int overload_threshold;
    public Integer min_value;
    public Integer max_value;
    public String owner;
    public boolean confirmed;
    public String created;
    public String device;
}
