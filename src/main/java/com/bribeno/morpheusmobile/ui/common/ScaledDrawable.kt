/*
 * A Drawable wrapper that draws another drawable at its intrinsic size times a factor and forwards
 * alpha, color filter and opacity to it.
 */
package com.bribeno.morpheusmobile.ui.common

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

class ScaledDrawable(private val originalDrawable: Drawable, private val scale: Float) : Drawable() {

    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()

        // Sizes are truncated: a 25 px width at scale 1.5 gives 37.5, drawn as 37. Bounds start at
        // the canvas origin, not at this drawable's own bounds.
        val newWidth = (originalDrawable.intrinsicWidth * scale).toInt()
        val newHeight = (originalDrawable.intrinsicHeight * scale).toInt()
        originalDrawable.setBounds(0, 0, newWidth, newHeight)

        originalDrawable.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {
        originalDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        originalDrawable.colorFilter = colorFilter
    }

    @Suppress("DEPRECATION")
    override fun getOpacity() = originalDrawable.opacity

    override fun getIntrinsicWidth(): Int {
        return (originalDrawable.intrinsicWidth * scale).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return (originalDrawable.intrinsicHeight * scale).toInt()
    }

}
