/*
 * Paints one calendar day's background with a tinted copy of the calendar_measurement_bg drawable.
 * shouldDecorate picks out the day fixed at construction. decorate then chooses a color resource
 * from the tracking option. For RECOVERY the color comes from the band of the stored value, and
 * any option not listed falls back to morpheus_green. The drawable resource must inflate to a
 * GradientDrawable, or the cast in decorate throws.
 */
package com.bribeno.morpheusmobile.ui.common.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.navigation.TrackOption;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

public class MeasurementDayDecorator implements DayViewDecorator {

    private Activity act;
    private CalendarDay mDay;
    private TrackOption mOption;
    /**
     * Read only for RECOVERY; the three-argument constructor leaves it at 0, which lands in the
     * red band.
     */
    private float value;

    public MeasurementDayDecorator(Activity activity, Date day, TrackOption option) {
        this.act = activity;
        mDay = CalendarDay.from(day);
        mOption = option;
    }

    public MeasurementDayDecorator(Activity activity, Date day, TrackOption option, float value) {
        this(activity, day, option);
        this.value = value;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matches just the one day fixed at construction.
        return mDay.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        Drawable background = act.getDrawable(R.drawable.calendar_measurement_bg);
        int colorResId;
        switch(mOption){
            case RECOVERY:
                colorResId = getColor(value);
                break;
            case HRV:
                colorResId = R.color.track_hrv_option;
                break;
            case WORKOUT:
                colorResId = R.color.track_train_option;
                break;
            case SLEEP:
                colorResId = R.color.track_sleep_option;
                break;
            case ACTIVITY:
                colorResId = R.color.track_activity_option;
                break;
            default:
                colorResId = R.color.morpheus_green;
                break;
        }

        // Mutating first gives this decorator its own drawable state, so setting the color does
        // not tint other days that load the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
        gradientDrawable.setColor(act.getColor(colorResId));

        view.setBackgroundDrawable(gradientDrawable);
    }

    private int getColor(float value) {
        // Both bounds are inclusive: 40 and 80 give amber, 80.5 gives green, and 39.9 or NaN falls
        // through to red.
        if(value >= 40 && value <= 80){
            return R.color.recovery_gauge_amber_zone;
        } else if(value > 80){
            return R.color.recovery_gauge_green_zone;
        } else {
            return R.color.recovery_gauge_red_zone;
        }
    }
}
