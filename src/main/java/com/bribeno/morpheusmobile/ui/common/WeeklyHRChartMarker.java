/*
 * Chart marker that shows the highlighted value, read as seconds, as hours and minutes in white
 * text above the entry.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bribeno.morpheusmobile.R;

public class WeeklyHRChartMarker extends MarkerView {

    private TextView markerText;

    public WeeklyHRChartMarker(Context context, int layoutResource) {
        super(context, layoutResource);
        markerText = findViewById(R.id.markerText);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The float value is rounded to whole seconds before formatting.
        int val = Math.round(e.getY());
        markerText.setText(representValue(val));
        markerText.setTextColor(getResources().getColor(R.color.morpheus_white));
        super.refreshContent(e, highlight);
        // center the marker horizontally above the entry
        MPPointF pointOffset = getOffset();
        pointOffset.x = -(getWidth() / 2f);
        pointOffset.y = -getHeight();
        setOffset(pointOffset);
    }

    /**
     * Formats seconds as H:MMhr, padding minutes below 10 with a zero: 5400 gives 1:30hr and 3660
     * gives 1:01hr. Leftover seconds are dropped, hours are not capped at 24, and zero or negative
     * input gives 0:00hr.
     */
    public String representValue(int time) {

        if (time > 0) {
            int hours = time / 3600;
            int minutes = ((time % 3600) / 60);

            String representation = "" + hours + ":";

            if (minutes >= 0 && minutes <= 9) {
                representation = representation + "0" + minutes;
            } else {
                representation = representation + minutes;
            }
            representation += "hr";
            return representation;
        }
        return "0:00hr";
    }
}
