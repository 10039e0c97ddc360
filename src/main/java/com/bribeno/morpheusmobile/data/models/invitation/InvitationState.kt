/*
 * Lists invitation outcomes: no connection, unknown, idle, load success or failure, and failures
 * for accepting, revoking or denying.
 */
package com.bribeno.morpheusmobile.data.models.invitation

enum class InvitationState {
    INVITATION_NO_INTERNET,
    INVITATION_UNKNOWN,
    INVITATION_DO_NOTHING,
    INVITATION_LOAD_SUCCESS,
    INVITATION_LOAD_FAILED,
    INVITATION_ACCEPT_FAILED,
    INVITATION_REVOKE_FAILED,
    INVITATION_DENY_FAILED
}
