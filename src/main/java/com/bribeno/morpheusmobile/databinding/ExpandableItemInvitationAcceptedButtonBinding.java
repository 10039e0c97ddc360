/*
 * Binds the expandable_item_invitation_accepted_button layout: a LinearLayout root containing a
 * revoke text view and a save button. inflate creates the tree and bind looks up the revoke view
 * first and the button second, throwing for the first one missing. The root is exposed twice,
 * through getRoot and through mLinearChildView.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ExpandableItemInvitationAcceptedButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView invitationRevokeBtn;

  /**
   * Not looked up: bind stores the root itself here, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mLinearChildView;

  @NonNull
  public final AppCompatButton savePermissionInvitationButton;

  private ExpandableItemInvitationAcceptedButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView invitationRevokeBtn, @NonNull LinearLayout mLinearChildView,
      @NonNull AppCompatButton savePermissionInvitationButton) {
    this.rootView = rootView;
    this.invitationRevokeBtn = invitationRevokeBtn;
    this.mLinearChildView = mLinearChildView;
    this.savePermissionInvitationButton = savePermissionInvitationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately below and fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.expandable_item_invitation_accepted_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedButtonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the view that was missing, so the exception names
    // invitation_revoke_btn or save_permission_invitation_button, whichever failed first.
    missingId: {
      id = R.id.invitation_revoke_btn;
      AppCompatTextView invitationRevokeBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitationRevokeBtn == null) {
        break missingId;
      }

      // This step sits between the two lookups but cannot fail except by ClassCastException when
      // the root is not a LinearLayout.
      LinearLayout mLinearChildView = (LinearLayout) rootView;

      id = R.id.save_permission_invitation_button;
      // The view with this id must be an AppCompatButton, or the assignment throws
      // ClassCastException rather than breaking to the missing-view path.
      AppCompatButton savePermissionInvitationButton = ViewBindings.findChildViewById(rootView, id);
      if (savePermissionInvitationButton == null) {
        break missingId;
      }

      return new ExpandableItemInvitationAcceptedButtonBinding((LinearLayout) rootView,
          invitationRevokeBtn, mLinearChildView, savePermissionInvitationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
