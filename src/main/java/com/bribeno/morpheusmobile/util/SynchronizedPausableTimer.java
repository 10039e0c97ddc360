/*
 * Counts elapsed milliseconds on an Android Handler loop and reports each tick to a TimerCallback.
 * start() creates the Handler on the calling thread's looper and posts a CountTimer, which reposts
 * itself every TIMER_TICK ms while timerHandler is non-null. stop() removes queued callbacks and
 * clears the handler, which ends the loop. pause() and resume() only flip a flag, so paused time
 * still adds to the total but not to the reported count.
 */
package com.bribeno.morpheusmobile.util;

import android.os.Handler;
import android.os.SystemClock;

public class SynchronizedPausableTimer {

    /**
     * Static, so setMillisPrecision changes the tick for every instance, including loops already
     * running, from their next repost.
     */
    private static long TIMER_TICK = 200;
    private static final long PRECISION_SECONDS = 200;
    private static final long PRECISION_MILLIS = 10;
    /**
     * Holds only unpaused time, while timeCountedTotal also adds paused time; the total is what
     * getFinishTimeStamp returns.
     */
    private long timeCounted = 0;
    private long timeCountedTotal = 0;
    private Handler timerHandler;
    private Boolean paused = true;

    private TimerCallback callback;

    public SynchronizedPausableTimer(TimerCallback callback) {
        this.callback = callback;
    }

    public void setTimeCounted(long timeCounted) {
        this.timeCounted = timeCounted;
        timeCountedTotal = timeCounted;
    }

    public void setMillisPrecision() {
        TIMER_TICK = PRECISION_MILLIS;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
    }

    public synchronized void start() {
        paused = false;
        // Only the first start builds the Handler and posts the loop, so a repeated start just
        // clears the pause flag and never adds a second loop.
        if (timerHandler == null) {
            timerHandler = new Handler();
            timerHandler.post(new CountTimer());
        }
    }

    public synchronized long getFinishTimeStamp(){
        return timeCountedTotal;
    }

    public synchronized void stop() {
        paused = false;
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
    }

    public synchronized void reset() {
        timeCounted = 0;
        timeCountedTotal = 0;
    }

    public class CountTimer implements Runnable {
        /**
         * Taken when the runnable is built, so the first run, posted at once, reports a delta near
         * zero.
         */
        private long lastTime = SystemClock.elapsedRealtime();
        private long delta;

        @Override
        public void run() {
            long currentTime = SystemClock.elapsedRealtime();
            delta = currentTime - lastTime;
            lastTime = currentTime;
            timeCountedTotal += delta;
            if (!paused) {
                timeCounted += delta;
            } else {
                delta = 0;
            }
            // Seconds are truncated, so 2999 ms reports 2.
            callback.notifyNewTime((int) (timeCounted / 1000), timeCounted, delta);
            // The check runs under the timer's lock, so once stop() has cleared timerHandler, a
            // run already in progress does not post itself again.
            synchronized (SynchronizedPausableTimer.this) {
                if (timerHandler != null)
                    timerHandler.postDelayed(this, TIMER_TICK);
            }
        }
    }

    public interface TimerCallback {
        void notifyNewTime(Integer timeSec, long timeMillis, long delta);

        void notifyPause();

        void notifyUnpause();
    }
}
