/*
 * Wraps the number-picker bottom sheet's view tree so callers reach its two NumberPicker widgets
 * and three text views through typed final fields. Both inflate overloads build the tree and pass
 * its root to bind. bind looks up every required child by ID and calls the private constructor
 * only once all five are found. Any instance therefore holds non-null references that never change
 * afterwards.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.train.customview.NumberPicker;

public final class LayoutNumberpickerBottomsheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the supplied view to CoordinatorLayout,
   * so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NumberPicker mNumberPicker;

  @NonNull
  public final NumberPicker mNumberPicker1;

  @NonNull
  public final AppCompatTextView mTextViewDone;

  @NonNull
  public final AppCompatTextView mTextViewDurationDivider;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  private LayoutNumberpickerBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NumberPicker mNumberPicker, @NonNull NumberPicker mNumberPicker1,
      @NonNull AppCompatTextView mTextViewDone, @NonNull AppCompatTextView mTextViewDurationDivider,
      @NonNull AppCompatTextView mTextViewTitle) {
    this.rootView = rootView;
    this.mNumberPicker = mNumberPicker;
    this.mNumberPicker1 = mNumberPicker1;
    this.mTextViewDone = mTextViewDone;
    this.mTextViewDurationDivider = mTextViewDurationDivider;
    this.mTextViewTitle = mTextViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberpickerBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberpickerBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards, so parent only supplies layout
    // parameters here. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_numberpicker_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberpickerBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if mNumberPicker is present but mNumberPicker1 is absent, the
    // message names mNumberPicker1 and the last three IDs are never searched.
    missingId: {
      id = R.id.mNumberPicker;
      NumberPicker mNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (mNumberPicker == null) {
        break missingId;
      }

      id = R.id.mNumberPicker1;
      NumberPicker mNumberPicker1 = ViewBindings.findChildViewById(rootView, id);
      if (mNumberPicker1 == null) {
        break missingId;
      }

      id = R.id.mTextViewDone;
      AppCompatTextView mTextViewDone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewDone == null) {
        break missingId;
      }

      id = R.id.mTextViewDurationDivider;
      AppCompatTextView mTextViewDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewDurationDivider == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      return new LayoutNumberpickerBottomsheetBinding((CoordinatorLayout) rootView, mNumberPicker,
          mNumberPicker1, mTextViewDone, mTextViewDurationDivider, mTextViewTitle);
    }
    // Converts the numeric ID into its resource name, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
