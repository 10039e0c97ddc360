/*
 * Configures a combined chart that shows bars with a seven-sample moving-average line drawn over
 * them, using time references of 7, 14 and 30. The constructor fills base class state (formatter,
 * marker, description, y-axis renderer, time references), initChart sets draw order and renderer,
 * and redrawChart rebuilds both datasets from chartValues, pins the visible window width and
 * scrolls it. setMonth and redrawChart share the date stored through setMonthVariation to decide
 * where the window lands; without one the window shows the newest elements.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.Log;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.bribeno.morpheusmobile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LineBarChart extends MorpheusBarChart {

    private CombinedChart mChart;

    /**
     * Passes null for the base class's third argument and then overrides its defaults; the
     * description range follows the current time reference, so it starts at 7.
     */
    public LineBarChart(Context context, CombinedChart chart, int baseColor) {
        super(context, chart, null);

        this.mChart = chart;
        this.mBaseColor = baseColor;

        timeValueFormatter = new TimeValueFormatter(this.xAxisValues, 3);
        chartMarker.showOnlyValue(true);
        chartMarker.setBaseColor(mBaseColor);

        mFixedMinYValue = true;
        mSamplingTime = 1;
        // Both arrays are indexed by mCurrentTimeReference; index 0 selects 7.
        mTimeReferences = new int[]{7, 14, 30};
        mTimeReferenceLabels = new int[]{7, 14, 30};
        mCurrentTimeReference = 0;

        description = new MorpheusBarChartDescription(ctx, mChart, MorpheusBarChartDescription.TYPE_DAYS);
        description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);

        // Kept so redrawChart can read the width of the y labels for the left viewport offset.
        mYAxisRenderer = new MorpheusYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getRendererLeftYAxis().getTransformer(), context, MorpheusYAxisRenderer.HR_RENDERER);
        mFixedMaxYValue = false;
        mLabelsCount = 6;
    }

    /**
     * Stores the date at midnight and scrolls at once; unlike redrawChart it puts the view's left
     * edge at the date's position, and it does not scroll when that position is 0 or less.
     */
    public void setMonth(Date date) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        setToMidnight(cal);

        setMonthVariation(cal.getTime());

        // Index that starts the newest full window, e.g. 40 values and a 30-element window give
        // 10; clamped to 0 when there are fewer values.
        int leftValue = chartValues.size() - mChartMaxElements;

        if (getMonthVariation() != null) {
            int pos = timeValueFormatter.getPosition(getMonthVariation());
            if (pos > 0) {
                mChart.moveViewToX(pos);
                Log.e("Pos--", pos + "----" + mChart.getXAxis().mEntries.length);
            }


        } else {
            Log.e("Most Left Value--", chartValues.size() + "----" + mChartMaxElements);
            mChart.moveViewToX(Math.max(leftValue, 0));
        }
    }

    /**
     * Clears the time of day so the stored date is looked up as a whole day.
     */
    private void setToMidnight(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    @Override
    public void initChart() {

        // Runs the base setup first so the settings below are applied after it.
        super.initChart();

        // Custom Chart Configurations
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        // Bars are drawn first so the average line and its circles appear on top.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.BUBBLE,
                CombinedChart.DrawOrder.CANDLE,
                CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.SCATTER});

        mChart.setRenderer(new LineBarChartRenderer(mChart, mChart.getAnimator(),
                mChart.getViewPortHandler(),
                10f));

        mChart.getXAxis().setAxisMinimum(0);
        mChart.getXAxis().setLabelCount(mLabelsCount, false);

    }


    @Override
    protected void redrawChart() {
        // Rebuilt from chartValues on each redraw; the chart's existing bar data is handed to
        // generateBarData when there is one.
        CombinedData data = new CombinedData();
        data.setData(generateLineData());

        BarData barData = null;

        if (mChart.getData() != null && mChart.getData().getBarData() != null)
            barData = mChart.getData().getBarData();

        data.setData(generateBarData(barData));

        if (xAxisValues != null) {
            // Extending the axis by half a bar width on both sides keeps the first and last bars
            // whole, e.g. width 0.8 and 30 values give a range of -0.4 to 29.6.
            mChart.getXAxis().setAxisMinimum(-data.getBarData().getBarWidth() / 2);
            mChart.getXAxis().setAxisMaximum(xAxisValues.size() - data.getBarData().getBarWidth() / 2);
        }
        mChart.setData(data);


        // Disable line highlight
        mChart.getData().getLineData().setHighlightEnabled(false);

        // Captured only on the first redraw, so the 1.2 factor below scales the original offset
        // instead of compounding on every redraw.
        if (mBaseBottomOffset == 0) {
            mBaseBottomOffset = mChart.getViewPortHandler().offsetBottom();
        }

        float offsetYLabels = mYAxisRenderer.getYLabelsOffset();
        mChart.setViewPortOffsets(
                offsetYLabels,
                mChart.getViewPortHandler().offsetTop(),
                10f,
                mBaseBottomOffset * 1.2f
        );


        mChart.getData().notifyDataChanged();
        mChart.notifyDataSetChanged();
        mChart.invalidate();

        // Setting both the maximum and minimum range to mChartMaxElements pins the visible width,
        // so the window cannot be zoomed.
        int leftValue = chartValues.size() - mChartMaxElements;
        mChart.setVisibleXRangeMaximum(mChartMaxElements);
        mChart.setVisibleXRangeMinimum(mChartMaxElements);

        if (getMonthVariation() != null) {
            Number dateObj = timeValueFormatter.getPosition(getMonthVariation());
            if (dateObj.intValue() > 0) {
                Log.e("Date Object On Chart", "" + (timeValueFormatter.getPosition(getMonthVariation()) - (mChartMaxElements - 1)));
                // Subtracting mChartMaxElements - 1 puts the stored date at the right edge, e.g.
                // position 50 in a 30-element window starts the view at 21, showing 21 to 50.
                mChart.moveViewToX(timeValueFormatter.getPosition(getMonthVariation()) - (mChartMaxElements - 1));
            }
        } else {
            Log.e("Most Left Value--", chartValues.size() + "----" + mChartMaxElements);
            mChart.moveViewToX(Math.max(leftValue, 0));
        }

    }


    /**
     * Values of 0 or less get no line point, and each remaining element gets the mean of up to the
     * last seven positive values at the same x as its bar.
     */
    private LineData generateLineData() {
        LineData d = new LineData();
        ArrayList<Entry> lineEntries = new ArrayList<Entry>();

        int period = 7;
        MovingAverage mAverage7 = new MovingAverage(period);

        for (int index = 0; index < chartValues.size(); index++) {
            // Remove Null Points
            if (chartValues.get(index).getY() > 0) {

            } else {
                continue;
            }

            mAverage7.add((chartValues.get(index).getY()));
            lineEntries.add(new Entry(chartValues.get(index).getX(), mAverage7.getAverage()));
        }

        LineDataSet set = new LineDataSet(lineEntries, "Line DataSet");
        set.setColor(ctx.getResources().getColor(R.color.morpheus_white));
        set.setLineWidth(1f);
        set.setCircleColor(ctx.getResources().getColor(R.color.morpheus_white));
        set.setCircleRadius(3f);
        set.setFillColor(ctx.getResources().getColor(R.color.morpheus_white));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawValues(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);

        d.addDataSet(set);

        return d;
    }

    /**
     * Fixed-size ring buffer: total holds the sum of the stored samples, and index points at the
     * oldest slot, which the next add overwrites.
     */
    private class MovingAverage {
        private float[] samples;
        private int size;
        private int realSize = 0;
        private float total = 0;
        private int index = 0;

        public MovingAverage(int size) {
            this.size = size;
            samples = new float[size];
            for (int i = 0; i < size; i++) samples[i] = 0;
        }

        /**
         * Non-positive values are ignored; once the buffer is full, subtracting the overwritten
         * sample keeps total equal to the sum of the last size values.
         */
        public void add(float x) {
            if (x > 0) {
                realSize++;
                total -= samples[index];
                samples[index] = x;
                total += x;
                if (++index == size) {
                    index = 0; // cheaper than modulus
                }
            }
        }

        /**
         * Divides by the number added until the buffer is full, e.g. 60 then 70 give 65; before
         * any positive add this would be 0 divided by 0, which generateLineData avoids by always
         * adding before reading.
         */
        public float getAverage() {
            return realSize < size ? total / realSize : total / size;
        }

    }

}
