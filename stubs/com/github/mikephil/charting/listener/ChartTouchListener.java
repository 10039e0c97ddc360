// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Turns a chart's touch events into gestures: a horizontal drag scrolls the visible window (when
 * drag is enabled), a tap highlights the nearest entry (when enabled), and each gesture is reported
 * to the chart's OnChartGestureListener. This stand-in does not zoom.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final BarLineChartBase<?> mChart;
    private final GestureDetector mDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        mChart = chart;
        mDetector = new GestureDetector(chart.getContext(), this);
    }

    /**
     * Takes only the event. MPAndroidChart's ChartTouchListener implements View.OnTouchListener,
     * so its onTouch also receives the view.
     */
    public boolean onTouch(MotionEvent event) {
        OnChartGestureListener listener = mChart.getOnChartGestureListener();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (listener != null) listener.onChartGestureStart(event, mLastGesture);
        }
        mDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && listener != null)
            listener.onChartGestureEnd(event, mLastGesture);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mChart.isDragEnabled())
            return false;
        mLastGesture = ChartGesture.DRAG;
        if (mChart.getParent() != null)
            mChart.getParent().requestDisallowInterceptTouchEvent(true);
        mChart.moveViewByPixels(distanceX);
        if (mChart.getOnChartGestureListener() != null)
            mChart.getOnChartGestureListener().onChartTranslate(e2, -distanceX, -distanceY);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        if (mChart.isHighlightPerTapEnabled()) {
            Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
            Highlight current = mChart.getHighlighted();
            boolean same = h != null && current != null && h.getX() == current.getX()
                    && h.getDataSetIndex() == current.getDataSetIndex();
            mChart.highlightValue(same ? null : h);
        }
        if (mChart.getOnChartGestureListener() != null)
            mChart.getOnChartGestureListener().onChartSingleTapped(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        if (mChart.getOnChartGestureListener() != null)
            mChart.getOnChartGestureListener().onChartDoubleTapped(e);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        if (mChart.getOnChartGestureListener() != null)
            mChart.getOnChartGestureListener().onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        if (mChart.getOnChartGestureListener() != null)
            mChart.getOnChartGestureListener().onChartFling(e1, e2, velocityX, velocityY);
        return true;
    }
}
