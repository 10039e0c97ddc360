/*
 * Wraps a tab layout made of one image view and one text view under a ConstraintLayout root,
 * exposing both as typed final fields. inflate builds the tree and passes it to bind, which finds
 * both children before the private constructor runs.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutTabIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewTab;

  @NonNull
  public final AppCompatTextView mTextViewTab;

  private LayoutTabIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewTab, @NonNull AppCompatTextView mTextViewTab) {
    this.rootView = rootView;
    this.mImageViewTab = mImageViewTab;
    this.mTextViewTab = mTextViewTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root manually if asked. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_tab_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabIntervalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view. If mImageViewTab
    // exists but mTextViewTab does not, the message names mTextViewTab.
    missingId: {
      id = R.id.mImageViewTab;
      AppCompatImageView mImageViewTab = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewTab == null) {
        break missingId;
      }

      id = R.id.mTextViewTab;
      AppCompatTextView mTextViewTab = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTab == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new LayoutTabIntervalBinding((ConstraintLayout) rootView, mImageViewTab, mTextViewTab);
    }
    // Resolves the missing ID's resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
