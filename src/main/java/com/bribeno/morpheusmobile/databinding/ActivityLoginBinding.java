/*
 * Binds the login layout to typed fields: email and password inputs, sign-in and create-account
 * buttons, a forgot-password text, a policy text, a curtain frame, an image and a loading gauge.
 * inflate builds the view tree from the layout resource and passes it to bind. bind resolves every
 * field before constructing the binding, so a caller gets either a binding with all views present
 * or a NullPointerException naming the first id not found. The root ConstraintLayout appears
 * twice, as getRoot and as mainView.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton createAccountButton;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final AppCompatButton emailSignInButton;

  @NonNull
  public final FrameLayout loginCurtain;

  @NonNull
  public final AppCompatTextView loginForgotPasswordTxt;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final ConstraintLayout mainView;

  @NonNull
  public final AppCompatTextView morpheusPolicyLoginText;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LoadingGaugeMinor recoveryGauge;

  /**
   * Private, so instances come only from bind, which passes an argument only after its lookup has
   * succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton createAccountButton, @NonNull TextInputEditText email,
      @NonNull LinearLayout emailLoginForm, @NonNull AppCompatButton emailSignInButton,
      @NonNull FrameLayout loginCurtain, @NonNull AppCompatTextView loginForgotPasswordTxt,
      @NonNull AppCompatImageView mImageView, @NonNull ConstraintLayout mainView,
      @NonNull AppCompatTextView morpheusPolicyLoginText, @NonNull TextInputEditText password,
      @NonNull LoadingGaugeMinor recoveryGauge) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.email = email;
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.loginCurtain = loginCurtain;
    this.loginForgotPasswordTxt = loginForgotPasswordTxt;
    this.mImageView = mImageView;
    this.mainView = mainView;
    this.morpheusPolicyLoginText = morpheusPolicyLoginText;
    this.password = password;
    this.recoveryGauge = recoveryGauge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attach is false here; attaching then happens
    // through addView, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id.
    int id;
    // Ten lookups run in a fixed order and stop at the first failure; for instance, a layout
    // lacking both login_curtain and password reports only login_curtain, since it is checked
    // first.
    missingId: {
      id = R.id.create_account_button;
      // Each lookup searches below rootView for the id and yields null if absent; only absence is
      // tested, so a view of a different class under this id fails at the assignment instead.
      AppCompatButton createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      AppCompatButton emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.login_curtain;
      FrameLayout loginCurtain = ViewBindings.findChildViewById(rootView, id);
      if (loginCurtain == null) {
        break missingId;
      }

      id = R.id.login_forgot_password_txt;
      AppCompatTextView loginForgotPasswordTxt = ViewBindings.findChildViewById(rootView, id);
      if (loginForgotPasswordTxt == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      // mainView is the root itself, cast rather than searched, so it can never be the missing
      // view; a root of another type throws ClassCastException instead.
      ConstraintLayout mainView = (ConstraintLayout) rootView;

      id = R.id.morpheus_policy_login_text;
      AppCompatTextView morpheusPolicyLoginText = ViewBindings.findChildViewById(rootView, id);
      if (morpheusPolicyLoginText == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.recovery_gauge;
      LoadingGaugeMinor recoveryGauge = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and mainView hold the same
      // object.
      return new ActivityLoginBinding((ConstraintLayout) rootView, createAccountButton, email,
          emailLoginForm, emailSignInButton, loginCurtain, loginForgotPasswordTxt, mImageView,
          mainView, morpheusPolicyLoginText, password, recoveryGauge);
    }
    // Only reached by a break: id still holds the failed lookup's id, which getResourceName
    // renders as a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
