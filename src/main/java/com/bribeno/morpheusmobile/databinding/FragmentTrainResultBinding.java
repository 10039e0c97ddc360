/*
 * Wraps the view tree of the fragment_train_result layout in an object with one final, typed field
 * per required view, so callers reach the views without repeated lookups. Either inflate overload
 * builds the tree and hands its root to bind. bind searches below that root for twelve ids in a
 * fixed order and calls the private constructor only when every lookup succeeds; otherwise it
 * throws, naming the first id that was not found. The root must be a ConstraintLayout, and getRoot
 * and the public mRootView field return that same root object.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;

/** A view binding class for the {@code fragment_train_result} layout file. */
public final class FragmentTrainResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also stored in the public
   * mRootView field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 infiniteViewPager;

  @NonNull
  public final ViewPager2 infiniteViewPager2;

  @NonNull
  public final Guideline mBottomDivider;

  @NonNull
  public final ConstraintLayout mConstraintLogoContainer;

  @NonNull
  public final FrameLayout mImageAnimationContainer;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatImageView mImageViewCalendar;

  @NonNull
  public final LinearLayoutCompat mLinearCalender;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it,
   * because the child lookup only looks below the root.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final AppCompatTextView mTextViewMorpheus;

  @NonNull
  public final AppCompatTextView mTextViewToday;

  @NonNull
  public final LoadingGaugeMinor resultGauge;

  /**
   * Camel-case form of the workout_note_value id used in bind; the other fields match their ids
   * exactly.
   */
  @NonNull
  public final AppCompatTextView workoutNoteValue;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * is set once here and is never null.
   */
  private FragmentTrainResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 infiniteViewPager, @NonNull ViewPager2 infiniteViewPager2,
      @NonNull Guideline mBottomDivider, @NonNull ConstraintLayout mConstraintLogoContainer,
      @NonNull FrameLayout mImageAnimationContainer, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatImageView mImageViewCalendar,
      @NonNull LinearLayoutCompat mLinearCalender, @NonNull ConstraintLayout mRootView,
      @NonNull AppCompatTextView mTextViewMorpheus, @NonNull AppCompatTextView mTextViewToday,
      @NonNull LoadingGaugeMinor resultGauge, @NonNull AppCompatTextView workoutNoteValue) {
    this.rootView = rootView;
    this.infiniteViewPager = infiniteViewPager;
    this.infiniteViewPager2 = infiniteViewPager2;
    this.mBottomDivider = mBottomDivider;
    this.mConstraintLogoContainer = mConstraintLogoContainer;
    this.mImageAnimationContainer = mImageAnimationContainer;
    this.mImageView = mImageView;
    this.mImageViewCalendar = mImageViewCalendar;
    this.mLinearCalender = mLinearCalender;
    this.mRootView = mRootView;
    this.mTextViewMorpheus = mTextViewMorpheus;
    this.mTextViewToday = mTextViewToday;
    this.resultGauge = resultGauge;
    this.workoutNoteValue = workoutNoteValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is not
   * attached to any view.
   */
  @NonNull
  public static FragmentTrainResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; a given parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_train_result, parent, false);
    // Precondition: passing true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTrainResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every break in this labeled block skips the constructor and lands on the throw below, with
    // id still holding the id that failed; reaching the return means all twelve searched views
    // were found.
    missingId: {
      id = R.id.infiniteViewPager;
      // findChildViewById is generic, so this assignment casts the found view; a view with this id
      // but a different type fails with ClassCastException instead of the missing-view message.
      ViewPager2 infiniteViewPager = ViewBindings.findChildViewById(rootView, id);
      if (infiniteViewPager == null) {
        break missingId;
      }

      id = R.id.infiniteViewPager2;
      ViewPager2 infiniteViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (infiniteViewPager2 == null) {
        break missingId;
      }

      id = R.id.mBottomDivider;
      Guideline mBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (mBottomDivider == null) {
        break missingId;
      }

      id = R.id.mConstraintLogoContainer;
      ConstraintLayout mConstraintLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLogoContainer == null) {
        break missingId;
      }

      id = R.id.mImageAnimationContainer;
      FrameLayout mImageAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mImageAnimationContainer == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mImageViewCalendar;
      AppCompatImageView mImageViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewCalendar == null) {
        break missingId;
      }

      id = R.id.mLinearCalender;
      LinearLayoutCompat mLinearCalender = ViewBindings.findChildViewById(rootView, id);
      if (mLinearCalender == null) {
        break missingId;
      }

      // The root itself rather than a child, so there is no lookup or null check; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, and the four lookups
      // after it run only once the cast succeeds.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.mTextViewMorpheus;
      AppCompatTextView mTextViewMorpheus = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMorpheus == null) {
        break missingId;
      }

      id = R.id.mTextViewToday;
      AppCompatTextView mTextViewToday = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewToday == null) {
        break missingId;
      }

      id = R.id.resultGauge;
      LoadingGaugeMinor resultGauge = ViewBindings.findChildViewById(rootView, id);
      if (resultGauge == null) {
        break missingId;
      }

      id = R.id.workout_note_value;
      AppCompatTextView workoutNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (workoutNoteValue == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as mRootView.
      return new FragmentTrainResultBinding((ConstraintLayout) rootView, infiniteViewPager,
          infiniteViewPager2, mBottomDivider, mConstraintLogoContainer, mImageAnimationContainer,
          mImageView, mImageViewCalendar, mLinearCalender, mRootView, mTextViewMorpheus,
          mTextViewToday, resultGauge, workoutNoteValue);
    }
    // getResourceName returns the full package:type/entry name, so a missing gauge yields a
    // message ending in id/resultGauge; if several views are missing, only the first in lookup
    // order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
