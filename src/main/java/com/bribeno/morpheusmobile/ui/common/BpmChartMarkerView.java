/*
 * Marker shown at a highlighted chart entry that displays its Y value rounded to a whole pulse,
 * optionally followed by a bpm string. The text takes a fixed colour resource when setBaseColor
 * gave one, otherwise a zone colour from the recommended pulse range. A zero or negative pulse
 * hides the image and empties the text.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bribeno.morpheusmobile.R;

/**
 * Custom text marker for Chart views.
 */

public class BpmChartMarkerView extends MarkerView {

    private TextView markerText;
    private ImageView  markerImg;
    private boolean mShowOnlyValue = false;
    private int mRecommendedPulseMin;
    private int mRecommendedPulseMax;
    /**
     * Colour resource id; 0 means unset, which makes the text colour follow the zone rule instead.
     */
    private int mBaseColor;

    public BpmChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerText = (TextView) findViewById(R.id.markerText);
        markerImg  = (ImageView) findViewById(R.id.markerImg);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        int pulse = Math.round(e.getY());

        if(pulse > 0) {
            markerImg.setVisibility(View.VISIBLE);
            String text = mShowOnlyValue ? String.valueOf(pulse) : String.valueOf(pulse) + " " + getResources().getString(R.string.train_bpm);
            markerText.setText(text);
            if(mBaseColor != 0){
                markerText.setTextColor(getResources().getColor(mBaseColor));
            }else{
                markerText.setTextColor(getResources().getColor(getCurrentZoneColor(pulse)));
            }


            // The offset is set after the base refresh, centring the marker horizontally with its
            // bottom edge at the selected point.
            super.refreshContent(e, highlight);

            // center the marker horizontally above the selected value
            MPPointF mpPointF = getOffset();
            mpPointF.x = -(getWidth()/2f);
            mpPointF.y = -getHeight();
            setOffset(mpPointF);
        }else{
            // For zero or negative pulses the offset is not touched, so the one from the last
            // positive pulse stays in effect.
            markerImg.setVisibility(View.GONE);
            markerText.setText("");

            if(mBaseColor != 0){
                markerText.setTextColor(getResources().getColor(mBaseColor));

            }else{
                markerText.setTextColor(getResources().getColor(getCurrentZoneColor(pulse)));
            }
            super.refreshContent(e, highlight);
        }
    }

    public void setRecommendedPulse(int min, int max){
        mRecommendedPulseMin = min;
        mRecommendedPulseMax = max;
    }

    public void setBaseColor(int color){
        mBaseColor = color;
    }

    public void showOnlyValue(boolean value){
        mShowOnlyValue = value;
    }

    /**
     * Returns a colour resource id: with both bounds 0 no range is known; otherwise the range is
     * inclusive, so with 120 to 150 a pulse of 150 is green, 151 red and 119 blue.
     */
    private int getCurrentZoneColor(int value){

        if(mRecommendedPulseMin == 0 && mRecommendedPulseMax == 0) {
            return  R.color.gauge_no_zone;
        } else {
            if (value >= mRecommendedPulseMin && value <= mRecommendedPulseMax) {
                return R.color.gauge_green_zone;
            } else if (value > mRecommendedPulseMax) {
                return R.color.gauge_red_zone;
            } else {
                return R.color.gauge_blue_zone;
            }
        }
    }
}
