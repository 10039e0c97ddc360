/*
 * Passes single taps on the chart to HrLiveChart.chartTapped and ignores every other gesture
 * callback.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class LandscapeLiveChartGestureListener implements OnChartGestureListener {

    private static final String TAG = LandscapeLiveChartGestureListener.class.getSimpleName();
    private HrLiveChart mLiveChart;

    public LandscapeLiveChartGestureListener(HrLiveChart liveChart){
        mLiveChart = liveChart;
    }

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

        // Raw coordinates are screen-absolute rather than relative to the chart view.
        mLiveChart.chartTapped(me.getRawX(), me.getRawY());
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
}
