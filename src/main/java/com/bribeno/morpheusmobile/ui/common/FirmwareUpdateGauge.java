/*
 * Draws a three-zone circular gauge for a progress value on top of `RecoveryGauge`. Each zone
 * covers 120 units of `getValue()`: full zones are drawn as complete arcs and the current zone as
 * a partial arc. The percentage text and label take the current zone's color, and the view keeps
 * redrawing while `mShowAnimation` is set.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.bribeno.morpheusmobile.R;

public class FirmwareUpdateGauge extends RecoveryGauge {
    public FirmwareUpdateGauge(Context context) {
        super(context);
    }

    public FirmwareUpdateGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawValue(float oldAngle, Canvas c) {
        float v = getValue();
        // This is the index of the zone the value falls in. For example, 250 gives zone 2 and 360
        // gives 3.
        int i = (int) (v / 120);

        mPaint.setColor(getColor(mCurrentValue));

        // The first arc starts half a gap past the top of the circle, at 270 degrees.
        float drawFrom = mSpaceAngle / 2 + 270;

        for (int j = 0; j < 3; j++) {
            mPaint.setColor(getColor(j));

            if (j < i) {
                c.drawArc(mRect, drawFrom, mPartAngle, false, mPaint);

                drawFrom += mPartAngle + mSpaceAngle;
            } else if (j == i) {
                // The current zone's arc is the value's excess over the zone start, capped at
                // `mPartAngle`. For example, 250 draws min(10, `mPartAngle`).
                c.drawArc(mRect, drawFrom, v - j * 120 < mPartAngle ? v - j * 120 : mPartAngle, false, mPaint);
            }
        }

        if (mTxtValue != null) {
            mTxtValue.setText(mCurrentValue + "%");
            // A value of 360 or more gives an index of 3, so this is clamped to the last zone's
            // color.
            mTxtValue.setTextColor(getColor(Math.min(i, 2)));
        }

        if (mTxtLabel != null) {
            mTxtLabel.setTextColor(getColor(Math.min(i, 2)));
        }


        if (mShowAnimation) {
            invalidate();
        }
    }

    /**
     * Only 1 and 2 map to the later zone colors. Every other value gets the first zone color.
     */
    private int getColor(int value) {
        int color;

        switch (value) {
            case 1:
                color = R.color.firmware_update_gauge_second_zone;
                break;

            case 2:
                color = R.color.firmware_update_gauge_third_zone;
                break;

            default:
                color = R.color.firmware_update_gauge_first_zone;
                break;
        }

        return getResources().getColor(color);
    }
}
