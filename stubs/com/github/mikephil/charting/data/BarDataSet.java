// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    protected float yLow(BarEntry e) {
        return Math.min(0f, stackSum(e, false));
    }

    @Override
    protected float yHigh(BarEntry e) {
        return Math.max(0f, stackSum(e, true));
    }

    /** The bar's value, or for a stacked bar the sum of its positive (or negative) values. */
    private static float stackSum(BarEntry e, boolean positive) {
        if (e.getYVals() == null)
            return e.getY();
        float sum = 0f;
        for (float v : e.getYVals())
            if (positive ? v > 0 : v < 0)
                sum += v;
        return sum;
    }

    @Override
    public int getBarBorderColor() {
        return Color.BLACK;
    }

    @Override
    public float getBarBorderWidth() {
        return 0f;
    }

    @Override
    public int getBarShadowColor() {
        return Color.argb(40, 0, 0, 0);
    }
}
