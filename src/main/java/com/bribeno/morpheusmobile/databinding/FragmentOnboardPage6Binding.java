/*
 * Binds the inflated onboarding page 6 layout to typed, non-null fields, so callers reach its
 * views without repeated lookups. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and either builds the binding or throws, naming the first id it
 * could not find. Every field is assigned once in the private constructor, and parentView holds
 * the same ConstraintLayout that getRoot returns.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;

public final class FragmentOnboardPage6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView describeYouSpinner;

  @NonNull
  public final View mDivider;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final LinearLayoutCompat mLinearMorpheusLogo;

  @NonNull
  public final AppCompatButton mNextPage6;

  @NonNull
  public final AppCompatTextView morpheusPolicyLoginText;

  @NonNull
  public final AppCompatTextView onAverageSpinner;

  @NonNull
  public final AppCompatTextView onboardCaloriesSpinner;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final AppCompatTextView primaryGoalSpinner;

  @NonNull
  public final LoadingGaugeMinor recoveryGauge5;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every argument
   * has already passed its null check there.
   */
  private FragmentOnboardPage6Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView describeYouSpinner, @NonNull View mDivider,
      @NonNull AppCompatImageView mImageView, @NonNull LinearLayoutCompat mLinearMorpheusLogo,
      @NonNull AppCompatButton mNextPage6, @NonNull AppCompatTextView morpheusPolicyLoginText,
      @NonNull AppCompatTextView onAverageSpinner, @NonNull AppCompatTextView onboardCaloriesSpinner,
      @NonNull ConstraintLayout parentView, @NonNull AppCompatTextView primaryGoalSpinner,
      @NonNull LoadingGaugeMinor recoveryGauge5) {
    this.rootView = rootView;
    this.describeYouSpinner = describeYouSpinner;
    this.mDivider = mDivider;
    this.mImageView = mImageView;
    this.mLinearMorpheusLogo = mLinearMorpheusLogo;
    this.mNextPage6 = mNextPage6;
    this.morpheusPolicyLoginText = morpheusPolicyLoginText;
    this.onAverageSpinner = onAverageSpinner;
    this.onboardCaloriesSpinner = onboardCaloriesSpinner;
    this.parentView = parentView;
    this.primaryGoalSpinner = primaryGoalSpinner;
    this.recoveryGauge5 = recoveryGauge5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardPage6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardPage6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent, but attach is always false here, so the parent only supplies layout
    // params; the view is added by hand below and only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboard_page_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardPage6Binding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a break leaves the labelled block it still holds the
    // id that failed. For example, if mDivider is absent, later lookups never run and id equals
    // R.id.mDivider when the message is built.
    int id;
    missingId: {
      id = R.id.describe_you_spinner;
      // findChildViewById searches beneath rootView. The result is cast to this local's type, so a
      // view of another class under the id throws ClassCastException instead of reaching the null
      // check.
      AppCompatTextView describeYouSpinner = ViewBindings.findChildViewById(rootView, id);
      if (describeYouSpinner == null) {
        break missingId;
      }

      id = R.id.mDivider;
      View mDivider = ViewBindings.findChildViewById(rootView, id);
      if (mDivider == null) {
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

      id = R.id.mNextPage6;
      AppCompatButton mNextPage6 = ViewBindings.findChildViewById(rootView, id);
      if (mNextPage6 == null) {
        break missingId;
      }

      id = R.id.morpheus_policy_login_text;
      AppCompatTextView morpheusPolicyLoginText = ViewBindings.findChildViewById(rootView, id);
      if (morpheusPolicyLoginText == null) {
        break missingId;
      }

      id = R.id.on_average_spinner;
      AppCompatTextView onAverageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (onAverageSpinner == null) {
        break missingId;
      }

      id = R.id.onboard_calories_spinner;
      AppCompatTextView onboardCaloriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (onboardCaloriesSpinner == null) {
        break missingId;
      }

      // The root is cast here without updating id, so a root of the wrong class fails with
      // ClassCastException, not with the missing-id error.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.primary_goal_spinner;
      AppCompatTextView primaryGoalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (primaryGoalSpinner == null) {
        break missingId;
      }

      id = R.id.recoveryGauge5;
      LoadingGaugeMinor recoveryGauge5 = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge5 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the first argument and parentView are
      // the same root object.
      return new FragmentOnboardPage6Binding((ConstraintLayout) rootView, describeYouSpinner,
          mDivider, mImageView, mLinearMorpheusLogo, mNextPage6, morpheusPolicyLoginText,
          onAverageSpinner, onboardCaloriesSpinner, parentView, primaryGoalSpinner, recoveryGauge5);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks; the exception propagates to whoever called inflate or bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
