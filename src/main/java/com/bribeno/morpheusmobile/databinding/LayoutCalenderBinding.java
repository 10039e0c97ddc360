/*
 * Inflates layout_calender and binds a CompactCalendarView, three image views and two text views
 * below a CoordinatorLayout root. Inflation always goes through bind. bind requires all six views
 * to be present and of the declared classes before it constructs the binding. The first id that
 * cannot be found stops the lookup and is reported by its resource name.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.compactcalendarview.CompactCalendarView;

public final class LayoutCalenderBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout's top element must be a CoordinatorLayout for bind's cast to
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound with its own class, so the element carrying this id must be a CompactCalendarView or a
   * subclass of it.
   */
  @NonNull
  public final CompactCalendarView compactCalendarView;

  @NonNull
  public final AppCompatImageView mImageViewArrowTop;

  @NonNull
  public final AppCompatImageView mImageViewBackArrowCalender;

  @NonNull
  public final AppCompatImageView mImageViewForwardArrowCalender;

  @NonNull
  public final AppCompatTextView mTextViewTitleMonth;

  @NonNull
  public final AppCompatTextView mTextViewTitleYear;

  /**
   * Only bind calls this, passing six views it has already checked against null.
   */
  private LayoutCalenderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CompactCalendarView compactCalendarView,
      @NonNull AppCompatImageView mImageViewArrowTop,
      @NonNull AppCompatImageView mImageViewBackArrowCalender,
      @NonNull AppCompatImageView mImageViewForwardArrowCalender,
      @NonNull AppCompatTextView mTextViewTitleMonth,
      @NonNull AppCompatTextView mTextViewTitleYear) {
    this.rootView = rootView;
    this.compactCalendarView = compactCalendarView;
    this.mImageViewArrowTop = mImageViewArrowTop;
    this.mImageViewBackArrowCalender = mImageViewBackArrowCalender;
    this.mImageViewForwardArrowCalender = mImageViewForwardArrowCalender;
    this.mTextViewTitleMonth = mTextViewTitleMonth;
    this.mTextViewTitleYear = mTextViewTitleYear;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done by hand below, not by the
    // inflater.
    View root = inflater.inflate(R.layout.layout_calender, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups cover rootView's children and their subtrees and follow the field order. If
    // mImageViewArrowTop and mTextViewTitleYear are both missing, the error names
    // mImageViewArrowTop because it is checked first.
    missingId: {
      id = R.id.compactCalendarView;
      CompactCalendarView compactCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (compactCalendarView == null) {
        break missingId;
      }

      id = R.id.mImageViewArrowTop;
      AppCompatImageView mImageViewArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewArrowTop == null) {
        break missingId;
      }

      id = R.id.mImageViewBackArrowCalender;
      AppCompatImageView mImageViewBackArrowCalender = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackArrowCalender == null) {
        break missingId;
      }

      id = R.id.mImageViewForwardArrowCalender;
      AppCompatImageView mImageViewForwardArrowCalender = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewForwardArrowCalender == null) {
        break missingId;
      }

      id = R.id.mTextViewTitleMonth;
      AppCompatTextView mTextViewTitleMonth = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitleMonth == null) {
        break missingId;
      }

      id = R.id.mTextViewTitleYear;
      AppCompatTextView mTextViewTitleYear = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitleYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CoordinatorLayout.
      return new LayoutCalenderBinding((CoordinatorLayout) rootView, compactCalendarView,
          mImageViewArrowTop, mImageViewBackArrowCalender, mImageViewForwardArrowCalender,
          mTextViewTitleMonth, mTextViewTitleYear);
    }
    // Maps the id left by the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
