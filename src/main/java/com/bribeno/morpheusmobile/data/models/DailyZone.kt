/*
 * Adds a non-null id, starting empty, to MorpheusDailyZone.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone

class DailyZone: MorpheusDailyZone() {
    var id:String = ""
}
