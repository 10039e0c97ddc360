/*
 * Holds typed references to the views of the interval_viewpager_item_second layout, so callers do
 * not need their own id lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind also accepts a root that was inflated elsewhere. bind looks up all nineteen required
 * child views by id in a fixed order and builds the object only when every one is found. Otherwise
 * it throws and names the first absent id. All view fields are final and set once by the private
 * constructor, so an instance always refers to one fixed view tree.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the root through getRoot
 * without knowing this layout's concrete type.
 */
public final class IntervalViewpagerItemSecondBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once the object exists, because bind never reaches the
   * constructor while any of them is missing.
   */
  @NonNull
  public final View mDividerLine;

  @NonNull
  public final View mDividerLine1;

  @NonNull
  public final LinearLayoutCompat mIntervalContainer;

  @NonNull
  public final AppCompatTextView mIntevalRepsValue;

  @NonNull
  public final AppCompatTextView mIntevalTime;

  @NonNull
  public final LinearLayoutCompat mLinearIntervalReps;

  @NonNull
  public final LinearLayoutCompat mLinearIntervalRestTime;

  @NonNull
  public final LinearLayoutCompat mLinearIntervalTotal;

  @NonNull
  public final LinearLayoutCompat mLinearIntervalWorkTime;

  @NonNull
  public final LinearLayoutCompat mLinearTitleWorkout;

  @NonNull
  public final LinearLayout mPagerDotsInterval;

  @NonNull
  public final AppCompatTextView mTextViewIntervalName;

  @NonNull
  public final AppCompatTextView mTextViewIntervalReps;

  @NonNull
  public final AppCompatTextView mTextViewIntervalRestTime;

  @NonNull
  public final AppCompatTextView mTextViewIntervalRestTimeValue;

  @NonNull
  public final AppCompatTextView mTextViewIntervalTotal;

  @NonNull
  public final AppCompatTextView mTextViewIntervalTotalValue;

  @NonNull
  public final AppCompatTextView mTextViewIntervalWorkTime;

  @NonNull
  public final AppCompatTextView mTextViewIntervalWorkTimeValue;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing and only stores references.
   */
  private IntervalViewpagerItemSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mDividerLine, @NonNull View mDividerLine1,
      @NonNull LinearLayoutCompat mIntervalContainer,
      @NonNull AppCompatTextView mIntevalRepsValue, @NonNull AppCompatTextView mIntevalTime,
      @NonNull LinearLayoutCompat mLinearIntervalReps,
      @NonNull LinearLayoutCompat mLinearIntervalRestTime,
      @NonNull LinearLayoutCompat mLinearIntervalTotal,
      @NonNull LinearLayoutCompat mLinearIntervalWorkTime,
      @NonNull LinearLayoutCompat mLinearTitleWorkout, @NonNull LinearLayout mPagerDotsInterval,
      @NonNull AppCompatTextView mTextViewIntervalName,
      @NonNull AppCompatTextView mTextViewIntervalReps,
      @NonNull AppCompatTextView mTextViewIntervalRestTime,
      @NonNull AppCompatTextView mTextViewIntervalRestTimeValue,
      @NonNull AppCompatTextView mTextViewIntervalTotal,
      @NonNull AppCompatTextView mTextViewIntervalTotalValue,
      @NonNull AppCompatTextView mTextViewIntervalWorkTime,
      @NonNull AppCompatTextView mTextViewIntervalWorkTimeValue) {
    this.rootView = rootView;
    this.mDividerLine = mDividerLine;
    this.mDividerLine1 = mDividerLine1;
    this.mIntervalContainer = mIntervalContainer;
    this.mIntevalRepsValue = mIntevalRepsValue;
    this.mIntevalTime = mIntevalTime;
    this.mLinearIntervalReps = mLinearIntervalReps;
    this.mLinearIntervalRestTime = mLinearIntervalRestTime;
    this.mLinearIntervalTotal = mLinearIntervalTotal;
    this.mLinearIntervalWorkTime = mLinearIntervalWorkTime;
    this.mLinearTitleWorkout = mLinearTitleWorkout;
    this.mPagerDotsInterval = mPagerDotsInterval;
    this.mTextViewIntervalName = mTextViewIntervalName;
    this.mTextViewIntervalReps = mTextViewIntervalReps;
    this.mTextViewIntervalRestTime = mTextViewIntervalRestTime;
    this.mTextViewIntervalRestTimeValue = mTextViewIntervalRestTimeValue;
    this.mTextViewIntervalTotal = mTextViewIntervalTotal;
    this.mTextViewIntervalTotalValue = mTextViewIntervalTotalValue;
    this.mTextViewIntervalWorkTime = mTextViewIntervalWorkTime;
    this.mTextViewIntervalWorkTimeValue = mTextViewIntervalWorkTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere;
   * adding it to a hierarchy is left to the caller.
   */
  @NonNull
  public static IntervalViewpagerItemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalViewpagerItemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachToRoot
    // is always false, so attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.interval_viewpager_item_second, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly; with a false
    // flag a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // may already be inside parent.
    return bind(root);
  }

  @NonNull
  public static IntervalViewpagerItemSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so after a break id holds the failed lookup, and the
    // return inside the block is the only successful exit. For example, if mIntevalTime is absent,
    // the first five lookups run, the fifth returns null, the remaining fourteen are skipped, and
    // the throw below reports R.id.mIntevalTime.
    missingId: {
      id = R.id.mDividerLine;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no descendant carries the id or when rootView is not a ViewGroup.
      View mDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (mDividerLine == null) {
        break missingId;
      }

      id = R.id.mDividerLine1;
      View mDividerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (mDividerLine1 == null) {
        break missingId;
      }

      id = R.id.mIntervalContainer;
      LinearLayoutCompat mIntervalContainer = ViewBindings.findChildViewById(rootView, id);
      if (mIntervalContainer == null) {
        break missingId;
      }

      id = R.id.mIntevalRepsValue;
      AppCompatTextView mIntevalRepsValue = ViewBindings.findChildViewById(rootView, id);
      if (mIntevalRepsValue == null) {
        break missingId;
      }

      id = R.id.mIntevalTime;
      AppCompatTextView mIntevalTime = ViewBindings.findChildViewById(rootView, id);
      if (mIntevalTime == null) {
        break missingId;
      }

      id = R.id.mLinearIntervalReps;
      LinearLayoutCompat mLinearIntervalReps = ViewBindings.findChildViewById(rootView, id);
      if (mLinearIntervalReps == null) {
        break missingId;
      }

      id = R.id.mLinearIntervalRestTime;
      LinearLayoutCompat mLinearIntervalRestTime = ViewBindings.findChildViewById(rootView, id);
      if (mLinearIntervalRestTime == null) {
        break missingId;
      }

      id = R.id.mLinearIntervalTotal;
      LinearLayoutCompat mLinearIntervalTotal = ViewBindings.findChildViewById(rootView, id);
      if (mLinearIntervalTotal == null) {
        break missingId;
      }

      id = R.id.mLinearIntervalWorkTime;
      LinearLayoutCompat mLinearIntervalWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (mLinearIntervalWorkTime == null) {
        break missingId;
      }

      id = R.id.mLinearTitleWorkout;
      LinearLayoutCompat mLinearTitleWorkout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTitleWorkout == null) {
        break missingId;
      }

      id = R.id.mPagerDotsInterval;
      // This one is a plain LinearLayout, not LinearLayoutCompat; the declared type must match the
      // real view class or the assignment throws ClassCastException.
      LinearLayout mPagerDotsInterval = ViewBindings.findChildViewById(rootView, id);
      if (mPagerDotsInterval == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalName;
      AppCompatTextView mTextViewIntervalName = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalName == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalReps;
      AppCompatTextView mTextViewIntervalReps = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalReps == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalRestTime;
      AppCompatTextView mTextViewIntervalRestTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalRestTime == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalRestTimeValue;
      AppCompatTextView mTextViewIntervalRestTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalRestTimeValue == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalTotal;
      AppCompatTextView mTextViewIntervalTotal = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalTotal == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalTotalValue;
      AppCompatTextView mTextViewIntervalTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalTotalValue == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalWorkTime;
      AppCompatTextView mTextViewIntervalWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalWorkTime == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalWorkTimeValue;
      AppCompatTextView mTextViewIntervalWorkTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalWorkTimeValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new IntervalViewpagerItemSecondBinding((ConstraintLayout) rootView, mDividerLine,
          mDividerLine1, mIntervalContainer, mIntevalRepsValue, mIntevalTime, mLinearIntervalReps,
          mLinearIntervalRestTime, mLinearIntervalTotal, mLinearIntervalWorkTime,
          mLinearTitleWorkout, mPagerDotsInterval, mTextViewIntervalName, mTextViewIntervalReps,
          mTextViewIntervalRestTime, mTextViewIntervalRestTimeValue, mTextViewIntervalTotal,
          mTextViewIntervalTotalValue, mTextViewIntervalWorkTime, mTextViewIntervalWorkTimeValue);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
