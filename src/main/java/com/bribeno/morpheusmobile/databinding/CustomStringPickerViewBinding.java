/*
 * Binds the custom_string_picker_view layout, a CoordinatorLayout root holding a confirm text
 * view, a LinearLayoutCompat, a title text view and the app's own NumberPicker. inflate creates
 * the tree, and bind fetches the four children by id in a fixed order, stopping at the first one
 * missing. Callers then read the public fields instead of searching the tree themselves.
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

public final class CustomStringPickerViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final LinearLayoutCompat dateListLayout;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  /**
   * Typed as the NumberPicker from the app's train customview package, not the platform widget, so
   * the view with id valuePicker must be that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final NumberPicker valuePicker;

  private CustomStringPickerViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView confirmBtn, @NonNull LinearLayoutCompat dateListLayout,
      @NonNull AppCompatTextView mTextViewTitle, @NonNull NumberPicker valuePicker) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.dateListLayout = dateListLayout;
    this.mTextViewTitle = mTextViewTitle;
    this.valuePicker = valuePicker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStringPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStringPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked, so a null parent is
    // accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.custom_string_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStringPickerViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as confirmBtn, dateListLayout, mTextViewTitle, then valuePicker. The first
    // null breaks out with id set to that view, so only the first missing view is reported, even
    // if later ones are also absent.
    missingId: {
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

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.valuePicker;
      NumberPicker valuePicker = ViewBindings.findChildViewById(rootView, id);
      if (valuePicker == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a CoordinatorLayout.
      return new CustomStringPickerViewBinding((CoordinatorLayout) rootView, confirmBtn,
          dateListLayout, mTextViewTitle, valuePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
