/*
 * Extends MorpheusRecovery with an owner and an id. The companion builds one from a plain
 * MorpheusRecovery.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery

class Recovery: MorpheusRecovery() {
    @JvmField
    var owner:String = ""
    @JvmField
    var id: String = ""

    companion object
    {
        // Assigns eight fields from the source to a new Recovery. The source has no owner or id,
        // so both stay empty strings.
        fun copy(morpheusRecovery: MorpheusRecovery): Recovery
        {
            val rec = Recovery()

            rec.date = morpheusRecovery.date
            rec.uuid = morpheusRecovery.uuid
            rec.timestamp = morpheusRecovery.timestamp
            rec.percentage = morpheusRecovery.percentage
            rec.created = morpheusRecovery.created
            rec.percentage_change = morpheusRecovery.percentage_change
            rec.notes = morpheusRecovery.notes
            rec.test_skipped = morpheusRecovery.test_skipped

            return rec
        }
    }
}
