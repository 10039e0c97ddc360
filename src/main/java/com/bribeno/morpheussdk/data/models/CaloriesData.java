/*
 * A calorie value for one date, tagged with the provider and its id.
 */
package com.bribeno.morpheussdk.data.models;

public class CaloriesData {
    public String date;
    public Integer value;
    public String providerId;
    public String provider;
}
