/*
 * Binds the learning center layout to two TextViews found by id under a ConstraintLayout root.
 * inflate builds the tree and hands its root to bind. bind returns the binding or throws a
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentLearningCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView learningCenterEmptyListText;

  /**
   * Looked up by its own id under this layout's root only. The challenge list binding's field of
   * the same name refers to a view in a different tree.
   */
  @NonNull
  public final TextView textView4;

  private FragmentLearningCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView learningCenterEmptyListText, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.learningCenterEmptyListText = learningCenterEmptyListText;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLearningCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching, so the caller receives a detached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearningCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout's root. With attachToParent true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_learning_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearningCenterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name.
    int id;
    // learning_center_empty_list_text is checked first. If both views are missing, that id is the
    // one named in the message.
    missingId: {
      id = R.id.learning_center_empty_list_text;
      TextView learningCenterEmptyListText = ViewBindings.findChildViewById(rootView, id);
      if (learningCenterEmptyListText == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the view passed to bind is not a
      // ConstraintLayout.
      return new FragmentLearningCenterBinding((ConstraintLayout) rootView,
          learningCenterEmptyListText, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
