// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.animation;

/**
 * The share of the data shown along x and y while an animation runs. Nothing here starts one, so
 * both phases stay at 1 (everything shown).
 */
public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
