/*
 * Configures a `MorpheusBarChart` to show heart-rate bars on an MPAndroidChart `BarChart`. The
 * constructor installs the HR axis renderers, an optional minutes description, and the fixed-range
 * flags. `initChart` swaps in `HrChartRenderer` for rounded bars. `redrawChart` rebuilds the data,
 * adjusts the viewport offsets, and scrolls so a fixed window of `mChartMaxElements` bars ends
 * either at the selected month's position or at the newest data.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
import com.bribeno.morpheusmobile.ui.train.customview.RangeCallback;

import java.util.ArrayList;

public class HrChart extends MorpheusBarChart {

    private Boolean isChartDescriptionEnabled = true;
    private RangeCallback rangeCallback;
    private BarChart mChart;
    /**
     * Resets the inherited value, color, and data-set lists, so the chart starts empty.
     */
    public HrChart(Context ctx, BarChart _chart, boolean fixedMaxValue, Boolean isChartDescriptionEnabled, RangeCallback rangeCallback) {
        super(ctx, _chart, rangeCallback);
        this.isChartDescriptionEnabled= isChartDescriptionEnabled;
        this.ctx = ctx;
        this.rangeCallback = rangeCallback;
        mChart = _chart;
        chartColors = new ArrayList<>();
        chartValues = new ArrayList<>();
        dataSets = new ArrayList<>();
        mXAxisRenderer = new MorpheusXAxisRenderer(_chart.getViewPortHandler(), _chart.getXAxis(), _chart.getRendererXAxis().getTransformer(), this.ctx);
        // The Y renderer runs in its heart-rate mode.
        mYAxisRenderer = new MorpheusYAxisRenderer(_chart.getViewPortHandler(), _chart.getAxisLeft(), _chart.getRendererLeftYAxis().getTransformer(), this.ctx,MorpheusYAxisRenderer.HR_RENDERER);
        if(isChartDescriptionEnabled) {
            description = new MorpheusBarChartDescription(this.ctx, _chart,MorpheusBarChartDescription.TYPE_MINUTES);
            // The description's range label is taken from the current time reference at
            // construction.
            description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
            if (fixedMaxValue)
                description.setTopMargin(21.f);
        }
        // A single flag fixes both the top and bottom of the Y axis.
        mFixedMaxYValue = fixedMaxValue;
        mFixedMinYValue = fixedMaxValue;

        mLabelsCount = 6;
        mSpreadValues = false;
    }
    public HrChart(Context ctx,BarChart c,Boolean isChartDescriptionEnabled, RangeCallback rangeCallback){
        this(ctx, c, false, isChartDescriptionEnabled, rangeCallback);
    }
    @Override
    public void initChart() {
        super.initChart();
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.setRenderer(new HrChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), 10));

        mChart.getXAxis().setAxisMinimum(0f);

        // `true` forces exactly six evenly spaced X labels.
        mChart.getXAxis().setLabelCount(mLabelsCount, true);

        mChart.setHighlightPerTapEnabled(false);
    }

    public void isDrawBackgroundXAxis (boolean enabled) {
        // The bottom Y label is shown whatever `enabled` is.
        mXAxisRenderer.setDrawBottomBackground(enabled);
        mYAxisRenderer.setShowBottomLabel(true);
    }
    @Override
    protected void redrawChart() {

        mChart.setData(generateBarData(mChart.getData()));

        // The base bottom offset is captured only on the first redraw, so repeated redraws do not
        // compound the padding. A base of 50 gives 60 each time.
        if (mBaseBottomOffset==0)
            mBaseBottomOffset = mChart.getViewPortHandler().offsetBottom();
        mChart.setViewPortOffsets(mYAxisRenderer.getYLabelsOffset(),
                mChart.getViewPortHandler().offsetTop(), mChartRightMargin, mBaseBottomOffset*1.2f);

        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        // This is the index of the first bar when the newest `mChartMaxElements` bars are shown.
        // For example, 30 values with 7 per window gives 23.
        int currentL = this.chartValues.size() - this.mChartMaxElements;
        mChart.setVisibleXRangeMaximum(mChartMaxElements);
        // Equal minimum and maximum lock the visible window to exactly `mChartMaxElements` bars.
        mChart.setVisibleXRangeMinimum(mChartMaxElements);
        if(getMonthVariation()!=null) {
            // Scrolls so the selected month's bar is the rightmost visible one. Position 20 with 7
            // per window moves to x 14. A position of 0 or below leaves the view where it is.
            if(timeValueFormatter.getPosition(getMonthVariation())>0) {
                Log.e("Date Object On Chart", "" + (timeValueFormatter.getPosition(getMonthVariation()) - (this.mChartMaxElements - 1)));
                mChart.moveViewToX(timeValueFormatter.getPosition(getMonthVariation()) - (this.mChartMaxElements - 1));
            }
        }else {
            Log.e("Most Left Value--",this.chartValues.size() + "----" + mChartMaxElements);
            // Clamped at 0 for when there are fewer values than the window.
            mChart.moveViewToX(Math.max(currentL, 0));
        }
        Log.e("Redraw Inner----", (this.chartValues.size() - this.mChartMaxElements) + "---" + this.chartValues.size());
    }

    public int getCurrentTimeReference () {
        return mCurrentTimeReference;
    }
}
