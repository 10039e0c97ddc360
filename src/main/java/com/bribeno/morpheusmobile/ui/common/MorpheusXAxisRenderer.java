/*
 * Draws the chart's x axis with a filled band under the content area, keeps only those labels
 * whose right edge stays inside the content bounds, and shades the outer side of each line when
 * exactly two x limit lines are set. The constructor builds two fill paints from colour resources,
 * one for the label band and one for limit-line shading. The setters change the band, label
 * visibility and the element counts that size the grid buffer, and they take effect on the next
 * draw.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bribeno.morpheusmobile.R;

import java.util.List;

public class MorpheusXAxisRenderer extends XAxisRenderer {

    /**
     * Fill paint for the band drawn behind the x labels in drawLabels.
     */
    private Paint mPaint;
    /**
     * Fill paint for the shaded rectangle beside a limit line in renderLimitLineLine.
     */
    private Paint mLimitPaint;
    private Context mContext;
    /**
     * Both counts default to 30. The larger of the two sets how many grid positions
     * renderGridLines computes, and maxVisibleElements alone sets their spacing.
     */
    private int maxVisibleElements = 30;
    private int maxChartElements = 30;
    private boolean drawBottomBackground = true;
    private boolean showLabels = true;

    public MorpheusXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer, Context context) {
        super(viewPortHandler, xAxis, transformer);
        mContext = context;

        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.color_bg_x_line));// Set the colour

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL );
        mLimitPaint = new Paint();
        mLimitPaint.setColor(mContext.getResources().getColor(R.color.alpha_75));// Set the colour

        mLimitPaint.setAntiAlias(true);
        mLimitPaint.setStyle(Paint.Style.FILL );
    }

    /**
     * Nothing is redrawn here; the new counts are read on the next call to renderGridLines.
     */
    public void setChartMaxVisibleElements(int maxVisibleElements, int maxChartElements) {
        this.maxVisibleElements = maxVisibleElements;
        this.maxChartElements = maxChartElements;
    }

    public void setDrawBottomBackground(boolean draw) {
        this.drawBottomBackground = draw;
    }

    public void setShowLabels(boolean draw) {
        this.showLabels = draw;
    }

    @Override
    public void renderGridLines(Canvas c) {

        // This returns before c.save(), so no canvas state is left to restore on this path.
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // A new buffer is allocated on each pass, sized for one x,y pair per element, so changing
        // the counts between draws cannot leave a buffer of the wrong length.
        mRenderGridLinesBuffer = new float[Math.max(maxVisibleElements, maxChartElements) * 2];

        float[] positions = mRenderGridLinesBuffer;
        // The spacing is a tenth of the visible count. For example, with 30 visible and 30 total,
        // 30 pairs are set at x = 0, 3, 6 … 87, all with y = 0, before being mapped to pixels.
        float interval = maxVisibleElements / 10f;
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = interval * (i / 2);
            positions[i + 1] = 0;
        }

        mTrans.pointValuesToPixel(positions);

        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        // grid lines are not drawn, only the canvas state is restored
        for (int i = 0; i < positions.length; i += 2) {
            c.restoreToCount(clipRestoreCount);
        }
    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        float top = mViewPortHandler.contentTop();

        // Each call draws one vertical line the full content height at pixel x; the y argument is
        // not used.
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, top);
        c.drawPath(gridLinePath, mGridPaint);

        // The path is reset so that the next call strokes only its own line and does not redraw
        // earlier ones.
        gridLinePath.reset();
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

        // The band runs the full chart width from the axis position pos down to the bottom of the
        // chart, and it is drawn before the labels so they sit on top of it.
        if (this.drawBottomBackground) {
            RectF face = new RectF();
            face.set(0f, pos, this.mViewPortHandler.getChartWidth(), this.mViewPortHandler.getChartHeight());
            c.drawRect(face, mPaint);
        }

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // A fresh array is used, so the y slots stay 0; only the x values matter after mapping to
        // pixels.
        float[] positions = new float[mXAxis.mEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {

            // only fill x values
            if (centeringEnabled) {
                positions[i] = mXAxis.mCenteredEntries[i / 2];
            } else {
                positions[i] = mXAxis.mEntries[i / 2];
            }
        }

        mTrans.pointValuesToPixel(positions);
        float labelY = 0f;
        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            // The label text always comes from mEntries, even when the x position came from
            // mCenteredEntries.
            String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2],mXAxis);
            float labelWidth = Utils.calcTextWidth(mAxisLabelPaint, label);

            // A label is drawn only if its right end, x plus its measured width, still lies inside
            // the content area horizontally; any other label is skipped entirely.
            if (this.mViewPortHandler.isInBoundsX(x + labelWidth)) {

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // avoid clipping of the last
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        // The last label moves left by half its width only when it is wider than
                        // twice the right offset and would run past the chart width.
                        if (labelWidth > this.mViewPortHandler.offsetRight() * 2
                            && x + labelWidth > this.mViewPortHandler.getChartWidth())
                            x -= labelWidth / 2;

                        // avoid clipping of the first
                    } else if (i == 0) {

                        // The first entry (i is 0) moves right by half its width.
                        x += labelWidth / 2f;
                    }
                }

                if (labelY == 0) {
                    // This is computed once, from the first label that is drawn, and reused for
                    // every label. For example, with a chart height of 600, pos 500 and label
                    // height 30, labelY is 70 / 3 + 500, about 523.3.
                    labelY = (this.mViewPortHandler.getChartHeight() - pos - mXAxis.mLabelHeight) / 3f + pos;
                }

                // When labels are hidden, the background band and the position checks still run;
                // only the text is left out.
                if (this.showLabels) {
                    drawLabel(c, label, x, labelY, anchor, labelRotationAngleDegrees);
                }
            }
        }
    }

    @Override
    public void renderLimitLineLine(Canvas c, LimitLine limitLine, float[] position) {
        super.renderLimitLineLine(c, limitLine, position);


        List<LimitLine> limitLines = mXAxis.getLimitLines();
        // Shading is applied only when exactly two limit lines exist; with any other count, only
        // the base line is drawn.
        if (limitLines.size() == 2) {
            // The index of the other line is found by flipping 0 to 1 and 1 to 0.
            int index = limitLines.indexOf(limitLine);
            if (index > -1) {
                if (index == 0) {
                    index = index + 1;
                } else {
                    index = index - 1;
                }

                // The side facing away from the other line is shaded. For example, with lines at 3
                // and 8, the line at 3 shades from content left up to its own left edge and the
                // line at 8 shades from its right edge to content right, so the area between the
                // two stays clear.
                if (limitLines.get(index).getLimit() > limitLine.getLimit()) {
                    c.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), position[0] - (limitLine.getLineWidth() / 2), mViewPortHandler.contentBottom(), mLimitPaint);
                } else {
                    c.drawRect(position[0] + (limitLine.getLineWidth() / 2), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mLimitPaint);
                }
            } else {
                System.out.println("renderLimitLineLine error: no element in list");
            }
        }
    }

}
