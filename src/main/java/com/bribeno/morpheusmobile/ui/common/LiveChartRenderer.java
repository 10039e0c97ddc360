/*
 * Draws a line chart's point markers in two layers. First come the live dots supplied by the
 * HrLiveChart, each drawn at its own pixel position with an HR label and a time label. Then, for
 * each visible data set, one cached circle bitmap is drawn at the entry that ends the visible
 * range. Each data set has a DataSetImageCache that pre-renders one bitmap per circle color. That
 * cache draws with the renderer's mRenderPaint and mCirclePaintInner, so drawCircles must set the
 * inner paint's color before the cache fills.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.HashMap;
import java.util.List;

public class LiveChartRenderer extends LineChartRenderer {
    /** buffer for the circles */
    protected float[] mCirclesBuffer = new float[2];
    /**
     * White paint, size 50 and centered, for the two text labels above each live dot; centering
     * puts each label over the dot's x.
     */
    private Paint mLiveChartTextPaint;
    /**
     * Source of the live dots; when it or its dot list is null, only the data-set circles are
     * drawn.
     */
    private HrLiveChart mLiveChart;
    /**
     * One bitmap cache per data set, created the first time that set is drawn and reused on later
     * frames.
     */
    protected HashMap<IDataSet, DataSetImageCache> mImageCaches = new HashMap<IDataSet, DataSetImageCache>();

    public LiveChartRenderer(LineDataProvider chart, ChartAnimator animator,
                             ViewPortHandler viewPortHandler, HrLiveChart hrLiveChart) {
        super(chart, animator, viewPortHandler);
        this.mLiveChart = hrLiveChart;
        mLiveChartTextPaint = new Paint();
        mLiveChartTextPaint.setColor(Color.WHITE);
        mLiveChartTextPaint.setTextSize(50);
        mLiveChartTextPaint.setTextAlign(Paint.Align.CENTER);
    }


    /**
     * Live dots are drawn before any data-set circle, so a data-set circle at the same place
     * covers a dot.
     */
    @Override
    protected void drawCircles(Canvas c) {

        mRenderPaint.setStyle(Paint.Style.FILL);

        float phaseY = mAnimator.getPhaseY();

        mCirclesBuffer[0] = 0;
        mCirclesBuffer[1] = 0;

        List<ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        if (mLiveChart != null && mLiveChart.getCurrentDots() != null) {

            for (LiveChartDot liveChartDot : mLiveChart.getCurrentDots()) {
                if (liveChartDot != null) {
                    mRenderPaint.setColor(liveChartDot.color);
                    // The dot's x and y are used as canvas pixels directly, with no transformer,
                    // at a fixed radius of 20.
                    c.drawCircle(liveChartDot.x, liveChartDot.y, 20, mRenderPaint);
                    // The HR label sits 110 px above the dot centre and the time label 50 px above
                    // it, both clear of the 20 px radius.
                    c.drawText("HR " + liveChartDot.hr, liveChartDot.x, liveChartDot.y - 110, mLiveChartTextPaint);
                    c.drawText(liveChartDot.time, liveChartDot.x, liveChartDot.y - 50, mLiveChartTextPaint);
                }
            }
        }

        for (int i = 0; i < dataSets.size(); i++) {
            ILineDataSet dataSet = dataSets.get(i);

            // Hidden sets, sets with circles turned off and empty sets draw nothing and get no
            // cache.
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() ||
                    dataSet.getEntryCount() == 0)
                continue;

            // The inner paint must hold this set's hole color before fill runs, because fill
            // paints opaque holes with it.
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());

            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

            // Computes the visible entry index range; min and range are read below to pick the
            // single entry to mark.
            mXBounds.set(mChart, dataSet);

            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();

            // A hole is drawn only when 0 < hole radius < circle radius; for example radius 4 with
            // hole 2 gives a hole, while hole 4 or 0 gives a solid circle.
            boolean drawCircleHole = dataSet.isDrawCircleHoleEnabled() &&
                    circleHoleRadius < circleRadius &&
                    circleHoleRadius > 0.f;
            // A hole color of COLOR_NONE means the hole is cut out of the bitmap rather than
            // painted.
            boolean drawTransparentCircleHole = drawCircleHole &&
                    dataSet.getCircleHoleColor() == ColorTemplate.COLOR_NONE;

            DataSetImageCache imageCache;

            if (mImageCaches.containsKey(dataSet)) {
                imageCache = mImageCaches.get(dataSet);
            } else {
                imageCache = new DataSetImageCache();
                mImageCaches.put(dataSet, imageCache);
            }

            // Bitmaps are rebuilt only when init reports a new array, that is on first use or when
            // the set's circle color count changes.
            if (imageCache.init(dataSet)) {
                imageCache.fill(dataSet, drawCircleHole, drawTransparentCircleHole);
            }

            // only the last entry within the visible bounds gets a circle
            int boundsRangeCount = mXBounds.range + mXBounds.min;

            // With min 10 and range 5, the entry at index 15 is fetched.
            Entry e = dataSet.getEntryForIndex(boundsRangeCount);

            // A missing entry skips only this data set.
            if (e == null) continue;

            mCirclesBuffer[0] = e.getX();
            // Scaling Y by the animation phase makes the marker rise with the line; y 80 at phase
            // 0.5 is placed at 40.
            mCirclesBuffer[1] = e.getY() * phaseY;

            // Converts the value pair to screen pixels in place, so the buffer then holds canvas
            // coordinates.
            trans.pointValuesToPixel(mCirclesBuffer);

            // A point right of the content skips only this set, as do points off the left or
            // off Y.
            if (!mViewPortHandler.isInBoundsRight(mCirclesBuffer[0])) {
                continue;
            }

            // make sure the circles don't do outside the chart
            if (!mViewPortHandler.isInBoundsLeft(mCirclesBuffer[0]) ||
                    !mViewPortHandler.isInBoundsY(mCirclesBuffer[1]))
                continue;

            // The bitmap is chosen by entry index modulo the color count; index 15 with 4 colors
            // uses bitmap 3.
            Bitmap circleBitmap = imageCache.getBitmap(boundsRangeCount);

            if (circleBitmap != null) {
                // Shifting by the radius aligns the bitmap's circle centre, drawn at (radius,
                // radius), with the point.
                c.drawBitmap(circleBitmap, mCirclesBuffer[0] - circleRadius, mCirclesBuffer[1] - circleRadius, mRenderPaint);
            }
        }
    }


    /**
     * Inner class, so it paints with the enclosing renderer's shared paints; it holds one circle
     * bitmap per circle color of a data set.
     */
    protected class DataSetImageCache {

        /**
         * Reused for each transparent-hole circle; it is reset before every use.
         */
        private Path mCirclePathBuffer = new Path();

        private Bitmap[] circleBitmaps;

        /**
         * Sets up the cache, returns true if a change of cache was required.
         */
        protected boolean init(ILineDataSet set) {

            // The array length follows the circle color count; a count of 0 gives an empty array.
            int size = set.getCircleColorCount();
            boolean changed = false;

            if (circleBitmaps == null) {
                circleBitmaps = new Bitmap[size];
                changed = true;
            } else if (circleBitmaps.length != size) {
                circleBitmaps = new Bitmap[size];
                changed = true;
            }

            return changed;
        }

        /**
         * Renders one square bitmap per circle color; radius 10 gives 21×21 px with the circle
         * centred at (10, 10). It overwrites mRenderPaint's color, so later users of that paint
         * set their own color first.
         */
        protected void fill(ILineDataSet set, boolean drawCircleHole, boolean drawTransparentCircleHole) {

            int colorCount = set.getCircleColorCount();
            float circleRadius = set.getCircleRadius();
            float circleHoleRadius = set.getCircleHoleRadius();

            for (int i = 0; i < colorCount; i++) {

                Bitmap.Config conf = Bitmap.Config.ARGB_4444;
                Bitmap circleBitmap = Bitmap.createBitmap((int) (circleRadius * 2.1), (int) (circleRadius * 2.1), conf);
                Canvas canvas = new Canvas(circleBitmap);
                circleBitmaps[i] = circleBitmap;
                mRenderPaint.setColor(set.getCircleColor(i));

                if (drawTransparentCircleHole) {
                    // Begin path for circle with hole
                    mCirclePathBuffer.reset();

                    // The outer circle runs clockwise and the inner one counter-clockwise, so
                    // under the default winding fill the ring is filled and the hole stays
                    // transparent.
                    mCirclePathBuffer.addCircle(
                            circleRadius,
                            circleRadius,
                            circleRadius,
                            Path.Direction.CW);

                    // Cut hole in path
                    mCirclePathBuffer.addCircle(
                            circleRadius,
                            circleRadius,
                            circleHoleRadius,
                            Path.Direction.CCW);

                    // Fill in-circle with new color
                    canvas.drawPath(mCirclePathBuffer, mRenderPaint);

                } else {

                    // Fill circle with new color
                    canvas.drawCircle(
                            circleRadius,
                            circleRadius,
                            circleRadius,
                            mRenderPaint);

                    // The hole is painted over the filled circle with the inner paint, whose color
                    // drawCircles set for this set.
                    if (drawCircleHole) {
                        // Fill in-circle with old color
                        canvas.drawCircle(
                                circleRadius,
                                circleRadius,
                                circleHoleRadius,
                                mCirclePaintInner);
                    }
                }
            }
        }

        protected Bitmap getBitmap(int index) {

            // Wraps the entry index onto the colors, repeating them in order along the set.
            return circleBitmaps[index % circleBitmaps.length];
        }
    }
}
