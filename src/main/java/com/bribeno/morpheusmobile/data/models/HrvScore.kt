/*
 * Adds a nullable id, starting empty, to MorpheusHrvScore.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHrvScore

class HrvScore: MorpheusHrvScore() {
    @JvmField
    var id: String? = ""
}
