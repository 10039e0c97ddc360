/*
 * Gives typed access to the workout_type_page layout: a LinearLayout root holding two image views.
 * inflate builds the layout and passes the root to bind, which finds both images by id. If either
 * is absent, bind throws a NullPointerException naming the first one missing, so a returned
 * binding never holds a null view.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class WorkoutTypePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.workout_type_item; workoutTypeItemBig below is a separate view with its own id,
   * and both are required.
   */
  @NonNull
  public final ImageView workoutTypeItem;

  @NonNull
  public final ImageView workoutTypeItemBig;

  private WorkoutTypePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView workoutTypeItem,
      @NonNull ImageView workoutTypeItemBig) {
    this.rootView = rootView;
    this.workoutTypeItem = workoutTypeItem;
    this.workoutTypeItemBig = workoutTypeItemBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutTypePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutTypePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the result is the layout root; parent, if given, only
    // supplies layout params, and attaching is done next.
    View root = inflater.inflate(R.layout.workout_type_page, parent, false);
    // addView is called on parent without a check, so parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutTypePageBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Labeled block: a break leaves id at the lookup that failed. If workout_type_item is absent,
    // id is R.id.workout_type_item and the second lookup is skipped.
    missingId: {
      id = R.id.workout_type_item;
      ImageView workoutTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeItem == null) {
        break missingId;
      }

      id = R.id.workout_type_item_big;
      ImageView workoutTypeItemBig = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeItemBig == null) {
        break missingId;
      }

      // Reached only when both images were found; casts the root to LinearLayout, so the layout's
      // top element must be one.
      return new WorkoutTypePageBinding((LinearLayout) rootView, workoutTypeItem,
          workoutTypeItemBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
