// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A chart with an x axis and a left and right y axis. It shows a window of the x range (the whole
 * range, or at most the visible x range maximum) that moveViewToX or a drag scrolls, and draws grid
 * lines, axis lines, the data through its renderer, limit lines, labels, the description and the
 * marker of the highlighted entry. Zooming, animation, value labels, the legend and the grid
 * background are not done by this stand-in: their settings are accepted and ignored.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View
        implements ChartDataProvider {

    protected T mData;
    protected DataRenderer mRenderer;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTrans = new Transformer(mViewPortHandler);
    private final Transformer mRightTrans = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTrans);
    private YAxisRenderer mLeftAxisRenderer = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftTrans);
    private final YAxisRenderer mRightAxisRenderer = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightTrans);
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private MarkerView mMarker;
    private Highlight mHighlight;
    private OnChartGestureListener mGestureListener;
    private final ChartTouchListener mTouchListener;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stub's default text differs from MPAndroidChart's own default no-data text.
     */
    private String mNoDataText = "No data";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerTap = true;
    private boolean mCustomOffsets;
    private float mVisibleXRangeMax;
    /** The requested and the actual lowest visible x, and the visible width in x units. */
    private float mRequestedXMin = -Float.MAX_VALUE;
    private float mVisibleXMin;
    private float mVisibleXSpan = 1f;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = createRenderer();
        mTouchListener = new ChartTouchListener(this);
    }

    protected abstract DataRenderer createRenderer();

    /** Room added on both sides of the data's x extent (half a bar width for bar charts). */
    protected float getXPadding() {
        return 0f;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Refits the default offsets to the data after it changed. */
    public void notifyDataSetChanged() {
        if (mData != null && !mCustomOffsets) {
            prepare();
            float base = Utils.convertDpToPixel(5f);
            Paint paint = new Paint();
            paint.setTextSize(mAxisLeft.getTextSize());
            String widest = mAxisLeft.getValueFormatter().getFormattedValue(mAxisLeft.mAxisMaximum, mAxisLeft);
            float yLabels = Utils.calcTextWidth(paint, widest) + 2 * mAxisLeft.getXOffset();
            paint.setTextSize(mXAxis.getTextSize());
            float xLabels = Utils.calcTextHeight(paint, "Q") + 2 * mXAxis.getYOffset();
            mViewPortHandler.restrainViewPort(
                    base + (showsLabels(mAxisLeft) ? yLabels : 0f), base,
                    base + (showsLabels(mAxisRight) ? yLabels : 0f),
                    base + (showsLabels(mXAxis) ? xLabels : 0f));
        }
        invalidate();
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = true;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /** Computes the axis ranges and the visible window, and sets up the transformers. */
    private void prepare() {
        float xMin = 0f, xMax = 1f, yMin = 0f, yMax = 1f;
        if (mData != null && mData.getXMin() <= mData.getXMax()) {
            xMin = mData.getXMin() - getXPadding();
            xMax = mData.getXMax() + getXPadding();
            yMin = mData.getYMin();
            yMax = mData.getYMax();
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        float total = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mVisibleXSpan = mVisibleXRangeMax > 0 ? Math.min(total, mVisibleXRangeMax) : total;
        mVisibleXMin = Math.max(mXAxis.mAxisMinimum, Math.min(mRequestedXMin, mXAxis.mAxisMaximum - mVisibleXSpan));
        mLeftTrans.prepare(mVisibleXMin, mVisibleXSpan, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        mRightTrans.prepare(mVisibleXMin, mVisibleXSpan, mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                mTextPaint.setTextSize(Utils.convertDpToPixel(12f));
                mTextPaint.setColor(Color.GRAY);
                c.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        prepare();
        mXAxisRenderer.computeAxis(mVisibleXMin, mVisibleXMin + mVisibleXSpan);
        mLeftAxisRenderer.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mRightAxisRenderer.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);

        mXAxisRenderer.renderGridLines(c);
        mLeftAxisRenderer.renderGridLines(c);
        mRightAxisRenderer.renderGridLines(c);
        mXAxisRenderer.renderAxisLine(c);
        mLeftAxisRenderer.renderAxisLine(c);
        mRightAxisRenderer.renderAxisLine(c);

        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(c);
        c.restoreToCount(save);

        mXAxisRenderer.renderLimitLines(c);
        mRenderer.drawExtras(c);
        mXAxisRenderer.renderAxisLabels(c);
        mLeftAxisRenderer.renderAxisLabels(c);
        mRightAxisRenderer.renderAxisLabels(c);
        drawDescription(c);
        drawMarker(c);
    }

    private void drawDescription(Canvas c) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty())
            return;
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        mTextPaint.setTextSize(mDescription.getTextSize());
        mTextPaint.setColor(mDescription.getTextColor());
        MPPointF position = mDescription.getPosition();
        if (position == null)
            position = MPPointF.getInstance(getWidth() - mViewPortHandler.offsetRight() - mDescription.getXOffset(),
                    getHeight() - mViewPortHandler.offsetBottom() - mDescription.getYOffset());
        c.drawText(mDescription.getText(), position.x, position.y, mTextPaint);
    }

    private void drawMarker(Canvas c) {
        if (mMarker == null || mHighlight == null)
            return;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || set.getEntriesForXValue(mHighlight.getX()).isEmpty())
            return;
        Entry e = set.getEntriesForXValue(mHighlight.getX()).get(0);
        MPPointD px = getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY());
        if (!mViewPortHandler.isInBoundsX((float) px.x))
            return;
        mMarker.refreshContent(e, mHighlight);
        mMarker.draw(c, (float) px.x, (float) px.y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null)
            return super.onTouchEvent(event);
        return mTouchListener.onTouch(event);
    }

    /** The visible entry nearest in x to the touched pixel, among data sets that allow highlighting. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null)
            return null;
        prepare();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled() || set.getEntryCount() == 0)
                continue;
            float value = (float) getTransformer(set.getAxisDependency()).getValuesByTouchPoint(x, y).x;
            int below = set.getEntryIndex(value, false);
            for (int j = Math.max(below, 0); j <= below + 1; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e != null && Math.abs(e.getX() - value) < bestDistance) {
                    bestDistance = Math.abs(e.getX() - value);
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    /** Highlights the entry (the marker is drawn at it); null clears the highlight. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
        prepare();
        return getTransformer(axis).getValuesByTouchPoint(x, y);
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        prepare();
        return getTransformer(axis).getPixelForValues(x, y);
    }

    /** Scrolls so that x is the lowest visible value (as far as the data reaches). */
    public void moveViewToX(float xValue) {
        mRequestedXMin = xValue;
        invalidate();
    }

    /** Scrolls the window by a distance in pixels (positive shows higher x). */
    public void moveViewByPixels(float distance) {
        prepare();
        if (mViewPortHandler.contentWidth() > 0)
            moveViewToX(mVisibleXMin + distance / mViewPortHandler.contentWidth() * mVisibleXSpan);
    }

    @Override
    public float getLowestVisibleX() {
        prepare();
        return mVisibleXMin;
    }

    @Override
    public float getHighestVisibleX() {
        prepare();
        return mVisibleXMin + mVisibleXSpan;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightTrans : mLeftTrans;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // This stub always returns false, whereas MPAndroidChart returns the isInverted setting of
        // the given y axis.
        return false;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mLeftAxisRenderer;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mLeftAxisRenderer = renderer;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTap;
    }

    // Settings this stand-in accepts and ignores (see the class comment).

    public void setVisibleXRangeMinimum(float minXRange) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }
}
