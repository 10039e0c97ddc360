/*
 * Draws a horizontal bar chart of time spent in three heart-rate zones in place of a Y axis line,
 * for use as a chart's left-axis renderer. setValues stores overload, conditioning and recovery
 * seconds and picks an axis span, FULL_TIME, that starts at one hour and grows in half-hour steps
 * until it covers the largest value. renderAxisLine scales each bar against that span and draws a
 * solid zone-coloured part plus a paler remainder, a zone name at the left and, at the right,
 * either the time or a caller-supplied label chosen by setShowValueLabels.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.TimeUtils;

/**
 * Renderer class for custom chart
 * showing the time spent on each HR zone during a workout.
 */

public class AvgHrZonesRenderer extends YAxisRenderer {

    private Context mContext;
    private Paint mPaint;
    private Paint mValuePaint;
    private Paint mLabelPaint;

    /**
     * Zone names in draw order: index 0 overload, 1 conditioning, 2 recovery, matching mResults,
     * which setValues fills in that same order, and the first three mBarColors entries.
     */
    private String[] mLabels;
    private String[] valueLabels;
    /**
     * Six colours: indexes 0 to 2 fill the value part of bars 0 to 2, and indexes 3 to 5 fill the
     * same bars' remainder, so bar i uses i and i + 3.
     */
    private int[] mBarColors;
    private float[] mResults = new float[3];

    private final float BAR_SPACE_FACTOR = 0.04f;
    private final float LABEL_MARGIN = 20f;
    private final float LABEL_HEIGHT_FACTOR = 0.20f;
    private final float VALUE_HEIGHT_FACTOR = 0.30f;

    private final int BASE_TIME = 3600; // Minimum x axis range
    private final int TIME_STEP = 1800; // Time range increment
    /**
     * Current axis span in seconds, reset and recomputed by each setValues call; it is always
     * BASE_TIME plus a whole number of TIME_STEP.
     */
    private int FULL_TIME = BASE_TIME;

    private boolean showValueLabels = false;

    public AvgHrZonesRenderer(ViewPortHandler viewPortHandler,
                              YAxis yAxis, Transformer transformer, Context context) {
        super(viewPortHandler, yAxis, transformer);

        mContext = context;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mLabelPaint = new Paint();
        mLabelPaint.setColor(mContext.getResources().getColor(R.color.morpheus_white));

        mValuePaint = new Paint();
        mValuePaint.setColor(mContext.getResources().getColor(R.color.morpheus_white));
        mValuePaint.setTextAlign(Paint.Align.RIGHT);

        mLabels = new String[] {
            mContext.getResources().getString(R.string.overload_label).toUpperCase(),
            mContext.getResources().getString(R.string.conditioning_label).toUpperCase(),
            mContext.getResources().getString(R.string.recovery_label).toUpperCase()
        };

        mBarColors = new int[] {
            mContext.getResources().getColor(R.color.gauge_red_zone),
            mContext.getResources().getColor(R.color.gauge_green_zone),
            mContext.getResources().getColor(R.color.gauge_blue_zone),

            mContext.getResources().getColor(R.color.zone_chart_overload_bg),
            mContext.getResources().getColor(R.color.zone_chart_train_bg),
            mContext.getResources().getColor(R.color.zone_chart_recovery_bg)
        };
    }

    public int getCurrentFullTime(){
        return FULL_TIME;
    }

    public void setValues(float recoveryValue, float trainValue, float overloadValue) {
        mResults[2] = recoveryValue;
        mResults[1] = trainValue;
        mResults[0] = overloadValue;

        // Resetting first lets the span shrink again when a later set of values is smaller.
        FULL_TIME = BASE_TIME;

        float maxValue = recoveryValue;
        for (float result : mResults) {
            if (maxValue < result) {
                maxValue = result;
            }
        }

        // The strict comparison keeps a value of exactly 3600 on the one-hour span; a largest
        // value of 5000 moves it to 5400, and zero or negative values leave it at 3600.
        while (maxValue > FULL_TIME) {
            FULL_TIME += TIME_STEP;
        }
    }

    public void setValueLabels(String[] labels){
        valueLabels = labels;
    }

    /**
     * Besides choosing the right-hand text, this reloads colours and zone names from resources
     * exactly as the constructor does.
     */
    public void setShowValueLabels(boolean value){
        showValueLabels = value;
        mBarColors = new int[] {
                mContext.getResources().getColor(R.color.gauge_red_zone),
                mContext.getResources().getColor(R.color.gauge_green_zone),
                mContext.getResources().getColor(R.color.gauge_blue_zone),

                mContext.getResources().getColor(R.color.zone_chart_overload_bg),
                mContext.getResources().getColor(R.color.zone_chart_train_bg),
                mContext.getResources().getColor(R.color.zone_chart_recovery_bg)

        };

        mLabels = new String[] {
                mContext.getResources().getString(R.string.overload_label).toUpperCase(),
                mContext.getResources().getString(R.string.conditioning_label).toUpperCase(),
                mContext.getResources().getString(R.string.recovery_label).toUpperCase()
        };
    }

    @Override
    public void renderAxisLine(Canvas c) {

        float barHeight;
        float currentHeight;
        float barValue;
        float labelBaseHeight;
        float valueBaseHeight;
        float heightOffset = mViewPortHandler.getChartHeight() * 0.03f;

        RectF barBounds = new RectF();

        // Height is split into four equal slots though only three bars are drawn; a 400 px chart
        // has heightOffset 12 and bars (400 - 12) / 4 = 97 px tall.
        barHeight = (mViewPortHandler.getChartHeight() - heightOffset) / 4f;

        mLabelPaint.setTextSize(barHeight * LABEL_HEIGHT_FACTOR);
        mValuePaint.setTextSize(barHeight * VALUE_HEIGHT_FACTOR);

        // Pixels per second: a 1000 px wide chart with heightOffset 12 over the 3600 s span gives
        // about 0.274, so 1800 s fills about 494 px.
        float valueToPixel = (mViewPortHandler.getChartWidth() - heightOffset) / FULL_TIME ;

        // Half the space left after the text height, so a baseline at bar top plus text height
        // plus this margin centres the text vertically in the bar; both margins are measured with
        // the first zone name.
        labelBaseHeight = (barHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0])) / 2f;
        valueBaseHeight = (barHeight - Utils.calcTextHeight(mValuePaint, mLabels[0])) / 2f;

        float drawHeightOffset = BAR_SPACE_FACTOR * barHeight;

        int barCount = mResults.length;
        // Both branches lay bars out the same way and differ only in the right-hand text.
        if(!showValueLabels) {
            for (int i = 0; i < barCount; i++) {
                // Bar top: bar 0 sits just above the bottom offset and each higher index moves up
                // by one bar height plus a gap of 4% of it; the next line turns this into the zone
                // name's baseline.
                currentHeight = mViewPortHandler.getChartHeight() - barHeight * (i + 1) - i * drawHeightOffset - mViewPortHandler.offsetBottom();
                currentHeight += Utils.calcTextHeight(mLabelPaint, mLabels[0]) + labelBaseHeight;
                // Converts back to the bar top and adds the value text's own height and margin,
                // giving the time's baseline.
                float currentValueHeight = currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight + Utils.calcTextHeight(mValuePaint, mLabels[0]) + valueBaseHeight;

                barValue = mResults[i];

                // A zero or negative value draws nothing for that zone, not even its background or
                // name.
                if (barValue > 0) {

                    mPaint.setColor(mBarColors[i]);
                    barBounds.set(0, currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight, barValue * valueToPixel, currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight + barHeight);
                    c.drawRect(barBounds, mPaint);

                    // The paler remainder runs from the end of the value part to the full chart
                    // width, so bars reach the right edge even though scaling used a width reduced
                    // by heightOffset.
                    mPaint.setColor(mBarColors[i + 3]);
                    barBounds.set(mResults[i] * valueToPixel, currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight, mViewPortHandler.getChartWidth(), currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight + barHeight);
                    c.drawRect(barBounds, mPaint);

                    c.drawText(mLabels[i], LABEL_MARGIN, currentHeight, mLabelPaint);
                    // Right-aligned by mValuePaint so it ends LABEL_MARGIN from the right edge;
                    // the value is cut to whole seconds before TimeUtils formats it.
                    c.drawText(TimeUtils.convertSecondsToTimeString((int)mResults[i], false), mViewPortHandler.getChartWidth() - LABEL_MARGIN, currentValueHeight, mValuePaint);
                }
            }
        }else{
            for (int i = 0; i < barCount; i++) {
                currentHeight = mViewPortHandler.getChartHeight() - barHeight * (i + 1) - i * drawHeightOffset - mViewPortHandler.offsetBottom();
                currentHeight += Utils.calcTextHeight(mLabelPaint, mLabels[0]) + labelBaseHeight;
                float currentValueHeight = currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight + Utils.calcTextHeight(mValuePaint, mLabels[0]) + valueBaseHeight;

                barValue = mResults[i];

                if (barValue > 0) {

                    mPaint.setColor(mBarColors[i]);
                    barBounds.set(0, currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight, barValue * valueToPixel, currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight + barHeight);
                    c.drawRect(barBounds, mPaint);

                    mPaint.setColor(mBarColors[i + 3]);
                    barBounds.set(mResults[i] * valueToPixel, currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight, mViewPortHandler.getChartWidth(), currentHeight - Utils.calcTextHeight(mLabelPaint, mLabels[0]) - labelBaseHeight + barHeight);
                    c.drawRect(barBounds, mPaint);

                    c.drawText(mLabels[i], LABEL_MARGIN, currentHeight, mLabelPaint);
                    // Needs setValueLabels to have supplied at least three strings, in the same
                    // zone order as mLabels.
                    c.drawText(valueLabels[i], mViewPortHandler.getChartWidth() - LABEL_MARGIN, currentValueHeight, mValuePaint);
                }
            }
        }
    }
}
