// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colour constants. */
public final class ColorTemplate {

    /** Marks "no colour" (e.g. a circle hole left transparent); fully transparent. */
    public static final int COLOR_NONE = 0x00000001;

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xB5, 0xE5);
    }
}
