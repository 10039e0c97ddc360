/*
 * Wraps the item_challenge_scoring_percent layout in typed fields. The layout holds a description,
 * an image, a points label, a progress bar and a nested ConstraintLayout under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind looks up the five children in
 * order and builds the object only when all are present. Otherwise it throws naming the first
 * missing id. Every field is final and set once through the private constructor.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemChallengeScoringPercentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView challengeScoringPercentItemDescription;

  @NonNull
  public final ImageView challengeScoringPercentItemImage;

  @NonNull
  public final TextView challengeScoringPercentItemPoints;

  /**
   * A ProgressBar, unlike the text and image fields; the lookup's declared type must match the
   * real view class or the assignment throws ClassCastException.
   */
  @NonNull
  public final ProgressBar challengeScoringPercentItemProgressBar;

  /**
   * A second ConstraintLayout, distinct from rootView: it is found by id among the root's
   * descendants, and findChildViewById never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Only bind calls this, after all five views are found, so no argument is null; parameter order
   * must match the order in bind's return.
   */
  private ItemChallengeScoringPercentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeScoringPercentItemDescription,
      @NonNull ImageView challengeScoringPercentItemImage,
      @NonNull TextView challengeScoringPercentItemPoints,
      @NonNull ProgressBar challengeScoringPercentItemProgressBar,
      @NonNull ConstraintLayout constraintLayout2) {
    this.rootView = rootView;
    this.challengeScoringPercentItemDescription = challengeScoringPercentItemDescription;
    this.challengeScoringPercentItemImage = challengeScoringPercentItemImage;
    this.challengeScoringPercentItemPoints = challengeScoringPercentItemPoints;
    this.challengeScoringPercentItemProgressBar = challengeScoringPercentItemProgressBar;
    this.constraintLayout2 = constraintLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeScoringPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeScoringPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the root take layout params from it;
    // attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.item_challenge_scoring_percent, parent, false);
    // attachToParent true with a null parent fails at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeScoringPercentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The five lookups run in a fixed order and stop at the first null; for example, if both the
    // progress bar and constraintLayout2 are absent, the fourth lookup fails, the fifth is
    // skipped, and the message names challenge_scoring_percent_item_progress_bar.
    missingId: {
      id = R.id.challenge_scoring_percent_item_description;
      // The local's declared type fixes what findChildViewById returns, so a view of another class
      // under this id throws ClassCastException at this assignment instead of yielding null.
      TextView challengeScoringPercentItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoringPercentItemDescription == null) {
        break missingId;
      }

      id = R.id.challenge_scoring_percent_item_image;
      ImageView challengeScoringPercentItemImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoringPercentItemImage == null) {
        break missingId;
      }

      id = R.id.challenge_scoring_percent_item_points;
      TextView challengeScoringPercentItemPoints = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoringPercentItemPoints == null) {
        break missingId;
      }

      id = R.id.challenge_scoring_percent_item_progress_bar;
      ProgressBar challengeScoringPercentItemProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoringPercentItemProgressBar == null) {
        break missingId;
      }

      // Found like the other children, so a ConstraintLayout nested anywhere below the root with
      // this id satisfies it.
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here,
      // after all five lookups succeeded.
      return new ItemChallengeScoringPercentBinding((ConstraintLayout) rootView,
          challengeScoringPercentItemDescription, challengeScoringPercentItemImage,
          challengeScoringPercentItemPoints, challengeScoringPercentItemProgressBar,
          constraintLayout2);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
