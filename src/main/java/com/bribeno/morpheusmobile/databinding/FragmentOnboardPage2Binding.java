/*
 * Binds the views of the fragment_onboard_page_2 layout, a form with name fields, a birthdate text
 * view, gender radio buttons and an avatar image, to typed final fields. The two inflate methods
 * both end in bind, which also accepts a root inflated elsewhere. bind looks up nineteen child
 * views by id in a fixed order and builds the binding only when all are present. The first absent
 * id is reported through a NullPointerException carrying its resource name. The root
 * ConstraintLayout is returned by getRoot and also exposed as parentView.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;

/**
 * View binding for the fragment_onboard_page_2 layout.
 */
public final class FragmentOnboardPage2Binding implements ViewBinding {
  /**
   * Private copy of the root, identical to parentView; reached by callers through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root in bind, not by a child lookup, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final FrameLayout captureImageLayout;

  /**
   * Field names are camel case while some ids are snake case: this one is looked up as
   * R.id.email_login_form, as are my_avatar_sign_up and the onboard_ ids.
   */
  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatImageView mImageViewInfo;

  @NonNull
  public final LinearLayoutCompat mLinearFemale;

  @NonNull
  public final LinearLayoutCompat mLinearMale;

  @NonNull
  public final LinearLayoutCompat mLinearMorpheusLogo;

  @NonNull
  public final AppCompatButton mNextPage3;

  @NonNull
  public final AppCompatTextView mTextViewFemale;

  @NonNull
  public final AppCompatTextView mTextViewMale;

  @NonNull
  public final AppCompatTextView mTextViewSignUpHint;

  @NonNull
  public final AppCompatImageView myAvatarSignUp;

  /**
   * An AppCompatTextView rather than an input field, unlike the three TextInputEditText name
   * fields, so it must be declared as that kind of view in the layout.
   */
  @NonNull
  public final AppCompatTextView onboardBirthdate;

  /**
   * Material TextInputEditText; the layout element under onboard_display_name must be this class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText onboardDisplayName;

  @NonNull
  public final TextInputEditText onboardFirstname;

  @NonNull
  public final AppCompatRadioButton onboardGenderFemale;

  @NonNull
  public final AppCompatRadioButton onboardGenderMale;

  @NonNull
  public final TextInputEditText onboardLastname;

  /**
   * App-specific LoadingGaugeMinor, looked up last; its id must name a view of that class in this
   * layout.
   */
  @NonNull
  public final LoadingGaugeMinor recoveryGauge2;

  private FragmentOnboardPage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull FrameLayout captureImageLayout,
      @NonNull LinearLayout emailLoginForm, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatImageView mImageViewInfo, @NonNull LinearLayoutCompat mLinearFemale,
      @NonNull LinearLayoutCompat mLinearMale, @NonNull LinearLayoutCompat mLinearMorpheusLogo,
      @NonNull AppCompatButton mNextPage3, @NonNull AppCompatTextView mTextViewFemale,
      @NonNull AppCompatTextView mTextViewMale, @NonNull AppCompatTextView mTextViewSignUpHint,
      @NonNull AppCompatImageView myAvatarSignUp, @NonNull AppCompatTextView onboardBirthdate,
      @NonNull TextInputEditText onboardDisplayName, @NonNull TextInputEditText onboardFirstname,
      @NonNull AppCompatRadioButton onboardGenderFemale,
      @NonNull AppCompatRadioButton onboardGenderMale, @NonNull TextInputEditText onboardLastname,
      @NonNull LoadingGaugeMinor recoveryGauge2) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.captureImageLayout = captureImageLayout;
    this.emailLoginForm = emailLoginForm;
    this.mImageView = mImageView;
    this.mImageViewInfo = mImageViewInfo;
    this.mLinearFemale = mLinearFemale;
    this.mLinearMale = mLinearMale;
    this.mLinearMorpheusLogo = mLinearMorpheusLogo;
    this.mNextPage3 = mNextPage3;
    this.mTextViewFemale = mTextViewFemale;
    this.mTextViewMale = mTextViewMale;
    this.mTextViewSignUpHint = mTextViewSignUpHint;
    this.myAvatarSignUp = myAvatarSignUp;
    this.onboardBirthdate = onboardBirthdate;
    this.onboardDisplayName = onboardDisplayName;
    this.onboardFirstname = onboardFirstname;
    this.onboardGenderFemale = onboardGenderFemale;
    this.onboardGenderMale = onboardGenderMale;
    this.onboardLastname = onboardLastname;
    this.recoveryGauge2 = recoveryGauge2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout
    // parameters and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so inflate returns the layout root that bind expects; a
    // non-null parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_onboard_page_2, parent, false);
    // Attachment is done manually, so attachToParent true requires a non-null parent; with null,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardPage2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each check stores its id before looking up, so a break leaves id on the first missing view
    // in this order. If onboard_firstname and onboard_lastname are both missing, id ends as
    // R.id.onboard_firstname and the lastname check never runs.
    missingId: {
      id = R.id.captureImageLayout;
      FrameLayout captureImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureImageLayout == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mImageViewInfo;
      AppCompatImageView mImageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewInfo == null) {
        break missingId;
      }

      id = R.id.mLinearFemale;
      LinearLayoutCompat mLinearFemale = ViewBindings.findChildViewById(rootView, id);
      if (mLinearFemale == null) {
        break missingId;
      }

      id = R.id.mLinearMale;
      LinearLayoutCompat mLinearMale = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMale == null) {
        break missingId;
      }

      id = R.id.mLinearMorpheusLogo;
      LinearLayoutCompat mLinearMorpheusLogo = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMorpheusLogo == null) {
        break missingId;
      }

      id = R.id.mNextPage3;
      AppCompatButton mNextPage3 = ViewBindings.findChildViewById(rootView, id);
      if (mNextPage3 == null) {
        break missingId;
      }

      id = R.id.mTextViewFemale;
      AppCompatTextView mTextViewFemale = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewFemale == null) {
        break missingId;
      }

      id = R.id.mTextViewMale;
      AppCompatTextView mTextViewMale = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMale == null) {
        break missingId;
      }

      id = R.id.mTextViewSignUpHint;
      AppCompatTextView mTextViewSignUpHint = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSignUpHint == null) {
        break missingId;
      }

      id = R.id.my_avatar_sign_up;
      AppCompatImageView myAvatarSignUp = ViewBindings.findChildViewById(rootView, id);
      if (myAvatarSignUp == null) {
        break missingId;
      }

      id = R.id.onboard_birthdate;
      AppCompatTextView onboardBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (onboardBirthdate == null) {
        break missingId;
      }

      id = R.id.onboard_display_name;
      TextInputEditText onboardDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (onboardDisplayName == null) {
        break missingId;
      }

      id = R.id.onboard_firstname;
      TextInputEditText onboardFirstname = ViewBindings.findChildViewById(rootView, id);
      if (onboardFirstname == null) {
        break missingId;
      }

      id = R.id.onboard_gender_female;
      AppCompatRadioButton onboardGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (onboardGenderFemale == null) {
        break missingId;
      }

      id = R.id.onboard_gender_male;
      AppCompatRadioButton onboardGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (onboardGenderMale == null) {
        break missingId;
      }

      id = R.id.onboard_lastname;
      TextInputEditText onboardLastname = ViewBindings.findChildViewById(rootView, id);
      if (onboardLastname == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with ClassCastException, before the gauge lookup.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recoveryGauge2;
      LoadingGaugeMinor recoveryGauge2 = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. This return is the only way past the
      // error path after the block.
      return new FragmentOnboardPage2Binding((ConstraintLayout) rootView, parentView,
          captureImageLayout, emailLoginForm, mImageView, mImageViewInfo, mLinearFemale, mLinearMale,
          mLinearMorpheusLogo, mNextPage3, mTextViewFemale, mTextViewMale, mTextViewSignUpHint,
          myAvatarSignUp, onboardBirthdate, onboardDisplayName, onboardFirstname,
          onboardGenderFemale, onboardGenderMale, onboardLastname, recoveryGauge2);
    }
    // getResourceName returns the package:type/entry form. A missing first-name field, for
    // example, gives a message ending in id/onboard_firstname, using the snake case id rather than
    // the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
