/*
 * Sleep duration for one date, tagged with the provider and its id.
 */
package com.bribeno.morpheussdk.data.models;

public class SleepData {
    public String date;
    public String providerId;
    public String provider;
    public long duration;
}
