package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager sized from its first child's height plus 130px, rather than filling the parent.
 */
public class WrapContentHeightViewPager extends ViewPager {

    int newHeight = -1;
    /**
     * Added this because once the size has been changed to a specific height of view, there's no reason to change it again
     */
    private Boolean isHeightMeasured = false;
    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Only the first child is measured, so every page gets its height.
        View child = getChildAt(0);
        if(child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
           }

        // A 400px child under AT_MOST 600 gives 530. Under EXACTLY 500 it gives 630, which exceeds
        // the spec.
        int height = measureHeight(heightMeasureSpec, child) +130;

        //Keep the height from the first measurement for all later passes
        if(!isHeightMeasured){
            isHeightMeasured = true;
            newHeight = height;
        }

        if(newHeight > 0){
            setMeasuredDimension(getMeasuredWidth(), newHeight);
        } else {
            setMeasuredDimension(getMeasuredWidth(), height);
        }

    }

    /**
     * Determine the height of this view
     * @param measureSpec A measureSpec packed into an int
     * @param view the base view with already measured height
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            //We were told how big to be
            result = specSize;
        } else {
            //Measure the view height
            if (view != null) {
                result = view.getMeasuredHeight();
            }else{
                result = 0;
            }
            if (specMode == MeasureSpec.AT_MOST) {
                //Respect at most requirement
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
