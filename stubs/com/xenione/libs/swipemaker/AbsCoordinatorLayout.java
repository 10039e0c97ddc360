// Stand-in for swipemaker (com.xenione.libs.swipemaker), which no registry here serves.
package com.xenione.libs.swipemaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A row holding a SwipeLayout over background views. After each layout the subclass places its
 * views (and anchors the SwipeLayout); it is then told of every move of the SwipeLayout.
 */
public abstract class AbsCoordinatorLayout extends FrameLayout {

    public AbsCoordinatorLayout(Context context) {
        super(context);
    }

    public AbsCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbsCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed)
            doInitialViewsLocation();
    }

    public abstract void doInitialViewsLocation();

    /**
     * @param offset    the SwipeLayout's horizontal translation in pixels
     * @param direction -1 when it moved left, 1 when it moved right
     * @param progress  where it stands between its lowest (0) and highest (1) anchor
     */
    public abstract void onTranslateChange(float offset, int direction, float progress);
}
