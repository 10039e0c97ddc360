// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.data;

/** A bar; with several values it is a stacked bar whose y is their sum. */
public class BarEntry extends Entry {

    private final float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
        mYVals = null;
    }

    public BarEntry(float x, float[] vals) {
        super(x, 0f);
        mYVals = vals;
        float sum = 0f;
        for (float v : vals)
            sum += v;
        setY(sum);
    }

    /** The stacked values, or null for a single bar. */
    public float[] getYVals() {
        return mYVals;
    }
}
