/*
 * Shows a highlighted chart value as a rounded percentage above the touched point, coloured by
 * where it falls against a recommended range. setRecommendedRecovery must be called before values
 * are shown, because both bounds start at 0.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bribeno.morpheusmobile.R;

public class PercentChartMarkerView extends MarkerView {

    private TextView markerText;
    private int mRecommendedRecoveryMax;
    private int mRecommendedRecoveryMin;

    public PercentChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerText = findViewById(R.id.markerText);
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The y value is rounded first, so 0.4 becomes 0 and is ignored below, while 0.5 becomes
        // 1.
        int value = Math.round(e.getY());

        // Values of 0 or below change nothing: the previous text, colour and offset stay as they
        // were.
        if (value > 0) {
            markerText.setText(value + " %");

            markerText.setTextColor(getResources().getColor(getCurrentZoneColor(value)));

            super.refreshContent(e, highlight);

            MPPointF mpPointF = getOffset();

            // The offset centres the marker horizontally on the point and places its bottom edge
            // at the point.
            mpPointF.x = -(getWidth() / 2f);
            mpPointF.y = -getHeight();
            setOffset(mpPointF);
        }
    }

    public void setRecommendedRecovery(int recommendedRangeMin, int recommendedRangeMax) {
        this.mRecommendedRecoveryMin = recommendedRangeMin;
        this.mRecommendedRecoveryMax = recommendedRangeMax;
    }

    private int getCurrentZoneColor(int value) {
        // A value inside the range, bounds included, is amber, above it is green, and below it is
        // red. For example, with a range of 60 to 80, 75 is amber, 85 is green and 50 is red. With
        // both bounds left at 0, every positive value is green.
        if (value >= mRecommendedRecoveryMin && value <= mRecommendedRecoveryMax) {
            return R.color.recovery_gauge_amber_zone;
        } else if (value > mRecommendedRecoveryMax) {
            return R.color.recovery_gauge_green_zone;
        } else {
            return R.color.recovery_gauge_red_zone;
        }
    }
}
