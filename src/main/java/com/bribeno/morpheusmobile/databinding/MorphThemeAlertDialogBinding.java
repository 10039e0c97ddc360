/*
 * Gives typed access to the alert dialog layout's two buttons, message text, inner container and
 * cancel icon. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each required child by id and throws on the first one that is absent. A binding is created only
 * when all five are found, and it holds nothing but these final view references.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class MorphThemeAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton alertDialogButtonOne;

  @NonNull
  public final AppCompatButton alertDialogButtonTwo;

  /**
   * An inner container found below the root, so it is a different view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout alertDialogMain;

  @NonNull
  public final TextView alertDialogText;

  @NonNull
  public final AppCompatImageView mIconCancel;

  private MorphThemeAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton alertDialogButtonOne, @NonNull AppCompatButton alertDialogButtonTwo,
      @NonNull LinearLayout alertDialogMain, @NonNull TextView alertDialogText,
      @NonNull AppCompatImageView mIconCancel) {
    this.rootView = rootView;
    this.alertDialogButtonOne = alertDialogButtonOne;
    this.alertDialogButtonTwo = alertDialogButtonTwo;
    this.alertDialogMain = alertDialogMain;
    this.alertDialogText = alertDialogText;
    this.mIconCancel = mIconCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorphThemeAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorphThemeAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; a given parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.morph_theme_alert_dialog, parent, false);
    // The parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorphThemeAlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out to the error path with id still naming the missing view, so only
    // the first absent view is reported and later ones go unchecked.
    missingId: {
      id = R.id.alert_dialog_button_one;
      AppCompatButton alertDialogButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogButtonOne == null) {
        break missingId;
      }

      id = R.id.alert_dialog_button_two;
      AppCompatButton alertDialogButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogButtonTwo == null) {
        break missingId;
      }

      id = R.id.alert_dialog_main;
      LinearLayout alertDialogMain = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogMain == null) {
        break missingId;
      }

      id = R.id.alert_dialog_text;
      TextView alertDialogText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogText == null) {
        break missingId;
      }

      id = R.id.mIconCancel;
      AppCompatImageView mIconCancel = ViewBindings.findChildViewById(rootView, id);
      if (mIconCancel == null) {
        break missingId;
      }

      // The cast requires bind to receive the layout's LinearLayout root; any other view type
      // throws ClassCastException.
      return new MorphThemeAlertDialogBinding((LinearLayout) rootView, alertDialogButtonOne,
          alertDialogButtonTwo, alertDialogMain, alertDialogText, mIconCancel);
    }
    // getResourceName returns the package:type/entry form, so a missing message view gives a
    // message ending in "id/alert_dialog_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
