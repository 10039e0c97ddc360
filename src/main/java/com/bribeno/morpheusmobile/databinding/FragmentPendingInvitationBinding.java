/*
 * Binds the pending-invitation layout to its swipe-refresh container and list view. Both inflate
 * overloads go through bind, which looks up the two children in order and throws, naming the first
 * one absent.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentPendingInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout invitationSwipeRefresh;

  @NonNull
  public final ListView pendingInvitationListView;

  /**
   * Private, so only bind, after both null checks pass, can create an instance.
   */
  private FragmentPendingInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout invitationSwipeRefresh,
      @NonNull ListView pendingInvitationListView) {
    this.rootView = rootView;
    this.invitationSwipeRefresh = invitationSwipeRefresh;
    this.pendingInvitationListView = pendingInvitationListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout params; adding happens
    // below, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.fragment_pending_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingInvitationBinding bind(@NonNull View rootView) {
    int id;
    // invitationSwipeRefresh is checked first, so if both views are missing the error names its
    // id; id keeps the last id tried when break leaves the block.
    missingId: {
      id = R.id.invitation_swipe_refresh;
      SwipeRefreshLayout invitationSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (invitationSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.pending_invitation_list_view;
      ListView pendingInvitationListView = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitationListView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails with
      // ClassCastException after both lookups succeed.
      return new FragmentPendingInvitationBinding((ConstraintLayout) rootView,
          invitationSwipeRefresh, pendingInvitationListView);
    }
    // Converts the failed id to its resource name so the NullPointerException message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
