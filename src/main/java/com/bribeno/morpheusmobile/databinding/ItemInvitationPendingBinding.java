/*
 * Binds the item_invitation_pending layout: a ConstraintLayout root with accept and deny
 * AppCompatTextViews and a text view for the invitation. inflate builds the tree and hands it to
 * bind, which finds the three children by id in a fixed order. bind reuses the root as
 * mConstraintMain, so that field and getRoot are the same object. Any missing child makes bind
 * throw a NullPointerException that names its id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemInvitationPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView invitationAcceptBtn;

  @NonNull
  public final AppCompatTextView invitationDenyBtn;

  @NonNull
  public final ConstraintLayout mConstraintMain;

  @NonNull
  public final AppCompatTextView pendingInvitationItemText;

  private ItemInvitationPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView invitationAcceptBtn,
      @NonNull AppCompatTextView invitationDenyBtn,
      @NonNull ConstraintLayout mConstraintMain,
      @NonNull AppCompatTextView pendingInvitationItemText) {
    this.rootView = rootView;
    this.invitationAcceptBtn = invitationAcceptBtn;
    this.invitationDenyBtn = invitationDenyBtn;
    this.mConstraintMain = mConstraintMain;
    this.pendingInvitationItemText = pendingInvitationItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching waits for addView. A null parent
    // with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.item_invitation_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationPendingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go accept, deny, then text. With both buttons missing, only invitation_accept_btn
      // is reported.
      id = R.id.invitation_accept_btn;
      AppCompatTextView invitationAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitationAcceptBtn == null) {
        break missingId;
      }

      id = R.id.invitation_deny_btn;
      AppCompatTextView invitationDenyBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitationDenyBtn == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never cause a break. The cast throws
      // ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout mConstraintMain = (ConstraintLayout) rootView;

      id = R.id.pending_invitation_item_text;
      AppCompatTextView pendingInvitationItemText = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvitationItemText == null) {
        break missingId;
      }

      return new ItemInvitationPendingBinding((ConstraintLayout) rootView, invitationAcceptBtn,
          invitationDenyBtn, mConstraintMain, pendingInvitationItemText);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
