package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bribeno.morpheusmobile.R;
import com.xenione.libs.swipemaker.AbsCoordinatorLayout;
import com.xenione.libs.swipemaker.SwipeLayout;

/**
 * Swipe row whose SwipeLayout foreground can be slid left to uncover the delete control.
 */
public class WorkoutsHistoryCoordinatorLayout extends AbsCoordinatorLayout {

    public SwipeLayout mForegroundView;
    public View mBackgroundView;
    private View mDelete;

    public WorkoutsHistoryCoordinatorLayout(Context context) {
        super(context);
    }

    /**
     * @param attrs   AttributeSet set from the xmlFile
     */
    public WorkoutsHistoryCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param attrs   AttributeSet set from the xmlFile
     * @param defStyleAttr Style to be applied after inflating view from xml
     */
    public WorkoutsHistoryCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkoutsHistoryCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void doInitialViewsLocation() {
        // The cast throws if foregroundView is not a SwipeLayout, and each lookup returns null
        // when its id is absent from the inflated layout.
        mForegroundView = (SwipeLayout) findViewById(R.id.foregroundView);
        mBackgroundView = findViewById(R.id.backgroundView);
        mDelete = findViewById(R.id.deleteWorkout);

        // Anchor the foreground so that swiping left uncovers the delete button plus a small margin
        mForegroundView.anchor(-mDelete.getWidth()-10, 0);
    }

    /**
     * Swipe progress is ignored; nothing else reacts to the foreground moving.
     */
    @Override
    public void onTranslateChange(float offset, int direction, float progress) {
    }
}
