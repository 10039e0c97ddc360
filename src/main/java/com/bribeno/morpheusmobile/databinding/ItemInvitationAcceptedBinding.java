/*
 * Binds the item_invitation_accepted layout: a ConstraintLayout root, two AppCompatTextViews and
 * an AppCompatImageView. inflate builds the tree and calls bind, which finds the three children by
 * id. bind takes mConstraintMain straight from the root rather than searching for it, so
 * mConstraintMain and getRoot return the same object. A missing child ends bind with a
 * NullPointerException naming its id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemInvitationAcceptedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView acceptedInvitationItemText;

  @NonNull
  public final ConstraintLayout mConstraintMain;

  @NonNull
  public final AppCompatImageView mImageViewIndicator;

  @NonNull
  public final AppCompatTextView mTextViewConfigure;

  private ItemInvitationAcceptedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView acceptedInvitationItemText,
      @NonNull ConstraintLayout mConstraintMain, @NonNull AppCompatImageView mImageViewIndicator,
      @NonNull AppCompatTextView mTextViewConfigure) {
    this.rootView = rootView;
    this.acceptedInvitationItemText = acceptedInvitationItemText;
    this.mConstraintMain = mConstraintMain;
    this.mImageViewIndicator = mImageViewIndicator;
    this.mTextViewConfigure = mTextViewConfigure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_invitation_accepted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationAcceptedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup. If it fails, the message names accepted_invitation_item_text whatever
      // else is missing.
      id = R.id.accepted_invitation_item_text;
      AppCompatTextView acceptedInvitationItemText = ViewBindings.findChildViewById(rootView, id);
      if (acceptedInvitationItemText == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is used, so this step cannot break out. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mConstraintMain = (ConstraintLayout) rootView;

      // id changes only for real lookups, so a failure after the root step still reports a child
      // id, never mConstraintMain.
      id = R.id.mImageViewIndicator;
      AppCompatImageView mImageViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewIndicator == null) {
        break missingId;
      }

      id = R.id.mTextViewConfigure;
      AppCompatTextView mTextViewConfigure = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewConfigure == null) {
        break missingId;
      }

      return new ItemInvitationAcceptedBinding((ConstraintLayout) rootView,
          acceptedInvitationItemText, mConstraintMain, mImageViewIndicator, mTextViewConfigure);
    }
    // Reached only through a break. The id is turned into a resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
