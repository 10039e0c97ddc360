/*
 * Gives the inherited MorpheusActivity values Kotlin properties of the same names and adds a local
 * id.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity

class ActivityData: MorpheusActivity() {
    @JvmField
    var id:String = ""

    /**
     * Each property from here on stores nothing itself: reads and writes go straight to the
     * inherited value of the same name, so both views always agree.
     */
    var uuid: String
        get() = super.uuid
        set(value) { super.uuid = value }

    var owner: String?
        get() = super.owner
        set(value) { super.owner = value }

    var date: String
        get() = super.date
        set(value) { super.date = value }

    var deleted: Int?
        get() = super.deleted
        set(value) { super.deleted = value }

    var steps: Int?
        get() = super.steps
        set(value) { super.steps = value }

    var miles: Float?
        get() = super.miles
        set(value) { super.miles = value }

    var external_id: String
        get() = super.external_id
        set(value) { super.external_id = value }

    var external_provider: String
        get() = super.external_provider
        set(value) { super.external_provider = value }
}
