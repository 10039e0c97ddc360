/*
 * Describes one permission as a boolean flag with its description text.
 */
package com.bribeno.morpheusmobile.data.models.invitation

class InvitationPermission() {
    var status: Boolean = false
    var description: String = ""
}
