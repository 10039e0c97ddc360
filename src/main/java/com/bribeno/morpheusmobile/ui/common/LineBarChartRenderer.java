package com.bribeno.morpheusmobile.ui.common;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Combined renderer of the bar and average-line chart: its bars have rounded tops of the given radius.
 */
public class LineBarChartRenderer extends CombinedChartRenderer {

    public LineBarChartRenderer(CombinedChart chart, ChartAnimator animator,
                                ViewPortHandler viewPortHandler, float roundBarRadius) {
        super(chart, animator, viewPortHandler);
        mBarRenderer = new HrChartRenderer(chart, animator, viewPortHandler, roundBarRadius);
    }
}
