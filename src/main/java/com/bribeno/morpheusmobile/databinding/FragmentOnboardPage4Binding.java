/*
 * Gives callers typed fields for the views in the fragment_onboard_page_4 layout: image, three
 * LinearLayoutCompat containers, a button, two radio buttons, six text views, three text inputs
 * and a LoadingGaugeMinor. Both inflate overloads inflate that layout and route the root through
 * bind. bind checks seventeen child ids in a fixed order, casts the root to ConstraintLayout and
 * passes every reference to the private constructor. The resulting object holds only references,
 * and parentView and getRoot give the same root instance.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Instances are created only by bind because the constructor is private, so a caller that holds
 * one can rely on every public field being non-null.
 */
public final class FragmentOnboardPage4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final LinearLayoutCompat mLinearMetrics;

  @NonNull
  public final LinearLayoutCompat mLinearMorpheusLogo;

  @NonNull
  public final LinearLayoutCompat mLinearStandard;

  @NonNull
  public final AppCompatButton mNextPage4;

  /**
   * mRadioMetrics and mRadioStandard are separate fields, and this class holds no checked state
   * for them; reading or changing a selection goes through the views themselves.
   */
  @NonNull
  public final AppCompatRadioButton mRadioMetrics;

  @NonNull
  public final AppCompatRadioButton mRadioStandard;

  @NonNull
  public final AppCompatTextView mTextViewMetrics;

  @NonNull
  public final AppCompatTextView mTextViewStandard;

  @NonNull
  public final AppCompatTextView mTextViewUnitHeight;

  @NonNull
  public final AppCompatTextView mTextViewUnitWeight;

  @NonNull
  public final AppCompatTextView onboardConditionalGoal;

  @NonNull
  public final AppCompatTextView onboardFitnessLevel;

  /**
   * The three text inputs are held only as references; reading, validating or converting entered
   * height, heart-rate or weight text is left to the code that uses the binding.
   */
  @NonNull
  public final TextInputEditText onboardHeight;

  @NonNull
  public final TextInputEditText onboardMaxHr;

  @NonNull
  public final TextInputEditText onboardWeight;

  /**
   * This holds the same instance as rootView, because bind assigns the cast root to both fields.
   * The child lookups do not match the root itself, so it is obtained by cast instead.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final LoadingGaugeMinor recoveryGauge4;

  private FragmentOnboardPage4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageView, @NonNull LinearLayoutCompat mLinearMetrics,
      @NonNull LinearLayoutCompat mLinearMorpheusLogo, @NonNull LinearLayoutCompat mLinearStandard,
      @NonNull AppCompatButton mNextPage4, @NonNull AppCompatRadioButton mRadioMetrics,
      @NonNull AppCompatRadioButton mRadioStandard, @NonNull AppCompatTextView mTextViewMetrics,
      @NonNull AppCompatTextView mTextViewStandard, @NonNull AppCompatTextView mTextViewUnitHeight,
      @NonNull AppCompatTextView mTextViewUnitWeight,
      @NonNull AppCompatTextView onboardConditionalGoal,
      @NonNull AppCompatTextView onboardFitnessLevel, @NonNull TextInputEditText onboardHeight,
      @NonNull TextInputEditText onboardMaxHr, @NonNull TextInputEditText onboardWeight,
      @NonNull ConstraintLayout parentView, @NonNull LoadingGaugeMinor recoveryGauge4) {
    // No null checks are made here because bind calls this constructor only after every lookup has
    // returned a view.
    this.rootView = rootView;
    this.mImageView = mImageView;
    this.mLinearMetrics = mLinearMetrics;
    this.mLinearMorpheusLogo = mLinearMorpheusLogo;
    this.mLinearStandard = mLinearStandard;
    this.mNextPage4 = mNextPage4;
    this.mRadioMetrics = mRadioMetrics;
    this.mRadioStandard = mRadioStandard;
    this.mTextViewMetrics = mTextViewMetrics;
    this.mTextViewStandard = mTextViewStandard;
    this.mTextViewUnitHeight = mTextViewUnitHeight;
    this.mTextViewUnitWeight = mTextViewUnitWeight;
    this.onboardConditionalGoal = onboardConditionalGoal;
    this.onboardFitnessLevel = onboardFitnessLevel;
    this.onboardHeight = onboardHeight;
    this.onboardMaxHr = onboardMaxHr;
    this.onboardWeight = onboardWeight;
    this.parentView = parentView;
    this.recoveryGauge4 = recoveryGauge4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardPage4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from a container, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardPage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while keeping the
    // inflated root as the value bound below. Attaching happens in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboard_page_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardPage4Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Only a
    // run in which all seventeen lookups succeed reaches the return inside the block.
    missingId: {
      // Assigning id before each lookup keeps the failing id available after the break. For
      // instance, if mRadioStandard is absent, the lookups up to mRadioMetrics succeed, id is left
      // at R.id.mRadioStandard, and only that name is reported even if later views are also
      // missing.
      id = R.id.mImageView;
      // The generic return type is cast to AppCompatImageView on assignment, so a view with this
      // id but a different class fails with ClassCastException rather than the missing-view
      // message.
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mLinearMetrics;
      LinearLayoutCompat mLinearMetrics = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMetrics == null) {
        break missingId;
      }

      id = R.id.mLinearMorpheusLogo;
      LinearLayoutCompat mLinearMorpheusLogo = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMorpheusLogo == null) {
        break missingId;
      }

      id = R.id.mLinearStandard;
      LinearLayoutCompat mLinearStandard = ViewBindings.findChildViewById(rootView, id);
      if (mLinearStandard == null) {
        break missingId;
      }

      id = R.id.mNextPage4;
      AppCompatButton mNextPage4 = ViewBindings.findChildViewById(rootView, id);
      if (mNextPage4 == null) {
        break missingId;
      }

      id = R.id.mRadioMetrics;
      AppCompatRadioButton mRadioMetrics = ViewBindings.findChildViewById(rootView, id);
      if (mRadioMetrics == null) {
        break missingId;
      }

      id = R.id.mRadioStandard;
      AppCompatRadioButton mRadioStandard = ViewBindings.findChildViewById(rootView, id);
      if (mRadioStandard == null) {
        break missingId;
      }

      id = R.id.mTextViewMetrics;
      AppCompatTextView mTextViewMetrics = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMetrics == null) {
        break missingId;
      }

      id = R.id.mTextViewStandard;
      AppCompatTextView mTextViewStandard = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewStandard == null) {
        break missingId;
      }

      id = R.id.mTextViewUnitHeight;
      AppCompatTextView mTextViewUnitHeight = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewUnitHeight == null) {
        break missingId;
      }

      id = R.id.mTextViewUnitWeight;
      AppCompatTextView mTextViewUnitWeight = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewUnitWeight == null) {
        break missingId;
      }

      id = R.id.onboard_conditional_goal;
      AppCompatTextView onboardConditionalGoal = ViewBindings.findChildViewById(rootView, id);
      if (onboardConditionalGoal == null) {
        break missingId;
      }

      id = R.id.onboard_fitness_level;
      AppCompatTextView onboardFitnessLevel = ViewBindings.findChildViewById(rootView, id);
      if (onboardFitnessLevel == null) {
        break missingId;
      }

      id = R.id.onboard_height;
      TextInputEditText onboardHeight = ViewBindings.findChildViewById(rootView, id);
      if (onboardHeight == null) {
        break missingId;
      }

      id = R.id.onboard_max_hr;
      TextInputEditText onboardMaxHr = ViewBindings.findChildViewById(rootView, id);
      if (onboardMaxHr == null) {
        break missingId;
      }

      id = R.id.onboard_weight;
      TextInputEditText onboardWeight = ViewBindings.findChildViewById(rootView, id);
      if (onboardWeight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all sixteen
      // earlier lookups have passed and before recoveryGauge4 is checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recoveryGauge4;
      LoadingGaugeMinor recoveryGauge4 = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge4 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and parentView end up referring
      // to one object.
      return new FragmentOnboardPage4Binding((ConstraintLayout) rootView, mImageView, mLinearMetrics,
          mLinearMorpheusLogo, mLinearStandard, mNextPage4, mRadioMetrics, mRadioStandard,
          mTextViewMetrics, mTextViewStandard, mTextViewUnitHeight, mTextViewUnitWeight,
          onboardConditionalGoal, onboardFitnessLevel, onboardHeight, onboardMaxHr, onboardWeight,
          parentView, recoveryGauge4);
    }
    // This line is reached only by break, with id set to the first lookup that returned null;
    // getResourceName turns it into the readable package:type/entry form used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
