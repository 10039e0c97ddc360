// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A labelled list of entries ordered by x, with its colours and flags. This stand-in draws no value
 * labels, so the value-text settings are accepted and ignored.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    /** The entry at the index, or null outside the list. */
    T getEntryForIndex(int index);

    List<T> getEntriesForXValue(float xValue);

    /** With roundUp, the first index whose x is at least xValue, else the last whose x is at most xValue. */
    int getEntryIndex(float xValue, boolean roundUp);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isVisible();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);
}
