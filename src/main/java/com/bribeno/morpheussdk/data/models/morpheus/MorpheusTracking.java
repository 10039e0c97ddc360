/*
 * Tracking record adding uuid, user and created to the inherited fields.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusTracking extends MorpheusTrackingSet {
    public String uuid;
    public String user;
    public String created;
}
