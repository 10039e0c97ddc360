/*
 * Binds the layout_interval_desc_bottomsheet layout to twelve typed child fields under a
 * CoordinatorLayout root: mButtonLoad, the LinearLayoutCompat containers mLinearReps and
 * mLinearRest, and nine text views. The text views come in pairs such as mTextViewRestTime and
 * mTextViewRestTimeValue for interval reps, rest time, total time and work time, plus
 * mTextViewTitle. Callers inflate through either overload or call bind on an existing root, and
 * both paths end in bind. bind resolves every child before the private constructor stores them, so
 * a binding either carries all twelve views or is never created.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/**
 * Immutable once built: all fields are final and set once by the constructor.
 */
public final class LayoutIntervalDescBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton mButtonLoad;

  @NonNull
  public final LinearLayoutCompat mLinearReps;

  @NonNull
  public final LinearLayoutCompat mLinearRest;

  @NonNull
  public final AppCompatTextView mTextViewIntervalReps;

  @NonNull
  public final AppCompatTextView mTextViewIntervalRepsValue;

  @NonNull
  public final AppCompatTextView mTextViewRestTime;

  @NonNull
  public final AppCompatTextView mTextViewRestTimeValue;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final AppCompatTextView mTextViewTotalTime;

  @NonNull
  public final AppCompatTextView mTextViewTotalTimeValue;

  @NonNull
  public final AppCompatTextView mTextViewWorkTime;

  @NonNull
  public final AppCompatTextView mTextViewWorkTimeValue;

  /**
   * Private so that only bind, after every lookup has returned non-null, can create an instance;
   * no checks happen here.
   */
  private LayoutIntervalDescBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton mButtonLoad, @NonNull LinearLayoutCompat mLinearReps,
      @NonNull LinearLayoutCompat mLinearRest, @NonNull AppCompatTextView mTextViewIntervalReps,
      @NonNull AppCompatTextView mTextViewIntervalRepsValue,
      @NonNull AppCompatTextView mTextViewRestTime, @NonNull AppCompatTextView mTextViewRestTimeValue,
      @NonNull AppCompatTextView mTextViewTitle, @NonNull AppCompatTextView mTextViewTotalTime,
      @NonNull AppCompatTextView mTextViewTotalTimeValue, @NonNull AppCompatTextView mTextViewWorkTime,
      @NonNull AppCompatTextView mTextViewWorkTimeValue) {
    this.rootView = rootView;
    this.mButtonLoad = mButtonLoad;
    this.mLinearReps = mLinearReps;
    this.mLinearRest = mLinearRest;
    this.mTextViewIntervalReps = mTextViewIntervalReps;
    this.mTextViewIntervalRepsValue = mTextViewIntervalRepsValue;
    this.mTextViewRestTime = mTextViewRestTime;
    this.mTextViewRestTimeValue = mTextViewRestTimeValue;
    this.mTextViewTitle = mTextViewTitle;
    this.mTextViewTotalTime = mTextViewTotalTime;
    this.mTextViewTotalTimeValue = mTextViewTotalTimeValue;
    this.mTextViewWorkTime = mTextViewWorkTime;
    this.mTextViewWorkTimeValue = mTextViewWorkTimeValue;
  }

  /**
   * Returns the root as CoordinatorLayout, a covariant override of ViewBinding's View-returning
   * method.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes are ignored by the inflater, and the view is
   * left unattached for the caller to place.
   */
  @NonNull
  public static LayoutIntervalDescBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntervalDescBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; parent only supplies layout params. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_interval_desc_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntervalDescBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve lookups run in field order, and each writes its ID into id first. If
    // mTextViewRestTimeValue and mTextViewWorkTime are both missing, the block exits at
    // mTextViewRestTimeValue, and that is the only ID reported.
    missingId: {
      id = R.id.mButtonLoad;
      // A null result means no view under rootView has this ID. A view that has the ID but is not
      // an AppCompatButton fails with ClassCastException on this assignment instead.
      AppCompatButton mButtonLoad = ViewBindings.findChildViewById(rootView, id);
      if (mButtonLoad == null) {
        break missingId;
      }

      id = R.id.mLinearReps;
      LinearLayoutCompat mLinearReps = ViewBindings.findChildViewById(rootView, id);
      if (mLinearReps == null) {
        break missingId;
      }

      id = R.id.mLinearRest;
      LinearLayoutCompat mLinearRest = ViewBindings.findChildViewById(rootView, id);
      if (mLinearRest == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalReps;
      AppCompatTextView mTextViewIntervalReps = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalReps == null) {
        break missingId;
      }

      id = R.id.mTextViewIntervalRepsValue;
      AppCompatTextView mTextViewIntervalRepsValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewIntervalRepsValue == null) {
        break missingId;
      }

      id = R.id.mTextViewRestTime;
      AppCompatTextView mTextViewRestTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRestTime == null) {
        break missingId;
      }

      id = R.id.mTextViewRestTimeValue;
      AppCompatTextView mTextViewRestTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRestTimeValue == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewTotalTime;
      AppCompatTextView mTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTotalTime == null) {
        break missingId;
      }

      id = R.id.mTextViewTotalTimeValue;
      AppCompatTextView mTextViewTotalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTotalTimeValue == null) {
        break missingId;
      }

      id = R.id.mTextViewWorkTime;
      AppCompatTextView mTextViewWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWorkTime == null) {
        break missingId;
      }

      id = R.id.mTextViewWorkTimeValue;
      AppCompatTextView mTextViewWorkTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWorkTimeValue == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; the cast throws ClassCastException when
      // the root given to bind is not a CoordinatorLayout.
      return new LayoutIntervalDescBottomsheetBinding((CoordinatorLayout) rootView, mButtonLoad,
          mLinearReps, mLinearRest, mTextViewIntervalReps, mTextViewIntervalRepsValue,
          mTextViewRestTime, mTextViewRestTimeValue, mTextViewTitle, mTextViewTotalTime,
          mTextViewTotalTimeValue, mTextViewWorkTime, mTextViewWorkTimeValue);
    }
    // The id left by the failed step becomes a package:type/entry resource name in the message of
    // an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
