// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * The rectangles of a bar data set in values, four floats each (left, top, right, bottom). A
 * stacked entry gives one rectangle per stack value: positive values pile up from 0, negative ones
 * down from 0.
 */
public class BarBuffer {

    public float[] buffer = new float[0];
    private int mSize;
    private float mPhaseX = 1f, mPhaseY = 1f;
    private float mBarWidth = 1f;
    private boolean mInverted;

    public void setPhases(float phaseX, float phaseY) {
        mPhaseX = phaseX;
        mPhaseY = phaseY;
    }

    /** Index of the data set fed next; kept for the caller's bookkeeping. */
    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    /** Number of floats filled by the last feed. */
    public int size() {
        return mSize;
    }

    public void feed(IBarDataSet data) {
        mSize = 0;
        int count = (int) Math.ceil(data.getEntryCount() * mPhaseX);
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float left = e.getX() - mBarWidth / 2f, right = e.getX() + mBarWidth / 2f;
            float[] vals = e.getYVals();
            if (vals == null) {
                add(left, e.getY(), right, 0f);
                continue;
            }
            float positive = 0f, negative = 0f;
            for (float v : vals) {
                if (v >= 0) {
                    add(left, positive + v, right, positive);
                    positive += v;
                } else {
                    add(left, negative, right, negative + v);
                    negative += v;
                }
            }
        }
    }

    private void add(float left, float y1, float right, float y2) {
        if (mSize + 4 > buffer.length)
            buffer = java.util.Arrays.copyOf(buffer, Math.max(16, buffer.length * 2));
        float top = Math.max(y1, y2) * mPhaseY, bottom = Math.min(y1, y2) * mPhaseY;
        buffer[mSize++] = left;
        buffer[mSize++] = mInverted ? bottom : top;
        buffer[mSize++] = right;
        buffer[mSize++] = mInverted ? top : bottom;
    }
}
