/*
 * Receives the user's camera or gallery choice from the photo picker sheet.
 */
package com.bribeno.morpheusmobile.ui.menu

interface CallBackPhotoPicker {
    fun callCameraPicker()
    fun callGalleryPicker()
}
