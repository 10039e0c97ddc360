/*
 * Wraps the item_challenge layout, a ConstraintLayout holding two text views and a divider, in
 * typed fields. inflate creates the layout and passes its root to bind. bind looks up the
 * subtitle, then the title, then the divider, and constructs the object only when all three exist.
 * Otherwise it throws naming the first id that was not found.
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

public final class ItemChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView challengeSubtitleTextView;

  @NonNull
  public final TextView challengeTitleTextView;

  /**
   * Declared as plain View, so any view class carrying the vwDivider id satisfies the lookup.
   */
  @NonNull
  public final View vwDivider;

  private ItemChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView challengeSubtitleTextView, @NonNull TextView challengeTitleTextView,
      @NonNull View vwDivider) {
    this.rootView = rootView;
    this.challengeSubtitleTextView = challengeSubtitleTextView;
    this.challengeTitleTextView = challengeTitleTextView;
    this.vwDivider = vwDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the explicit addView below; a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides the report: with both title and divider absent, the title lookup
    // fails first, the divider is never searched, and the message names challenge_title_text_view.
    missingId: {
      id = R.id.challenge_subtitle_text_view;
      TextView challengeSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (challengeSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.challenge_title_text_view;
      TextView challengeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitleTextView == null) {
        break missingId;
      }

      id = R.id.vwDivider;
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even when
      // every child was found.
      return new ItemChallengeBinding((ConstraintLayout) rootView, challengeSubtitleTextView,
          challengeTitleTextView, vwDivider);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // read directly from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
