/*
 * Draws a heart-rate gauge as a 230-degree arc. It shows a grey full-scale track, a colored arc
 * from the gauge floor up to the current pulse, gaps at the recommended zone bounds, and
 * optionally a shadowed goal-interval overlay. Callers set the scale and zone with
 * setRecommendedPulse, the goal with setMinMaxGoalTarget and the reading with setCurrentPulse.
 * Each setter stores state and calls invalidate, and onDraw reads those shared fields to redraw.
 * Every pulse goes through getPulseToAngle, so all arcs share one linear scale.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bribeno.morpheusmobile.R;

/**
 * Heart Rate Gauge Code. Modify with caution
 */
public class TrainGauge extends View {

    private Paint mPaint;
    private Paint mPaintBg;
    private RectF mRect;
    private Paint mPaintInterval;
    /**
     * Divisor of the screen width in pixels that gives the arc stroke thickness, e.g. 1080 / 14 ≈
     * 77 px.
     */
    private float mGaugeWidthDivider = 14f;
    /**
     * Zero until the first onDraw sets it once from the screen width, so the stroke width set in
     * init starts at zero.
     */
    private float mGaugeWidth = 0;
    /**
     * Canvas angles run clockwise from three o'clock, so 155 plus a 230 sweep ends at 385, i.e. 25
     * degrees: a horseshoe open at the bottom.
     */
    private float mStartAngle = 155;
    /**
     * The goal overlay starts 3 degrees past the main arc start; the offset cancels in every sweep
     * computed below, so it only shifts where overlay arcs begin.
     */
    private float intervalGaugeStartAngle = mStartAngle + 3;
    private float mSweepAngle = 230f;
    private int mNumberOfZones = 3;
    private float mDividerSize = 4;
    private int mRecommendedLineSize = 5;
    private int mRecommendedLineMargin = 4;
    /**
     * Pulse units per degree; getPulseToAngle divides by it.
     */
    private float mPulseToAngleFactor = 0f;
    private int mPulseMin = 60;
    private int mPulseMax = 190;
    private int mRecommendedPulseMin = 0;
    private int mRecommendedPulseMax = 0;
    private int mCurrentPulse = 0;
    /**
     * onDraw never reads index 0; indices 1 and 2 hold the recommended bounds where divider gaps
     * are drawn.
     */
    private float[] mDividerSteps;
    private float padding = 50f;
    /**
     * -1 means no goal; the overlay is drawn only when both bounds differ from -1.
     */
    private int hrMinGoalTarget = -1;
    private int hrMaxGoalTarget = -1;
    private boolean isStrengthTypeWorkout;
    /**
     * Shadow radius for the goal overlay; zero falls back to a default radius in onDraw.
     */
    private int currentZoomProgress = 0;

    public TrainGauge(Context context) {
        super(context);
        init();
    }

    public TrainGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public int getmPulseMax() {
        return mPulseMax;
    }

    public float[] getDividerSteps() {
        return mDividerSteps;
    }

    public float getMinPulse() {
        return (float) mPulseMin;
    }

    public void setCurrentPulse(int pulse) {
        mCurrentPulse = pulse;
        invalidate();
    }

    public void setStrengthTyp(boolean isStrength) {
        isStrengthTypeWorkout = isStrength;
        invalidate();
    }

    public void setRecommendedPulse(int min, int max, int maxPulse) {
        // The gauge floor becomes half of maxPulse, truncated. For example, maxPulse 190 gives
        // floor 95 and recommended bounds clamped into 95..190. It also gives a factor of 95 / 230
        // ≈ 0.413 pulse per degree; the integer difference is turned into a float only at the
        // division.
        mPulseMin = (int) (maxPulse * .5);

        mRecommendedPulseMin = Math.max(min, mPulseMin);
        mRecommendedPulseMax = Math.min(max, maxPulse);

        mDividerSteps = new float[]{0, mRecommendedPulseMin, mRecommendedPulseMax};

        mPulseMax = maxPulse;
        mPulseToAngleFactor = (mPulseMax - mPulseMin) / mSweepAngle;
        invalidate();
    }

    public int getCurrentZoneColor() {

        // Returns a color resource id, not a color, for callers to resolve. With a zone set and no
        // strength workout, a pulse in [recMin, recMax) is green, one at or above recMax is red,
        // and one below recMin is blue; otherwise it gets the no-zone color.
        if (!isStrengthTypeWorkout && mRecommendedPulseMin > 0 && mRecommendedPulseMax > 0) {
            if (mCurrentPulse >= mRecommendedPulseMin && mCurrentPulse < mRecommendedPulseMax)
                return R.color.gauge_green_zone;
            else if (mCurrentPulse >= mRecommendedPulseMax)
                return R.color.gauge_red_zone;
            else if (mCurrentPulse < mRecommendedPulseMin)
                return R.color.gauge_blue_zone;
        }

        return R.color.gauge_no_zone;
    }

    private void init() {
        //arc painter
        mRect = new RectF();
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.gauge_strong_grey));
        mPaint.setStrokeWidth(mGaugeWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        //background painter
        mPaintBg = new Paint();
        mPaintBg.setAntiAlias(true);
        mPaintBg.setStyle(Paint.Style.FILL);

        // Computed here from the defaults 60 and 190 (130 / 230 ≈ 0.565) so drawing works before
        // setRecommendedPulse is called.
        mPulseToAngleFactor = (mPulseMax - mPulseMin) / mSweepAngle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mGaugeWidth == 0)
            mGaugeWidth = getResources().getDisplayMetrics().widthPixels / mGaugeWidthDivider;

        // width is the view width minus one stroke. dif grows with the view's height-to-width
        // ratio and pushes the arc box's top upward, while dif2 shifts it back by the leftover
        // share of the stroke. Left and right are inset by padding, with one extra stroke width on
        // the left.
        float width = (float) getWidth() - mGaugeWidth;
        float height = (float) getHeight() / (float) getWidth();
        float dif = height - 0.13f;
        float dif2 = mGaugeWidth - mGaugeWidth * dif;

        //We make the Rect for the circle/arc to draw
        mRect.set(mGaugeWidth + padding, getHeight() - dif * width + dif2 - padding - mGaugeWidth / 2,
                width - padding, width - padding + mGaugeWidth - padding - mGaugeWidth / 2);

        //draw background circle
        mPaintBg.setColor(getResources().getColor(R.color.action_bar_bg));
        // The radius is half the arc box plus half the stroke plus half the divider margin, so the
        // filled disc lies beneath the whole arc.
        canvas.drawCircle(mRect.centerX(), mRect.centerY(), width / 2f + mGaugeWidth / 2f + (float) mRecommendedLineMargin / 2F, mPaintBg);

        //Draw the contour at 100%
        mPaint.setStrokeWidth(mGaugeWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(getResources().getColor(R.color.gauge_strong_grey));
        canvas.drawArc(mRect, mStartAngle, mSweepAngle, false, mPaint);

        //Draw the colored arc
        mPaint.setColor(getResources().getColor(getCurrentZoneColor()));
        // Nothing is drawn below the floor; readings at or above the maximum are clamped to the
        // full 230-degree sweep.
        if (mCurrentPulse >= mPulseMin) {
            if (mCurrentPulse >= mPulseMax) {
                canvas.drawArc(mRect, mStartAngle, (float) getPulseToAngle(mPulseMax), false, mPaint);
            } else {
                canvas.drawArc(mRect, mStartAngle, (float) getPulseToAngle(mCurrentPulse), false, mPaint);
            }
        }

        //Draw the dividers
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        // Dividers are background-colored, butt-capped strokes wider than the arc by the line size
        // and margin on each side (2*5 + 2*4 = 18 px), so each paints a 4-degree gap across the
        // whole stroke.
        mPaint.setStrokeWidth(mGaugeWidth + mRecommendedLineSize * 2 + mRecommendedLineMargin * 2);
        mPaint.setColor(getResources().getColor(R.color.action_bar_bg));

        if (!isStrengthTypeWorkout && mDividerSteps != null) {
            // With three zones this runs only for indices 1 and 2: the recommended minimum and
            // maximum.
            for (int i = 1; i < mNumberOfZones; i++) {
                canvas.drawArc(mRect, mStartAngle + (float) getPulseToAngle(mDividerSteps[i]), mDividerSize, false, mPaint);
            }
        }

        // Draw the interval painter here
        if (!isStrengthTypeWorkout && hrMinGoalTarget != -1 && hrMaxGoalTarget != -1) {

            if (mPaintInterval == null) {
                // Created once as a copy of mPaint in its divider state, so it keeps the butt cap
                // and wide stroke; the software layer lets the shadow layer show on arcs.
                mPaintInterval = new Paint(mPaint);
                setLayerType(View.LAYER_TYPE_SOFTWARE, mPaintInterval);
            }

            float shaderWidth = 5f;
            if (mCurrentPulse >= hrMinGoalTarget && mCurrentPulse <= hrMaxGoalTarget) {

                // Shadow radius is the bump progress when nonzero, else 5.
                mPaintInterval.setShadowLayer(currentZoomProgress * 20f != 0 ? currentZoomProgress : shaderWidth, 0, 0, Color.BLACK);

                // draw color from current pulse to goal max
                mPaintInterval.setColor(getResources().getColor(R.color.color_guage_arc_interval));
                // Sweeps from the current pulse to the goal maximum, i.e. angle(goalMax) -
                // angle(pulse).
                canvas.drawArc(mRect, intervalGaugeStartAngle + (float) getPulseToAngle(mCurrentPulse), drawIntervalZoneWithCurrentPulseToEnd(mCurrentPulse), false, mPaintInterval);

                // draw from goal min to current pulse in the zone color
                mPaintInterval.setColor(getResources().getColor(getCurrentZoneIntervalColor()));
                // At exactly the goal minimum the span is zero, so a 1-degree sliver is drawn
                // instead.
                if (mCurrentPulse == hrMinGoalTarget) {
                    canvas.drawArc(mRect, drawIntervalZoneGoalStart(), 1, false, mPaintInterval);
                } else {
                    canvas.drawArc(mRect, drawIntervalZoneGoalStart(), drawIntervalZoneWithCurrentPulseToStart(mCurrentPulse), false, mPaintInterval);
                }
            } else {

                shaderWidth = 5f;
                // Outside the goal the fallback shadow radius is 1 rather than 5.
                mPaintInterval.setShadowLayer(currentZoomProgress * shaderWidth == 0 ? 1 : currentZoomProgress, 0, 0, Color.BLACK);

                // Above the goal the whole goal span takes the zone color of the goal maximum;
                // below it, the neutral interval color.
                if (mCurrentPulse > hrMaxGoalTarget) {
                    mPaintInterval.setColor(getResources().getColor(getCurrentZoneIntervalColor()));
                    canvas.drawArc(mRect, drawIntervalZoneGoalStart(), drawIntervalZoneGoalEnd(), false, mPaintInterval);
                } else {

                    mPaintInterval.setColor(getResources().getColor(R.color.color_guage_arc_interval));
                    canvas.drawArc(mRect, drawIntervalZoneGoalStart(), drawIntervalZoneGoalEnd(), false, mPaintInterval);
                }
            }
        }
        // Resumes back to normal painter for other stuff.
        mPaint.setColor(Color.WHITE);
        // Restores the stroke width; the cap stays BUTT until the next onDraw sets it back to
        // ROUND.
        mPaint.setStrokeWidth(mGaugeWidth);
    }

    //==============================
    // Draw range from goalmin to goalMax
    //===============================
    private float drawIntervalZoneGoalStart() {
        return intervalGaugeStartAngle + (float) getPulseToAngle(hrMinGoalTarget);
    }

    private float drawIntervalZoneGoalEnd() {
        // Sweep of the whole goal span; the start offsets cancel, leaving angle(max) - angle(min).
        // On the default scale, goals 120..150 map to about 106 and 159 degrees, a sweep of about
        // 53.
        return intervalGaugeStartAngle + (float) getPulseToAngle(hrMaxGoalTarget) - drawIntervalZoneGoalStart();
    }

    //=====================================
    // Draw from current pulse to goal min
    //=====================================
    private float drawIntervalZoneWithCurrentPulseToStart(float currentPulse) {
        return intervalGaugeStartAngle + (float) getPulseToAngle(currentPulse) - drawIntervalZoneGoalStart();
    }

    //=====================================
    // Draw from current pulse to goal max
    //=====================================
    private float drawIntervalZoneWithCurrentPulseToEnd(float currentPulse) {

        return (intervalGaugeStartAngle + (float) getPulseToAngle(hrMaxGoalTarget)) - (intervalGaugeStartAngle + (float) getPulseToAngle(currentPulse));
    }

    private float getPulseToAngle(float pulse) {
        // Linear map from pulse to degrees past the start; with the defaults, pulse 125 gives (125
        // - 60) / 0.565 ≈ 115 degrees, half the sweep.
        return (pulse - mPulseMin) / mPulseToAngleFactor;
    }

    //=================================
    // HR Goal Entries minimum and max
    //=================================
    public void setMinMaxGoalTarget(int min, int max) {
        // Passing -1 for either bound hides the overlay on the next draw.
        this.hrMinGoalTarget = min;
        this.hrMaxGoalTarget = max;
        invalidate();
    }

    //======================
    // Set the bump in Bump out progress used for the interval shadow.
    //======================
    public void setBumpInBumpOut(int zoomProgress) {
        currentZoomProgress = zoomProgress;
        invalidate();

    }

    //======================
    // Set Color for the hr interval with endgoal across the zone.
    //======================
    public int getCurrentZoneIntervalColor() {
        // min < goalMaxEntry < max
        if (hrMaxGoalTarget > mRecommendedPulseMin && hrMaxGoalTarget < mRecommendedPulseMax) {
            // Chosen by where the goal maximum falls against the recommended zone: strictly inside
            // is green, at or below the minimum is blue, at or above the maximum is red.
            return R.color.gauge_green_zone;
        } else if (hrMaxGoalTarget <= mRecommendedPulseMin) {
            return R.color.gauge_blue_zone;
        } else if (hrMaxGoalTarget >= mRecommendedPulseMax) {
            return R.color.gauge_red_zone;
        }

        return R.color.color_guage_arc_interval;
    }
}
