/*
 * Wraps a dropdown row layout that is a single CheckedTextView. bind rejects a null root and then
 * casts it. No child lookup is done, so text1 and getRoot return the same view.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bribeno.morpheusmobile.R;

public final class OnboardSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Not a child view: it is the root itself, exposed under this field name as well.
   */
  @NonNull
  public final CheckedTextView text1;

  private OnboardSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root comes back directly; a given parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.onboard_spinner_dropdown_item, parent, false);
    // Callers asking to attach must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // Guards explicitly, because casting null would succeed silently and leave text1 null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CheckedTextView throws ClassCastException here.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new OnboardSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
