/*
 * Binds the result_bottom_viewpager_item_first layout, a ConstraintLayout holding a divider, a
 * pager-dots row, thirteen text views and two guidelines. inflate builds the tree and passes it to
 * bind. bind looks up all seventeen ids in one fixed order and builds the binding only when every
 * lookup succeeds. The first absent id ends the search and is reported in a NullPointerException.
 * Every field is final and non-null once constructed, so callers can use the views without checks.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ResultBottomViewpagerItemFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever widget class carries R.id.mDividerLine binds here without
   * a cast failure.
   */
  @NonNull
  public final View mDividerLine;

  /**
   * Bound as a LinearLayout; nothing in this class adds children to it.
   */
  @NonNull
  public final LinearLayout mPagerDots;

  @NonNull
  public final AppCompatTextView mTextViewAvgHR;

  @NonNull
  public final AppCompatTextView mTextViewAvgHRTitle;

  @NonNull
  public final AppCompatTextView mTextViewCal;

  @NonNull
  public final AppCompatTextView mTextViewCalTitle;

  @NonNull
  public final AppCompatTextView mTextViewMaxHR;

  @NonNull
  public final AppCompatTextView mTextViewMaxHRTitle;

  @NonNull
  public final AppCompatTextView mTextViewPerformance;

  @NonNull
  public final AppCompatTextView mTextViewPerformanceTitle;

  @NonNull
  public final AppCompatTextView mTextViewRPE;

  @NonNull
  public final AppCompatTextView mTextViewRPETitle;

  @NonNull
  public final AppCompatTextView mTextViewRec;

  @NonNull
  public final AppCompatTextView mTextViewRecTitle;

  @NonNull
  public final AppCompatTextView mTextViewWorkoutStatestics;

  /**
   * Both guidelines are required like any other view: bind throws if either id is absent, even
   * though they are ConstraintLayout helpers.
   */
  @NonNull
  public final Guideline verticalFirst;

  @NonNull
  public final Guideline verticalSecond;

  /**
   * Private, so instances come only from bind, after all seventeen lookups have returned non-null
   * views.
   */
  private ResultBottomViewpagerItemFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mDividerLine, @NonNull LinearLayout mPagerDots,
      @NonNull AppCompatTextView mTextViewAvgHR, @NonNull AppCompatTextView mTextViewAvgHRTitle,
      @NonNull AppCompatTextView mTextViewCal, @NonNull AppCompatTextView mTextViewCalTitle,
      @NonNull AppCompatTextView mTextViewMaxHR, @NonNull AppCompatTextView mTextViewMaxHRTitle,
      @NonNull AppCompatTextView mTextViewPerformance,
      @NonNull AppCompatTextView mTextViewPerformanceTitle, @NonNull AppCompatTextView mTextViewRPE,
      @NonNull AppCompatTextView mTextViewRPETitle, @NonNull AppCompatTextView mTextViewRec,
      @NonNull AppCompatTextView mTextViewRecTitle,
      @NonNull AppCompatTextView mTextViewWorkoutStatestics, @NonNull Guideline verticalFirst,
      @NonNull Guideline verticalSecond) {
    this.rootView = rootView;
    this.mDividerLine = mDividerLine;
    this.mPagerDots = mPagerDots;
    this.mTextViewAvgHR = mTextViewAvgHR;
    this.mTextViewAvgHRTitle = mTextViewAvgHRTitle;
    this.mTextViewCal = mTextViewCal;
    this.mTextViewCalTitle = mTextViewCalTitle;
    this.mTextViewMaxHR = mTextViewMaxHR;
    this.mTextViewMaxHRTitle = mTextViewMaxHRTitle;
    this.mTextViewPerformance = mTextViewPerformance;
    this.mTextViewPerformanceTitle = mTextViewPerformanceTitle;
    this.mTextViewRPE = mTextViewRPE;
    this.mTextViewRPETitle = mTextViewRPETitle;
    this.mTextViewRec = mTextViewRec;
    this.mTextViewRecTitle = mTextViewRecTitle;
    this.mTextViewWorkoutStatestics = mTextViewWorkoutStatestics;
    this.verticalFirst = verticalFirst;
    this.verticalSecond = verticalSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from its argument and passed to the
    // constructor.
    return rootView;
  }

  @NonNull
  public static ResultBottomViewpagerItemFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBottomViewpagerItemFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and the attach step below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.result_bottom_viewpager_item_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultBottomViewpagerItemFirstBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Checks run in declaration order, so the reported id is the earliest missing one: with
    // mTextViewCal and verticalSecond both absent, the break happens at mTextViewCal and
    // verticalSecond is never looked up.
    missingId: {
      // Each id is searched among the root's descendants; a view of another class under the id
      // fails its assignment with ClassCastException rather than reaching the break.
      id = R.id.mDividerLine;
      View mDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (mDividerLine == null) {
        break missingId;
      }

      id = R.id.mPagerDots;
      LinearLayout mPagerDots = ViewBindings.findChildViewById(rootView, id);
      if (mPagerDots == null) {
        break missingId;
      }

      id = R.id.mTextViewAvgHR;
      AppCompatTextView mTextViewAvgHR = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAvgHR == null) {
        break missingId;
      }

      // Title views are looked up and required just like the value views beside them.
      id = R.id.mTextViewAvgHRTitle;
      AppCompatTextView mTextViewAvgHRTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAvgHRTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewCal;
      AppCompatTextView mTextViewCal = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewCal == null) {
        break missingId;
      }

      id = R.id.mTextViewCalTitle;
      AppCompatTextView mTextViewCalTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewCalTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewMaxHR;
      AppCompatTextView mTextViewMaxHR = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMaxHR == null) {
        break missingId;
      }

      id = R.id.mTextViewMaxHRTitle;
      AppCompatTextView mTextViewMaxHRTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMaxHRTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewPerformance;
      AppCompatTextView mTextViewPerformance = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewPerformance == null) {
        break missingId;
      }

      id = R.id.mTextViewPerformanceTitle;
      AppCompatTextView mTextViewPerformanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewPerformanceTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewRPE;
      AppCompatTextView mTextViewRPE = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRPE == null) {
        break missingId;
      }

      id = R.id.mTextViewRPETitle;
      AppCompatTextView mTextViewRPETitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRPETitle == null) {
        break missingId;
      }

      id = R.id.mTextViewRec;
      AppCompatTextView mTextViewRec = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRec == null) {
        break missingId;
      }

      id = R.id.mTextViewRecTitle;
      AppCompatTextView mTextViewRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRecTitle == null) {
        break missingId;
      }

      // The id name must match the layout's spelling exactly, mTextViewWorkoutStatestics included.
      id = R.id.mTextViewWorkoutStatestics;
      AppCompatTextView mTextViewWorkoutStatestics = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWorkoutStatestics == null) {
        break missingId;
      }

      // Guideline lookups come last, so a missing text view is always reported before a missing
      // guideline.
      id = R.id.verticalFirst;
      Guideline verticalFirst = ViewBindings.findChildViewById(rootView, id);
      if (verticalFirst == null) {
        break missingId;
      }

      id = R.id.verticalSecond;
      Guideline verticalSecond = ViewBindings.findChildViewById(rootView, id);
      if (verticalSecond == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass; the cast needs the root to be a
      // ConstraintLayout.
      return new ResultBottomViewpagerItemFirstBinding((ConstraintLayout) rootView, mDividerLine,
          mPagerDots, mTextViewAvgHR, mTextViewAvgHRTitle, mTextViewCal, mTextViewCalTitle,
          mTextViewMaxHR, mTextViewMaxHRTitle, mTextViewPerformance, mTextViewPerformanceTitle,
          mTextViewRPE, mTextViewRPETitle, mTextViewRec, mTextViewRecTitle,
          mTextViewWorkoutStatestics, verticalFirst, verticalSecond);
    }
    // Resolves the id left by the break into its full resource name, in package:id/name form, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
