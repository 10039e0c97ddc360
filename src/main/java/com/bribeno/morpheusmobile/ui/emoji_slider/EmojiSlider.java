/*
 * The view draws itself entirely in onDraw from a few fields. progress places the thumb, the two
 * colours shape the gradient fill, and emojiArray with flagWorkout picks the thumb's drawable.
 * Setters clamp or replace bad input and call invalidate, so the next draw shows the change.
 * onTouchEvent maps the touch x onto the same span of thumb travel that onDraw uses, so the thumb
 * stays under the finger.
 */
package com.bribeno.morpheusmobile.ui.emoji_slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A horizontal rating slider. The track fills with a gradient from colorStart to colorEnd up to
 * the thumb, and the thumb shows the emoji of emojiArray that matches the position. progress runs
 * from 0 to 1; dragging changes it and reports it to the position listener, while setting it from
 * code only moves the thumb.
 */
public class EmojiSlider extends View {

    /** Receives the position, 0 to 1, each time the user moves the slider. */
    public interface PositionListener {
        void onPositionChanged(float position);
    }

    private static final int WORKOUT_STEPS = 10;

    private float progress = 0f;
    private int colorStart = Color.GRAY;
    private int colorEnd = Color.DKGRAY;
    /**
     * An empty array means there is no emoji, so currentEmoji returns 0 and a plain circle is
     * drawn instead.
     */
    private Integer[] emojiArray = new Integer[0];
    /** A workout slider rates 1 to 10, so its emoji moves in tenths whatever the array length. */
    private boolean flagWorkout = false;
    private PositionListener positionListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Display density, used to turn dp sizes (the 40 dp thumb cap and the 4 dp track half-height)
     * into pixels.
     */
    private final float density;

    public EmojiSlider(Context context) {
        this(context, null);
    }

    public EmojiSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        thumbPaint.setColor(Color.WHITE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Clamps the value to 0..1, so 1.3 becomes 1 and -0.2 becomes 0; this setter does not
        // notify the position listener.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public int getColorStart() {
        return colorStart;
    }

    public void setColorStart(int colorStart) {
        this.colorStart = colorStart;
        invalidate();
    }

    public int getColorEnd() {
        return colorEnd;
    }

    public void setColorEnd(int colorEnd) {
        this.colorEnd = colorEnd;
        invalidate();
    }

    public Integer[] getEmojiArray() {
        return emojiArray;
    }

    public void setEmojiArray(Integer[] emojiArray) {
        // A null argument becomes an empty array, so currentEmoji can read length without a null
        // check.
        this.emojiArray = emojiArray == null ? new Integer[0] : emojiArray;
        invalidate();
    }

    public void setFlagWorkout(boolean flagWorkout) {
        this.flagWorkout = flagWorkout;
        invalidate();
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /** The drawable shown on the thumb for the current position, or 0 when there is none. */
    private int currentEmoji() {
        if (emojiArray.length == 0) return 0;
        int steps = flagWorkout ? WORKOUT_STEPS : emojiArray.length;
        // Progress 1 would give a step equal to steps, one past the last; min pulls it back to
        // steps - 1.
        int step = Math.min((int) (progress * steps), steps - 1);
        // This scales the step to the array. With 5 emojis and the workout flag, step 7 gives
        // index 7 * 5 / 10 = 3. Without the flag, steps equals the length and the step is the
        // index itself.
        return emojiArray[step * emojiArray.length / steps];
    }

    private float thumbRadius() {
        // The radius is half of the smaller of the content height and 40 dp. At density 2 with 100
        // px of content height, this gives 40.
        return Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), 40 * density) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        // The thumb centre travels from left to right, one radius in from each padded edge, so the
        // whole thumb stays inside the view.
        float left = getPaddingLeft() + radius;
        float right = getWidth() - getPaddingRight() - radius;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The track half-height is also used as the corner radius, which makes the track ends
        // fully round.
        float half = 4 * density;
        float thumbX = left + (right - left) * progress;

        rect.set(left, centerY - half, right, centerY + half);
        canvas.drawRoundRect(rect, half, half, trackPaint);
        // At progress 0, thumbX equals left and no fill is drawn.
        if (thumbX > left) {
            // max keeps the gradient's end at least 1 px past its start, even when the fill is
            // shorter than that.
            fillPaint.setShader(new LinearGradient(left, 0, Math.max(thumbX, left + 1), 0,
                    colorStart, colorEnd, Shader.TileMode.CLAMP));
            rect.set(left, centerY - half, thumbX, centerY + half);
            canvas.drawRoundRect(rect, half, half, fillPaint);
        }

        int emojiId = currentEmoji();
        // An id of 0 skips the drawable lookup; a lookup that returns null also falls back to the
        // circle.
        Drawable emoji = emojiId == 0 ? null : ContextCompat.getDrawable(getContext(), emojiId);
        if (emoji != null) {
            emoji.setBounds((int) (thumbX - radius), (int) (centerY - radius),
                    (int) (thumbX + radius), (int) (centerY + radius));
            emoji.draw(canvas);
        } else {
            // The fallback thumb takes colorEnd, replacing the white set in the constructor.
            thumbPaint.setColor(colorEnd);
            canvas.drawCircle(thumbX, centerY, radius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once the finger moves.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch point already sets the position
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float radius = thumbRadius();
                // This is the same travel as in onDraw. For example, width 300, no padding and
                // radius 20 give 260, so a touch at x 150 gives progress (150 - 20) / 260 = 0.5.
                float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * radius;
                // A view too narrow for its thumb has no travel, and skipping the update avoids
                // dividing by zero or a negative width.
                if (width > 0) {
                    setProgress((event.getX() - getPaddingLeft() - radius) / width);
                    // The listener gets the clamped value, so touches past either end report 0 or
                    // 1. It fires on down, on each move and on up.
                    if (positionListener != null) positionListener.onPositionChanged(progress);
                }
                // Calling performClick on release lets click listeners and accessibility services
                // see the gesture as a click.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the last position set by the move events.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
