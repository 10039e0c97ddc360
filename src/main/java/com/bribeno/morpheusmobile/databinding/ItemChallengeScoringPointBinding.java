/*
 * Holds typed references to the views of the item_challenge_scoring_point layout: two TextViews
 * and two ImageViews under a ConstraintLayout root. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id and throws if any is absent, so any binding it
 * returns has all four references set. Callers either inflate a fresh row or bind a tree that is
 * already inflated, then read the public fields and getRoot.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemChallengeScoringPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView challengeScoringPointItemDescription;

  @NonNull
  public final ImageView challengeScoringPointItemImage;

  @NonNull
  public final TextView challengeScoringPointItemPoints;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null.
   */
  private ItemChallengeScoringPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeScoringPointItemDescription,
      @NonNull ImageView challengeScoringPointItemImage,
      @NonNull TextView challengeScoringPointItemPoints, @NonNull ImageView ivExpand) {
    this.rootView = rootView;
    this.challengeScoringPointItemDescription = challengeScoringPointItemDescription;
    this.challengeScoringPointItemImage = challengeScoringPointItemImage;
    this.challengeScoringPointItemPoints = challengeScoringPointItemPoints;
    this.ivExpand = ivExpand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeScoringPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeScoringPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets the parent's layout params, while attaching waits
    // for the next step. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_challenge_scoring_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeScoringPointBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is reassigned before each one. If the layout lacks only
    // the image view, id still holds challenge_scoring_point_item_image when the break runs.
    missingId: {
      id = R.id.challenge_scoring_point_item_description;
      TextView challengeScoringPointItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoringPointItemDescription == null) {
        break missingId;
      }

      id = R.id.challenge_scoring_point_item_image;
      ImageView challengeScoringPointItemImage = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoringPointItemImage == null) {
        break missingId;
      }

      id = R.id.challenge_scoring_point_item_points;
      TextView challengeScoringPointItemPoints = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoringPointItemPoints == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChallengeScoringPointBinding((ConstraintLayout) rootView,
          challengeScoringPointItemDescription, challengeScoringPointItemImage,
          challengeScoringPointItemPoints, ivExpand);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
