/*
 * Extends the invitation record with a second position field and a list of permission entries.
 */
package com.bribeno.morpheusmobile.data.models.invitation

class InvitationAcceptedData() : InvitationData() {
    var pos: Int = -1
    var permission: MutableList<InvitationPermission> = ArrayList()
}
