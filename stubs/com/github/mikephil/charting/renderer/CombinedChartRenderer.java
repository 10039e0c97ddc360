// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws a combined chart's bar and line data, in the chart's draw order. */
public class CombinedChartRenderer extends DataRenderer {

    protected CombinedChart mChart;
    protected BarChartRenderer mBarRenderer;
    protected LineChartRenderer mLineRenderer;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mBarRenderer = new BarChartRenderer(chart, animator, viewPortHandler);
        mLineRenderer = new LineChartRenderer(chart, animator, viewPortHandler);
    }

    @Override
    public void drawData(Canvas c) {
        for (CombinedChart.DrawOrder order : mChart.getDrawOrder()) {
            // Only BAR and LINE entries draw here; the library also draws bubble, candle and
            // scatter data, which this stub skips.
            if (order == CombinedChart.DrawOrder.BAR)
                mBarRenderer.drawData(c);
            else if (order == CombinedChart.DrawOrder.LINE)
                mLineRenderer.drawData(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        mLineRenderer.drawExtras(c);
    }
}
