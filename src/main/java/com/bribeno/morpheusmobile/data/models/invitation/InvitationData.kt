/*
 * Base invitation record; @JvmField makes id a plain Java field without accessors.
 */
package com.bribeno.morpheusmobile.data.models.invitation

open class InvitationData() {
    @JvmField
    var id: String = ""
    var company: String = ""
    var position: Int = -1
}
