// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    /** In pixels. */
    float getLineWidth();

    int getCircleColor(int index);

    int getCircleColorCount();

    int getCircleHoleColor();

    /** In pixels. */
    float getCircleRadius();

    /** In pixels. */
    float getCircleHoleRadius();

    boolean isDrawCirclesEnabled();

    boolean isDrawCircleHoleEnabled();
}
