/*
 * Holds typed references into the fragment_challenge layout, a RelativeLayout root with a date
 * text view, a title image and text, a TabLayout, a ViewPager2 and two nested layouts. inflate
 * builds the tree and bind fetches all seven children by id in a fixed order, failing fast on the
 * first missing one. Callers then use the public fields instead of repeated findViewById calls.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bribeno.morpheusmobile.R;

public final class FragmentChallengeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView challengeDateTextView;

  @NonNull
  public final ImageView challengeScoreImageTitle;

  @NonNull
  public final TabLayout challengeScoreTabLayout;

  @NonNull
  public final TextView challengeScoreTitleView;

  @NonNull
  public final ViewPager2 challengeScoreViewPager;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Found by id beneath the root rather than set to the root, so it is a nested RelativeLayout
   * separate from getRoot.
   */
  @NonNull
  public final RelativeLayout rlMain;

  private FragmentChallengeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView challengeDateTextView, @NonNull ImageView challengeScoreImageTitle,
      @NonNull TabLayout challengeScoreTabLayout, @NonNull TextView challengeScoreTitleView,
      @NonNull ViewPager2 challengeScoreViewPager, @NonNull LinearLayout llTop,
      @NonNull RelativeLayout rlMain) {
    this.rootView = rootView;
    this.challengeDateTextView = challengeDateTextView;
    this.challengeScoreImageTitle = challengeScoreImageTitle;
    this.challengeScoreTabLayout = challengeScoreTabLayout;
    this.challengeScoreTitleView = challengeScoreTitleView;
    this.challengeScoreViewPager = challengeScoreViewPager;
    this.llTop = llTop;
    this.rlMain = rlMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; attachToParent true adds the view through
    // addView and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order: date text, score image, tab layout, score title, view
    // pager, llTop, rlMain. Each null breaks out with id set to that view, so if both the tab
    // layout and llTop are missing, only challenge_score_tab_layout is named.
    missingId: {
      id = R.id.challenge_date_text_view;
      TextView challengeDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (challengeDateTextView == null) {
        break missingId;
      }

      id = R.id.challenge_score_image_title;
      ImageView challengeScoreImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoreImageTitle == null) {
        break missingId;
      }

      // Typed as the Material TabLayout, so the view with this id must be that class or the
      // assignment throws ClassCastException instead of taking the missing-view path.
      id = R.id.challenge_score_tab_layout;
      TabLayout challengeScoreTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoreTabLayout == null) {
        break missingId;
      }

      id = R.id.challenge_score_title_view;
      TextView challengeScoreTitleView = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoreTitleView == null) {
        break missingId;
      }

      id = R.id.challenge_score_view_pager;
      // The view with this id must be an androidx ViewPager2, otherwise the unchecked result fails
      // at this assignment with ClassCastException.
      ViewPager2 challengeScoreViewPager = ViewBindings.findChildViewById(rootView, id);
      if (challengeScoreViewPager == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // even after all seven children were found.
      return new FragmentChallengeBinding((RelativeLayout) rootView, challengeDateTextView,
          challengeScoreImageTitle, challengeScoreTabLayout, challengeScoreTitleView,
          challengeScoreViewPager, llTop, rlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
