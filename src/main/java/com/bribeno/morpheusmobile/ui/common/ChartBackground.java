/*
 * Configures and drives a separate BarChart passed in at construction, rather than drawing itself,
 * to show either workout zone times or the heart-rate range of each zone. initChart must run
 * first: it styles that chart, installs the custom X axis renderer and the zone renderer as its
 * left Y axis renderer, and makes a single tap call showChart. setData and setTrainingZones only
 * store values; showChart reads them, switches between the two views and feeds the zone renderer,
 * and the private setData builds flat placeholder entries so the X axis spans the renderer's
 * current time range.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.bribeno.morpheusmobile.R;

import java.util.ArrayList;

/**
 * Custom BarChart tailored for showing workout average HR and time spent on each HR zone.
 */

public class ChartBackground extends BarChart{


    private static final int CHART_COUNT = 60;
    private Context mContext;
    private BarChart mChart;
    private float mBaseBottomOffset = 0.f;
    private MorpheusXAxisRenderer mXAxisRenderer;
    private AvgHrZonesRenderer mAvgHrZonesRenderer;
    private TimeValueFormatter mTimeValueFormatter;

    private float overLoadValue;
    private float trainValue;
    private float recoveryValue;

    private int maxHR;
    private int minHR;
    private int trainingThreshold;
    private int overloadThreshold;

    private boolean isWorkoutVisible = false;

    public ChartBackground(Context context, BarChart chart) {
        super(context);
        mContext = context;
        mChart = chart;

        // Both renderers share the given chart's viewport handler and axis transformers, so they
        // draw in that chart's coordinates.
        mXAxisRenderer = new MorpheusXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getRendererXAxis().getTransformer(), mContext);
        mAvgHrZonesRenderer = new AvgHrZonesRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(), mChart.getRendererLeftYAxis().getTransformer(), mContext);


        mTimeValueFormatter = new TimeValueFormatter(0,4);
    }

    public void showXAxisLabel(boolean value){
        mXAxisRenderer.setShowLabels(value);
    }

    public void initChart(){
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);

        mChart.getXAxis().setDrawGridLines(true);
        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisLeft().setDrawGridLines(false);

        mChart.setXAxisRenderer(mXAxisRenderer);


        mChart.setTouchEnabled(true);
        // Taps only toggle the view: highlighting on tap and scaling are off, and only the
        // single-tap callback does anything.
        mChart.setHighlightPerTapEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                showChart();
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.morpheus_white));
        xAxis.setValueFormatter(mTimeValueFormatter);

        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        // Forces exactly seven evenly spaced labels across the axis range.
        xAxis.setLabelCount(7,true);

        mChart.setRendererLeftYAxis(mAvgHrZonesRenderer);
    }

    public void setData(float overLoadValue, float trainValue, float recoveryValue){
        this.overLoadValue = overLoadValue;
        this.trainValue = trainValue;
        this.recoveryValue = recoveryValue;
    }

    public void disableBottomAxisForHomePage(){
        mChart.getXAxis().setEnabled(false);
    }

    public void setTrainingZones(int maxHR, int trainingThreshold, int overloadThreshold){
        this.maxHR = maxHR;
        this.trainingThreshold = trainingThreshold;
        this.overloadThreshold = overloadThreshold;
        // Lowest recovery bpm is half of maxHR rounded up, 185 giving 93, unless the training
        // threshold is below 100, where half of it is used instead, 90 giving 45.
        minHR = (int) Math.ceil(maxHR * 0.50);
        if(trainingThreshold < 100)
            minHR = trainingThreshold / 2;
    }

    /**
     * Zeroes the stored times and clears the chart but leaves isWorkoutVisible as it was.
     */
    public void resetData(){
        overLoadValue = 0;
        trainValue = 0;
        recoveryValue = 0;
        mChart.setData(null);
        mChart.invalidate();
    }

    public void showChart(){

        // The workout view is chosen when it is not already showing and at least one zone has
        // time.
        if(!isWorkoutVisible && (overLoadValue > 0 || trainValue > 0 || recoveryValue > 0)) {

            // The flag is set only when zones are configured; without them each call shows the
            // workout view again instead of switching.
            if(maxHR > 0 && trainingThreshold > 0 && overloadThreshold > 0){
                isWorkoutVisible = true;
            }
                mAvgHrZonesRenderer.setValues(recoveryValue, trainValue, overLoadValue);

                mAvgHrZonesRenderer.setShowValueLabels(false);
                setData();

        }else if(maxHR > 0 && trainingThreshold > 0 && overloadThreshold > 0) {

            isWorkoutVisible = false;
            // Equal 1680 s values make three same-length bars, each about 47% of the one-hour
            // span, as backdrops for the range text.
            mAvgHrZonesRenderer.setValues(1680, 1680, 1680);

            // With maxHR 190, overload 160, training 130 and minHR 95 the labels read 160 - 190,
            // 130 - 159 and 95 - 129 bpm.
            String overloadHRLabel = overloadThreshold + " - " + maxHR +" bpm" ;
            String trainingHRLabel = trainingThreshold + " - " + (overloadThreshold -1) + " bpm";
            String recoveryHRLabel = minHR + " - " + (trainingThreshold -1) + " bpm";

            String[] labels = { overloadHRLabel, trainingHRLabel, recoveryHRLabel };

            // Labels are stored before value labels are enabled, so the renderer has them when it
            // next draws.
            mAvgHrZonesRenderer.setValueLabels(labels);
            mAvgHrZonesRenderer.setShowValueLabels(true);
            setData();
        }else {

            // Neither view can be shown, so the chart is left empty.
            mChart.setData(null);
        }

        mChart.invalidate();

    }

    private void setData(){
        ArrayList<BarEntry> values = new ArrayList<>();

        float val1;

        for (int i = 0; i < CHART_COUNT+1; i++) {
            // Integer division: FULL_TIME is always a multiple of 1800, so the step has no
            // remainder; 3600 gives 61 entries at 0, 60, up to 3600, and 5400 gives steps of 90.
            val1 = i * (mAvgHrZonesRenderer.getCurrentFullTime()/CHART_COUNT);
            // Zero-height bars, so only the X axis range and the custom renderers are visible.
            values.add(new BarEntry(val1, 0));
        }

        BarDataSet set1;


        set1 = new BarDataSet(values, "DataSet 1");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setDrawValues(false);

        BarData data = new BarData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);
        mChart.setData(data);
        // The bottom offset is captured only once, so repeated calls scale the first value by 1.2
        // rather than compounding.
        if(mBaseBottomOffset == 0.f)
            mBaseBottomOffset = mChart.getViewPortHandler().offsetBottom();

        mChart.setViewPortOffsets(0, mChart.getViewPortHandler().offsetTop(), 0, mBaseBottomOffset * 1.2f);
    }

    public void isDrawBackgroundXAxis(boolean value){
        mXAxisRenderer.setDrawBottomBackground(value);
    }
}
