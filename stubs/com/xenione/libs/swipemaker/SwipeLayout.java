// Stand-in for swipemaker (com.xenione.libs.swipemaker), which no registry here serves.
package com.xenione.libs.swipemaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.Arrays;

/**
 * A foreground that a horizontal drag slides between its anchors (horizontal translations in
 * pixels); on release it settles on the nearest anchor. A touch that does not drag stays a click.
 */
public class SwipeLayout extends FrameLayout {

    private int[] mAnchors = {0};
    private final int mTouchSlop;
    private float mDownX;
    private float mStartTranslation;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The translations the layout may rest at, e.g. (-deleteWidth, 0). */
    public void anchor(int... positions) {
        mAnchors = positions.clone();
        Arrays.sort(mAnchors);
        moveTo(getTranslationX());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasDragging = mDragging;
        if (track(event) && !wasDragging) {
            // The touch turned into a drag: end the press (and click) the ordinary handling began.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else if (!mDragging && !wasDragging) {
            super.onTouchEvent(event);
        }
        return true;
    }

    /** Follows a drag; true while the touch is a drag. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mStartTranslation = getTranslationX();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && mAnchors.length > 1) {
                    mDragging = true;
                    if (getParent() != null)
                        getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging)
                    moveTo(mStartTranslation + dx);
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging)
                    return false;
                float x = getTranslationX();
                int nearest = mAnchors[0];
                for (int anchor : mAnchors)
                    if (Math.abs(anchor - x) < Math.abs(nearest - x))
                        nearest = anchor;
                moveTo(nearest);
                mDragging = false;
                return true;
            default:
                return mDragging;
        }
    }

    private void moveTo(float x) {
        int low = mAnchors[0], high = mAnchors[mAnchors.length - 1];
        x = Math.max(low, Math.min(high, x));
        int direction = x < getTranslationX() ? -1 : 1;
        setTranslationX(x);
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof AbsCoordinatorLayout) {
                ((AbsCoordinatorLayout) parent).onTranslateChange(x, direction, high > low ? (x - low) / (high - low) : 0f);
                break;
            }
        }
    }
}
