/*
 * A square View that draws a ring of three colored arcs with round caps and gaps between them,
 * using a thin 5 px stroke. onMeasure keeps the view square on the smaller measured side. onDraw
 * recomputes the gap and arc angles from the size and stroke width each time it runs, then draws
 * the arcs clockwise from the top.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingGaugeMinor extends View {

  protected Paint mPaint;
  protected float mGaugeWidth = 5.0F;
  /**
   * Replaced in onDraw before any arc is drawn.
   */
  protected float mPartAngle = 115.0F;
  protected float mBaseSpaceAngle = 5.0F;
  protected float mSpaceAngle = 0.0F;
  protected RectF mRect;
  private int[] colorcode =
    new int[] { Color.parseColor("#41A8BE"), Color.parseColor("#F0D162"), Color.parseColor("#8CC069") };

  public LoadingGaugeMinor(Context context) {
    super(context);
    this.init();
  }

  public LoadingGaugeMinor(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.init();
  }

  /**
   * The one stroke paint is shared by the three arcs, and its color is switched per arc.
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

    // The smaller measured side is used for both sides, giving a square view.
    if (getMeasuredWidth() > getMeasuredHeight()) {
      parentWidth = getMeasuredHeight();
    }

    this.setMeasuredDimension(parentWidth, parentWidth);
  }

  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    float size = getWidth() > getHeight() ? this.getHeight() : this.getWidth();

    // A half-stroke inset keeps the 5 px stroke within the view.
    this.mRect.set(this.mGaugeWidth / 2.0F, this.mGaugeWidth / 2.0F, size - this.mGaugeWidth / 2.0F,
      size - this.mGaugeWidth / 2.0F);
    // Half the stroke width in degrees on a circle of radius size/2 − width, so that the round
    // caps do not close the gaps. For size 100 this is about 3.18°.
    float spaceAngle = (float) ((double) (this.mGaugeWidth / 2.0F) * 360.0D / ((double) (size / 2.0F - this
      .mGaugeWidth) * 2.0D * Math.PI));

    // Two caps border each gap, so the cap angle counts twice; for size 100 the gap is about
    // 11.37° and each arc about 108.63°.
    this.mSpaceAngle = this.mBaseSpaceAngle + spaceAngle * 2.0F;
    this.mPartAngle = (360.0F - this.mSpaceAngle * 3.0F) / 3.0F;
    this.mPaint.setColor(Color.parseColor("#3e3e3e"));

    // Drawing angle 270 is the top of the oval, so drawing starts half a gap clockwise of it.
    float angle = 270.0F + this.mSpaceAngle / 2.0F;
    for (int i = 0; i < 3; ++i) {
      this.mPaint.setColor(this.colorcode[i]);
      canvas.drawArc(this.mRect, angle, this.mPartAngle, false, this.mPaint);
      angle = angle + this.mPartAngle + this.mSpaceAngle;
    }

    this.mPaint.setColor(Color.parseColor("#3e3e3e"));
  }

  public interface AnimationListener {
    void animationEnd();
  }
}
