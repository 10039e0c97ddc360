/*
 * Draws the x-axis of a landscape chart as evenly spaced vertical grid lines and turns a pair of
 * limit lines into shaded side regions with overlay labels. renderGridLines computes its own line
 * positions from the element counts set by setChartMaxVisibleElements instead of the axis entries,
 * then hands each pixel x to drawGridLine. renderLimitLineLine runs once per limit line; with
 * exactly two lines it compares their limits to decide whether the current one is the left or
 * right boundary, shades the area outside it and moves the matching text views and vertical line
 * views next to it. Both element counts default to 30 until setChartMaxVisibleElements changes
 * them.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.bribeno.morpheusmobile.R;

import java.util.List;

public class LandscapeXAxisRenderer extends XAxisRenderer {
    private Paint mPaint;
    /**
     * Fill for the shaded areas beside the limit lines; it starts transparent and becomes white
     * once a limit line with a null or empty label is drawn, staying white afterwards because
     * nothing resets it.
     */
    private Paint mLimitPaint;
    /**
     * Rectangle most recently shaded by renderLimitLineLine; the centre labels are placed relative
     * to it right after it is drawn.
     */
    RectF rRect;
    private Context mContext;
    private View mViewVerticalLineFirst,
            mViewVerticalLineSecond;
    private AppCompatTextView mTextViewLabelLeft, mTextViewLabelRight,
            mTextViewLabelCenterFirst, mTextViewLabelCenterSecond;
    /**
     * Grid spacing in x values is this count divided by ten, e.g. 30 gives one line every 3 x
     * values.
     */
    private int maxVisibleElements = 30;
    /**
     * Together with maxVisibleElements sets how many grid lines are generated: the larger of the
     * two counts.
     */
    private int maxChartElements = 30;
    private boolean drawBottomBackground = true;
    private boolean showLabels = true;

    /**
     * Builds a renderer without overlay views; null label views are skipped, but
     * renderLimitLineLine moves the vertical line views without a null check, so charts with two
     * limit lines need the other constructor.
     */
    public LandscapeXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, Context context) {
        super(viewPortHandler, xAxis, trans);
        this.mContext = context;
        // Init Paint With Color
        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.color_bg_x_line));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mLimitPaint = new Paint();
        mLimitPaint.setColor(mContext.getResources().getColor(android.R.color.transparent));
        mLimitPaint.setAntiAlias(true);
        mLimitPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Same paints as the short constructor, plus the overlay views that renderLimitLineLine
     * positions beside the two limit lines; any of the four label views may be null and is then
     * skipped.
     */
    public LandscapeXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, Context context,
                                  AppCompatTextView mTextViewLabelLeft,
                                  AppCompatTextView mTextViewLabelRight,
                                  AppCompatTextView mTextViewLabelCenterFirst,
                                  AppCompatTextView mTextViewLabelCenterSecond,
                                  View mViewVerticalLineFirst,
                                  View mViewVerticalLineSecond) {

        super(viewPortHandler, xAxis, trans);
        this.mContext = context;
        this.mViewVerticalLineFirst = mViewVerticalLineFirst;
        this.mViewVerticalLineSecond = mViewVerticalLineSecond;
        this.mTextViewLabelLeft = mTextViewLabelLeft;
        this.mTextViewLabelRight = mTextViewLabelRight;
        this.mTextViewLabelCenterFirst = mTextViewLabelCenterFirst;
        this.mTextViewLabelCenterSecond = mTextViewLabelCenterSecond;

        // Init Paint
        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(R.color.color_bg_x_line));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        mLimitPaint = new Paint();
        mLimitPaint.setColor(mContext.getResources().getColor(android.R.color.transparent));
        mLimitPaint.setAntiAlias(true);
        mLimitPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * The first count sets grid spacing; the larger of both sets how many lines renderGridLines
     * creates.
     */
    public void setChartMaxVisibleElements(int visibleElementsCount, int chartElementsCount) {
        maxVisibleElements = visibleElementsCount;
        maxChartElements = chartElementsCount;
    }

    public void setDrawBottomBackground(boolean draw) {
        drawBottomBackground = draw;
    }

    public void setShowLabels(boolean show) {
        showLabels = show;
    }

    @Override
    public void renderGridLines(Canvas c) {

        // Returns before touching the canvas, so a disabled axis or grid draws nothing and needs
        // no restore.
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        // Saves the canvas so the grid clip is undone by restoreToCount at the end and does not
        // affect later axis drawing.
        int clipRestoreCount = c.save();
        c.clipRect(getGridClippingRect());

        // Reallocated on every draw so it always fits the current counts: one x,y pair per line,
        // e.g. counts 30 and 45 give 90 floats and 45 lines.
        mRenderGridLinesBuffer = new float[Math.max(maxVisibleElements, maxChartElements) * 2];

        float[] positions = mRenderGridLinesBuffer;

        // Lines start at x value 0 and advance by step; with both counts at 30 the 30 lines sit at
        // 0, 3, 6 ... 87. The y of 0 does not matter because drawGridLine spans the full content
        // height.
        float step = maxVisibleElements / 10f;
        float position = 0f;
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = position;
            positions[i + 1] = 0;
            position += step;
        }

        // Converts the value pairs to screen pixels in place, so positions[i] then holds each
        // line's pixel x.
        mTrans.pointValuesToPixel(positions);
        setupGridPaint();

        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();

        for (int i = 0; i < positions.length; i += 2) {

            drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
        }

        c.restoreToCount(clipRestoreCount);
    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {

        // Ignores y and draws from the content bottom to the content top, so every line spans the
        // full plot height.
        float height = mViewPortHandler.contentTop();

        gridLinePath.moveTo(x, mViewPortHandler.contentBottom());
        gridLinePath.lineTo(x, height);

        c.drawPath(gridLinePath, mGridPaint);
        // Resetting after each draw keeps the shared path from accumulating earlier segments, so
        // each line is drawn once.
        gridLinePath.reset();
    }

    @Override
    public void renderLimitLineLine(Canvas c, LimitLine limitLine, float[] pts) {
        // Works only with exactly two limit lines; with any other count nothing is drawn and the
        // overlay views keep their last positions.
        List<LimitLine> limitLines = mXAxis.getLimitLines();
        if (limitLines.size() != 2)
            return;

        // The list position picks the partner line: index 0 pairs with index 1 and index 1 with
        // index 0.
        int limitLinePos = limitLines.indexOf(limitLine);
        if (limitLinePos <= -1)
            return;

        LimitLine otherLimitLine;

        if (limitLinePos == 0) {
            otherLimitLine = limitLines.get(limitLinePos + 1);
        } else {
            otherLimitLine = limitLines.get(limitLinePos - 1);
        }

        if (limitLine.getLabel() == null || limitLine.getLabel().isEmpty()) {
            mLimitPaint.setColor(Color.WHITE);
        }

        // Shown in the centre label when the label has no part after '@'.
        String defaultLabel = "0:00";

        // The line with the smaller limit is the left boundary; equal limits fall to the else
        // branch and are treated as the right boundary.
        if (otherLimitLine.getLimit() > limitLine.getLimit()) {
            // Labels have the form 'A@B': A goes to the top label and B, if present, to the centre
            // label.
            String[] labels = limitLine.getLabel().split("@");
            // Shades from the content left edge up to the line's left edge, pts[0] being the
            // line's pixel x, so the line itself stays uncovered.
            rRect = new RectF(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), pts[0] - limitLine.getLineWidth() / 2, mViewPortHandler.contentBottom());
            c.drawRect(rRect, mLimitPaint);

            if (mTextViewLabelLeft != null) {
                mTextViewLabelLeft.setText(labels[0]);
                // Centres the view on the line's x shifted right by the _20sdp dimension; getWidth
                // returns 0 before the view is laid out, so the first placement can be off by half
                // its width.
                mTextViewLabelLeft.setX(pts[0] + mContext.getResources().getDimensionPixelSize(R.dimen._20sdp)
                        - mTextViewLabelLeft.getWidth() / 2);
                // The offset below contentTop is the label's character count in pixels, e.g. a
                // 5-character label sits 5 px down.
                mTextViewLabelLeft.setY(mViewPortHandler.contentTop() + labels[0].length());
            }

            if (mTextViewLabelCenterFirst != null) {
                if (labels.length > 1) {
                    mTextViewLabelCenterFirst.setText(labels[1]);
                } else {
                    mTextViewLabelCenterFirst.setText(defaultLabel);
                }
                mTextViewLabelCenterFirst.setX(pts[0] + mContext.getResources().getDimensionPixelSize(R.dimen._20sdp)
                        - mTextViewLabelCenterFirst.getWidth() / 2);
                // centerY plus 30% of the height places the label 80% of the way down the shaded
                // rectangle, e.g. top 0 and height 500 give y 400.
                mTextViewLabelCenterFirst.setY(rRect.centerY() + rRect.height() * 0.30f);
            }

            // Uses the same shifted x as the labels so the vertical line view lines up with them.
            mViewVerticalLineFirst.setX(pts[0] + mContext.getResources().getDimensionPixelSize(R.dimen._20sdp));


        } else {

            // Right boundary: shades from the line's right edge to the content right edge.
            rRect = new RectF(pts[0] + limitLine.getLineWidth() / 2, mViewPortHandler.contentTop(), mViewPortHandler.contentRight(), mViewPortHandler.contentBottom());
            c.drawRect(rRect, mLimitPaint);

            String[] labels = limitLine.getLabel().split("@");

            if (mTextViewLabelRight != null) {
                mTextViewLabelRight.setText(labels[0]);
                mTextViewLabelRight.setX(pts[0] + mContext.getResources().getDimensionPixelSize(R.dimen._20sdp)
                        - mTextViewLabelRight.getWidth() / 2);
                mTextViewLabelRight.setY(mViewPortHandler.contentTop() + labels[0].length());
            }

            if (mTextViewLabelCenterSecond != null) {
                if (labels.length > 1) {
                    mTextViewLabelCenterSecond.setText(labels[1]);
                } else {
                    mTextViewLabelCenterSecond.setText(defaultLabel);
                }
                mTextViewLabelCenterSecond.setX(pts[0] + mContext.getResources().getDimensionPixelSize(R.dimen._20sdp)
                        - mTextViewLabelCenterSecond.getWidth() / 2);
                // Same 80%-of-height rule as the left centre label, measured on the right
                // rectangle.
                mTextViewLabelCenterSecond.setY(rRect.centerY() + rRect.height() * 0.30f);
            }

            mViewVerticalLineSecond.setX(pts[0] + mContext.getResources().getDimensionPixelSize(R.dimen._20sdp));
        }
    }

}
