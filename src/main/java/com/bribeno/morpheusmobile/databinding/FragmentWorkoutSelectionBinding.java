/*
 * Binds the fragment_workout_selection layout to an object with a ConstraintLayout root and four
 * required children: two AppCompatButtons, a back image and a title text. inflate builds the tree
 * and passes its root to bind. bind looks up each id under the root in a fixed order and throws
 * with the resource name of the first one it cannot find. Only when all four are found does it
 * cast the root and call the private constructor, so every public field is non-null.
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

/** A view binding class for the {@code fragment_workout_selection} layout file. */
public final class FragmentWorkoutSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both button fields have the same type, so bind tells them apart only by id; swapping the two
   * ids in the layout would swap which field holds which button.
   */
  @NonNull
  public final AppCompatButton garminHrmWorkoutButton;

  @NonNull
  public final AppCompatImageView mImageViewBack;

  @NonNull
  public final AppCompatButton morpheusHrmWorkoutButton;

  @NonNull
  public final AppCompatTextView workoutSynchTitleText;

  /**
   * Reached only from bind after all four lookups succeed; each field is assigned once here.
   */
  private FragmentWorkoutSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton garminHrmWorkoutButton,
      @NonNull AppCompatImageView mImageViewBack,
      @NonNull AppCompatButton morpheusHrmWorkoutButton,
      @NonNull AppCompatTextView workoutSynchTitleText) {
    this.rootView = rootView;
    this.garminHrmWorkoutButton = garminHrmWorkoutButton;
    this.mImageViewBack = mImageViewBack;
    this.morpheusHrmWorkoutButton = morpheusHrmWorkoutButton;
    this.workoutSynchTitleText = workoutSynchTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout root is returned; the parent, if given, only
    // supplies layout parameters until the manual attach below.
    View root = inflater.inflate(R.layout.fragment_workout_selection, parent, false);
    // Precondition: a true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves the block with id set to the failed lookup and skips the constructor. For
    // example, if mImageViewBack is absent, the first button has been found, id holds
    // R.id.mImageViewBack, and the last two lookups never run.
    missingId: {
      id = R.id.garmin_hrm_workout_button;
      AppCompatButton garminHrmWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (garminHrmWorkoutButton == null) {
        break missingId;
      }

      id = R.id.mImageViewBack;
      AppCompatImageView mImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBack == null) {
        break missingId;
      }

      id = R.id.morpheus_hrm_workout_button;
      AppCompatButton morpheusHrmWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (morpheusHrmWorkoutButton == null) {
        break missingId;
      }

      id = R.id.workout_synch_title_text;
      AppCompatTextView workoutSynchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (workoutSynchTitleText == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new FragmentWorkoutSelectionBinding((ConstraintLayout) rootView,
          garminHrmWorkoutButton, mImageViewBack, morpheusHrmWorkoutButton, workoutSynchTitleText);
    }
    // getResourceName produces the full package:type/entry name of the first missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
