/*
 * Pairs an invitation state with a message; the state defaults to unknown, not idle.
 */
package com.bribeno.morpheusmobile.data.models.invitation

data class InvitationDataState(
    val invitationState:InvitationState = InvitationState.INVITATION_UNKNOWN,
    val message:String = ""
)
