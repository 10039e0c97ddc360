/*
 * Holds typed references to the views of the forgot-password layout: a ConstraintLayout root with
 * an email field, a reset button, a loading gauge and logo views. inflate creates the view tree
 * from the layout resource and hands it to bind. bind looks up each child by id and builds the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id. Once built, every public field is final and refers to a view inside the tree
 * returned by getRoot.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final LinearLayoutCompat emailLoginForm;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final LinearLayoutCompat mLinearMorpheusLogo;

  /**
   * Same object as rootView: bind takes it by casting the root, not by looking it up.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final AppCompatButton passwordResetButton;

  @NonNull
  public final LoadingGaugeMinor recoveryGaugeFPassword;

  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText email, @NonNull LinearLayoutCompat emailLoginForm,
      @NonNull AppCompatImageView mImageView, @NonNull LinearLayoutCompat mLinearMorpheusLogo,
      @NonNull ConstraintLayout parent, @NonNull AppCompatButton passwordResetButton,
      @NonNull LoadingGaugeMinor recoveryGaugeFPassword) {
    this.rootView = rootView;
    this.email = email;
    this.emailLoginForm = emailLoginForm;
    this.mImageView = mImageView;
    this.mLinearMorpheusLogo = mLinearMorpheusLogo;
    this.parent = parent;
    this.passwordResetButton = passwordResetButton;
    this.recoveryGaugeFPassword = recoveryGaugeFPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be created for that container, but attach is
    // always false here; attaching is done by addView below when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Ids are checked in field order; for example, if email is found but email_login_form is not,
    // id still holds R.id.email_login_form when the block breaks, and that name ends up in the
    // exception.
    missingId: {
      id = R.id.email;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayoutCompat emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mLinearMorpheusLogo;
      LinearLayoutCompat mLinearMorpheusLogo = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMorpheusLogo == null) {
        break missingId;
      }

      // The parent field is the root view itself, so it is cast instead of searched and can never
      // be the missing view; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.password_reset_button;
      AppCompatButton passwordResetButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetButton == null) {
        break missingId;
      }

      id = R.id.recoveryGaugeFPassword;
      LoadingGaugeMinor recoveryGaugeFPassword = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGaugeFPassword == null) {
        break missingId;
      }

      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, email, emailLoginForm,
          mImageView, mLinearMorpheusLogo, parent, passwordResetButton, recoveryGaugeFPassword);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
