/*
 * Callback interface with one no-argument method, callBackYes, returning nothing.
 */
package com.bribeno.morpheusmobile.ui.train

interface CallBackConfirmation {
    fun callBackYes()
}
