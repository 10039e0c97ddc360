/*
 * Binds the item_challenge_title layout, a LinearLayout root holding one title TextView. inflate
 * builds the tree and passes it to bind. bind throws a NullPointerException naming the id if the
 * title view is absent, so any binding it returns holds a non-null challengeItemTitle.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemChallengeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengeItemTitle;

  private ItemChallengeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeItemTitle) {
    this.rootView = rootView;
    this.challengeItemTitle = challengeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent supplies only layout params. attachToParent set to
    // true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_challenge_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so a failure message can name only challenge_item_title.
      id = R.id.challenge_item_title;
      TextView challengeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeItemTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemChallengeTitleBinding((LinearLayout) rootView, challengeItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
