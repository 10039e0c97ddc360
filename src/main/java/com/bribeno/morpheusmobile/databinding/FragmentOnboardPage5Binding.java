/*
 * Gives callers typed fields for the views in the fragment_onboard_page_5 layout: a divider,
 * image, logo container, button, five text views and a LoadingGaugeMinor. Both inflate overloads
 * inflate that layout and forward its root to bind. bind finds the ten required children by id,
 * casts the root to ConstraintLayout and builds the instance through the private constructor. The
 * instance only holds these references; parentView and getRoot return the same root.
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

/**
 * Only bind can construct an instance, and it does so only after every lookup has succeeded, so no
 * public field is null.
 */
public final class FragmentOnboardPage5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * mDivider is declared as plain View, so its lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View mDivider;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final LinearLayoutCompat mLinearMorpheusLogo;

  @NonNull
  public final AppCompatButton mNextPage5;

  @NonNull
  public final AppCompatTextView morpheusPolicyLoginText;

  /**
   * Despite their names, onboardActivitiesSpinner, onboardCaloriesSpinner and onboardSleepSpinner
   * are declared as AppCompatTextView. The views under these ids must therefore be that class or a
   * subclass, or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView onboardActivitiesSpinner;

  @NonNull
  public final AppCompatTextView onboardCaloriesSpinner;

  @NonNull
  public final AppCompatTextView onboardSleepSpinner;

  @NonNull
  public final AppCompatTextView onboardTrackingGuideLink;

  /**
   * This is the same object as rootView, because bind casts the root once for each field.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final LoadingGaugeMinor recoveryGauge5;

  private FragmentOnboardPage5Binding(@NonNull ConstraintLayout rootView, @NonNull View mDivider,
      @NonNull AppCompatImageView mImageView, @NonNull LinearLayoutCompat mLinearMorpheusLogo,
      @NonNull AppCompatButton mNextPage5, @NonNull AppCompatTextView morpheusPolicyLoginText,
      @NonNull AppCompatTextView onboardActivitiesSpinner,
      @NonNull AppCompatTextView onboardCaloriesSpinner,
      @NonNull AppCompatTextView onboardSleepSpinner,
      @NonNull AppCompatTextView onboardTrackingGuideLink, @NonNull ConstraintLayout parentView,
      @NonNull LoadingGaugeMinor recoveryGauge5) {
    // The references are stored unchecked because bind calls this constructor only after every
    // lookup returned non-null.
    this.rootView = rootView;
    this.mDivider = mDivider;
    this.mImageView = mImageView;
    this.mLinearMorpheusLogo = mLinearMorpheusLogo;
    this.mNextPage5 = mNextPage5;
    this.morpheusPolicyLoginText = morpheusPolicyLoginText;
    this.onboardActivitiesSpinner = onboardActivitiesSpinner;
    this.onboardCaloriesSpinner = onboardCaloriesSpinner;
    this.onboardSleepSpinner = onboardSleepSpinner;
    this.onboardTrackingGuideLink = onboardTrackingGuideLink;
    this.parentView = parentView;
    this.recoveryGauge5 = recoveryGauge5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardPage5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardPage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root is kept for binding, while the parent still
    // shapes its layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_onboard_page_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardPage5Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this block to the error code below. The return inside is
    // reached only when all ten lookups succeed.
    missingId: {
      // id is updated before each lookup so that after a break it names the first missing view.
      // For example, if mNextPage5 is absent, id stays R.id.mNextPage5 and later views are never
      // checked.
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

      id = R.id.mNextPage5;
      AppCompatButton mNextPage5 = ViewBindings.findChildViewById(rootView, id);
      if (mNextPage5 == null) {
        break missingId;
      }

      id = R.id.morpheus_policy_login_text;
      AppCompatTextView morpheusPolicyLoginText = ViewBindings.findChildViewById(rootView, id);
      if (morpheusPolicyLoginText == null) {
        break missingId;
      }

      id = R.id.onboard_activities_spinner;
      AppCompatTextView onboardActivitiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (onboardActivitiesSpinner == null) {
        break missingId;
      }

      id = R.id.onboard_calories_spinner;
      AppCompatTextView onboardCaloriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (onboardCaloriesSpinner == null) {
        break missingId;
      }

      id = R.id.onboard_sleep_spinner;
      AppCompatTextView onboardSleepSpinner = ViewBindings.findChildViewById(rootView, id);
      if (onboardSleepSpinner == null) {
        break missingId;
      }

      id = R.id.onboard_tracking_guide_link;
      AppCompatTextView onboardTrackingGuideLink = ViewBindings.findChildViewById(rootView, id);
      if (onboardTrackingGuideLink == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after the nine
      // lookups above have passed and before recoveryGauge5 is looked up.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recoveryGauge5;
      LoadingGaugeMinor recoveryGauge5 = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge5 == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and parentView refer to the same view.
      return new FragmentOnboardPage5Binding((ConstraintLayout) rootView, mDivider, mImageView,
          mLinearMorpheusLogo, mNextPage5, morpheusPolicyLoginText, onboardActivitiesSpinner,
          onboardCaloriesSpinner, onboardSleepSpinner, onboardTrackingGuideLink, parentView,
          recoveryGauge5);
    }
    // This line is reached only through a break; getResourceName converts the failing int id into
    // its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
