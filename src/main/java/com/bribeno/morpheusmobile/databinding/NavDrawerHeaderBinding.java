/*
 * Gives typed access to the navigation drawer header: an email label, first and last name labels
 * and a photo view under a RelativeLayout root. inflate builds the header and passes its root to
 * bind. bind requires all four children and throws on the first one it cannot find, naming its id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView navEmail;

  @NonNull
  public final TextView navFirstName;

  @NonNull
  public final TextView navLastName;

  /**
   * Typed as a plain ImageView, so a layout using a subclass still binds, but callers only see
   * ImageView methods.
   */
  @NonNull
  public final ImageView navPhoto;

  private NavDrawerHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView navEmail,
      @NonNull TextView navFirstName, @NonNull TextView navLastName, @NonNull ImageView navPhoto) {
    this.rootView = rootView;
    this.navEmail = navEmail;
    this.navFirstName = navFirstName;
    this.navLastName = navLastName;
    this.navPhoto = navPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the header root itself, which is what bind is written to
    // receive.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Checked in the order email, first name, last name, photo; the first null lookup ends the
    // search and goes to the error path.
    missingId: {
      id = R.id.nav_email;
      TextView navEmail = ViewBindings.findChildViewById(rootView, id);
      if (navEmail == null) {
        break missingId;
      }

      id = R.id.nav_first_name;
      TextView navFirstName = ViewBindings.findChildViewById(rootView, id);
      if (navFirstName == null) {
        break missingId;
      }

      id = R.id.nav_last_name;
      TextView navLastName = ViewBindings.findChildViewById(rootView, id);
      if (navLastName == null) {
        break missingId;
      }

      id = R.id.nav_photo;
      ImageView navPhoto = ViewBindings.findChildViewById(rootView, id);
      if (navPhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new NavDrawerHeaderBinding((RelativeLayout) rootView, navEmail, navFirstName,
          navLastName, navPhoto);
    }
    // For example, a header lacking the photo view produces a message ending in "id/nav_photo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
