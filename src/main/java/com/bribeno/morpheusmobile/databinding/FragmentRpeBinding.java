/*
 * Holds typed, non-null references to the views of the fragment_rpe layout so callers avoid
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads or
 * passes an already inflated tree to bind, and both paths end in bind. bind looks up every
 * required child by id in a fixed order and builds the instance only when all twenty-four are
 * found. The root is a NestedScrollView exposed through getRoot, and the public final fields keep
 * pointing at the same child views for the life of the binding. A missing child aborts with a
 * NullPointerException naming the first absent id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;
import com.bribeno.morpheusmobile.ui.emoji_slider.EmojiSlider;

public final class FragmentRpeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given
   * to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Chip hardWorkoutChipValue;

  @NonNull
  public final ConstraintLayout hardWorkoutContainer;

  @NonNull
  public final Chip hardWorkoutPerformanceChipValue;

  @NonNull
  public final LinearLayoutCompat hardWorkoutPerformanceContainer;

  @NonNull
  public final EmojiSlider hardWorkoutPerformanceSlider;

  @NonNull
  public final AppCompatTextView hardWorkoutPerformanceValue;

  @NonNull
  public final EmojiSlider hardWorkoutSlider;

  @NonNull
  public final AppCompatTextView hardWorkoutValue;

  @NonNull
  public final LinearLayoutCompat mContainerWorkout;

  @NonNull
  public final LinearLayoutCompat mContainerWorkoutPerformance;

  @NonNull
  public final AppCompatTextView mFirstTitle;

  @NonNull
  public final Guideline mGuidelineFirst;

  @NonNull
  public final Guideline mGuidelineSecond;

  @NonNull
  public final FrameLayout mImageAnimationContainer;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatImageView mImageViewAddNote;

  @NonNull
  public final ConstraintLayout mLogoContainer;

  @NonNull
  public final AppCompatButton mSubmitWorkout;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final FrameLayout mWorkoutNoteContainer;

  @NonNull
  public final ProgressBar percentDialog;

  @NonNull
  public final LoadingGaugeMinor recoveryGaugeWorkout;

  @NonNull
  public final ConstraintLayout rpeMain;

  @NonNull
  public final AppCompatEditText workoutNoteValue;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already checked every argument for null before calling here.
   */
  private FragmentRpeBinding(@NonNull NestedScrollView rootView, @NonNull Chip hardWorkoutChipValue,
      @NonNull ConstraintLayout hardWorkoutContainer,
      @NonNull Chip hardWorkoutPerformanceChipValue,
      @NonNull LinearLayoutCompat hardWorkoutPerformanceContainer,
      @NonNull EmojiSlider hardWorkoutPerformanceSlider,
      @NonNull AppCompatTextView hardWorkoutPerformanceValue,
      @NonNull EmojiSlider hardWorkoutSlider, @NonNull AppCompatTextView hardWorkoutValue,
      @NonNull LinearLayoutCompat mContainerWorkout,
      @NonNull LinearLayoutCompat mContainerWorkoutPerformance,
      @NonNull AppCompatTextView mFirstTitle, @NonNull Guideline mGuidelineFirst,
      @NonNull Guideline mGuidelineSecond, @NonNull FrameLayout mImageAnimationContainer,
      @NonNull AppCompatImageView mImageView, @NonNull AppCompatImageView mImageViewAddNote,
      @NonNull ConstraintLayout mLogoContainer, @NonNull AppCompatButton mSubmitWorkout,
      @NonNull AppCompatTextView mTextViewTitle, @NonNull FrameLayout mWorkoutNoteContainer,
      @NonNull ProgressBar percentDialog, @NonNull LoadingGaugeMinor recoveryGaugeWorkout,
      @NonNull ConstraintLayout rpeMain, @NonNull AppCompatEditText workoutNoteValue) {
    this.rootView = rootView;
    this.hardWorkoutChipValue = hardWorkoutChipValue;
    this.hardWorkoutContainer = hardWorkoutContainer;
    this.hardWorkoutPerformanceChipValue = hardWorkoutPerformanceChipValue;
    this.hardWorkoutPerformanceContainer = hardWorkoutPerformanceContainer;
    this.hardWorkoutPerformanceSlider = hardWorkoutPerformanceSlider;
    this.hardWorkoutPerformanceValue = hardWorkoutPerformanceValue;
    this.hardWorkoutSlider = hardWorkoutSlider;
    this.hardWorkoutValue = hardWorkoutValue;
    this.mContainerWorkout = mContainerWorkout;
    this.mContainerWorkoutPerformance = mContainerWorkoutPerformance;
    this.mFirstTitle = mFirstTitle;
    this.mGuidelineFirst = mGuidelineFirst;
    this.mGuidelineSecond = mGuidelineSecond;
    this.mImageAnimationContainer = mImageAnimationContainer;
    this.mImageView = mImageView;
    this.mImageViewAddNote = mImageViewAddNote;
    this.mLogoContainer = mLogoContainer;
    this.mSubmitWorkout = mSubmitWorkout;
    this.mTextViewTitle = mTextViewTitle;
    this.mWorkoutNoteContainer = mWorkoutNoteContainer;
    this.percentDialog = percentDialog;
    this.recoveryGaugeWorkout = recoveryGaugeWorkout;
    this.rpeMain = rpeMain;
    this.workoutNoteValue = workoutNoteValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the exact view bind received, with the return type narrowed from View to
    // NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentRpeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; this is the same as the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRpeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches by itself; a non-null parent is still
    // used to build the root's layout params for that container type.
    View root = inflater.inflate(R.layout.fragment_rpe, parent, false);
    // Attaching is done here by hand after inflation, so a true attachToParent requires a non-null
    // parent, and the root is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the inflated root, not the parent, whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragmentRpeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the lookup
    // that failed.
    int id;
    // Labeled block used as a forward jump: any null lookup breaks out to the error path below,
    // and the return inside is reached only when all twenty-four views were found.
    missingId: {
      id = R.id.hardWorkoutChipValue;
      // findChildViewById searches the views beneath rootView for this id and yields null when
      // none matches, which is what triggers each break.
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

      id = R.id.mGuidelineFirst;
      Guideline mGuidelineFirst = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineFirst == null) {
        break missingId;
      }

      id = R.id.mGuidelineSecond;
      Guideline mGuidelineSecond = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineSecond == null) {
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

      id = R.id.mImageViewAddNote;
      AppCompatImageView mImageViewAddNote = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewAddNote == null) {
        break missingId;
      }

      id = R.id.mLogoContainer;
      ConstraintLayout mLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mLogoContainer == null) {
        break missingId;
      }

      id = R.id.mSubmitWorkout;
      AppCompatButton mSubmitWorkout = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitWorkout == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mWorkoutNoteContainer;
      FrameLayout mWorkoutNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (mWorkoutNoteContainer == null) {
        break missingId;
      }

      id = R.id.percentDialog;
      ProgressBar percentDialog = ViewBindings.findChildViewById(rootView, id);
      if (percentDialog == null) {
        break missingId;
      }

      id = R.id.recoveryGaugeWorkout;
      LoadingGaugeMinor recoveryGaugeWorkout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGaugeWorkout == null) {
        break missingId;
      }

      // The id resources use the layout's snake_case names while the fields use camelCase, so
      // rpe_main is stored as rpeMain and workout_note_value as workoutNoteValue.
      id = R.id.rpe_main;
      ConstraintLayout rpeMain = ViewBindings.findChildViewById(rootView, id);
      if (rpeMain == null) {
        break missingId;
      }

      id = R.id.workout_note_value;
      AppCompatEditText workoutNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (workoutNoteValue == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a NestedScrollView, and it runs only
      // after every child lookup has succeeded.
      return new FragmentRpeBinding((NestedScrollView) rootView, hardWorkoutChipValue,
          hardWorkoutContainer, hardWorkoutPerformanceChipValue, hardWorkoutPerformanceContainer,
          hardWorkoutPerformanceSlider, hardWorkoutPerformanceValue, hardWorkoutSlider,
          hardWorkoutValue, mContainerWorkout, mContainerWorkoutPerformance, mFirstTitle,
          mGuidelineFirst, mGuidelineSecond, mImageAnimationContainer, mImageView,
          mImageViewAddNote, mLogoContainer, mSubmitWorkout, mTextViewTitle,
          mWorkoutNoteContainer, percentDialog, recoveryGaugeWorkout, rpeMain, workoutNoteValue);
    }
    // Turns the numeric id back into its full resource name. For example, a layout lacking
    // mGuidelineFirst breaks at that check and reports a name of the form
    // package:id/mGuidelineFirst. Lookups after the first failure are skipped, so only one missing
    // id is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller with a mismatched layout never receives a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
