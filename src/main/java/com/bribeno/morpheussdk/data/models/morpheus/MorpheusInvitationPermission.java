/*
 * Boolean permission flags, each false unless it is set.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusInvitationPermission {
    public boolean recovery;
    public boolean sleep;
    public boolean activity;
    public boolean hrv;
    public boolean training;
    public boolean profile;
}
