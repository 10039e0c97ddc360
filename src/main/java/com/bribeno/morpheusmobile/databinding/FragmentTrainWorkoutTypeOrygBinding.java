/*
 * Binds the fragment_train_workout_type_oryg layout to an object whose root is a
 * PercentRelativeLayout and whose three required children are a LinearLayout, an
 * androidx.viewpager ViewPager and a Button. inflate builds the tree and passes its root to bind.
 * bind looks up the three ids in turn, throwing with the name of the first one that is missing,
 * and casts the root only after all three are found.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bribeno.morpheusmobile.R;

/** A view binding class for the {@code fragment_train_workout_type_oryg} layout file. */
public final class FragmentTrainWorkoutTypeOrygBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final LinearLayout topLabel;

  /**
   * Typed as the androidx.viewpager ViewPager rather than ViewPager2, so it takes that class's
   * adapter and page APIs.
   */
  @NonNull
  public final ViewPager trainWorkoutPager;

  @NonNull
  public final Button trainWorkoutStartButton;

  private FragmentTrainWorkoutTypeOrygBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull LinearLayout topLabel, @NonNull ViewPager trainWorkoutPager,
      @NonNull Button trainWorkoutStartButton) {
    this.rootView = rootView;
    this.topLabel = topLabel;
    this.trainWorkoutPager = trainWorkoutPager;
    this.trainWorkoutStartButton = trainWorkoutStartButton;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainWorkoutTypeOrygBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainWorkoutTypeOrygBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; a given parent only supplies
    // layout parameters until the manual addView below.
    View root = inflater.inflate(R.layout.fragment_train_workout_type_oryg, parent, false);
    // Precondition: a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainWorkoutTypeOrygBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break jumps to the throw with id still set: if train_workout_pager is absent, top_label
    // has already been found, id holds R.id.train_workout_pager, and the button lookup is skipped.
    missingId: {
      id = R.id.top_label;
      LinearLayout topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      id = R.id.train_workout_pager;
      ViewPager trainWorkoutPager = ViewBindings.findChildViewById(rootView, id);
      if (trainWorkoutPager == null) {
        break missingId;
      }

      id = R.id.train_workout_start_button;
      Button trainWorkoutStartButton = ViewBindings.findChildViewById(rootView, id);
      if (trainWorkoutStartButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a PercentRelativeLayout,
      // even when all three children were found.
      return new FragmentTrainWorkoutTypeOrygBinding((PercentRelativeLayout) rootView, topLabel,
          trainWorkoutPager, trainWorkoutStartButton);
    }
    // Names only the first absent id in lookup order, in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
