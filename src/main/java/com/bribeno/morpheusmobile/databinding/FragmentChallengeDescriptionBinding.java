/*
 * Binds the challenge description layout to typed view references. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind looks up five children by id, and the
 * private constructor stores them with the root. Callers reach the widgets through the public
 * final fields and the whole tree through getRoot. Because bind throws a NullPointerException
 * before construction when any child is absent, no binding exists with only some of its views.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentChallengeDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button challengeBackButton;

  @NonNull
  public final TextView challengeDateView;

  @NonNull
  public final TextView challengeDescribeView;

  @NonNull
  public final Button challengeJoinButton;

  @NonNull
  public final TextView challengeTitleView;

  private FragmentChallengeDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button challengeBackButton, @NonNull TextView challengeDateView,
      @NonNull TextView challengeDescribeView, @NonNull Button challengeJoinButton,
      @NonNull TextView challengeTitleView) {
    this.rootView = rootView;
    this.challengeBackButton = challengeBackButton;
    this.challengeDateView = challengeDateView;
    this.challengeDescribeView = challengeDescribeView;
    this.challengeJoinButton = challengeJoinButton;
    this.challengeTitleView = challengeTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not resolved
    // against any container, and the caller must add the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout's own root, and bind would then search the wrong tree. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_challenge_description, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the constructor, with id still
    // holding the id that failed. Lookups run in field order, so only the first missing view is
    // named. For example, if both the date and the title views are absent, the message names
    // challenge_date_view.
    missingId: {
      id = R.id.challenge_back_button;
      Button challengeBackButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeBackButton == null) {
        break missingId;
      }

      id = R.id.challenge_date_view;
      TextView challengeDateView = ViewBindings.findChildViewById(rootView, id);
      if (challengeDateView == null) {
        break missingId;
      }

      id = R.id.challenge_describe_view;
      TextView challengeDescribeView = ViewBindings.findChildViewById(rootView, id);
      if (challengeDescribeView == null) {
        break missingId;
      }

      id = R.id.challenge_join_button;
      Button challengeJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeJoinButton == null) {
        break missingId;
      }

      id = R.id.challenge_title_view;
      TextView challengeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitleView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The cast throws ClassCastException
      // if the view passed to bind is not a ConstraintLayout.
      return new FragmentChallengeDescriptionBinding((ConstraintLayout) rootView,
          challengeBackButton, challengeDateView, challengeDescribeView, challengeJoinButton,
          challengeTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
