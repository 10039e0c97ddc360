/*
 * Wraps a dialog layout whose LinearLayout root holds two buttons, a nested LinearLayout, a
 * message TextView, a CheckBox and a cancel image view, each exposed as a typed final field.
 * inflate builds the tree and passes the root to bind. bind finds all six children in a fixed
 * order and calls the private constructor only when none is missing. Callers therefore get
 * non-null references set once.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class MorphHealthConnectAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton alertDialogButtonOne;

  @NonNull
  public final AppCompatButton alertDialogButtonTwo;

  /**
   * bind takes this from the views under the root, so it is a separate container from rootView
   * even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout alertDialogMain;

  @NonNull
  public final TextView alertDialogText;

  @NonNull
  public final CheckBox dontAsk;

  @NonNull
  public final AppCompatImageView mIconCancel;

  private MorphHealthConnectAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton alertDialogButtonOne, @NonNull AppCompatButton alertDialogButtonTwo,
      @NonNull LinearLayout alertDialogMain, @NonNull TextView alertDialogText,
      @NonNull CheckBox dontAsk, @NonNull AppCompatImageView mIconCancel) {
    this.rootView = rootView;
    this.alertDialogButtonOne = alertDialogButtonOne;
    this.alertDialogButtonTwo = alertDialogButtonTwo;
    this.alertDialogMain = alertDialogMain;
    this.alertDialogText = alertDialogText;
    this.dontAsk = dontAsk;
    this.mIconCancel = mIconCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MorphHealthConnectAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorphHealthConnectAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout parameters come from parent without adding to it. The
    // addView call that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.morph_health_connect_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorphHealthConnectAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, and the first absent view breaks out with id
    // still set. For example, if both buttons and alert_dialog_main are found but
    // alert_dialog_text is not, the message names alert_dialog_text. dontAsk and mIconCancel are
    // then never searched.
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

      id = R.id.dontAsk;
      CheckBox dontAsk = ViewBindings.findChildViewById(rootView, id);
      if (dontAsk == null) {
        break missingId;
      }

      id = R.id.mIconCancel;
      AppCompatImageView mIconCancel = ViewBindings.findChildViewById(rootView, id);
      if (mIconCancel == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException here.
      return new MorphHealthConnectAlertDialogBinding((LinearLayout) rootView, alertDialogButtonOne,
          alertDialogButtonTwo, alertDialogMain, alertDialogText, dontAsk, mIconCancel);
    }
    // Turns the absent ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
