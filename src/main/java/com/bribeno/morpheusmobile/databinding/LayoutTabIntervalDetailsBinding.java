/*
 * Wraps a tab layout whose only required child is one text view under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind, which fails with NullPointerException if that
 * text view is absent.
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

public final class LayoutTabIntervalDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mTextViewTab;

  private LayoutTabIntervalDetailsBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutTabIntervalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabIntervalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then attaches with addView only on request. That call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_tab_interval_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabIntervalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always means mTextViewTab was not found, and id holds that ID for
    // the message.
    missingId: {
      id = R.id.mTextViewTab;
      AppCompatTextView mTextViewTab = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutTabIntervalDetailsBinding((ConstraintLayout) rootView, mTextViewTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
