/*
 * Predicate over views that returns true only when the given view is a ZoneSemiCircleView
 * instance.
 */
package com.bribeno.morpheusmobile.ui.train

import android.view.View
import com.bribeno.morpheusmobile.ui.train.customview.ZoneSemiCircleView

internal object UpdateZoneSemiCircleViewOnSkipZoneFilter1 : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean = view is ZoneSemiCircleView
}
