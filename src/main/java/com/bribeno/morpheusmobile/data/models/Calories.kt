/*
 * Adds a nullable id, starting empty, to MorpheusCalories.
 */
package com.bribeno.morpheusmobile.data.models

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusCalories

class Calories: MorpheusCalories() {
    @JvmField
    var id: String? = ""
}
