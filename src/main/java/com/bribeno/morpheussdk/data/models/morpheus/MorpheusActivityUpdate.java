/*
 * Activity fields shared by updates and full records; boxed steps and miles may be null.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusActivityUpdate {
    public String date;
    public String timestamp;
    public Integer steps;
    public Float miles;
    public String external_id;
    public String external_provider;
}
