/*
 * Binds the item_workout_synch_first_page_item layout: a ConstraintLayout root, also exposed as
 * mSwipeView, with one image view and two text views under it. inflate inflates the layout and
 * passes the tree to bind. bind searches for the three descendants in a fixed order and takes the
 * root directly for mSwipeView. The first descendant that is missing stops the search, and its ID
 * goes into the exception.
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

public final class ItemWorkoutSynchFirstPageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewSyncSelection;

  /**
   * Refers to the same view as the root, because bind assigns the root itself to this field.
   */
  @NonNull
  public final ConstraintLayout mSwipeView;

  @NonNull
  public final AppCompatTextView mTextViewSyncDate;

  @NonNull
  public final AppCompatTextView mTextViewSyncTime;

  private ItemWorkoutSynchFirstPageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewSyncSelection, @NonNull ConstraintLayout mSwipeView,
      @NonNull AppCompatTextView mTextViewSyncDate, @NonNull AppCompatTextView mTextViewSyncTime) {
    this.rootView = rootView;
    this.mImageViewSyncSelection = mImageViewSyncSelection;
    this.mSwipeView = mSwipeView;
    this.mTextViewSyncDate = mTextViewSyncDate;
    this.mTextViewSyncTime = mTextViewSyncTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutSynchFirstPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutSynchFirstPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, and only when attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.item_workout_synch_first_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutSynchFirstPageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Every lookup assigns id first, so a break leaves id holding the ID that was not found.
    missingId: {
      id = R.id.mImageViewSyncSelection;
      AppCompatImageView mImageViewSyncSelection = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewSyncSelection == null) {
        break missingId;
      }

      // This step sits between two lookups but never changes id, so a later failure still reports
      // mTextViewSyncDate or mTextViewSyncTime; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout mSwipeView = (ConstraintLayout) rootView;

      id = R.id.mTextViewSyncDate;
      AppCompatTextView mTextViewSyncDate = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSyncDate == null) {
        break missingId;
      }

      id = R.id.mTextViewSyncTime;
      AppCompatTextView mTextViewSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSyncTime == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded, and the root appears twice: once as
      // rootView and once as mSwipeView.
      return new ItemWorkoutSynchFirstPageItemBinding((ConstraintLayout) rootView,
          mImageViewSyncSelection, mSwipeView, mTextViewSyncDate, mTextViewSyncTime);
    }
    // The full resource name of the failed ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
