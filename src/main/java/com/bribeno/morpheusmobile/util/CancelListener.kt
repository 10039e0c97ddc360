/*
 * Declares a single no-argument callback that implementers supply to react to a cancel click.
 */
package com.bribeno.morpheusmobile.util

interface CancelListener {
    fun onCancelClick()
}
