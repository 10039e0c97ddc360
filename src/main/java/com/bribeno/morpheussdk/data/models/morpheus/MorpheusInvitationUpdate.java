/*
 * An empty class with no fields, extended by MorpheusInvitation.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusInvitationUpdate {
}
