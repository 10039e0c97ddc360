// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

/** Entries (ordered by x) with colours; colour i is used for entry or bar i, cycling. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final String mLabel;
    private List<T> mValues;
    private List<Integer> mColors = new ArrayList<>();
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private boolean mVisible = true;
    private boolean mHighlightEnabled = true;
    private float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<T> values, String label) {
        mLabel = label;
        mValues = values != null ? values : new ArrayList<T>();
        mColors.add(ColorTemplate.getHoloBlue());
        calcMinMax();
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setValues(List<T> values) {
        mValues = values;
        calcMinMax();
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return index >= 0 && index < mValues.size() ? mValues.get(index) : null;
    }

    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> found = new ArrayList<>();
        for (int i = getEntryIndex(xValue, true); i >= 0 && i < mValues.size() && mValues.get(i).getX() == xValue; i++)
            found.add(mValues.get(i));
        return found;
    }

    @Override
    public int getEntryIndex(float xValue, boolean roundUp) {
        int low = 0, high = mValues.size() - 1;
        // Binary search for the first x >= xValue (roundUp) or the last x <= xValue.
        int result = roundUp ? mValues.size() : -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            float x = mValues.get(mid).getX();
            boolean goLeft = roundUp ? x >= xValue : x > xValue;
            if (goLeft) {
                if (roundUp) result = mid;
                high = mid - 1;
            } else {
                if (!roundUp) result = mid;
                low = mid + 1;
            }
        }
        return result;
    }

    @Override
    public void calcMinMax() {
        // With no entries, this stub resets the extent to plus and minus Float.MAX_VALUE.
        // MPAndroidChart's DataSet returns early instead and keeps the extent it had.
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, yLow(e));
            mYMax = Math.max(mYMax, yHigh(e));
        }
    }

    /** The lowest and highest value an entry reaches (a stacked bar may reach below its sum). */
    protected float yLow(T e) {
        return e.getY();
    }

    protected float yHigh(T e) {
        return e.getY();
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    /** Keeps the given list, so colours added to it later are used too. */
    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        for (int c : colors)
            mColors.add(c);
    }

    @Override
    public int getColor() {
        return getColor(0);
    }

    @Override
    public int getColor(int index) {
        // An empty colour list gives holo blue in this stub. MPAndroidChart's DataSet indexes by
        // index modulo the list size, so an empty list fails there.
        return mColors.isEmpty() ? ColorTemplate.getHoloBlue() : mColors.get(index % mColors.size());
    }

    @Override
    public List<Integer> getColors() {
        return mColors;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    @Override
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    /** Value labels are not drawn by this stand-in. */
    public void setDrawValues(boolean enabled) {
    }

    /**
     * Ignored in this stub. MPAndroidChart keeps the colour as the set's value text colour.
     */
    public void setValueTextColor(int color) {
    }
}
