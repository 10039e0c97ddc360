/*
 * Binds the challenge score tab layout to eight typed children: one RecyclerView, two
 * ConstraintLayouts and five TextViews. inflate builds the view tree from the layout resource and
 * hands the root to bind. bind looks the children up one after another and calls the private
 * constructor only once every one is found. The first id that cannot be found ends the lookups and
 * is thrown as a NullPointerException with its resource name. getRoot then returns the same
 * ConstraintLayout that was passed to bind.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentChallengeListScoreTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView challengeListResultListView;

  @NonNull
  public final ConstraintLayout challengeListScoreListColumnName;

  @NonNull
  public final TextView challengeListScoreListColumnNameChallenger;

  @NonNull
  public final TextView challengeListScoreListColumnNameDay;

  @NonNull
  public final TextView challengeListScoreListColumnNamePoints;

  @NonNull
  public final TextView challengeListScoreListColumnNameRank;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView currentRankInChallengeTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentChallengeListScoreTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView challengeListResultListView,
      @NonNull ConstraintLayout challengeListScoreListColumnName,
      @NonNull TextView challengeListScoreListColumnNameChallenger,
      @NonNull TextView challengeListScoreListColumnNameDay,
      @NonNull TextView challengeListScoreListColumnNamePoints,
      @NonNull TextView challengeListScoreListColumnNameRank, @NonNull ConstraintLayout clMain,
      @NonNull TextView currentRankInChallengeTextView) {
    this.rootView = rootView;
    this.challengeListResultListView = challengeListResultListView;
    this.challengeListScoreListColumnName = challengeListScoreListColumnName;
    this.challengeListScoreListColumnNameChallenger = challengeListScoreListColumnNameChallenger;
    this.challengeListScoreListColumnNameDay = challengeListScoreListColumnNameDay;
    this.challengeListScoreListColumnNamePoints = challengeListScoreListColumnNamePoints;
    this.challengeListScoreListColumnNameRank = challengeListScoreListColumnNameRank;
    this.clMain = clMain;
    this.currentRankInChallengeTextView = currentRankInChallengeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeListScoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching. The caller receives a detached root
    // and must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeListScoreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's root and not the parent.
    // The parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_challenge_list_score_tab, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here, because addView is called
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeListScoreTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    // Each lookup that returns null breaks out of this block with id left on the failed view. The
    // eight checks run in field order, so if clMain and the rank text are both absent, only clMain
    // is reported.
    missingId: {
      id = R.id.challenge_list_result_list_view;
      RecyclerView challengeListResultListView = ViewBindings.findChildViewById(rootView, id);
      if (challengeListResultListView == null) {
        break missingId;
      }

      id = R.id.challenge_list_score_list_column_name;
      // findChildViewById returns its result as whatever type the variable expects. If the layout
      // put a different widget under this id, this assignment throws ClassCastException rather
      // than yielding null.
      ConstraintLayout challengeListScoreListColumnName = ViewBindings.findChildViewById(rootView, id);
      if (challengeListScoreListColumnName == null) {
        break missingId;
      }

      id = R.id.challenge_list_score_list_column_name_challenger;
      TextView challengeListScoreListColumnNameChallenger = ViewBindings.findChildViewById(rootView, id);
      if (challengeListScoreListColumnNameChallenger == null) {
        break missingId;
      }

      id = R.id.challenge_list_score_list_column_name_day;
      TextView challengeListScoreListColumnNameDay = ViewBindings.findChildViewById(rootView, id);
      if (challengeListScoreListColumnNameDay == null) {
        break missingId;
      }

      id = R.id.challenge_list_score_list_column_name_points;
      TextView challengeListScoreListColumnNamePoints = ViewBindings.findChildViewById(rootView, id);
      if (challengeListScoreListColumnNamePoints == null) {
        break missingId;
      }

      id = R.id.challenge_list_score_list_column_name_rank;
      TextView challengeListScoreListColumnNameRank = ViewBindings.findChildViewById(rootView, id);
      if (challengeListScoreListColumnNameRank == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.current_rank_in_challenge_text_view;
      TextView currentRankInChallengeTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentRankInChallengeTextView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast requires the view passed to bind
      // to be a ConstraintLayout.
      return new FragmentChallengeListScoreTabBinding((ConstraintLayout) rootView,
          challengeListResultListView, challengeListScoreListColumnName,
          challengeListScoreListColumnNameChallenger, challengeListScoreListColumnNameDay,
          challengeListScoreListColumnNamePoints, challengeListScoreListColumnNameRank, clMain,
          currentRankInChallengeTextView);
    }
    // getResourceName gives the package-qualified entry name, e.g.
    // "com.bribeno.morpheusmobile:id/clMain", which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a layout lacking one of these views must catch
    // NullPointerException, because that is the type thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
