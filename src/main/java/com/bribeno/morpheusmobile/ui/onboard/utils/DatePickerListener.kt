/*
 * Callback that receives the string confirmed in a picker sheet.
 */
package com.bribeno.morpheusmobile.ui.onboard.utils

interface DatePickerListener {
    fun onPickupDate(value : String)
}
