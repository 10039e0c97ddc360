/*
 * Turns touch events on a view into swipe callbacks by passing them to a GestureDetector, whose
 * listener classifies each fling by its dominant axis, distance and speed. Each accepted swipe
 * fires both the direction-specific callback and onSwipe with a direction code and the rounded
 * start point of the fling.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * These codes are passed as swipeType to onSwipe.
     */
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 2;
    public static final int SWIPE_TOP = 3;
    public static final int SWIPE_BOTTOM = 4;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx, OnSwipeResultListener listener) {
        gestureDetector = new GestureDetector(ctx, new GestureListener(listener));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The return value of the detector decides whether the view consumes the event.
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both limits must be exceeded on the dominant axis: at least 100 px of travel and 100 px
         * per second of speed.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;
        private OnSwipeResultListener mListener;

        public GestureListener(OnSwipeResultListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // consume the down event so that flings get reported
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Once both events are read, the result is true even if no threshold is met, so
                // any fling that does not throw is reported as handled.
                result = true;
                // The axis with the larger travel decides the direction. For example, diffX 150
                // and diffY 40 with velocityX 300 count as a right swipe; the same diffX at
                // velocityX 80 fires nothing.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            mListener.onSwipeRight();
                            // The direction-specific callback runs first, then onSwipe with the
                            // start point of the fling, not its end point.
                            mListener.onSwipe(SWIPE_RIGHT, Math.round(e1.getX()), Math.round(e1.getY()));
                        } else {
                            mListener.onSwipeLeft();
                            mListener.onSwipe(SWIPE_LEFT, Math.round(e1.getX()), Math.round(e1.getY()));
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        mListener.onSwipeBottom();
                        mListener.onSwipe(SWIPE_BOTTOM, Math.round(e1.getX()), Math.round(e1.getY()));
                    } else {
                        mListener.onSwipeTop();
                        mListener.onSwipe(SWIPE_TOP, Math.round(e1.getX()), Math.round(e1.getY()));
                    }
                }

            } catch (Exception exception) {
                exception.printStackTrace();
                result = false;
            }
            return result;
        }
    }

    public interface OnSwipeResultListener {
        void onSwipe(int swipeType, int startX, int startY);

        void onSwipeLeft();

        void onSwipeRight();

        void onSwipeTop();

        void onSwipeBottom();
    }
}
