/*
 * A MultiSlider whose constructors chain to the library's constructors with the app's default
 * slider style. Its touch handling stops parent views from taking over a drag.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bribeno.morpheusmobile.R;

import io.apptik.widget.MultiSlider;

public class MorphMultiSlider extends MultiSlider {

  public MorphMultiSlider(Context context) {
    super(context, null);
  }

  public MorphMultiSlider(Context context, AttributeSet attrs) {
    // Uses the app theme's multiSliderStyle attribute as the default style.
    super(context, attrs, R.attr.multiSliderStyle);
  }

  public MorphMultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr, 0);
  }

  public MorphMultiSlider(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Asking on every event stops scrolling parents from intercepting the drag partway through.
    getParent().requestDisallowInterceptTouchEvent(true);
    return super.onTouchEvent(event);
  }
}
