/*
 * Binds the views of the result history layout to typed, final fields. Each inflate overload
 * inflates the layout and hands the root to bind, which looks up four child views in order, reuses
 * the root itself as one more field, and builds the binding through the private constructor. A
 * failed lookup stops the checks and throws a NullPointerException naming that id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentResultHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mConstraintLogoContainer;

  @NonNull
  public final AppCompatImageView mImageViewArrowTop;

  @NonNull
  public final AppCompatImageView mImageViewBack;

  @NonNull
  public final RecyclerView mRecycleViewHistory;

  /**
   * Refers to the same object as rootView, so this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  private FragmentResultHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mConstraintLogoContainer,
      @NonNull AppCompatImageView mImageViewArrowTop, @NonNull AppCompatImageView mImageViewBack,
      @NonNull RecyclerView mRecycleViewHistory, @NonNull ConstraintLayout mRootView) {
    this.rootView = rootView;
    this.mConstraintLogoContainer = mConstraintLogoContainer;
    this.mImageViewArrowTop = mImageViewArrowTop;
    this.mImageViewBack = mImageViewBack;
    this.mRecycleViewHistory = mRecycleViewHistory;
    this.mRootView = mRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; it is attached below so that bind receives the
    // new root, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_result_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultHistoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.mConstraintLogoContainer;
      ConstraintLayout mConstraintLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLogoContainer == null) {
        break missingId;
      }

      id = R.id.mImageViewArrowTop;
      AppCompatImageView mImageViewArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewArrowTop == null) {
        break missingId;
      }

      id = R.id.mImageViewBack;
      AppCompatImageView mImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBack == null) {
        break missingId;
      }

      id = R.id.mRecycleViewHistory;
      RecyclerView mRecycleViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (mRecycleViewHistory == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because findChildViewById searches only below the root and
      // would not find the root's own view.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      return new FragmentResultHistoryBinding((ConstraintLayout) rootView,
          mConstraintLogoContainer, mImageViewArrowTop, mImageViewBack, mRecycleViewHistory,
          mRootView);
    }
    // id is still the value of the last assignment, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
