/*
 * A square custom View that draws a ring split into three colored arcs with gaps between them.
 * onMeasure makes the view square on its smaller measured side. onDraw works out the arc angles
 * from the current size and stroke width on every draw, then strokes the three arcs clockwise,
 * starting at the top. Each arc has a round cap.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingGauge extends View {
    protected Paint mPaint;
    protected float mGaugeWidth = 21.0F;
    /**
     * Overwritten in onDraw, so this starting value never reaches the canvas.
     */
    protected float mPartAngle = 115.0F;
    protected float mBaseSpaceAngle = 5.0F;
    protected float mSpaceAngle = 0.0F;
    protected RectF mRect;
    private int[] colorcode = new int[] { Color.parseColor("#41A8BE"), Color.parseColor("#F0D162"), Color.parseColor("#8CC069") };

    public LoadingGauge(Context context) {
        super(context);
        this.init();
    }

    public LoadingGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * A single stroked paint with round caps is shared by all three arcs; only its color changes
     * between them.
     */
    private void init() {
        this.mRect = new RectF();
        this.mPaint = new Paint();
        this.mPaint.setColor(-16711936);
        this.mPaint.setStrokeWidth(this.mGaugeWidth);
        this.mPaint.setStrokeCap(Paint.Cap.ROUND);
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.STROKE);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = getMeasuredWidth();
        // The smaller of the two measured sides is used for both, so the view is measured square.
        if(getMeasuredWidth() > getMeasuredHeight()) {
            parentWidth = getMeasuredHeight();
        }

        this.setMeasuredDimension(parentWidth, parentWidth);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = getWidth() > getHeight() ? (float)this.getHeight() : (float)this.getWidth();
        // Insets the oval by half the stroke so the stroke stays inside the view's bounds.
        this.mRect.set(this.mGaugeWidth / 2.0F, this.mGaugeWidth / 2.0F, size - this.mGaugeWidth / 2.0F, size - this.mGaugeWidth / 2.0F);
        // Turns half the stroke width into degrees on a circle of radius size/2 − width. It is
        // doubled below because every gap is edged by two round caps, each reaching past its arc
        // by half the stroke. For size 300 this gives about 4.66°.
        float spaceAngle = (float)((double)(this.mGaugeWidth / 2.0F) * 360.0D / ((double)(size / 2.0F - this.mGaugeWidth) * 2.0D * 3.141592653589793D));
        this.mSpaceAngle = this.mBaseSpaceAngle + spaceAngle * 2.0F;
        // Splits what the three gaps leave; for size 300 the gap is about 14.33° and each arc
        // about 105.67°.
        this.mPartAngle = (360.0F - this.mSpaceAngle * 3.0F) / 3.0F;
        this.mPaint.setColor(Color.parseColor("#3e3e3e"));
        // Drawing angle 270 is the top of the oval, so the first arc starts half a gap past the
        // top, about 277.16° for size 300.
        float angle = 270.0F + this.mSpaceAngle / 2.0F;

        for(int i = 0; i < 3; ++i) {
            this.mPaint.setColor(this.colorcode[i]);
            canvas.drawArc(this.mRect, angle, this.mPartAngle, false, this.mPaint);
            angle += this.mPartAngle + this.mSpaceAngle;
        }

        this.mPaint.setColor(Color.parseColor("#3e3e3e"));
    }

    public interface AnimationListener {
        public void animationEnd();
    }
}
