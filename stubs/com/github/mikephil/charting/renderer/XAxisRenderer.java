// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis: vertical grid lines, the line along the content's bottom, labels below it and limit lines. */
public class XAxisRenderer extends AxisRenderer {

    protected XAxis mXAxis;
    protected float[] mRenderGridLinesBuffer = new float[2];
    protected Path mRenderGridLinesPath = new Path();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
    }

    @Override
    public void computeAxis(float min, float max) {
        super.computeAxis(min, max);
        setupLabelPaint();
        mXAxis.mLabelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
    }

    /** The entries' x values (y slots 0) converted to pixels. */
    private float[] entryPositions() {
        float[] positions = new float[mXAxis.mEntryCount * 2];
        for (int i = 0; i < positions.length; i += 2)
            positions[i] = mXAxis.mEntries[i / 2];
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled())
            return;
        setupLabelPaint();
        // Labels always go below the content bottom here; the library places them by the axis
        // position (top, bottom, both sides or inside).
        drawLabels(c, mViewPortHandler.contentBottom() + mXAxis.getYOffset(), MPPointF.getInstance(0.5f, 0f));
    }

    /** Draws each entry's label with its top centred at (entry x, pos). */
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        float[] positions = entryPositions();
        for (int i = 0; i < positions.length; i += 2) {
            if (mViewPortHandler.isInBoundsX(positions[i])) {
                String label = mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
                drawLabel(c, label, positions[i], pos, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }

    /** Draws text placed by anchor: (0.5, 0) puts the middle of its top edge at (x, y). No rotation. */
    protected void drawLabel(Canvas c, String text, float x, float y, MPPointF anchor, float angleDegrees) {
        // The angleDegrees argument is ignored in this stub; the library rotates the label by that
        // angle around its anchor.
        float width = mAxisLabelPaint.measureText(text);
        float ascent = -mAxisLabelPaint.ascent();
        float height = ascent + mAxisLabelPaint.descent();
        c.drawText(text, x - width * anchor.x, y + ascent - height * anchor.y, mAxisLabelPaint);
    }

    public RectF getGridClippingRect() {
        return new RectF(mViewPortHandler.getContentRect());
    }

    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;
        int save = c.save();
        c.clipRect(getGridClippingRect());
        mRenderGridLinesBuffer = entryPositions();
        setupGridPaint();
        for (int i = 0; i < mRenderGridLinesBuffer.length; i += 2)
            drawGridLine(c, mRenderGridLinesBuffer[i], mRenderGridLinesBuffer[i + 1], mRenderGridLinesPath);
        c.restoreToCount(save);
    }

    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, mViewPortHandler.contentTop());
        c.drawPath(gridLinePath, mGridPaint);
        gridLinePath.reset();
    }

    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled())
            return;
        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        // The library uses the axis's own line width and draws at the axis position; this stub
        // always draws a 1dp line along the content bottom.
        mAxisLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        c.drawLine(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(),
                mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), mAxisLinePaint);
    }

    public void renderLimitLines(Canvas c) {
        for (LimitLine line : mXAxis.getLimitLines()) {
            if (!line.isEnabled())
                continue;
            float[] position = {line.getLimit(), 0f};
            mTrans.pointValuesToPixel(position);
            renderLimitLineLine(c, line, position);
        }
    }

    /** Draws the limit line across the content at position[0]. */
    public void renderLimitLineLine(Canvas c, LimitLine limitLine, float[] position) {
        mLimitLinePaint.setColor(limitLine.getLineColor());
        mLimitLinePaint.setStrokeWidth(limitLine.getLineWidth());
        c.drawLine(position[0], mViewPortHandler.contentTop(), position[0], mViewPortHandler.contentBottom(), mLimitLinePaint);
    }
}
