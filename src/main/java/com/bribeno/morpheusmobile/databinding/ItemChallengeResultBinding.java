/*
 * Wraps the item_challenge_result layout, a ConstraintLayout holding four text views, in typed
 * fields. Both inflate overloads create the layout and end in bind. bind fetches the four views in
 * the order day point, display name, result point, position. bind constructs the object only when
 * none is null, and otherwise throws with the first missing id. The constructor is private and
 * does no checks, so bind is the only way to obtain an instance.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemChallengeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four TextView fields are final and non-null, fixed by bind and never reassigned, so a
   * holder can set their text without null checks.
   */
  @NonNull
  public final TextView challengeDayItemPoint;

  @NonNull
  public final TextView challengeResultItemDisplayName;

  @NonNull
  public final TextView challengeResultItemPoint;

  @NonNull
  public final TextView challengeResultItemPosition;

  /**
   * Arguments arrive already null-checked by bind and are stored as given; the parameter order
   * must match the argument order in bind's return.
   */
  private ItemChallengeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeDayItemPoint,
      @NonNull TextView challengeResultItemDisplayName, @NonNull TextView challengeResultItemPoint,
      @NonNull TextView challengeResultItemPosition) {
    this.rootView = rootView;
    this.challengeDayItemPoint = challengeDayItemPoint;
    this.challengeResultItemDisplayName = challengeResultItemDisplayName;
    this.challengeResultItemPoint = challengeResultItemPoint;
    this.challengeResultItemPosition = challengeResultItemPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; attaching is done below, and a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_challenge_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root may already be inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemChallengeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Four lookups share one id variable; for example, if only challenge_result_item_point is
    // absent, the first two lookups succeed, the third returns null, the position lookup is
    // skipped, and the message names challenge_result_item_point.
    missingId: {
      id = R.id.challenge_day_item_point;
      // findChildViewById searches below rootView, not rootView itself, and returns null if no
      // descendant has the id.
      TextView challengeDayItemPoint = ViewBindings.findChildViewById(rootView, id);
      if (challengeDayItemPoint == null) {
        break missingId;
      }

      id = R.id.challenge_result_item_display_name;
      TextView challengeResultItemDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (challengeResultItemDisplayName == null) {
        break missingId;
      }

      id = R.id.challenge_result_item_point;
      TextView challengeResultItemPoint = ViewBindings.findChildViewById(rootView, id);
      if (challengeResultItemPoint == null) {
        break missingId;
      }

      id = R.id.challenge_result_item_position;
      TextView challengeResultItemPosition = ViewBindings.findChildViewById(rootView, id);
      if (challengeResultItemPosition == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here,
      // after all four lookups succeeded.
      return new ItemChallengeResultBinding((ConstraintLayout) rootView, challengeDayItemPoint,
          challengeResultItemDisplayName, challengeResultItemPoint, challengeResultItemPosition);
    }
    // Only reachable by a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
