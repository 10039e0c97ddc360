/*
 * Binds the challenge lesson tab layout, whose only required child is a RecyclerView. inflate
 * builds the tree and passes its root to bind. bind then either wraps the list together with the
 * root or throws a NullPointerException carrying the list's resource name.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentChallengeLessonTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView challengeLessonListView;

  private FragmentChallengeLessonTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView challengeLessonListView) {
    this.rootView = rootView;
    this.challengeLessonListView = challengeLessonListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeLessonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeLessonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind always receives the layout's own root. Attaching, when asked
    // for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_challenge_lesson_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeLessonTabBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.challenge_lesson_list_view;
      RecyclerView challengeLessonListView = ViewBindings.findChildViewById(rootView, id);
      if (challengeLessonListView == null) {
        break missingId;
      }

      // Reached only when the list was found. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new FragmentChallengeLessonTabBinding((ConstraintLayout) rootView,
          challengeLessonListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
