/*
 * Binds the layout_interval_confirm_bottomsheet layout, exposing mButtonNo, mButtonYes and
 * mTextViewTitle as non-null fields beside the CoordinatorLayout root. Either inflate overload
 * hands the inflated root to bind, so every route checks the three children the same way before an
 * instance exists.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutIntervalConfirmBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton mButtonNo;

  @NonNull
  public final AppCompatButton mButtonYes;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  /**
   * Private; bind is its only caller and has already ruled out null views.
   */
  private LayoutIntervalConfirmBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton mButtonNo, @NonNull AppCompatButton mButtonYes,
      @NonNull AppCompatTextView mTextViewTitle) {
    this.rootView = rootView;
    this.mButtonNo = mButtonNo;
    this.mButtonYes = mButtonYes;
    this.mTextViewTitle = mTextViewTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntervalConfirmBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntervalConfirmBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_interval_confirm_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntervalConfirmBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches for mButtonNo, mButtonYes and mTextViewTitle in that order. The first null result
    // ends the block with id still holding that ID. The code after the block turns that ID into a
    // resource name for the exception message.
    missingId: {
      id = R.id.mButtonNo;
      AppCompatButton mButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNo == null) {
        break missingId;
      }

      id = R.id.mButtonYes;
      AppCompatButton mButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (mButtonYes == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a CoordinatorLayout.
      return new LayoutIntervalConfirmBottomsheetBinding((CoordinatorLayout) rootView, mButtonNo,
          mButtonYes, mTextViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
