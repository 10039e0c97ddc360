// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Base of the axis renderers: picks the axis' label entries and holds the paints. */
public abstract class AxisRenderer extends Renderer {

    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mGridPaint = new Paint();
    protected Paint mAxisLinePaint = new Paint();
    protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        setupLabelPaint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    protected void setupLabelPaint() {
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    protected void setupGridPaint() {
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    /**
     * Fills the axis' entries for the shown range [min, max]: with forced labels exactly the label
     * count, evenly spread; else every multiple of a round interval (1, 2 or 5 times a power of
     * ten, at least the granularity) giving about the label count.
     */
    public void computeAxis(float min, float max) {
        int count = mAxis.getLabelCount();
        double range = max - min;
        double interval;
        int n;
        double first;
        if (count <= 0 || !(range > 0) || Double.isInfinite(range)) {
            n = 0;
            interval = 1;
            first = min;
        } else if (mAxis.isForceLabelsEnabled()) {
            n = count;
            interval = count > 1 ? range / (count - 1) : range;
            first = min;
        } else {
            double raw = range / count;
            if (mAxis.isGranularityEnabled() && raw < mAxis.getGranularity())
                raw = mAxis.getGranularity();
            double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
            double norm = raw / magnitude;
            interval = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
            if (mAxis.isGranularityEnabled())
                interval = Math.max(interval, mAxis.getGranularity());
            first = Math.ceil(min / interval) * interval;
            n = Math.max(0, (int) Math.floor((max - first) / interval + 1e-6) + 1);
        }
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        mAxis.mCenteredEntries = new float[n];
        for (int i = 0; i < n; i++) {
            mAxis.mEntries[i] = (float) (first + i * interval);
            mAxis.mCenteredEntries[i] = (float) (first + (i + 0.5) * interval);
        }
    }
}
