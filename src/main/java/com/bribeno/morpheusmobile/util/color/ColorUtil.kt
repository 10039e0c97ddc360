package com.bribeno.morpheusmobile.util.color

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter

// Removes all saturation so the filtered image is drawn in grayscale
fun createSepiaFilter(): ColorMatrixColorFilter {
    val cm = ColorMatrix()
    // Saturation 0 maps each pixel to its luminance, while 1 would leave colors unchanged.
    cm.setSaturation(0f)
    return ColorMatrixColorFilter(cm)
}
