/*
 * Renders MPAndroidChart bar data sets with rounded tops and square bottoms. For each set, it
 * draws optional full-height rounded shadows, then feeds the entries into the set's `BarBuffer`,
 * converts them to pixels, and draws each bar on screen with its color and optional border. The
 * corner radius is fixed by the constructor.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HrChartRenderer extends BarChartRenderer {
    /**
     * A single rectangle is reused for every shadow, to avoid allocating per bar.
     */
    private RectF	mBarShadowRectBuffer = new RectF();

    private float mRoundedBarRadius;

    public HrChartRenderer(BarDataProvider chart, ChartAnimator animator,
                           ViewPortHandler viewPortHandler, float roundBarRadius) {
        super(chart, animator, viewPortHandler);
        mRoundedBarRadius = roundBarRadius;
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        // Borders are drawn only when the set's border width is positive.
        final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled()) {
            mShadowPaint.setColor(dataSet.getBarShadowColor());

            float barWidth = mChart.getBarData().getBarWidth();

            float barWidthHalf = barWidth / 2.0f;
            float x;

            // Animation reveals entries progressively. With 10 entries and `phaseX` at 0.35,
            // `ceil(3.5)` = 4 shadows are drawn.
            for (int i = 0, count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount())
                    ; i < count
                    ; i++) {

                BarEntry e = dataSet.getEntryForIndex(i);

                x = e.getX();

                mBarShadowRectBuffer.left = x - barWidthHalf;
                mBarShadowRectBuffer.right = x + barWidthHalf;

                trans.rectValueToPixel(mBarShadowRectBuffer);

                // Bars left of the viewport are skipped. The first bar past the right edge ends
                // the loop, which relies on entries being in ascending x order.
                if (!mViewPortHandler.isInBoundsLeft(mBarShadowRectBuffer.right))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(mBarShadowRectBuffer.left))
                    break;

                mBarShadowRectBuffer.top = mViewPortHandler.contentTop();
                mBarShadowRectBuffer.bottom = mViewPortHandler.contentBottom();

                // Shadows span the full content height.
                c.drawRoundRect(mBarShadowRectBuffer, mRoundedBarRadius, mRoundedBarRadius, mShadowPaint);
            }
        }

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());

        buffer.feed(dataSet);

        // The buffer holds four floats per bar (left, top, right, bottom), now in pixels.
        trans.pointValuesToPixel(buffer.buffer);

        final boolean isSingleColor = dataSet.getColors().size() == 1;

        if (isSingleColor) {
            mRenderPaint.setColor(dataSet.getColor());
        }

        for (int j = 0; j < buffer.size(); j += 4) {

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                continue;

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                break;

            if (!isSingleColor) {
                // Set the color for the currently drawn value.
                if (dataSet.getColors().size()>0) {
                    // `j / 4` is the bar's index among the fed bars, and it picks that bar's
                    // color.
                    mRenderPaint.setColor(dataSet.getColor(j / 4));
                }
            }

            // A square rectangle from top plus the radius down to the bottom covers the round
            // rect's lower corners, leaving only the top rounded. With a top of 100, a bottom of
            // 200, and a radius of 10, it spans 110 to 200. Zero-height bars skip it.
            if (buffer.buffer[j+1]!=buffer.buffer[j+3]) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1] + mRoundedBarRadius, buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            }
            RectF rectBar = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
            c.drawRoundRect(rectBar, mRoundedBarRadius, mRoundedBarRadius, mRenderPaint);

            if (drawBorder) {
                // The border repeats the same square-plus-rounded shape, so the outline matches
                // the fill.
                if (buffer.buffer[j+1]!=buffer.buffer[j+3]) {
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1] + mRoundedBarRadius, buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
                }
                RectF rectBarBorder = new RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3]);
                c.drawRoundRect(rectBarBorder, mRoundedBarRadius, mRoundedBarRadius, mBarBorderPaint);
            }
        }
    }
}
