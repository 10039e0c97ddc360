/*
 * Wraps the slider_textview layout, whose root is itself a single AppCompatTextView, so the
 * binding has no child fields and getRoot returns that text view.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.bribeno.morpheusmobile.R;

public final class SliderTextviewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SliderTextviewBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slider_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderTextviewBinding bind(@NonNull View rootView) {
    // There are no ids to look up here; the only checks are this null test, which throws with the
    // message rootView, and the cast below, which throws ClassCastException if the view is not an
    // AppCompatTextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SliderTextviewBinding((AppCompatTextView) rootView);
  }
}
