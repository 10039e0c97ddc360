/*
 * Binds the progress_modal layout to typed view fields. inflate builds the view tree and hands it
 * to bind, which looks up the four required child views under the root. It wraps them, with the
 * root, in one object whose fields never change. Both inflate paths end in bind, so every instance
 * holds non-null views. A layout missing one of the ids fails with a NullPointerException that
 * names it.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGauge;

public final class ProgressModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton mCancelButton;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatTextView mTextView;

  @NonNull
  public final LoadingGauge recoveryGauge;

  private ProgressModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton mCancelButton, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatTextView mTextView, @NonNull LoadingGauge recoveryGauge) {
    this.rootView = rootView;
    this.mCancelButton = mCancelButton;
    this.mImageView = mImageView;
    this.mTextView = mTextView;
    this.recoveryGauge = recoveryGauge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressModalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params; attachToParent true then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.progress_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressModalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in field order and the first absent id wins: if mImageView is missing, id still
    // holds R.id.mImageView at the break, and the text view and gauge are never searched.
    missingId: {
      id = R.id.mCancelButton;
      AppCompatButton mCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (mCancelButton == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mTextView;
      AppCompatTextView mTextView = ViewBindings.findChildViewById(rootView, id);
      if (mTextView == null) {
        break missingId;
      }

      id = R.id.recovery_gauge;
      LoadingGauge recoveryGauge = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ProgressModalBinding((ConstraintLayout) rootView, mCancelButton, mImageView,
          mTextView, recoveryGauge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
