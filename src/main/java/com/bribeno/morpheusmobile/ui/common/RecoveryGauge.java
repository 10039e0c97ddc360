/*
 * Draws a square ring of three equal arc segments split by gaps, then paints a clockwise fill from
 * the top over them. The fill's length is a 0–100 percentage and its colour follows a red, amber
 * or green band. Callers set the target with refreshValue. Each onDraw lays out the segments, and
 * drawValue asks getValue for the fill angle, which either jumps to the target or steps
 * mCurrentValue toward it. While animating, drawValue calls invalidate so drawing repeats until
 * getValue ends the animation and notifies the listener.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bribeno.morpheusmobile.R;

public class RecoveryGauge extends View {

    /**
     * Called from inside getValue, during a draw, once the animated value reaches or passes the
     * target.
     */
    public interface AnimationListener {
        public void animationEnd();
    }

    protected float mGaugeWidth = 21;
    protected Paint mPaint;
    protected RectF mRect;
    protected float mPartAngle = 115;
    protected float mBaseSpaceAngle = 5;
    protected boolean mShowAnimation;
    protected int mValueFrames = 5;
    /**
     * Minimum milliseconds between steps, by the system clock; stepping 5 points every 100 ms,
     * going from 0 to 72 takes 15 steps, about 1.5 seconds.
     */
    protected long mTimeFrame = 100;
    protected long lastFrame = 0;

    /**
     * Recomputed in each onDraw from the view size and read afterwards by getValue and drawValue,
     * so it is zero before the first draw.
     */
    protected float mSpaceAngle = 0;
    protected int mValue = 0;
    protected int mCurrentValue = 0;
    protected int currentColor = 0;

    protected TextView mTxtValue;
    protected TextView mTxtLabel;
    private AnimationListener animationListener;

    public RecoveryGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecoveryGauge(Context context) {
        super(context);
        init();
    }

    public void setTxtValueView(TextView textView){
        mTxtValue = textView;
    }

    public void setTxtLabelView(TextView textView){
        mTxtLabel = textView;
    }

    public void refreshValue(int value, boolean showAnimation, AnimationListener animationListener){
        mValue = value;
        mShowAnimation = showAnimation;
        this.animationListener = animationListener;
        invalidate();
    }
    public void refreshValue(int value, boolean showAnimation){
        mValue = value;
        mShowAnimation = showAnimation;
        this.animationListener = null;
        invalidate();
    }

    /**
     * Unlike the other overloads, this also sets where the animation starts, and it leaves any
     * listener from an earlier call in place.
     */
    public void refreshValue(int currentValue, int value, boolean showAnimation){
        mCurrentValue = currentValue;
        mValue = value;
        mShowAnimation = showAnimation;
        invalidate();
    }

    public int getCurrentColor(){
        return getColor(mCurrentValue);
    }

    private void init() {
        mRect = new RectF();

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.recovery_gauge_green_zone));
        mPaint.setStrokeWidth(mGaugeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Shrinks both sides to the smaller measured one so the ring stays circular.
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
        // Angle that half the stroke width spans on a circle of radius half the side minus the
        // stroke width; round caps stick out this far past each arc end, so two of them are added
        // to the gap. For a 300 px side: circumference about 810.5, half stroke about 4.66°, gap
        // about 14.33°, part about 105.67°.
        double mSpaceLength = (mGaugeWidth/2) * 360 / mPartLength;
        mSpaceAngle = mBaseSpaceAngle + ((float) mSpaceLength * 2);
        float mTotalSpaceAngle = mSpaceAngle * 3;
        mPartAngle = (360 - mTotalSpaceAngle) / 3;


        mPaint.setColor(getResources().getColor(R.color.recovery_gauge_bg));
        // Android angles run clockwise from three o'clock, so 270 is the top; skipping half a gap
        // centres a gap on the top.
        float startAngle = 270 + (mSpaceAngle / 2);
        for (int i = 0; i < 3; i++) {
            canvas.drawArc(mRect, startAngle, mPartAngle, false, mPaint);
            startAngle += (mPartAngle + mSpaceAngle);
        }

        drawValue(mPartAngle, canvas);
    }


    // ---------------------------------------------------------------------------------------------
    // ---- RE-DRAW view
    // ---------------------------------------------------------------------------------------------

    protected void drawValue(float partAngle,Canvas mCanvas) {
        // drawValue
        float sweepAngle = getValue();
        // Each part plus its gap spans exactly 120°, so the quotient counts full parts and
        // sweepAngle − i·120 is the partial arc. At 50% with a 14.33° gap: sweep 172.8, one full
        // part, then 52.8° in the second. At 100% the remainder is 120 − gap, which equals
        // mPartAngle, so all three parts fill.
        int partToFill =(int) (sweepAngle / 120);
        mPaint.setColor(getColor(mCurrentValue));
        float startAngle = 270 + (mSpaceAngle / 2);
        for (int i = 0; i < 3; i++) {
            if (i < partToFill) {
                mCanvas.drawArc(mRect, startAngle, mPartAngle, false, mPaint);
                startAngle += (mPartAngle + mSpaceAngle);
            } else if (i == partToFill) {
                mCanvas.drawArc(mRect, startAngle, sweepAngle-(i*120), false, mPaint);
            }

        }
        if (mTxtValue != null){
            if (mCurrentValue == 0)
                mTxtValue.setText("--");
            else
                mTxtValue.setText(mCurrentValue+"%");
            mTxtValue.setTextColor(getColor(mCurrentValue));
        }
        if (mTxtLabel != null){
            mTxtLabel.setTextColor(getColor(mCurrentValue));
        }
        // Keeps requesting frames until getValue clears mShowAnimation.
        if (mShowAnimation)
            invalidate();
    }


    protected float getValue() {

        float angle = 0f;
        if (mShowAnimation){
            if (System.currentTimeMillis() - lastFrame > mTimeFrame) {
                lastFrame = System.currentTimeMillis();
                if (mValue > mCurrentValue) {
                    mCurrentValue += mValueFrames;
                    if (mCurrentValue >= mValue) {
                        mShowAnimation = false;
                        // The listener runs before the clamp below, so during the callback
                        // mCurrentValue holds the stepped value, e.g. 75 for a target of 72.
                        if (this.animationListener != null){
                            this.animationListener.animationEnd();
                        }
                        mCurrentValue = mValue;
                    }
                }
                else {
                    // Also reached when current equals target: it steps down once, clamps straight
                    // back and ends the animation.
                    mCurrentValue -= mValueFrames;
                    if (mCurrentValue <= mValue) {
                        mShowAnimation = false;
                        if (this.animationListener != null){
                            this.animationListener.animationEnd();
                        }
                        mCurrentValue = mValue;
                    }
                }
            }
            angle = (360 - mSpaceAngle) * (mCurrentValue / 100f);
        }
        else {
            mCurrentValue = mValue;
            angle = (360 - mSpaceAngle) * (mValue / 100f);
        }
        return angle;
    }

    /**
     * Bands: 40 to 80 inclusive is amber; exactly 0 or above 80 is green; everything else,
     * including 1 to 39, is red.
     */
    private int getColor(float p) {
        if (p >= 40 && p <= 80) {
            //Amber Zone
            return getResources().getColor(R.color.recovery_gauge_amber_zone);
        } else if (p == 0 || p > 80) {
            //Green Zone
            return getResources().getColor(R.color.recovery_gauge_green_zone);
        } else {
            //Red Zone
            return getResources().getColor(R.color.recovery_gauge_red_zone);
        }
    }
}
