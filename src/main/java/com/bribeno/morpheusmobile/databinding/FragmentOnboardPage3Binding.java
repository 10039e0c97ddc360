/*
 * Gives callers typed fields for the views in the fragment_onboard_page_3 layout, so they need no
 * lookups of their own. Either inflate overload inflates that layout and passes its root to bind.
 * bind looks up each required child by id, casts the root to ConstraintLayout and hands all the
 * references to the private constructor. A caller that already holds an inflated root can call
 * bind directly. The instance holds only these view references, and getRoot returns the same
 * ConstraintLayout object that parentView holds.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Because the constructor is private, instances come only from bind, and bind builds one only
 * after every lookup has succeeded, so all public fields are non-null.
 */
public final class FragmentOnboardPage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatButton mNextPage3;

  @NonNull
  public final AppCompatTextView mTextViewAlreadyMember;

  @NonNull
  public final AppCompatTextView morpheusPolicyLoginText;

  @NonNull
  public final TextInputEditText onboardConfirmPassword;

  @NonNull
  public final TextInputEditText onboardEmail;

  @NonNull
  public final TextInputEditText onboardPassword;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both. It is taken
   * by cast rather than by lookup because findChildViewById searches the root's children, not the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final LoadingGaugeMinor recoveryGauge3;

  private FragmentOnboardPage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emailLoginForm, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatButton mNextPage3, @NonNull AppCompatTextView mTextViewAlreadyMember,
      @NonNull AppCompatTextView morpheusPolicyLoginText,
      @NonNull TextInputEditText onboardConfirmPassword, @NonNull TextInputEditText onboardEmail,
      @NonNull TextInputEditText onboardPassword, @NonNull ConstraintLayout parentView,
      @NonNull LoadingGaugeMinor recoveryGauge3) {
    this.rootView = rootView;
    this.emailLoginForm = emailLoginForm;
    this.mImageView = mImageView;
    this.mNextPage3 = mNextPage3;
    this.mTextViewAlreadyMember = mTextViewAlreadyMember;
    this.morpheusPolicyLoginText = morpheusPolicyLoginText;
    this.onboardConfirmPassword = onboardConfirmPassword;
    this.onboardEmail = onboardEmail;
    this.onboardPassword = onboardPassword;
    this.parentView = parentView;
    this.recoveryGauge3 = recoveryGauge3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardPage3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, yet the parent still supplies layout params for the root;
    // attaching is done separately below so that the inflated root, not the parent, is what gets
    // bound. If attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_onboard_page_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardPage3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the failing id. For
      // example, a missing onboard_email leaves id at R.id.onboard_email, and the message ends
      // with a name such as com.bribeno.morpheusmobile:id/onboard_email.
      id = R.id.email_login_form;
      // findChildViewById returns an inferred generic type, so a view found under this id but of
      // an incompatible class throws ClassCastException at this assignment instead of the
      // missing-view error.
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mNextPage3;
      AppCompatButton mNextPage3 = ViewBindings.findChildViewById(rootView, id);
      if (mNextPage3 == null) {
        break missingId;
      }

      id = R.id.mTextViewAlreadyMember;
      AppCompatTextView mTextViewAlreadyMember = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAlreadyMember == null) {
        break missingId;
      }

      id = R.id.morpheus_policy_login_text;
      AppCompatTextView morpheusPolicyLoginText = ViewBindings.findChildViewById(rootView, id);
      if (morpheusPolicyLoginText == null) {
        break missingId;
      }

      id = R.id.onboard_confirm_password;
      TextInputEditText onboardConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (onboardConfirmPassword == null) {
        break missingId;
      }

      id = R.id.onboard_email;
      TextInputEditText onboardEmail = ViewBindings.findChildViewById(rootView, id);
      if (onboardEmail == null) {
        break missingId;
      }

      id = R.id.onboard_password;
      TextInputEditText onboardPassword = ViewBindings.findChildViewById(rootView, id);
      if (onboardPassword == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException once the eight
      // lookups above have passed, before recoveryGauge3 is checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recoveryGauge3;
      LoadingGaugeMinor recoveryGauge3 = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge3 == null) {
        break missingId;
      }

      return new FragmentOnboardPage3Binding((ConstraintLayout) rootView, emailLoginForm, mImageView,
          mNextPage3, mTextViewAlreadyMember, morpheusPolicyLoginText, onboardConfirmPassword,
          onboardEmail, onboardPassword, parentView, recoveryGauge3);
    }
    // This line is reached only through a break. getResourceName turns the int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
