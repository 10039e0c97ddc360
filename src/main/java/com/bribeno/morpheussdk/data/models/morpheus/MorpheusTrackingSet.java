/*
 * Three strings, one each for calories, sleep and activity tracking.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusTrackingSet {
    public String calories;
    public String sleep;
    public String activity;
}
