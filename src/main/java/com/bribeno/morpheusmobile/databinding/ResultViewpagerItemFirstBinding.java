/*
 * Gives typed access to the views of the result_viewpager_item_first layout, so callers reach them
 * without their own findViewById calls. An instance comes from bind on a view that already holds
 * this layout, or from inflate, which builds the layout and then passes the new root to bind. bind
 * looks up fifteen child views by id in a fixed order. If any is absent it throws a
 * NullPointerException naming the first id it could not find, so a built object never holds a null
 * view. All fields are final and set once by the private constructor.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.ResultGauge;

/**
 * Implements ViewBinding, so code that works with any binding can get the layout's top view
 * through getRoot without knowing this class.
 */
public final class ResultViewpagerItemFirstBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the view it is given to ConstraintLayout, so the layout's
   * root element must be one or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mDividerLine;

  @NonNull
  public final AppCompatImageView mImageViewWorkoutIcon;

  @NonNull
  public final AppCompatImageView mImageViewWorkoutIconGarmin;

  @NonNull
  public final LinearLayoutCompat mLinearTitleWorkout;

  @NonNull
  public final LinearLayoutCompat mLinearWorkoutZoneDuration;

  @NonNull
  public final LinearLayoutCompat mPageIndicator;

  @NonNull
  public final AppCompatTextView mSubmitWorkout;

  @NonNull
  public final AppCompatTextView mTextViewConditioning;

  @NonNull
  public final AppCompatTextView mTextViewConditioningTitle;

  @NonNull
  public final AppCompatTextView mTextViewOverload;

  @NonNull
  public final AppCompatTextView mTextViewOverloadTitle;

  @NonNull
  public final AppCompatTextView mTextViewRecoveryTitle;

  @NonNull
  public final AppCompatTextView mTextViewRecoveryValue;

  @NonNull
  public final AppCompatTextView mTextViewWorkoutTime;

  /**
   * Looked up by R.id.result_gauge; the field name is the camel-case form of that snake-case id,
   * unlike the other ids, which match their field names exactly.
   */
  @NonNull
  public final ResultGauge resultGauge;

  /**
   * Private, so instances are made only by bind, after every argument has already been checked to
   * be non-null.
   */
  private ResultViewpagerItemFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mDividerLine, @NonNull AppCompatImageView mImageViewWorkoutIcon,
      @NonNull AppCompatImageView mImageViewWorkoutIconGarmin,
      @NonNull LinearLayoutCompat mLinearTitleWorkout,
      @NonNull LinearLayoutCompat mLinearWorkoutZoneDuration,
      @NonNull LinearLayoutCompat mPageIndicator, @NonNull AppCompatTextView mSubmitWorkout,
      @NonNull AppCompatTextView mTextViewConditioning,
      @NonNull AppCompatTextView mTextViewConditioningTitle,
      @NonNull AppCompatTextView mTextViewOverload,
      @NonNull AppCompatTextView mTextViewOverloadTitle,
      @NonNull AppCompatTextView mTextViewRecoveryTitle,
      @NonNull AppCompatTextView mTextViewRecoveryValue,
      @NonNull AppCompatTextView mTextViewWorkoutTime, @NonNull ResultGauge resultGauge) {
    this.rootView = rootView;
    this.mDividerLine = mDividerLine;
    this.mImageViewWorkoutIcon = mImageViewWorkoutIcon;
    this.mImageViewWorkoutIconGarmin = mImageViewWorkoutIconGarmin;
    this.mLinearTitleWorkout = mLinearTitleWorkout;
    this.mLinearWorkoutZoneDuration = mLinearWorkoutZoneDuration;
    this.mPageIndicator = mPageIndicator;
    this.mSubmitWorkout = mSubmitWorkout;
    this.mTextViewConditioning = mTextViewConditioning;
    this.mTextViewConditioningTitle = mTextViewConditioningTitle;
    this.mTextViewOverload = mTextViewOverload;
    this.mTextViewOverloadTitle = mTextViewOverloadTitle;
    this.mTextViewRecoveryTitle = mTextViewRecoveryTitle;
    this.mTextViewRecoveryValue = mTextViewRecoveryValue;
    this.mTextViewWorkoutTime = mTextViewWorkoutTime;
    this.resultGauge = resultGauge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller must place getRoot() in a view tree
   * itself.
   */
  @NonNull
  public static ResultViewpagerItemFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultViewpagerItemFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, with parent given only so the root gets layout params
    // that suit it; if inflate attached here, it would return parent instead of the layout root,
    // and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.result_viewpager_item_first, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as on one from inflate. It fails fast at the first
   * absent child rather than gathering all of them.
   */
  @NonNull
  public static ResultViewpagerItemFirstBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Labeled block: each lookup first stores its id in id, so a break leaves id holding exactly
    // the id that was not found. For example, if mPageIndicator is absent, the first five lookups
    // succeed, id is R.id.mPageIndicator when the break happens, and the remaining nine ids are
    // never tried.
    missingId: {
      id = R.id.mDividerLine;
      // findChildViewById returns null when no view below rootView carries the id, which is what
      // drives each break below.
      View mDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (mDividerLine == null) {
        break missingId;
      }

      id = R.id.mImageViewWorkoutIcon;
      AppCompatImageView mImageViewWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewWorkoutIcon == null) {
        break missingId;
      }

      id = R.id.mImageViewWorkoutIconGarmin;
      AppCompatImageView mImageViewWorkoutIconGarmin = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewWorkoutIconGarmin == null) {
        break missingId;
      }

      id = R.id.mLinearTitleWorkout;
      LinearLayoutCompat mLinearTitleWorkout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTitleWorkout == null) {
        break missingId;
      }

      id = R.id.mLinearWorkoutZoneDuration;
      LinearLayoutCompat mLinearWorkoutZoneDuration = ViewBindings.findChildViewById(rootView, id);
      if (mLinearWorkoutZoneDuration == null) {
        break missingId;
      }

      id = R.id.mPageIndicator;
      LinearLayoutCompat mPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mPageIndicator == null) {
        break missingId;
      }

      id = R.id.mSubmitWorkout;
      AppCompatTextView mSubmitWorkout = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitWorkout == null) {
        break missingId;
      }

      id = R.id.mTextViewConditioning;
      AppCompatTextView mTextViewConditioning = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewConditioning == null) {
        break missingId;
      }

      id = R.id.mTextViewConditioningTitle;
      AppCompatTextView mTextViewConditioningTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewConditioningTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewOverload;
      AppCompatTextView mTextViewOverload = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewOverload == null) {
        break missingId;
      }

      id = R.id.mTextViewOverloadTitle;
      AppCompatTextView mTextViewOverloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewOverloadTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewRecoveryTitle;
      AppCompatTextView mTextViewRecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRecoveryTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewRecoveryValue;
      AppCompatTextView mTextViewRecoveryValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRecoveryValue == null) {
        break missingId;
      }

      id = R.id.mTextViewWorkoutTime;
      AppCompatTextView mTextViewWorkoutTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWorkoutTime == null) {
        break missingId;
      }

      id = R.id.result_gauge;
      ResultGauge resultGauge = ViewBindings.findChildViewById(rootView, id);
      if (resultGauge == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the arguments are passed in the
      // same order as the constructor's parameters.
      return new ResultViewpagerItemFirstBinding((ConstraintLayout) rootView, mDividerLine,
          mImageViewWorkoutIcon, mImageViewWorkoutIconGarmin, mLinearTitleWorkout,
          mLinearWorkoutZoneDuration, mPageIndicator, mSubmitWorkout, mTextViewConditioning,
          mTextViewConditioningTitle, mTextViewOverload, mTextViewOverloadTitle,
          mTextViewRecoveryTitle, mTextViewRecoveryValue, mTextViewWorkoutTime, resultGauge);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; the message is the fixed prefix joined
    // with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
