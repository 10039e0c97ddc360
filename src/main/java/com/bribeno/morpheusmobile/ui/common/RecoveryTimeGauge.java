/*
 * Draws a square ring of three grey segments split by gaps and, on top, one green arc that ends at
 * the top and shrinks clockwise as elapsed time grows toward the maximum. setMaxTime must come
 * before setCurrentTime, which turns elapsed time into the arc's start and sweep. onDraw always
 * calls invalidate, so the view redraws continuously and picks up new values without an explicit
 * invalidate.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bribeno.morpheusmobile.R;

public class RecoveryTimeGauge extends View {

    private float mGaugeWidth = 31;
    private Paint mPaint;
    private Paint mBgPaint;
    private RectF mRect;
    private float mPartAngle = 115;
    private float mBaseSpaceAngle = 10;

    private int mMaxTime = 150;

    private float currentStartAngle = 270;
    private float currentAngle = 360;

    public RecoveryTimeGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecoveryTimeGauge(Context context) {
        super(context);
        init();
    }

    public void setMaxTime(int maxTime) {
        mMaxTime = maxTime;
    }

    public void setCurrentTime(int currentTime) {
        // Elapsed angle: with max 150 and time 30 it is 72°, so the arc starts at 342 and sweeps
        // 288°, ending back at the top (270 + 360).
        currentAngle = (360f/mMaxTime)*currentTime;
        currentStartAngle = 270 + currentAngle;
        currentAngle = 360 - currentAngle;
    }

    private void init() {
        mRect = new RectF();

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.morpheus_green));
        mPaint.setStrokeWidth(mGaugeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        mBgPaint = new Paint();
        mBgPaint.setColor(getResources().getColor(R.color.alpha_green_10));
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getMeasuredWidth();
        if (getMeasuredWidth() > getMeasuredHeight()) {
            size = getMeasuredHeight();
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mWidth = getWidth()>getHeight()?getHeight():getWidth();
        mRect.set(mGaugeWidth/2, mGaugeWidth/2, mWidth-(mGaugeWidth/2), mWidth-(mGaugeWidth/2));

        double mPartLength = ((mWidth/2)-mGaugeWidth)*2*Math.PI;
        double mSpaceLength = (mGaugeWidth/2) * 360 / mPartLength;
        // Same gap sizing as RecoveryGauge: the base gap plus two round-cap overhangs of half the
        // stroke width, measured on a circle of radius half the side minus the stroke width.
        float mSpaceAngle = mBaseSpaceAngle + ((float) mSpaceLength * 2);
        float mTotalSpaceAngle = mSpaceAngle * 3;
        mPartAngle = (360 - mTotalSpaceAngle) / 3;

        mPaint.setColor(getResources().getColor(R.color.gauge_recovery_test_bg));
        float startAngle = 270 + (mSpaceAngle / 2);
        for (int i = 0; i < 3; i++) {
            canvas.drawArc(mRect, startAngle, mPartAngle, false, mPaint);
            startAngle += (mPartAngle + mSpaceAngle);
        }

        // drawValue
        mPaint.setColor(getResources().getColor(R.color.morpheus_green));
        // Drawn as one continuous arc over the segments, so it also covers the gaps between them.
        canvas.drawArc(mRect, currentStartAngle, currentAngle, false, mPaint);
        invalidate();
    }
}
