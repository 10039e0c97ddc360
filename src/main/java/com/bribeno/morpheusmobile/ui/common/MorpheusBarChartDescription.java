/*
 * A chart description that shows the current range text, built from a prefix, the range number and
 * a unit chosen by type, and draws it at the top right of the chart's content area.
 * MorpheusBarChart sets the range through setRange, and setAverage puts an average in front of
 * that text.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.TypedValue;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.utils.MPPointF;
import com.bribeno.morpheusmobile.R;

public class MorpheusBarChartDescription extends Description {

    public static final int TYPE_MINUTES = 1;
    public static final int TYPE_DAYS = 2;
    public static final int TYPE_HOURS = 3;
    public static final float BIG_MARGIN = 21.0f;
    public static final float DEFAULT_MARGIN = 2.0f;

    private BarLineChartBase mChart;
    private int type;
    private String labelPrefix;
    private String labelAll;
    private String labelSuffix="";
    private Context ctx;
    String completeLabel = "";
    private float topMargin = DEFAULT_MARGIN;

    public MorpheusBarChartDescription(Context ctx, BarLineChartBase chart, int typeMarker) {
        this.ctx = ctx;
        this.mChart = chart;
        this.type = typeMarker;
        this.labelPrefix = ctx.getResources().getString(R.string.range_label);
        this.labelAll = ctx.getResources().getString(R.string.all_label);
        // An unknown type leaves the suffix empty; TYPE_HOURS uses fixed text instead of a string
        // resource.
        switch (type){
            case TYPE_MINUTES:
                labelSuffix = ctx.getResources().getString(R.string.minutes_label);
                break;
            case TYPE_DAYS:
                labelSuffix = ctx.getResources().getString(R.string.days_label);
                break;
            case TYPE_HOURS:
                labelSuffix = " h";
                break;
            default:
                break;
        }
    }

    public void setTopMargin(float topMargin){
        this.topMargin = topMargin;
    }

    public void setRange(int range){
        // A range of 0 means all data, giving the prefix plus the all label; 5 with TYPE_MINUTES
        // gives the prefix, then 5, then the minutes label.
        if(range == 0){
            completeLabel = labelPrefix+labelAll;
        }else {
            completeLabel = labelPrefix + String.valueOf(range) + labelSuffix;
        }
        setText(completeLabel);
    }

    @Override
    public MPPointF getPosition() {
        // topMargin is in dp and is converted to pixels; the point sits at the right edge and top
        // of the content area, moved by the library offsets.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topMargin, ctx.getResources().getDisplayMetrics());
        return MPPointF.getInstance(mChart.getWidth() - mChart.getViewPortHandler().offsetRight() -
                getXOffset(), mChart.getViewPortHandler().offsetTop() + margin + getYOffset());
    }

    public void setAverage(String averageValue) {
        String averageLabel = ctx.getResources().getString(R.string.range_average_label);

        // An empty value is ignored. Each call prepends to completeLabel, so calling it again
        // before setRange adds a second average.
        if(!averageValue.isEmpty()) {
            completeLabel = averageLabel + averageValue + completeLabel;
            setText(completeLabel);
        }
    }
}
