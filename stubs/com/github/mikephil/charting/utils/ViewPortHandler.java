// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content area left inside its offsets, in pixels. */
public class ViewPortHandler {

    /**
     * Unlike the library's handler, this one keeps no zoom or drag matrix, so the content area is
     * never scaled or scrolled.
     */
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mLeft, mTop, mRight, mBottom;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        update();
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        update();
    }

    private void update() {
        mContentRect.set(mLeft, mTop, mChartWidth - mRight, mChartHeight - mBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    /**
     * The library also has offsetLeft; this stub has none, but contentLeft returns the same value.
     */
    public float offsetTop() {
        return mTop;
    }

    public float offsetRight() {
        return mRight;
    }

    public float offsetBottom() {
        return mBottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    // The bounds checks allow one pixel of rounding slack.
    public boolean isInBoundsLeft(float x) {
        return x >= mContentRect.left - 1;
    }

    public boolean isInBoundsRight(float x) {
        return x <= mContentRect.right + 1;
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return y >= mContentRect.top - 1 && y <= mContentRect.bottom + 1;
    }
}
