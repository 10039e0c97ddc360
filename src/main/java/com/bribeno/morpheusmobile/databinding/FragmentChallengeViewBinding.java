/*
 * Binds the challenge list layout, whose root is a RelativeLayout, to a RecyclerView and a
 * TextView looked up by id. inflate turns the layout resource into views and hands the root to
 * bind. bind either wraps both children with the root or throws a NullPointerException naming the
 * first missing id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentChallengeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView challengeListView;

  @NonNull
  public final TextView textView4;

  private FragmentChallengeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView challengeListView, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.challengeListView = challengeListView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout's root. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_challenge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    // challengeListView is checked first. So if only textView4 is missing, the list is found and
    // the message names textView4.
    missingId: {
      id = R.id.challengeListView;
      RecyclerView challengeListView = ViewBindings.findChildViewById(rootView, id);
      if (challengeListView == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a RelativeLayout.
      return new FragmentChallengeViewBinding((RelativeLayout) rootView, challengeListView,
          textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
