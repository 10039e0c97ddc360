/*
 * Wraps the custom_date_picker_view layout, exposing three NumberPicker views, a title, a confirm
 * view and the layout around the pickers. The NumberPicker here is this app's own class from its
 * train customview package, not the platform widget. bind finds the six children under a
 * CoordinatorLayout root in alphabetical order of field name and builds the binding only if all
 * are present.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.train.customview.NumberPicker;

/**
 * An view binding class for the view {@code R.layout.custom_date_picker_view}.
 */
public final class CustomDatePickerViewBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root returned by getRoot; the six public fields are views found beneath
   * it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound as an AppCompatTextView, so callers handle it with TextView methods and click listeners,
   * not Button ones.
   */
  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final LinearLayoutCompat dateListLayout;

  /**
   * dateTv, monthTv and yearTv share one picker type and differ only by id. This class sets no
   * values or ranges on them.
   */
  @NonNull
  public final NumberPicker dateTv;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final NumberPicker monthTv;

  @NonNull
  public final NumberPicker yearTv;

  /**
   * Private; bind passes it six views that were each checked for null.
   */
  private CustomDatePickerViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView confirmBtn, @NonNull LinearLayoutCompat dateListLayout,
      @NonNull NumberPicker dateTv, @NonNull AppCompatTextView mTextViewTitle,
      @NonNull NumberPicker monthTv, @NonNull NumberPicker yearTv) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.dateListLayout = dateListLayout;
    this.dateTv = dateTv;
    this.mTextViewTitle = mTextViewTitle;
    this.monthTv = monthTv;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and added to parent only on request; a non-null parent is
   * required when attachToParent is true.
   */
  @NonNull
  public static CustomDatePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_date_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the throw with id still set to that view's id.
    missingId: {
      // Checked in alphabetical order, confirmBtn first and yearTv last, so a missing picker is
      // reported only if every earlier id was found.
      id = R.id.confirmBtn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dateListLayout;
      LinearLayoutCompat dateListLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateListLayout == null) {
        break missingId;
      }

      id = R.id.dateTv;
      NumberPicker dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.monthTv;
      NumberPicker monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.yearTv;
      NumberPicker yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new CustomDatePickerViewBinding((CoordinatorLayout) rootView, confirmBtn,
          dateListLayout, dateTv, mTextViewTitle, monthTv, yearTv);
    }
    // Reports the full resource name, e.g. "...:id/monthTv", of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
