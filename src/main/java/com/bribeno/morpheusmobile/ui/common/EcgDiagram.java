/*
 * Draws a scrolling ECG trace one heartbeat at a time. `setCurrentHr` sets how tall the next
 * beat's spike is and arms a beat. `onDraw` then builds a narrow strip at most every 300 ms, using
 * `drawEcg` and `getYValue` to trace the beat or a flat baseline. It pastes the strip into an
 * off-screen scene bitmap that first fills left to right and then shifts left. The scene is drawn
 * and the view invalidates itself, so the loop runs for as long as the view is attached.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bribeno.morpheusmobile.R;

public class EcgDiagram extends View {

    private int mWidth;
    private int mHeight;

    private int mHrMin = 60;
    private int mHrMax = 100;

    private int mCurrentHr = 0;
    private float mCurrentPeak = 1;

    private Paint mPaint;
    private long drawTimeStep = 300;
    private Bitmap scene;
    private long lastDrawTime;
    private float lastX = 0;
    private float xStep = 0;
    private int lastEcgPoint = -1;
    private int paintArea = 0;

    private boolean drawAll = true;

    private VectorDrawableCompat ecgBase;

    /**
     * One beat's normalised amplitudes, with the baseline at 0 and the tallest point at 1. Its
     * length sets how many segments one beat takes.
     */
    private float ecgSamples[] = {
            0.0f, 0.031578947f, 0.057894737f, 0.0f, -0.08421053f, 0.047368422f,
            0.13157895f, 0.10526316f, -0.23157895f, 0.2631579f, 0.7368421f,
            1f, 0.93157893f, 0.42105263f, -0.05263158f, 0.015789473f,
            0.02631579f, 0.005263158f, 0.0f
    };

    /**
     * Sample indices 8 to 13 inclusive form the spike region, and only these are scaled by
     * `mCurrentPeak` in `getYValue`.
     */
    private int peakMin = 8;
    private int peakMax = 13;

    public EcgDiagram(Context context) {
        super(context);
        init();
    }

    public EcgDiagram(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setHrMin(int hrMin) {
        this.mHrMin = hrMin;
    }

    public void setHrMax(int hrMax) {
        this.mHrMax = hrMax;
    }

    public void setCurrentHr(int hR) {
        if (hR != 0) {
            // The peak is twice the heart rate's fraction of the min/max range, capped at 1. With
            // the range 60 to 100, 70 gives 0.5, while 80 and above give 1. A rate below 60 gives
            // a negative value, and zero keeps the previous peak.
            mCurrentPeak = (float) (hR - mHrMin) / (mHrMax - mHrMin) * 2;
            if (mCurrentPeak > 1) {
                mCurrentPeak = 1;
            }
        }
        mCurrentHr = hR;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.ecg_line));
        mPaint.setStrokeWidth(4.0f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();


        // One beat spans a third of the width. For example, a width of 570 gives 190 / 19 samples
        // = 10 px per segment.
        xStep = ((float) getWidth() / 3) / (float) ecgSamples.length;
        // Each update adds a strip one twentieth of the width wide, so a width of 570 gives 28 px.
        paintArea = mWidth / 20;

        if (scene == null) {
            scene = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        }

        // Throttles scene updates, so the trace advances one strip per 300 ms however often
        // `onDraw` runs.
        if (System.currentTimeMillis() - lastDrawTime > drawTimeStep) {
            lastDrawTime = System.currentTimeMillis();

            Bitmap bitmap = Bitmap.createBitmap(paintArea, mHeight, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);

            float lastDrawedMax = 0;

            // Draws ECG when a new beat is armed or a beat is still in progress across strips.
            // Otherwise it draws a flat line at the baseline.
            if (mCurrentHr != 0 || lastEcgPoint != -1) {

                if (lastEcgPoint == -1) {
                    // Starts at 1 because `drawEcg` joins each sample to the one before it.
                    lastEcgPoint = 1;
                }

                lastDrawedMax = drawEcg(c);

                // After the beat ends inside this strip, the rest of the strip continues as
                // baseline at 73% of the height.
                c.drawLine(lastDrawedMax, mHeight * 0.73f, paintArea, mHeight * 0.73f, mPaint);

            } else {
                lastEcgPoint = -1;
                c.drawLine(0, mHeight * 0.73f, paintArea, mHeight * 0.73f, mPaint);
            }

            Bitmap newScene = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            Canvas newCanvas = new Canvas(newScene);

            // While the scene is still filling, the old scene stays in place and the strip goes at
            // `lastX`. Once it is full, the old scene is shifted left by one strip and the new
            // strip fills the right edge.
            if (drawAll) {
                newCanvas.drawBitmap(scene, 0, 0, null);
            } else {
                newCanvas.drawBitmap(scene, -paintArea, 0, null);
            }

            newCanvas.drawBitmap(bitmap, lastX, 0, null);

            scene = newScene;

            if (drawAll) {
                lastX += paintArea;
                // After the first pass beyond the width, the scene switches to scrolling and the
                // strip position stays pinned to the last slot.
                if (lastX > mWidth) {
                    drawAll = false;
                    lastX = mWidth - paintArea;
                }
            }
        }

        canvas.drawColor(getResources().getColor(R.color.background));

        canvas.drawBitmap(scene, 0, 0, null);

        // Requests another frame at once, which keeps the animation running continuously.
        invalidate();
    }

    /**
     * Draws segments until the strip is full or the beat's samples run out. It returns `paintArea`
     * while the beat continues into the next strip. When the beat completes, it resets
     * `lastEcgPoint` to -1, clears `mCurrentHr` so each `setCurrentHr` call yields one beat, and
     * returns the x where the trace stopped.
     */
    private float drawEcg(Canvas c) {
        float drawed = 0;
        while (lastEcgPoint < ecgSamples.length && drawed < paintArea) {
            float y = getYValue(lastEcgPoint);
            c.drawLine(drawed, getYValue(lastEcgPoint - 1), drawed + xStep, y, mPaint);
            drawed += xStep;
            lastEcgPoint++;
        }

        if (lastEcgPoint == ecgSamples.length) {
            lastEcgPoint = -1;
            mCurrentHr = 0;
        } else {
            return paintArea;
        }

        return drawed;
    }

    private float getYValue(int i) {
        // Converts a sample to a y pixel with the baseline at 73% of the height, where larger
        // samples sit higher. At a height of 100, sample 1 at index 11 with a peak of 1 lands at y
        // 0.
        if (i < peakMin || i > peakMax)
            return (float) mHeight * (0.73f - ecgSamples[i] * 0.73f);
        else
            return (float) mHeight * (0.73f - mCurrentPeak * ecgSamples[i] * 0.73f);
    }

}
