/*
 * Sleep record that adds identity and bookkeeping fields to MorpheusSleepUpdate.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusSleep extends MorpheusSleepUpdate {
    public String uuid;
    public String owner;
    public String created;
    public String modified;
    public Integer deleted;
}
