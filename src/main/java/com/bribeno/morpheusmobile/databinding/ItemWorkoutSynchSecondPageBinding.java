/*
 * Binds the views of the item_workout_synch_second_page layout, whose root is a NestedScrollView,
 * to typed final fields so callers reach each child without their own lookups. Either inflate
 * overload inflates the layout, optionally adds it to a parent, and hands the root to bind. bind
 * looks up every required child id in a fixed order and builds the binding through the private
 * constructor. If any id is not found, bind throws a NullPointerException naming the first missing
 * resource, so it never returns a binding with null fields. The root is also exposed as
 * mParentLayout, the same object getRoot returns.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.Chip;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.emoji_slider.EmojiSlider;
import com.bribeno.morpheusmobile.util.RangeSeekBarView;

public final class ItemWorkoutSynchSecondPageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the same view is stored again in
   * mParentLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is set once by the constructor, and bind has checked each one for
   * null, so callers can use them without null checks.
   */
  @NonNull
  public final Chip hardWorkoutChipValue;

  @NonNull
  public final ConstraintLayout hardWorkoutContainer;

  @NonNull
  public final Chip hardWorkoutPerformanceChipValue;

  @NonNull
  public final LinearLayoutCompat hardWorkoutPerformanceContainer;

  /**
   * If the view found under this id is not an EmojiSlider, the implicit cast in bind throws
   * ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final EmojiSlider hardWorkoutPerformanceSlider;

  @NonNull
  public final AppCompatTextView hardWorkoutPerformanceValue;

  @NonNull
  public final EmojiSlider hardWorkoutSlider;

  @NonNull
  public final AppCompatTextView hardWorkoutValue;

  @NonNull
  public final LineChart itemWorkoutSynchChart;

  @NonNull
  public final AppCompatTextView itemWorkoutSynchDate;

  @NonNull
  public final RangeSeekBarView itemWorkoutSynchSeekbar;

  @NonNull
  public final AppCompatTextView itemWorkoutSynchTime;

  @NonNull
  public final AppCompatTextView itemWorkoutSynchTimeFrom;

  @NonNull
  public final AppCompatTextView itemWorkoutSynchTimeTo;

  @NonNull
  public final LinearLayoutCompat mContainerWorkout;

  @NonNull
  public final LinearLayoutCompat mContainerWorkoutPerformance;

  @NonNull
  public final AppCompatTextView mFirstTitle;

  /**
   * A ConstraintLayout helper view; it is looked up like any visible child, so the layout must
   * still contain it or bind fails.
   */
  @NonNull
  public final Guideline mGuidelineSecond;

  @NonNull
  public final AppCompatImageView mImageViewAddNote;

  @NonNull
  public final ConstraintLayout mLinearDetailView;

  @NonNull
  public final LinearLayoutCompat mLinearTitle;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the identical object
   * held in rootView.
   */
  @NonNull
  public final NestedScrollView mParentLayout;

  @NonNull
  public final ConstraintLayout mSwipeView;

  @NonNull
  public final AppCompatTextView mTextViewExactTime;

  @NonNull
  public final AppCompatTextView mTextViewExactTimeValue;

  @NonNull
  public final AppCompatTextView mTextViewTrainType;

  @NonNull
  public final FrameLayout mWorkoutNoteContainer;

  @NonNull
  public final AppCompatTextView mtextViewTitle;

  @NonNull
  public final AppCompatEditText workoutNoteValue;

  @NonNull
  public final AppCompatImageView workoutTypeCardio;

  @NonNull
  public final AppCompatImageView workoutTypeMixed;

  @NonNull
  public final AppCompatImageView workoutTypeStrength;

  /**
   * Private, so instances come only from bind. Many parameters share a type, so swapping two
   * arguments at the call in bind would still compile and silently bind the wrong views; the
   * argument order there must match this parameter order.
   */
  private ItemWorkoutSynchSecondPageBinding(@NonNull NestedScrollView rootView,
      @NonNull Chip hardWorkoutChipValue, @NonNull ConstraintLayout hardWorkoutContainer,
      @NonNull Chip hardWorkoutPerformanceChipValue,
      @NonNull LinearLayoutCompat hardWorkoutPerformanceContainer,
      @NonNull EmojiSlider hardWorkoutPerformanceSlider,
      @NonNull AppCompatTextView hardWorkoutPerformanceValue,
      @NonNull EmojiSlider hardWorkoutSlider, @NonNull AppCompatTextView hardWorkoutValue,
      @NonNull LineChart itemWorkoutSynchChart, @NonNull AppCompatTextView itemWorkoutSynchDate,
      @NonNull RangeSeekBarView itemWorkoutSynchSeekbar,
      @NonNull AppCompatTextView itemWorkoutSynchTime,
      @NonNull AppCompatTextView itemWorkoutSynchTimeFrom,
      @NonNull AppCompatTextView itemWorkoutSynchTimeTo,
      @NonNull LinearLayoutCompat mContainerWorkout,
      @NonNull LinearLayoutCompat mContainerWorkoutPerformance,
      @NonNull AppCompatTextView mFirstTitle, @NonNull Guideline mGuidelineSecond,
      @NonNull AppCompatImageView mImageViewAddNote,
      @NonNull ConstraintLayout mLinearDetailView, @NonNull LinearLayoutCompat mLinearTitle,
      @NonNull NestedScrollView mParentLayout, @NonNull ConstraintLayout mSwipeView,
      @NonNull AppCompatTextView mTextViewExactTime,
      @NonNull AppCompatTextView mTextViewExactTimeValue,
      @NonNull AppCompatTextView mTextViewTrainType,
      @NonNull FrameLayout mWorkoutNoteContainer, @NonNull AppCompatTextView mtextViewTitle,
      @NonNull AppCompatEditText workoutNoteValue, @NonNull AppCompatImageView workoutTypeCardio,
      @NonNull AppCompatImageView workoutTypeMixed,
      @NonNull AppCompatImageView workoutTypeStrength) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.hardWorkoutChipValue = hardWorkoutChipValue;
    this.hardWorkoutContainer = hardWorkoutContainer;
    this.hardWorkoutPerformanceChipValue = hardWorkoutPerformanceChipValue;
    this.hardWorkoutPerformanceContainer = hardWorkoutPerformanceContainer;
    this.hardWorkoutPerformanceSlider = hardWorkoutPerformanceSlider;
    this.hardWorkoutPerformanceValue = hardWorkoutPerformanceValue;
    this.hardWorkoutSlider = hardWorkoutSlider;
    this.hardWorkoutValue = hardWorkoutValue;
    this.itemWorkoutSynchChart = itemWorkoutSynchChart;
    this.itemWorkoutSynchDate = itemWorkoutSynchDate;
    this.itemWorkoutSynchSeekbar = itemWorkoutSynchSeekbar;
    this.itemWorkoutSynchTime = itemWorkoutSynchTime;
    this.itemWorkoutSynchTimeFrom = itemWorkoutSynchTimeFrom;
    this.itemWorkoutSynchTimeTo = itemWorkoutSynchTimeTo;
    this.mContainerWorkout = mContainerWorkout;
    this.mContainerWorkoutPerformance = mContainerWorkoutPerformance;
    this.mFirstTitle = mFirstTitle;
    this.mGuidelineSecond = mGuidelineSecond;
    this.mImageViewAddNote = mImageViewAddNote;
    this.mLinearDetailView = mLinearDetailView;
    this.mLinearTitle = mLinearTitle;
    this.mParentLayout = mParentLayout;
    this.mSwipeView = mSwipeView;
    this.mTextViewExactTime = mTextViewExactTime;
    this.mTextViewExactTimeValue = mTextViewExactTimeValue;
    this.mTextViewTrainType = mTextViewTrainType;
    this.mWorkoutNoteContainer = mWorkoutNoteContainer;
    this.mtextViewTitle = mtextViewTitle;
    this.workoutNoteValue = workoutNoteValue;
    this.workoutTypeCardio = workoutTypeCardio;
    this.workoutTypeMixed = workoutTypeMixed;
    this.workoutTypeStrength = workoutTypeStrength;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the NestedScrollView type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemWorkoutSynchSecondPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, addView is
   * invoked on null and throws NullPointerException.
   */
  @NonNull
  public static ItemWorkoutSynchSecondPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, which is what
    // bind needs; parent is still used to build the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_workout_synch_second_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so a missing child can throw after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Also binds a root that was inflated elsewhere, as long as it is a NestedScrollView with every
   * required id among its descendants; otherwise it throws ClassCastException or
   * NullPointerException.
   */
  @NonNull
  public static ItemWorkoutSynchSecondPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores id before searching, so a break leaves id pointing at the failing view.
    // Example: if hardWorkoutChipValue is found but hardWorkoutContainer is not, the block exits
    // with id equal to R.id.hardWorkoutContainer and the later lookups are skipped.
    missingId: {
      id = R.id.hardWorkoutChipValue;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      Chip hardWorkoutChipValue = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutChipValue == null) {
        break missingId;
      }

      id = R.id.hardWorkoutContainer;
      ConstraintLayout hardWorkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutContainer == null) {
        break missingId;
      }

      id = R.id.hardWorkoutPerformanceChipValue;
      Chip hardWorkoutPerformanceChipValue = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutPerformanceChipValue == null) {
        break missingId;
      }

      id = R.id.hardWorkoutPerformanceContainer;
      LinearLayoutCompat hardWorkoutPerformanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutPerformanceContainer == null) {
        break missingId;
      }

      id = R.id.hardWorkoutPerformanceSlider;
      EmojiSlider hardWorkoutPerformanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutPerformanceSlider == null) {
        break missingId;
      }

      id = R.id.hardWorkoutPerformanceValue;
      AppCompatTextView hardWorkoutPerformanceValue = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutPerformanceValue == null) {
        break missingId;
      }

      id = R.id.hardWorkoutSlider;
      EmojiSlider hardWorkoutSlider = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutSlider == null) {
        break missingId;
      }

      id = R.id.hardWorkoutValue;
      AppCompatTextView hardWorkoutValue = ViewBindings.findChildViewById(rootView, id);
      if (hardWorkoutValue == null) {
        break missingId;
      }

      id = R.id.item_workout_synch_chart;
      LineChart itemWorkoutSynchChart = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkoutSynchChart == null) {
        break missingId;
      }

      id = R.id.item_workout_synch_date;
      AppCompatTextView itemWorkoutSynchDate = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkoutSynchDate == null) {
        break missingId;
      }

      id = R.id.item_workout_synch_seekbar;
      RangeSeekBarView itemWorkoutSynchSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkoutSynchSeekbar == null) {
        break missingId;
      }

      id = R.id.item_workout_synch_time;
      AppCompatTextView itemWorkoutSynchTime = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkoutSynchTime == null) {
        break missingId;
      }

      id = R.id.item_workout_synch_time_from;
      AppCompatTextView itemWorkoutSynchTimeFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkoutSynchTimeFrom == null) {
        break missingId;
      }

      id = R.id.item_workout_synch_time_to;
      AppCompatTextView itemWorkoutSynchTimeTo = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkoutSynchTimeTo == null) {
        break missingId;
      }

      id = R.id.mContainerWorkout;
      LinearLayoutCompat mContainerWorkout = ViewBindings.findChildViewById(rootView, id);
      if (mContainerWorkout == null) {
        break missingId;
      }

      id = R.id.mContainerWorkoutPerformance;
      LinearLayoutCompat mContainerWorkoutPerformance = ViewBindings.findChildViewById(rootView, id);
      if (mContainerWorkoutPerformance == null) {
        break missingId;
      }

      id = R.id.mFirstTitle;
      AppCompatTextView mFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (mFirstTitle == null) {
        break missingId;
      }

      id = R.id.mGuidelineSecond;
      Guideline mGuidelineSecond = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineSecond == null) {
        break missingId;
      }

      id = R.id.mImageViewAddNote;
      AppCompatImageView mImageViewAddNote = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewAddNote == null) {
        break missingId;
      }

      id = R.id.mLinearDetailView;
      ConstraintLayout mLinearDetailView = ViewBindings.findChildViewById(rootView, id);
      if (mLinearDetailView == null) {
        break missingId;
      }

      id = R.id.mLinearTitle;
      LinearLayoutCompat mLinearTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTitle == null) {
        break missingId;
      }

      // The root cannot be found among its own children, so it is cast instead. No null check
      // follows because rootView is already in hand, and a root of another type throws
      // ClassCastException here.
      NestedScrollView mParentLayout = (NestedScrollView) rootView;

      id = R.id.mSwipeView;
      ConstraintLayout mSwipeView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeView == null) {
        break missingId;
      }

      id = R.id.mTextViewExactTime;
      AppCompatTextView mTextViewExactTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewExactTime == null) {
        break missingId;
      }

      id = R.id.mTextViewExactTimeValue;
      AppCompatTextView mTextViewExactTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewExactTimeValue == null) {
        break missingId;
      }

      id = R.id.mTextViewTrainType;
      AppCompatTextView mTextViewTrainType = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTrainType == null) {
        break missingId;
      }

      id = R.id.mWorkoutNoteContainer;
      FrameLayout mWorkoutNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (mWorkoutNoteContainer == null) {
        break missingId;
      }

      id = R.id.mtextViewTitle;
      AppCompatTextView mtextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtextViewTitle == null) {
        break missingId;
      }

      id = R.id.workout_note_value;
      AppCompatEditText workoutNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (workoutNoteValue == null) {
        break missingId;
      }

      id = R.id.workout_type_cardio;
      AppCompatImageView workoutTypeCardio = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeCardio == null) {
        break missingId;
      }

      id = R.id.workout_type_mixed;
      AppCompatImageView workoutTypeMixed = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeMixed == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every local passed to the constructor is
      // non-null.
      id = R.id.workout_type_strength;
      AppCompatImageView workoutTypeStrength = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeStrength == null) {
        break missingId;
      }

      // Reachable only when no break fired; the return leaves bind, so the throw below runs only
      // on failure.
      return new ItemWorkoutSynchSecondPageBinding((NestedScrollView) rootView,
          hardWorkoutChipValue, hardWorkoutContainer, hardWorkoutPerformanceChipValue,
          hardWorkoutPerformanceContainer, hardWorkoutPerformanceSlider,
          hardWorkoutPerformanceValue, hardWorkoutSlider, hardWorkoutValue, itemWorkoutSynchChart,
          itemWorkoutSynchDate, itemWorkoutSynchSeekbar, itemWorkoutSynchTime,
          itemWorkoutSynchTimeFrom, itemWorkoutSynchTimeTo, mContainerWorkout,
          mContainerWorkoutPerformance, mFirstTitle, mGuidelineSecond, mImageViewAddNote,
          mLinearDetailView, mLinearTitle, mParentLayout, mSwipeView, mTextViewExactTime,
          mTextViewExactTimeValue, mTextViewTrainType, mWorkoutNoteContainer, mtextViewTitle,
          workoutNoteValue, workoutTypeCardio, workoutTypeMixed, workoutTypeStrength);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carrying the resource name of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
