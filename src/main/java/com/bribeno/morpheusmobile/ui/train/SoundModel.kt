/*
 * Holds one sound entry; selected and repeated are mutable per-instance state.
 */
package com.bribeno.morpheusmobile.ui.train

data class SoundModel (
    val id: Int,
    val uri: String,
    val title: String,
    var selected: Boolean,
    var repeated: Int
)
