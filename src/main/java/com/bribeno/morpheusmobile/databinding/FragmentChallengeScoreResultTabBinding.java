/*
 * Binds the challenge score result tab layout. inflate creates the view tree, and bind pulls out
 * an ExpandableListView, two TextViews and a CircleImageView by id. The private constructor then
 * stores them beside the root. The cast in bind requires a ConstraintLayout root. Any missing id
 * stops the lookups and surfaces as a NullPointerException that names it.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.CircleImageView;

public final class FragmentChallengeScoreResultTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView challengeListScorePointListView;

  @NonNull
  public final TextView challengeScoreUserPointText;

  @NonNull
  public final TextView challengeScoreUserRankText;

  /**
   * Declared as the project's CircleImageView. If the layout places another view class under this
   * id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView mImageProfile;

  private FragmentChallengeScoreResultTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView challengeListScorePointListView,
      @NonNull TextView challengeScoreUserPointText, @NonNull TextView challengeScoreUserRankText,
      @NonNull CircleImageView mImageProfile) {
    this.rootView = rootView;
    this.challengeListScorePointListView = challengeListScorePointListView;
    this.challengeScoreUserPointText = challengeScoreUserPointText;
    this.challengeScoreUserRankText = challengeScoreUserRankText;
    this.mImageProfile = mImageProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeScoreResultTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeScoreResultTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which is what bind needs.
    // Attaching, if requested, is done by addView with a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_challenge_score_result_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeScoreResultTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    // The first null lookup jumps to the error path, with id naming that view. For example, if
    // both text views are missing, the message names challenge_score_user_point_text, because it
    // is checked before the rank text.
    missingId: {
      id = R.id.challenge_list_score_point_list_view;
      ExpandableListView challengeListScorePointListView = ViewBindings.findChildViewById(rootView, id);
      if (challengeListScorePointListView == null) {
        break missingId;
      }

      id = R.id.challenge_score_user_point_text;
      TextView challengeScoreUserPointText = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoreUserPointText == null) {
        break missingId;
      }

      id = R.id.challenge_score_user_rank_text;
      TextView challengeScoreUserRankText = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoreUserRankText == null) {
        break missingId;
      }

      id = R.id.mImageProfile;
      CircleImageView mImageProfile = ViewBindings.findChildViewById(rootView, id);
      if (mImageProfile == null) {
        break missingId;
      }

      // Reached only when all four views were found. A root that is not a ConstraintLayout fails
      // this cast.
      return new FragmentChallengeScoreResultTabBinding((ConstraintLayout) rootView,
          challengeListScorePointListView, challengeScoreUserPointText, challengeScoreUserRankText,
          mImageProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
