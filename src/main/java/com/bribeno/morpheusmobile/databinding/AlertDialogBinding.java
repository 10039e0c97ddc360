/*
 * Wraps the alert_dialog layout, exposing its three buttons, text field, message text and inner
 * container as typed fields. Both inflate methods inflate R.layout.alert_dialog and pass its root
 * to bind. bind resolves the six children by id and returns an instance only when all are present;
 * otherwise it throws naming the first missing id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/**
 * An view binding class for the view {@code R.layout.alert_dialog}.
 */
public final class AlertDialogBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout, returned by getRoot. It is a different view from
   * alertDialogMain, which is looked up among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertDialogButtonOne;

  @NonNull
  public final Button alertDialogButtonThree;

  @NonNull
  public final Button alertDialogButtonTwo;

  @NonNull
  public final EditText alertDialogEditText;

  @NonNull
  public final LinearLayout alertDialogMain;

  @NonNull
  public final TextView alertDialogText;

  /**
   * Private, so every instance comes from bind with all six views already found.
   */
  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button alertDialogButtonOne,
      @NonNull Button alertDialogButtonThree, @NonNull Button alertDialogButtonTwo,
      @NonNull EditText alertDialogEditText, @NonNull LinearLayout alertDialogMain,
      @NonNull TextView alertDialogText) {
    this.rootView = rootView;
    this.alertDialogButtonOne = alertDialogButtonOne;
    this.alertDialogButtonThree = alertDialogButtonThree;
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
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; attachToParent true requires a
   * non-null parent, because the view is added to it here.
   */
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in alphabetical order, so button_three is checked before button_two. A missing
   * button_two is reported only when one and three both exist.
   */
  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor call to the throw, with id naming the lookup that
    // returned null.
    missingId: {
      id = R.id.alert_dialog_button_one;
      Button alertDialogButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogButtonOne == null) {
        break missingId;
      }

      id = R.id.alert_dialog_button_three;
      Button alertDialogButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogButtonThree == null) {
        break missingId;
      }

      id = R.id.alert_dialog_button_two;
      Button alertDialogButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogButtonTwo == null) {
        break missingId;
      }

      id = R.id.alert_dialog_edit_text;
      EditText alertDialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogEditText == null) {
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

      // Throws ClassCastException if the root of the given view is not a LinearLayout.
      return new AlertDialogBinding((LinearLayout) rootView, alertDialogButtonOne,
          alertDialogButtonThree, alertDialogButtonTwo, alertDialogEditText, alertDialogMain,
          alertDialogText);
    }
    // Converts the numeric id to its full resource name for the exception message, e.g.
    // "...:id/alert_dialog_edit_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
