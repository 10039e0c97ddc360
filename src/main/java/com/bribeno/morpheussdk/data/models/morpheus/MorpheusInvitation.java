/*
 * Invitation record that adds a uuid and a company.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusInvitation extends MorpheusInvitationUpdate {
    public String uuid;
    public String company;
}
