/*
 * Gives typed access to the large alert dialog layout's two buttons, message text, inner container
 * and cancel icon. It resolves the same five id names as the smaller alert dialog binding, but
 * against the large layout's root. Either inflate overload feeds that root to bind. bind fails
 * fast with a NullPointerException naming the first id it cannot find. Otherwise it wraps all five
 * views and the root in final fields.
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

public final class MorphThemeLargeAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton alertDialogButtonOne;

  @NonNull
  public final AppCompatButton alertDialogButtonTwo;

  /**
   * Found as a child of the root, so it is not the same object as getRoot's LinearLayout.
   */
  @NonNull
  public final LinearLayout alertDialogMain;

  @NonNull
  public final TextView alertDialogText;

  @NonNull
  public final AppCompatImageView mIconCancel;

  private MorphThemeLargeAlertDialogBinding(@NonNull LinearLayout rootView,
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
  public static MorphThemeLargeAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorphThemeLargeAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the large layout's root itself, not the parent; the
    // optional parent only lends layout params here.
    View root = inflater.inflate(R.layout.morph_theme_large_alert_dialog, parent, false);
    // A null parent with attachToParent true fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorphThemeLargeAlertDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in this fixed order and stop at the first miss; for example, if both buttons are
    // present but the container is absent, the text and icon are never searched.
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

      // bind must be given the large layout's LinearLayout root, or this cast throws
      // ClassCastException.
      return new MorphThemeLargeAlertDialogBinding((LinearLayout) rootView, alertDialogButtonOne,
          alertDialogButtonTwo, alertDialogMain, alertDialogText, mIconCancel);
    }
    // The thrown message carries the full resource name of whichever id held the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
