/*
 * Fills a combined chart with one stacked bar per weekly workout result, split into strength,
 * recovery, train and overload time in the gauge's zone colors. setContentInChart parses each
 * result's date and time strings and keeps the dates in timeList for the x-axis label formatter.
 * It then either replaces the values of the existing bar set or builds a new one. Bar width and
 * axis side space both come from getDynamicWidth, which depends on how many days were loaded.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.TimeUtils;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutResult;

import java.util.ArrayList;
import java.util.List;

public class WeeklyHRChart extends MorpheusBarChart {

    private BarChart barChart;
    private CombinedChart mChart;
    /**
     * Dates in milliseconds, one per bar in x order; shared with timeValueFormatter and cleared on
     * each load.
     */
    private ArrayList<Long> timeList;
    protected ArrayList<BarEntry> lineChartValues;
    protected Context ctx;

    public WeeklyHRChart(Context ctx, CombinedChart bc) {
        super(ctx, bc, null);
        this.mChart = bc;
        this.ctx = ctx;
        lineChartValues = new ArrayList<BarEntry>();
        timeList = new ArrayList<>();
        timeValueFormatter = new TimeValueFormatter(timeList, 3);
        timeValueFormatter.setStackBarChart(true);

        // Left-axis labels use the renderer's hours-and-minutes mode, matching the bars' values in
        // seconds.
        mYAxisRenderer = new MorpheusYAxisRenderer(bc.getViewPortHandler(), bc.getAxisLeft(), bc.getRendererLeftYAxis().getTransformer(), ctx, MorpheusYAxisRenderer.HH_MM_RENDERER);
    }

    @Override
    protected void redrawChart() {
        super.redrawChart();
    }

    @Override
    public void initChart() {
        super.initChart();
        WeeklyHRChartMarker mv = new WeeklyHRChartMarker(ctx, R.layout.chart_marker);
        mv.setChartView(mChart);
        mChart.setMarker(mv);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(10);

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(false);
        mChart.setHighlightFullBarEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularityEnabled(true);
        // Values are in seconds, so 1800 keeps axis steps at whole half-hours.
        leftAxis.setGranularity(30 * 60f);//30min

        mChart.getAxisRight().setEnabled(false);

        XAxis xLabels = mChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);


    }


    public void setContentInChart(List<MorpheusWeeklyWorkoutResult> workoutResults) {

        // Reloads everything: the chart and both lists are cleared first, so a second call
        // replaces rather than appends.
        mChart.clear();
        lineChartValues.clear();
        timeList.clear();

        CombinedData combinedData = new CombinedData();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = 0; i < workoutResults.size(); i++) {

            // x is the list index, not the date; the date goes into timeList at the same index so
            // labels line up with bars.
            long date = TimeUtils.getDateFromMainDateFormat(workoutResults.get(i).date).getTime();

            // Missing, empty or exactly "0" strings leave a value at -1; anything else must parse
            // as a float or parseFloat throws. A string such as "0.0" passes the check and parses
            // to 0.
            Float total_time_in_zone_train = Float.valueOf(-1f);
            Float total_time_in_zone_recovery = Float.valueOf(-1f);
            Float total_time_in_zone_overload = Float.valueOf(-1f);
            Float total_time_in_strength = Float.valueOf(-1f);

            if (workoutResults.get(i).data.total_time_in_strength != null && !workoutResults.get(i).data.total_time_in_strength.isEmpty()
                    && !workoutResults.get(i).data.total_time_in_strength.equals("0")) {
                total_time_in_strength = Float.parseFloat(workoutResults.get(i).data.total_time_in_strength);
            }
            if (workoutResults.get(i).data.total_time_in_zone_train != null && !workoutResults.get(i).data.total_time_in_zone_train.isEmpty()
                    && !workoutResults.get(i).data.total_time_in_zone_train.equals("0")) {
                total_time_in_zone_train = Float.parseFloat(workoutResults.get(i).data.total_time_in_zone_train);
            }
            if (workoutResults.get(i).data.total_time_in_zone_recovery != null && !workoutResults.get(i).data.total_time_in_zone_recovery.isEmpty()
                    && !workoutResults.get(i).data.total_time_in_zone_recovery.equals("0")) {
                total_time_in_zone_recovery = Float.parseFloat(workoutResults.get(i).data.total_time_in_zone_recovery);
            }
            if (workoutResults.get(i).data.total_time_in_zone_overload != null && !workoutResults.get(i).data.total_time_in_zone_overload.isEmpty()
                    && !workoutResults.get(i).data.total_time_in_zone_overload.equals("0")) {
                total_time_in_zone_overload = Float.parseFloat(workoutResults.get(i).data.total_time_in_zone_overload);
            }

            float xValue = i;
            // Stack order strength, recovery, train, overload matches the colors set below:
            // no-zone, blue, green, red.
            float yValue[] = new float[4];
            yValue[0] = total_time_in_strength;
            yValue[1] = total_time_in_zone_recovery;
            yValue[2] = total_time_in_zone_train;
            yValue[3] = total_time_in_zone_overload;

            yVals1.add(new BarEntry(xValue, yValue));
            timeList.add(date);
        }
        timeValueFormatter.setValues(timeList);

        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {

            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);

            set1.setValues(yVals1);

            // Width is derived only after the loop, since getDynamicWidth reads the size of
            // timeList.
            mChart.getBarData().setBarWidth(getDynamicWidth());
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {

            BarDataSet set1 = new BarDataSet(yVals1, "");
            int colors[] = new int[4];
            colors[0] = ContextCompat.getColor(ctx, R.color.gauge_no_zone);
            colors[1] = ContextCompat.getColor(ctx, R.color.gauge_blue_zone);
            colors[2] = ContextCompat.getColor(ctx, R.color.gauge_green_zone);
            colors[3] = ContextCompat.getColor(ctx, R.color.gauge_red_zone);
            set1.setColors(colors[0], colors[1], colors[2], colors[3]);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData barData = new BarData(dataSets);

            barData.setBarWidth(getDynamicWidth());
            barData.setDrawValues(false);

            XAxis xAxis = mChart.getXAxis();
            // Pads both ends of the x-axis by the same dynamic bar width.
            xAxis.setSpaceMin(getDynamicWidth());
            xAxis.setSpaceMax(getDynamicWidth());

            combinedData.setData(barData);
            mChart.setData(combinedData);
        }

        Log.e("Bar width----", "" + mChart.getBarData().getBarWidth());

        mChart.invalidate();
    }

    /**
     * Narrows the inherited bar width as fewer days are shown: 6 or more keep 90%, 5 keep 80%, 4
     * keep 60%, 3 keep 40% and 2 keep 20%, while 0 or 1 use a fixed 0.5. For example, a base of
     * 0.8 with 3 days gives 0.32.
     */
    private float getDynamicWidth() {
        float dynamicWidth = 0.5f;

        if (timeList.size() >= 6) {
            dynamicWidth = getBarWidth() - getBarWidth() * 0.1f;
        } else if (timeList.size() >= 5 && timeList.size() < 6) {
            dynamicWidth = getBarWidth() - getBarWidth() * 0.2f;
        } else if (timeList.size() >= 4 && timeList.size() < 5) {
            dynamicWidth = getBarWidth() - getBarWidth() * 0.4f;
        } else if (timeList.size() >= 3 && timeList.size() < 4) {
            dynamicWidth = getBarWidth() - getBarWidth() * 0.6f;
        } else if (timeList.size() >= 2 && timeList.size() < 3) {
            dynamicWidth = getBarWidth() - getBarWidth() * 0.8f;
        }
        return dynamicWidth;
    }

    /**
     * Builds a white line of 7-point moving averages over the positive y values of
     * lineChartValues, keeping each entry's x; non-positive entries add no point.
     */
    private LineData generateLineData() {

        LineData d = new LineData();

        ArrayList<Entry> entries = new ArrayList<Entry>();

        MovingAverage movingAverage = new MovingAverage(7);

        for (int index = 0; index < lineChartValues.size(); index++) {
            if (lineChartValues.get(index).getY() > 0) {
                movingAverage.add(lineChartValues.get(index).getY());
                entries.add(new Entry(lineChartValues.get(index).getX(), movingAverage.getAverage()));
            }
        }

        LineDataSet set = new LineDataSet(entries, "Line DataSet");
        set.setColor(ctx.getResources().getColor(R.color.morpheus_white));
        set.setLineWidth(1f);
        set.setFillColor(ctx.getResources().getColor(R.color.morpheus_white));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawCircles(false);
        set.setDrawValues(false);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        d.addDataSet(set);


        return d;
    }

    private void recalculateChartYVisibleRange() {
        float labelAmount = 5;
        float[] customEntries = new float[(int) labelAmount];
        for (int i = 0; i < labelAmount; i++) {
            // Five labels at 0, 25, 50, 75 and 100% of the range: with min 0 and max 3600 they are
            // 0, 900, 1800, 2700 and 3600.
            customEntries[i] = mMinYValue + (mMaxYValue - mMinYValue) * 0.25f * i;
        }

        mYAxisRenderer.setCustomEntries(customEntries);

        // The top is raised 20% of the range above the maximum, 4320 in that example.
        mChart.getAxisLeft().setAxisMaximum(mMaxYValue + (mMaxYValue - mMinYValue) * 0.2f);
        mChart.getAxisRight().setAxisMaximum(mMaxYValue + (mMaxYValue - mMinYValue) * 0.2f);

        mChart.getAxisLeft().setAxisMinimum(mMinYValue);
        mChart.getAxisRight().setAxisMinimum(mMinYValue);
    }

    /**
     * Ring buffer holding the last size positive samples and their running total.
     */
    private class MovingAverage {

        private int size;
        private int realSize = 0;
        private float total = 0;
        private int index = 0;
        private float[] samples;

        public MovingAverage(int size) {
            this.size = size;
            samples = new float[size];
            for (int i = 0; i < size; i++) samples[i] = 0f;
        }

        public void add(float x) {
            // Non-positive samples are ignored. Each new sample overwrites the oldest slot and
            // adjusts the total, so the sum is kept without rescanning.
            if (x > 0) {
                realSize++;
                total -= samples[index];
                samples[index] = x;
                total += x;
                if (++index == size) index = 0; // cheaper than modulus
            }
        }

        public float getAverage() {
            // Divides by the sample count until the buffer fills, then by size; adding 10 and 20
            // to a size-7 buffer gives 15. With no samples this is 0/0, but generateLineData reads
            // it only after a positive add.
            return realSize < size ? total / realSize : total / size;
        }
    }

}
