/*
 * Lets a touch pick up one of the live chart's dots and drag it. A down inside a dot's hit area
 * marks that dot as selected. A move while a dot is selected sends raw screen coordinates to
 * chartTapped and consumes the event, and an up clears every dot's selection.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.view.MotionEvent;
import android.view.View;

public class LandscapeLiveChartTouchListener implements View.OnTouchListener {

    private HrLiveChart mLiveChart;
    /**
     * Half-width of the hit area around a dot's x, and its height above the dot, in view pixels.
     */
    private static final float X_TOUCH_AREA = 50f;
    private static final float Y_TOUCH_AREA = 150f;
    private static final String TAG = LandscapeLiveChartTouchListener.class.getSimpleName();

    public LandscapeLiveChartTouchListener(HrLiveChart liveChart){
        mLiveChart = liveChart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each event checks every current dot; null slots are skipped.
        LiveChartDot[] currentDots = mLiveChart.getCurrentDots();

        for(LiveChartDot dot : currentDots){

            if(dot != null){
                // Example: a dot at (200, 400) is selected by a down at (220, 300), which lies
                // within x 150..250 and y 250..400; a down at (220, 420) is below the dot and
                // clears it. Hit-testing uses view-relative coordinates, while chartTapped
                // receives raw screen ones.
                if(event.getAction() == MotionEvent.ACTION_MOVE && dot.isSelected){
                    mLiveChart.chartTapped(event.getRawX(), event.getRawY());
                    // Consumes the move for the first selected dot; in every other case the method
                    // returns false, so the chart still handles the event.
                    return true;
                }
                else if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // A dot is selected when the touch lands inside the area just above it
                    dot.isSelected = event.getY() < dot.y && event.getY() > (dot.y - Y_TOUCH_AREA) &&
                            dot.x - X_TOUCH_AREA < event.getX() && dot.x + X_TOUCH_AREA > event.getX() ?
                            true : false;
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    dot.isSelected = false;
                }
            }
        }

        return false;
    }
}
