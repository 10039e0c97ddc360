/*
 * Adds a nullable id, starting empty, to MorpheusSleep.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep

class Sleep: MorpheusSleep() {
    @JvmField
    var id:String? = ""
}
