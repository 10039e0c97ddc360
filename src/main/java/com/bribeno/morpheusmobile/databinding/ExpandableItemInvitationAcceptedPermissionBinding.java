/*
 * Binds the expandable_item_invitation_accepted_permission layout, a LinearLayoutCompat root with
 * a SwitchCompat and a title text view. inflate builds the tree, and bind finds the switch then
 * the title, throwing a NullPointerException that names the first id it cannot find.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ExpandableItemInvitationAcceptedPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as the androidx SwitchCompat, so the view with id expandable_item_switch must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final SwitchCompat expandableItemSwitch;

  @NonNull
  public final AppCompatTextView expandableItemTitleText;

  private ExpandableItemInvitationAcceptedPermissionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwitchCompat expandableItemSwitch,
      @NonNull AppCompatTextView expandableItemTitleText) {
    this.rootView = rootView;
    this.expandableItemSwitch = expandableItemSwitch;
    this.expandableItemTitleText = expandableItemTitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachToParent true adds the view
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.expandable_item_invitation_accepted_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedPermissionBinding bind(@NonNull View rootView) {
    int id;
    // The switch is checked before the title, so when both are absent the exception names
    // expandable_item_switch only.
    missingId: {
      id = R.id.expandable_item_switch;
      SwitchCompat expandableItemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (expandableItemSwitch == null) {
        break missingId;
      }

      id = R.id.expandable_item_title_text;
      AppCompatTextView expandableItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (expandableItemTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new ExpandableItemInvitationAcceptedPermissionBinding((LinearLayoutCompat) rootView,
          expandableItemSwitch, expandableItemTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
