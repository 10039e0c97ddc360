/*
 * Plays an animated GIF resource through `android.graphics.Movie`, stretched to the view's size.
 * `loadGIFResource` decodes the frames, and `enable`/`disable` toggle drawing. `setInterval` sets
 * how many milliseconds one full loop should take. `onDraw` maps the wall-clock time since the
 * first enabled frame onto the movie's timeline and invalidates itself every frame.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GIFView extends View {
    private Movie mMovie;

    private long movieStart;
    private int animationInterval;
    private int realTime;

    private long now;

    /**
     * This is the target length of one playback loop in milliseconds. A value of 0 or below stops
     * frames from being drawn.
     */
    private float interval = 1000;

    private boolean work = false;

    private float speed = 1;

    public GIFView(Context context) throws IOException {
        super(context);
    }

    public GIFView(Context context, AttributeSet attrs) throws IOException {
        super(context, attrs);
    }

    public GIFView(Context context, AttributeSet attrs, int defStyle) throws IOException {
        super(context, attrs, defStyle);
    }

    public void enable() {
        work = true;
    }

    public void disable() {
        work = false;
    }

    public void loadGIFResource(Context context, int resourceId) {
        // `Movie` content is drawn through a software layer, set before decoding.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        try (InputStream is = context.getResources().openRawResource(resourceId)) {
            mMovie = Movie.decodeStream(is);
        } catch (IOException e) {
            // closing the stream failed; the decoded movie is kept
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);

        super.onDraw(canvas);

        now = System.currentTimeMillis();
        if (work) {
            // checking that Movie is ok
            if (null != mMovie && interval > 0) {
                // set start point time
                if (movieStart == 0) {
                    // first time
                    movieStart = now;
                }

                // count speed if movie will play on interval time
                speed = (float) mMovie.duration() / interval;
                // Elapsed time is scaled so one loop lasts `interval`. A duration of 2000 ms with
                // an interval of 1000 gives a speed of 2, and 1500 ms elapsed maps to 3000 % 2000
                // = frame time 1000.
                realTime = (int) (((now - movieStart) * speed) % mMovie.duration());

                mMovie.setTime(realTime);

                // The X and Y axes are scaled independently, so the GIF fills the view without
                // keeping its aspect ratio.
                float scaleX = (float) getWidth() / (float) mMovie.width();
                float scaleY = (float) getHeight() / (float) mMovie.height();

                canvas.scale(scaleX, scaleY);

                mMovie.draw(canvas, 0, 0);
            }
        }

        // Runs even while disabled, so the view keeps requesting frames.
        invalidate();
    }
}
