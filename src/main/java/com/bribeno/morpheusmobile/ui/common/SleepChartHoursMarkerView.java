package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.bribeno.morpheusmobile.R;

/**
 * Custom implementation of the MarkerView.
 */
public class SleepChartHoursMarkerView extends MarkerView {
	  

    /**
     * Field initializers run after super(), which inflates the layout, so the view is found here.
     */
    private TextView markerText = (TextView) findViewById(R.id.markerText);
    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     * 
     * @param context
     * @param layoutResource
     *            the layout resource to use for the MarkerView
     */
    public SleepChartHoursMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
    	int value = Math.round(e.getY());
    	// Zero or negative rounded values leave the previous text and offset unchanged.
    	if(value>0){
    		
    		markerText.setText(String.valueOf(value));
    		markerText.setTextColor(getResources().getColor(R.color.sleep_chart_line));
    		super.refreshContent(e, highlight);
    		MPPointF offset = getOffset();
    		// Centers the marker horizontally and places it just above the touched point.
    		offset.x = -(getWidth() / 2f);
    		offset.y = -getHeight();
    		setOffset(offset);
    	}
    	

    }
}
