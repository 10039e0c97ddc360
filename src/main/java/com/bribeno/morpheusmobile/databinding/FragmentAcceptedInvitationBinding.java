/*
 * Binds the fragment_accepted_invitation layout, a ConstraintLayout root holding one
 * ExpandableListView. inflate builds the tree and bind looks up the list by id, throwing a
 * NullPointerException that names the id if it is missing.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentAcceptedInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the platform ExpandableListView, so the view with id accepted_invitation_list_view
   * must be that class or a subclass.
   */
  @NonNull
  public final ExpandableListView acceptedInvitationListView;

  private FragmentAcceptedInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView acceptedInvitationListView) {
    this.rootView = rootView;
    this.acceptedInvitationListView = acceptedInvitationListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptedInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptedInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with the parent for layout params but unattached; the addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_accepted_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptedInvitationBinding bind(@NonNull View rootView) {
    int id;
    // The label lets the single missing-view check jump straight to the throw with id still
    // holding accepted_invitation_list_view.
    missingId: {
      id = R.id.accepted_invitation_list_view;
      ExpandableListView acceptedInvitationListView = ViewBindings.findChildViewById(rootView, id);
      if (acceptedInvitationListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the fragment layout's root is a
      // ConstraintLayout.
      return new FragmentAcceptedInvitationBinding((ConstraintLayout) rootView,
          acceptedInvitationListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
