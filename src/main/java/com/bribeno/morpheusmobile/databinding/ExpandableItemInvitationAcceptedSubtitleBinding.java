/*
 * Binds the expandable_item_invitation_accepted_subtitle layout, a LinearLayoutCompat root with a
 * single required text view. inflate builds the tree and bind looks up textView2 beneath the root,
 * failing with a NullPointerException that names it if it is absent.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ExpandableItemInvitationAcceptedSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView textView2;

  private ExpandableItemInvitationAcceptedSubtitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView textView2) {
    this.rootView = rootView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params, but the view is attached only by the
    // explicit addView, so a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.expandable_item_invitation_accepted_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableItemInvitationAcceptedSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // If textView2 is missing, control skips the return and the exception message carries the full
    // resource name of that id.
    missingId: {
      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ExpandableItemInvitationAcceptedSubtitleBinding((LinearLayoutCompat) rootView,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
