/*
 * Step count and distance for one date, tagged with the provider and its id.
 */
package com.bribeno.morpheussdk.data.models;

public class ActivityData {
    public String date;
    public String providerId;
    public String provider;
    public Integer steps;
    public Float miles;
}
