// Stand-in for io.apptik.widget:multislider, whose served version lacks the tracking listener.
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider with two thumbs on one track from 0 to max. Dragging moves the nearest thumb
 * (the thumbs do not pass each other); value changes and the start and end of each drag are
 * reported to the listeners.
 */
public class MultiSlider extends View {

    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int thumbIndex);

        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int thumbIndex);
    }

    /** A thumb: its value and the drawable whose bounds are its place on the view. */
    public class Thumb {
        private int mValue;
        private final ShapeDrawable mDrawable = new ShapeDrawable(new OvalShape());

        Thumb(int value) {
            mValue = value;
            mDrawable.getPaint().setColor(Color.WHITE);
        }

        public int getValue() {
            return mValue;
        }

        /** Sets the value, kept within 0..max and between the neighbouring thumbs. */
        public Thumb setValue(int value) {
            int index = mThumbs.indexOf(this);
            int low = index > 0 ? mThumbs.get(index - 1).mValue : 0;
            int high = index < mThumbs.size() - 1 ? mThumbs.get(index + 1).mValue : mMax;
            value = Math.max(low, Math.min(high, value));
            if (value != mValue) {
                mValue = value;
                placeThumbs();
                if (mValueListener != null)
                    mValueListener.onValueChanged(MultiSlider.this, this, index, value);
            }
            return this;
        }

        public Drawable getThumb() {
            return mDrawable;
        }
    }

    private final java.util.List<Thumb> mThumbs = new java.util.ArrayList<>();
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbSize;
    private int mMax = 100;
    private Thumb mDragged;
    private OnThumbValueChangeListener mValueListener;
    private OnTrackingChangeListener mTrackingListener;

    public MultiSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mThumbSize = (int) (20 * getResources().getDisplayMetrics().density);
        mTrackPaint.setStrokeWidth(mThumbSize / 6f);
        // The layout attributes only reach View, so this stub always starts with two thumbs at 0
        // and 100 on a scale from 0. The library instead reads the thumb count and the scale
        // limits from the layout's own attributes.
        mThumbs.add(new Thumb(0));
        mThumbs.add(new Thumb(mMax));
    }

    public Thumb getThumb(int index) {
        return mThumbs.get(index);
    }

    /** Sets the top of the range; thumbs above it move down to it. */
    public void setMax(int max) {
        mMax = Math.max(max, 0);
        for (int i = mThumbs.size() - 1; i >= 0; i--)
            if (mThumbs.get(i).mValue > mMax)
                mThumbs.get(i).setValue(mMax);
        placeThumbs();
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        mValueListener = listener;
    }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) {
        mTrackingListener = listener;
    }

    private float trackLength() {
        return Math.max(getWidth() - getPaddingLeft() - getPaddingRight() - mThumbSize, 0);
    }

    private void placeThumbs() {
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mThumbSize) / 2;
        for (Thumb thumb : mThumbs) {
            int left = getPaddingLeft() + (int) (mMax > 0 ? trackLength() * thumb.mValue / mMax : 0);
            thumb.mDrawable.setBounds(left, top, left + mThumbSize, top + mThumbSize);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mThumbSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeThumbs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = mThumbs.get(0).mDrawable.getBounds().exactCenterY();
        float from = getPaddingLeft() + mThumbSize / 2f;
        mTrackPaint.setColor(Color.GRAY);
        canvas.drawLine(from, y, from + trackLength(), y, mTrackPaint);
        mTrackPaint.setColor(Color.WHITE);
        canvas.drawLine(mThumbs.get(0).mDrawable.getBounds().exactCenterX(), y,
                mThumbs.get(mThumbs.size() - 1).mDrawable.getBounds().exactCenterX(), y, mTrackPaint);
        for (Thumb thumb : mThumbs)
            thumb.mDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragged = null;
                // The nearest thumb; on a tie the later one, so stacked thumbs can still part.
                for (Thumb thumb : mThumbs)
                    if (mDragged == null || Math.abs(thumb.mDrawable.getBounds().exactCenterX() - x)
                            <= Math.abs(mDragged.mDrawable.getBounds().exactCenterX() - x))
                        mDragged = thumb;
                if (mTrackingListener != null)
                    mTrackingListener.onStartTrackingTouch(this, mDragged, mThumbs.indexOf(mDragged));
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (mDragged != null && trackLength() > 0)
                    mDragged.setValue(Math.round((x - getPaddingLeft() - mThumbSize / 2f) / trackLength() * mMax));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragged != null && mTrackingListener != null)
                    mTrackingListener.onStopTrackingTouch(this, mDragged, mThumbs.indexOf(mDragged));
                mDragged = null;
                return true;
            default:
                return true;
        }
    }
}
