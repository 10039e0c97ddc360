/*
 * Draws a ring, starting at the top and running clockwise, split into blue, green and red arcs in
 * proportion to time spent in each zone. For strength workouts, or when no default zones apply, it
 * draws one uniform ring instead. Unless shown in history, a duration string is drawn in the
 * centre, sized to fit inside the ring, with a label beneath it. A press is turned into an angle
 * from the top and matched against the same cumulative arc angles to report zone 0, 1 or 2 to the
 * listener.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bribeno.morpheusmobile.R;

public class ResultGauge extends View {

    public interface ResultGaugeListener {
        public void zoneClicked(int index);
    }

    private static final String TAG = "ResultGauge";

    private float mGaugeWidth = 50;
    private RectF mRect;
    private Paint mPaint;

    private float mBlueZoneAngle;
    private float mGreenZoneAngle;
    private float mRedZoneAngle = 0;

    private ResultGaugeListener listener;
    private boolean isStrengthWorkout = false;
    private boolean isNoDefaultZone = false;

    Paint textPaint = new Paint();

    private String durationText = "";
    private boolean isInHistory = false;

    public ResultGauge(Context context) {
        super(context);
        init();
    }

    public void setListener(ResultGaugeListener listener) {
        this.listener = listener;
    }

    public void setStrengthType(boolean isStrengthWorkout) {
        this.isStrengthWorkout = isStrengthWorkout;
    }

    public void setNoDefaultZone (boolean isNoDefaultZone) {
        this.isNoDefaultZone = isNoDefaultZone;
    }

    public ResultGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setTimesInZones(int blueZone, int greenZone, int redZone) {
        Log.d(TAG, "setTimesInZones");
        // Each zone's share of the total becomes its share of 360°; times of 30, 60 and 30 give
        // 90°, 180° and 90°. If all three are zero, the float divisions give NaN angles.
        final float totalOfAllTime = blueZone + greenZone + redZone;
        final float bZ = blueZone/totalOfAllTime;
        final float gZ = greenZone/totalOfAllTime;
        final float rZ = redZone/totalOfAllTime;

        mBlueZoneAngle = (bZ)*360f;
        mGreenZoneAngle = (gZ)*360f;
        mRedZoneAngle = (rZ)*360f;
        invalidate();
    }

    public void setInHistory(boolean inHistory) {
        this.isInHistory = inHistory;
        invalidate();
    }


    public void setGaugeDivider() {

    }

    private void init() {
        Log.d(TAG, "init");
        mRect = new RectF();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //bg
        int cX = getWidth()/2;
        int cY = getHeight()/2;
        // The radius comes from the height alone, 50 px inside the edge, with the circle centred
        // in the view.
        int radius = (getHeight()/2)-50;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cX, cY, radius, mPaint);
        mRect.set(cX-radius, cY-radius, cX+radius, cY+radius);

        // Stroke is a tenth of the ring's diameter, so ring thickness scales with the view.
        mPaint.setStrokeWidth(mRect.width()*0.1f);

        float startAngle = 270;

        if(isStrengthWorkout == false && isNoDefaultZone==false) {
            mPaint.setColor(getResources().getColor(R.color.gauge_blue_zone));
            canvas.drawArc(mRect, startAngle, mBlueZoneAngle, false, mPaint);

            startAngle += mBlueZoneAngle;
            mPaint.setColor(getResources().getColor(R.color.gauge_green_zone));
            canvas.drawArc(mRect, startAngle, mGreenZoneAngle, false, mPaint);

            startAngle += mGreenZoneAngle;
            mPaint.setColor(getResources().getColor(R.color.gauge_red_zone));
            canvas.drawArc(mRect, startAngle, mRedZoneAngle, false, mPaint);
        }else {
            mPaint.setColor(getResources().getColor(R.color.gauge_no_zone));
            canvas.drawArc(mRect, 0, 360, false, mPaint);
        }

        if (durationText != null && !durationText.isEmpty()) {
            if (!isInHistory) {
                Rect bounds = new Rect();
                // Measures at size 48, then scales the size linearly so the text width matches the
                // ring width minus 4.5 strokes, i.e. 55% of it. A 400 px ring leaves 220 px, so
                // text 110 px wide at 48 becomes size 96.
                textPaint.setTextSize(48);
                textPaint.getTextBounds(durationText, 0, durationText.length(), bounds);
                float newSize = (float)((mRect.width() - (mPaint.getStrokeWidth() * 4.5))*48/bounds.width());
                textPaint.setTextSize(newSize);

                textPaint.getTextBounds(durationText, 0, durationText.length(), bounds);
                int height = bounds.height();
                Log.e("New-Height-----",height+"");

                textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                textPaint.setColor(getResources().getColor(R.color.morpheus_white));
                // height is the text's bounds height, not the view's; adding a third of it lowers
                // the baseline so the bold text sits near the vertical centre.
                canvas.drawText(durationText, getWidth() / 2, (getHeight() / 2)+(height/3), textPaint);
                Log.e("New-Height-----",height+"");

                textPaint.setColor(getResources().getColor(R.color.color_duration));
                textPaint.setTextSize((float) (getHeight() * 0.06));
                // The label sits below the duration, at the view height over 1.7 plus half the
                // text height, sized at 6% of the view height.
                canvas.drawText(getResources().getString(R.string.result_duration_label), getWidth() / 2, (float) ((getHeight() / 1.7)+(height/2)), textPaint);
            }
        }
    }

    public void setDuration(String durationText) {
        this.durationText = durationText;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            // Only presses are classified, yet the method returns true for every event, so the
            // view consumes all touches even without a listener.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float mX = event.getX();
                float mY = event.getY();
                // Angles here run clockwise from the top (0) through right (90), bottom (180) and
                // left (270), as the arcs are drawn from the top.
                mX = mX - (getWidth()/2f);
                mY = mY - (getHeight()/2f);
                double degree = 0;
                // Each quadrant adds the angle within it to a base of 0, 90, 180 or 270; a press
                // down-right with equal offsets gives 90 + 45 = 135°. Points exactly on an axis
                // match no branch and keep 0°, reporting zone 0.
                if (mX > 0 && mY > 0){
                    degree = 90 + Math.toDegrees(Math.atan(Math.abs(mY)/Math.abs(mX)));
                }else if (mX < 0 && mY > 0){
                    degree = 180 + Math.toDegrees(Math.atan(Math.abs(mX)/Math.abs(mY)));
                }else if (mX < 0 && mY < 0){
                    degree = 270 + Math.toDegrees(Math.atan(Math.abs(mY)/Math.abs(mX)));
                }else if (mX > 0 && mY < 0){
                    degree = Math.toDegrees(Math.atan(Math.abs(mX)/Math.abs(mY)));
                }

                // Compared with cumulative zone ends, whatever the distance from the centre or the
                // drawing mode; with 90°, 180° and 90°, a press at 135° falls in zone 1.
                if (degree<mBlueZoneAngle){
                    listener.zoneClicked(0);
                }else if (degree<mBlueZoneAngle+mGreenZoneAngle){
                    listener.zoneClicked(1);
                }else {
                    listener.zoneClicked(2);
                }
            }
        }
        return true;
    }
}
