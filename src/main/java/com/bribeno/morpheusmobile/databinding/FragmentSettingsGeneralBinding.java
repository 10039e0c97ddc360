/*
 * Binds the general settings screen, which holds unit choices, body metrics, goal fields and a
 * save button, to typed view fields. inflate builds the view tree from the layout resource and
 * hands the root to bind, and bind can also be called directly on a root that is already inflated.
 * bind searches the root's children for 22 ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. When all of them are found, bind casts the root and passes
 * everything to the private constructor. The binding keeps no state beyond these final view
 * references.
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

/**
 * There are 23 public fields, all set once at construction: 22 come from child lookups in bind,
 * and parentView is the root itself.
 */
public final class FragmentSettingsGeneralBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to ConstraintLayout with no type check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView conditionalGoal;

  /**
   * Typed as AppCompatTextView, like onAverageSpinner, onboardCaloriesSpinner and
   * primaryGoalSpinner, so callers get text-view methods here and no adapter or selection API.
   */
  @NonNull
  public final AppCompatTextView describeYouSpinner;

  /**
   * fitnessHeight, fitnessMaxHr and fitnessWeight are the only TextInputEditText fields, so they
   * are the only editable text inputs exposed by this binding.
   */
  @NonNull
  public final TextInputEditText fitnessHeight;

  @NonNull
  public final AppCompatTextView fitnessLevel;

  @NonNull
  public final TextInputEditText fitnessMaxHr;

  @NonNull
  public final TextInputEditText fitnessWeight;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final AppCompatImageView mImageViewBackFitness;

  @NonNull
  public final LinearLayoutCompat mLinearMetricsFitness;

  @NonNull
  public final LinearLayoutCompat mLinearStandardFitness;

  /**
   * The two radio buttons are bound as separate fields, and this class does not link them to each
   * other in any way.
   */
  @NonNull
  public final AppCompatRadioButton mRadioMetricsFitness;

  @NonNull
  public final AppCompatRadioButton mRadioStandardFitness;

  @NonNull
  public final AppCompatTextView mTextViewMetricsFitness;

  @NonNull
  public final AppCompatTextView mTextViewStandardFitness;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final AppCompatTextView mTextViewUnitHeightFitness;

  @NonNull
  public final AppCompatTextView mTextViewUnitWeightFitness;

  @NonNull
  public final LinearLayoutCompat mTitleBar;

  @NonNull
  public final AppCompatTextView onAverageSpinner;

  @NonNull
  public final AppCompatTextView onboardCaloriesSpinner;

  /**
   * The same object as rootView and getRoot(): bind obtains it by casting the root, because a
   * child lookup would not match the root view itself.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final AppCompatTextView primaryGoalSpinner;

  @NonNull
  public final AppCompatButton settingsSaveButton;

  /**
   * Takes 24 arguments in positional order, 11 of them AppCompatTextView and 4 LinearLayoutCompat,
   * so two swapped arguments would still compile but bind a field to the wrong view; bind must
   * pass them in exactly this order.
   */
  private FragmentSettingsGeneralBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView conditionalGoal, @NonNull AppCompatTextView describeYouSpinner,
      @NonNull TextInputEditText fitnessHeight, @NonNull AppCompatTextView fitnessLevel,
      @NonNull TextInputEditText fitnessMaxHr, @NonNull TextInputEditText fitnessWeight,
      @NonNull LinearLayoutCompat llMain, @NonNull AppCompatImageView mImageViewBackFitness,
      @NonNull LinearLayoutCompat mLinearMetricsFitness,
      @NonNull LinearLayoutCompat mLinearStandardFitness,
      @NonNull AppCompatRadioButton mRadioMetricsFitness,
      @NonNull AppCompatRadioButton mRadioStandardFitness,
      @NonNull AppCompatTextView mTextViewMetricsFitness,
      @NonNull AppCompatTextView mTextViewStandardFitness,
      @NonNull AppCompatTextView mTextViewTitle,
      @NonNull AppCompatTextView mTextViewUnitHeightFitness,
      @NonNull AppCompatTextView mTextViewUnitWeightFitness,
      @NonNull LinearLayoutCompat mTitleBar, @NonNull AppCompatTextView onAverageSpinner,
      @NonNull AppCompatTextView onboardCaloriesSpinner,
      @NonNull ConstraintLayout parentView, @NonNull AppCompatTextView primaryGoalSpinner,
      @NonNull AppCompatButton settingsSaveButton) {
    this.rootView = rootView;
    this.conditionalGoal = conditionalGoal;
    this.describeYouSpinner = describeYouSpinner;
    this.fitnessHeight = fitnessHeight;
    this.fitnessLevel = fitnessLevel;
    this.fitnessMaxHr = fitnessMaxHr;
    this.fitnessWeight = fitnessWeight;
    this.llMain = llMain;
    this.mImageViewBackFitness = mImageViewBackFitness;
    this.mLinearMetricsFitness = mLinearMetricsFitness;
    this.mLinearStandardFitness = mLinearStandardFitness;
    this.mRadioMetricsFitness = mRadioMetricsFitness;
    this.mRadioStandardFitness = mRadioStandardFitness;
    this.mTextViewMetricsFitness = mTextViewMetricsFitness;
    this.mTextViewStandardFitness = mTextViewStandardFitness;
    this.mTextViewTitle = mTextViewTitle;
    this.mTextViewUnitHeightFitness = mTextViewUnitHeightFitness;
    this.mTextViewUnitWeightFitness = mTextViewUnitWeightFitness;
    this.mTitleBar = mTitleBar;
    this.onAverageSpinner = onAverageSpinner;
    this.onboardCaloriesSpinner = onboardCaloriesSpinner;
    this.parentView = parentView;
    this.primaryGoalSpinner = primaryGoalSpinner;
    this.settingsSaveButton = settingsSaveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not applied against any
   * container; the three-argument form is needed when the view will be placed in a known parent.
   */
  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters suited to
    // that parent, without adding the view yet; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_settings_general, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first absent view and never checks the ones after it; for example, with both
   * fitness_weight and settings_save_button missing, the message names only fitness_weight, the
   * sixth id checked, and the save button, the last id checked, is never looked up.
   */
  @NonNull
  public static FragmentSettingsGeneralBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.conditional_goal;
      AppCompatTextView conditionalGoal = ViewBindings.findChildViewById(rootView, id);
      if (conditionalGoal == null) {
        break missingId;
      }

      id = R.id.describe_you_spinner;
      AppCompatTextView describeYouSpinner = ViewBindings.findChildViewById(rootView, id);
      if (describeYouSpinner == null) {
        break missingId;
      }

      id = R.id.fitness_height;
      TextInputEditText fitnessHeight = ViewBindings.findChildViewById(rootView, id);
      if (fitnessHeight == null) {
        break missingId;
      }

      id = R.id.fitness_level;
      AppCompatTextView fitnessLevel = ViewBindings.findChildViewById(rootView, id);
      if (fitnessLevel == null) {
        break missingId;
      }

      id = R.id.fitness_max_hr;
      TextInputEditText fitnessMaxHr = ViewBindings.findChildViewById(rootView, id);
      if (fitnessMaxHr == null) {
        break missingId;
      }

      id = R.id.fitness_weight;
      TextInputEditText fitnessWeight = ViewBindings.findChildViewById(rootView, id);
      if (fitnessWeight == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.mImageViewBackFitness;
      AppCompatImageView mImageViewBackFitness = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackFitness == null) {
        break missingId;
      }

      id = R.id.mLinearMetricsFitness;
      LinearLayoutCompat mLinearMetricsFitness = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMetricsFitness == null) {
        break missingId;
      }

      id = R.id.mLinearStandardFitness;
      LinearLayoutCompat mLinearStandardFitness = ViewBindings.findChildViewById(rootView, id);
      if (mLinearStandardFitness == null) {
        break missingId;
      }

      id = R.id.mRadioMetricsFitness;
      AppCompatRadioButton mRadioMetricsFitness = ViewBindings.findChildViewById(rootView, id);
      if (mRadioMetricsFitness == null) {
        break missingId;
      }

      id = R.id.mRadioStandardFitness;
      AppCompatRadioButton mRadioStandardFitness = ViewBindings.findChildViewById(rootView, id);
      if (mRadioStandardFitness == null) {
        break missingId;
      }

      id = R.id.mTextViewMetricsFitness;
      AppCompatTextView mTextViewMetricsFitness = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMetricsFitness == null) {
        break missingId;
      }

      id = R.id.mTextViewStandardFitness;
      AppCompatTextView mTextViewStandardFitness = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewStandardFitness == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewUnitHeightFitness;
      AppCompatTextView mTextViewUnitHeightFitness = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewUnitHeightFitness == null) {
        break missingId;
      }

      id = R.id.mTextViewUnitWeightFitness;
      AppCompatTextView mTextViewUnitWeightFitness = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewUnitWeightFitness == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      LinearLayoutCompat mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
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

      // The cast leaves id unchanged and throws ClassCastException if the root is not a
      // ConstraintLayout; it runs only after the first 20 lookups succeed, so a missing view among
      // those is reported with a NullPointerException first.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.primary_goal_spinner;
      AppCompatTextView primaryGoalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (primaryGoalSpinner == null) {
        break missingId;
      }

      id = R.id.settings_save_button;
      AppCompatButton settingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveButton == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned a view, so no field of the new binding is null.
      return new FragmentSettingsGeneralBinding((ConstraintLayout) rootView, conditionalGoal,
          describeYouSpinner, fitnessHeight, fitnessLevel, fitnessMaxHr, fitnessWeight, llMain,
          mImageViewBackFitness, mLinearMetricsFitness, mLinearStandardFitness,
          mRadioMetricsFitness, mRadioStandardFitness, mTextViewMetricsFitness,
          mTextViewStandardFitness, mTextViewTitle, mTextViewUnitHeightFitness,
          mTextViewUnitWeightFitness, mTitleBar, onAverageSpinner, onboardCaloriesSpinner,
          parentView, primaryGoalSpinner, settingsSaveButton);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
