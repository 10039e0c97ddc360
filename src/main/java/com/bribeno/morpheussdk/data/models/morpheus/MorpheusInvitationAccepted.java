/*
 * Invitation that additionally carries a permissions object.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusInvitationAccepted extends MorpheusInvitation {
    public MorpheusInvitationPermission permissions;
}
