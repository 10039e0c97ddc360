/*
 * Wraps another single-text-view tab layout under a ConstraintLayout root. inflate builds the tree
 * and passes it to bind, which throws NullPointerException naming mTextViewTab if that view cannot
 * be found.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutTabIntervalSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mTextViewTab;

  private LayoutTabIntervalSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mTextViewTab) {
    this.rootView = rootView;
    this.mTextViewTab = mTextViewTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabIntervalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabIntervalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflating, so parent here only shapes layout parameters.
    // attachToParent true with null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_tab_interval_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabIntervalSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; a break from here leaves id set to its ID for the error message.
      id = R.id.mTextViewTab;
      AppCompatTextView mTextViewTab = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutTabIntervalSettingsBinding((ConstraintLayout) rootView, mTextViewTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
