/*
 * Gives typed access to the edit dialog layout's two buttons, text input, inner container and
 * message text. inflate creates the layout and passes its root to bind. bind resolves the five
 * children in a fixed order and throws a NullPointerException that names the first missing id. The
 * message text here is typed as AppCompatTextView and there is an AppCompatEditText input. The
 * button, container and message id names match those used by the alert dialog bindings.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class MorphThereAlertEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton alertDialogButtonOne;

  @NonNull
  public final AppCompatButton alertDialogButtonTwo;

  /**
   * The input the dialog reads text from; it is a required view, so bind rejects a layout without
   * it.
   */
  @NonNull
  public final AppCompatEditText alertDialogEditText;

  @NonNull
  public final LinearLayout alertDialogMain;

  @NonNull
  public final AppCompatTextView alertDialogText;

  private MorphThereAlertEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton alertDialogButtonOne, @NonNull AppCompatButton alertDialogButtonTwo,
      @NonNull AppCompatEditText alertDialogEditText, @NonNull LinearLayout alertDialogMain,
      @NonNull AppCompatTextView alertDialogText) {
    this.rootView = rootView;
    this.alertDialogButtonOne = alertDialogButtonOne;
    this.alertDialogButtonTwo = alertDialogButtonTwo;
    this.alertDialogEditText = alertDialogEditText;
    this.alertDialogMain = alertDialogMain;
    this.alertDialogText = alertDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorphThereAlertEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorphThereAlertEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the call returns the inflated root that bind
    // expects; attaching, if requested, happens on the next step.
    View root = inflater.inflate(R.layout.morph_there_alert_edit_dialog, parent, false);
    // Callers passing true must also pass a non-null parent, since addView runs on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorphThereAlertEditDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // On each miss, control leaves the block with id set to that view's id; for example, if the
    // input is absent, id is alert_dialog_edit_text and the container and text lookups are
    // skipped.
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

      id = R.id.alert_dialog_edit_text;
      AppCompatEditText alertDialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogEditText == null) {
        break missingId;
      }

      id = R.id.alert_dialog_main;
      LinearLayout alertDialogMain = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogMain == null) {
        break missingId;
      }

      id = R.id.alert_dialog_text;
      AppCompatTextView alertDialogText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogText == null) {
        break missingId;
      }

      // All five views are non-null here; the cast throws ClassCastException if the root handed to
      // bind is not a LinearLayout.
      return new MorphThereAlertEditDialogBinding((LinearLayout) rootView, alertDialogButtonOne,
          alertDialogButtonTwo, alertDialogEditText, alertDialogMain, alertDialogText);
    }
    // Builds the error from the resource name of the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
