/*
 * Binds the item_sync_workout_first_page layout, whose ConstraintLayout root is also exposed as
 * mSwipeView. inflate inflates the layout and passes it to bind. bind searches for only one view
 * by ID, mRecycleViewSyncWorkouts, and takes the root itself for the other field. As a result, the
 * only missing view the exception can report is mRecycleViewSyncWorkouts.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemSyncWorkoutFirstPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat mRecycleViewSyncWorkouts;

  /**
   * Same object as the root: bind assigns the root view itself instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout mSwipeView;

  private ItemSyncWorkoutFirstPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat mRecycleViewSyncWorkouts,
      @NonNull ConstraintLayout mSwipeView) {
    this.rootView = rootView;
    this.mRecycleViewSyncWorkouts = mRecycleViewSyncWorkouts;
    this.mSwipeView = mSwipeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncWorkoutFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncWorkoutFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout parameters; when attachToParent is true
    // it must be non-null for addView.
    View root = inflater.inflate(R.layout.item_sync_workout_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncWorkoutFirstPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Only this first lookup can break out, so a failure always reports mRecycleViewSyncWorkouts.
    missingId: {
      id = R.id.mRecycleViewSyncWorkouts;
      LinearLayoutCompat mRecycleViewSyncWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (mRecycleViewSyncWorkouts == null) {
        break missingId;
      }

      // The swipe view is the root itself, so it is cast directly and not looked up among the
      // root's children.
      ConstraintLayout mSwipeView = (ConstraintLayout) rootView;

      return new ItemSyncWorkoutFirstPageBinding((ConstraintLayout) rootView,
          mRecycleViewSyncWorkouts, mSwipeView);
    }
    // Builds the exception message from the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
