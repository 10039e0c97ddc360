/*
 * Draws y-axis labels either through the base renderer or, once setCustomEntries has been called,
 * from a fixed list of values that it maps to pixels itself and formats according to the renderer
 * type chosen at construction. setCustomEntries measures every label to track the widest one, and
 * that width sets both the x position of the centred labels and the offset that getYLabelsOffset
 * reports. getTransformedPositions supplies the pixel positions that drawYLabels then reads at the
 * odd indexes.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bribeno.morpheusmobile.R;

public class MorpheusYAxisRenderer extends YAxisRenderer {

    /**
     * These type codes pick the label format in getCustomLabel and, for types 0, 2 and 3, the
     * vertical nudge in drawYLabels.
     */
    public static final int SLEEP_RENDERER = 0;
    public static final int PERCENT_RENDERER = 1;
    public static final int HR_RENDERER = 2;
    public static final int HR_LIVE_RENDERER = 3;
    public static final int HH_MM_RENDERER = 4;

    private Context mContext;
    private float[] customEntries;
    /**
     * This is the widest custom label width seen so far in pixels. It only grows: a later call
     * with shorter labels does not reduce it.
     */
    private float maxLabelSize = 0f;
    private float labelMargin = 5f;
    private boolean showBottomLabel = false;
    private int mType;

    public void setCustomEntries(float[] customEntries) {
        this.customEntries = customEntries;
        for (int i = 0; i < customEntries.length; i++) {
            // The width is measured with the axis label paint as it is at this moment, so a text
            // size set afterwards is not reflected in maxLabelSize.
            int lSize = Utils.calcTextWidth(mAxisLabelPaint, this.getCustomLabel(customEntries[i]));
            this.maxLabelSize = this.maxLabelSize < lSize ? lSize : this.maxLabelSize;
        }
    }

    public float getYLabelsOffset() {
        // This is the width the label column needs, the widest label plus a margin on each side.
        // For example, with labels 40 px wide and a margin of 5, the result is 50.
        return maxLabelSize + 2 * labelMargin;
    }

    public void setShowBottomLabel(boolean show) {
        showBottomLabel = show;
    }

    public void setLabelMargin(float margin) {
        labelMargin = margin;
    }

    public MorpheusYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, Context context, int rendType) {
        super(viewPortHandler, yAxis, trans);
        mContext = context;
        mType = rendType;
    }

    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        // On the base-renderer path, labelMargin is passed as the fixed x position, with
        // left-aligned text.
        float xOffset = labelMargin;

        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

        if (this.customEntries != null) {
            mAxisLabelPaint.setColor(mContext.getResources().getColor(R.color.morpheus_white));

            mAxisLabelPaint.setTextSize(mAxisLabelPaint.getTextSize() * 0.8f);
            mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
            // The label centre sits half the widest label in from the margin. For example, with
            // maxLabelSize 40 and a margin of 5, x is 25; with a margin of 0, x is 18.
            float x = (labelMargin == 0)?maxLabelSize/2 - 2 : labelMargin + maxLabelSize/2;

            float firstY = offset * 3;
            if (mType == HR_RENDERER || mType == SLEEP_RENDERER || mType == HR_LIVE_RENDERER)  {
                // For the heart-rate and sleep types, labels are shifted down by half the first
                // label's text height, in place of three times the offset.
                firstY = Utils.calcTextHeight(mAxisLabelPaint, this.getCustomLabel(customEntries[0])) / 2f;
            }


            for (int i = 0; i < customEntries.length; i++) {
                String text = this.getCustomLabel(customEntries[i]);

                // When the top entry is disabled, this returns from the whole method at index
                // mEntryCount - 1, so no later labels are drawn.
                if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1)
                    return;

                // The bottom label (index 0) is drawn only when showBottomLabel is set.
                if (i != 0 || this.showBottomLabel) {
                    c.drawText(text, x, positions[i * 2 + 1] + firstY, mAxisLabelPaint);
                }
            }
        } else {
            super.drawYLabels(c, xOffset, positions, offset);
        }
    }

    @Override
    protected float[] getTransformedPositions() {
        if (this.customEntries != null) {

            // The buffer is reused while its length already matches two slots per custom entry.
            if (this.mGetTransformedPositionsBuffer.length != this.customEntries.length * 2) {
                this.mGetTransformedPositionsBuffer = new float[this.customEntries.length * 2];
            }
            for (int i = 0; i < this.mGetTransformedPositionsBuffer.length; i += 2) {
                // Only the odd y slots receive the custom values; the even x slots keep whatever
                // the buffer held, and only y is read in drawYLabels.
                mGetTransformedPositionsBuffer[i + 1] = this.customEntries[i / 2];
            }

            mTrans.pointValuesToPixel(mGetTransformedPositionsBuffer);

            return mGetTransformedPositionsBuffer;
        } else {
            return super.getTransformedPositions();
        }
    }

    private String getCustomLabel(float value) {
        switch (mType) {
            case SLEEP_RENDERER:
                return String.valueOf((int) value) + " " + mContext.getResources().getString(R.string.track_bpm_label);
            case PERCENT_RENDERER:
                return String.valueOf((int) value) + "%";
            case HR_LIVE_RENDERER:
                return String.valueOf((int) value);
            case HH_MM_RENDERER:
                if (value > 0) {
                    // For the hours-and-minutes type, the value is taken as seconds. For example,
                    // 5430 gives 1 hour and 1830 / 60 = 30 minutes, so "1:30hr", and 3900 gives
                    // "1:05hr". A value of 0 or below gives an empty label.
                    int hours = (int) value / 3600;
                    int minutes = (int) (value % 3600) / 60;
                    return hours + ":" + (minutes < 10 ? "0" + minutes : minutes) + "hr";
                } else {
                    return "";
                }
            default:
                return String.valueOf((int) value);
        }
    }
}
