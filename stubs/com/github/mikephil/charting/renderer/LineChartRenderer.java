// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.ChartDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws each visible line data set as straight segments (segment i in colour i), then its circles. */
public class LineChartRenderer extends DataRenderer {

    /** The indices of a data set's entries inside the visible x window: min to min + range. */
    public static class XBounds {
        public int min;
        public int range;

        public void set(ChartDataProvider chart, IDataSet<?> dataSet) {
            min = Math.max(dataSet.getEntryIndex(chart.getLowestVisibleX(), true), 0);
            // The library scales this range by the animator's x phase; this stub ignores x
            // animation, so the whole visible window is always used.
            range = dataSet.getEntryIndex(chart.getHighestVisibleX(), false) - min;
        }
    }

    protected LineDataProvider mChart;
    protected XBounds mXBounds = new XBounds();
    protected Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mLineBuffer = new float[4];
    private final float[] mPointBuffer = new float[2];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null)
            return;
        float phaseY = mAnimator.getPhaseY();
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 2)
                continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            mLinePaint.setStrokeWidth(set.getLineWidth());
            // One entry beyond each edge, so the line reaches the borders.
            int from = Math.max(mXBounds.min - 1, 0);
            int to = Math.min(mXBounds.min + mXBounds.range + 1, set.getEntryCount() - 1);
            // Segments are always straight lines in this stub; the library also honours a data
            // set's stepped or cubic mode and its filled area.
            for (int j = from; j < to; j++) {
                Entry a = set.getEntryForIndex(j), b = set.getEntryForIndex(j + 1);
                mLineBuffer[0] = a.getX();
                mLineBuffer[1] = a.getY() * phaseY;
                mLineBuffer[2] = b.getX();
                mLineBuffer[3] = b.getY() * phaseY;
                trans.pointValuesToPixel(mLineBuffer);
                mLinePaint.setColor(set.getColor(j));
                c.drawLine(mLineBuffer[0], mLineBuffer[1], mLineBuffer[2], mLineBuffer[3], mLinePaint);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    /** Draws a circle (with its hole) on every visible entry of the sets that have circles on. */
    protected void drawCircles(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null)
            return;
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled())
                continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int j = mXBounds.min; j <= mXBounds.min + mXBounds.range; j++) {
                Entry e = set.getEntryForIndex(j);
                mPointBuffer[0] = e.getX();
                mPointBuffer[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(mPointBuffer);
                // The library also skips circles left of the content and stops at the first one
                // right of it; this stub checks only the y bounds.
                if (!mViewPortHandler.isInBoundsY(mPointBuffer[1]))
                    continue;
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(mPointBuffer[0], mPointBuffer[1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius())
                    c.drawCircle(mPointBuffer[0], mPointBuffer[1], set.getCircleHoleRadius(), mCirclePaintInner);
            }
        }
    }
}
