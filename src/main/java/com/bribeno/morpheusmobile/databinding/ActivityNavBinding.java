/*
 * Binds the navigation layout, a ConstraintLayout root holding a content frame and a bottom
 * navigation bar, to typed fields. inflate builds the tree from the layout resource, and bind
 * resolves both children by id. bind returns the binding only if each child is found and otherwise
 * throws a NullPointerException with the missing id's resource name.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bribeno.morpheusmobile.R;

public final class ActivityNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BottomNavigationView customBottomBar;

  private ActivityNavBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull BottomNavigationView customBottomBar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.customBottomBar = customBottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so addView below is the only attachment, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // content_frame is checked before customBottomBar, so when both are absent only content_frame
    // is reported.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.customBottomBar;
      BottomNavigationView customBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (customBottomBar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException even after both children were found.
      return new ActivityNavBinding((ConstraintLayout) rootView, contentFrame, customBottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
