/*
 * Binds the fragment_train_workout_type layout to an object holding its ConstraintLayout root and
 * 22 required child views. For each of cardio, mixed and strength there is an icon image, an arrow
 * image and a plain click view, alongside three dividers, three guidelines and seven text views.
 * inflate creates the tree and passes its root to bind. bind looks up the 22 ids in declaration
 * order and stops at the first one that is absent, throwing with that id's name. Only when every
 * lookup succeeds does it cast the root and call the private constructor, which stores each view
 * once in a public final field.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/** A view binding class for the {@code fragment_train_workout_type} layout file. */
public final class FragmentTrainWorkoutTypeBinding implements ViewBinding {
  /**
   * Root of the inflated tree returned by getRoot; it is never looked up, only cast from the view
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so the cast in bind accepts a view of any type carrying this id; the
   * same holds for mDivider2, mDivider3 and the three click views.
   */
  @NonNull
  public final View mDivider1;

  @NonNull
  public final View mDivider2;

  @NonNull
  public final View mDivider3;

  /**
   * Guidelines are found by the same child lookup as the other views, so each one must be a
   * descendant of the root for bind to succeed.
   */
  @NonNull
  public final Guideline mGuidelineEnd;

  @NonNull
  public final Guideline mGuidelineIcon;

  @NonNull
  public final Guideline mGuidelineStart;

  @NonNull
  public final AppCompatImageView mImageViewArrowCardio;

  @NonNull
  public final AppCompatImageView mImageViewArrowMixed;

  @NonNull
  public final AppCompatImageView mImageViewArrowStrength;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final AppCompatTextView mTextViewType;

  @NonNull
  public final AppCompatTextView mTextViewTypeDetail;

  @NonNull
  public final AppCompatTextView mTextViewTypeMixed;

  @NonNull
  public final AppCompatTextView mTextViewTypeMixedDetail;

  @NonNull
  public final AppCompatTextView mTextViewTypeStrength;

  @NonNull
  public final AppCompatTextView mTextViewTypeStrengthDetail;

  /**
   * Plain View like the dividers; the binding only exposes it and sets no listener on it.
   */
  @NonNull
  public final View mViewClickCardio;

  @NonNull
  public final View mViewClickMixed;

  @NonNull
  public final View mViewClickStrength;

  /**
   * Camel-case form of the workout_type_cardio id; the mixed and strength icon fields follow the
   * same rule, while the other fields match their ids exactly.
   */
  @NonNull
  public final AppCompatImageView workoutTypeCardio;

  @NonNull
  public final AppCompatImageView workoutTypeMixed;

  @NonNull
  public final AppCompatImageView workoutTypeStrength;

  /**
   * Parameters arrive in the same order that bind performs its lookups; only bind calls this,
   * after all 22 views have been found, so no field is ever null.
   */
  private FragmentTrainWorkoutTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mDivider1, @NonNull View mDivider2, @NonNull View mDivider3,
      @NonNull Guideline mGuidelineEnd, @NonNull Guideline mGuidelineIcon,
      @NonNull Guideline mGuidelineStart, @NonNull AppCompatImageView mImageViewArrowCardio,
      @NonNull AppCompatImageView mImageViewArrowMixed,
      @NonNull AppCompatImageView mImageViewArrowStrength, @NonNull AppCompatTextView mTextViewTitle,
      @NonNull AppCompatTextView mTextViewType, @NonNull AppCompatTextView mTextViewTypeDetail,
      @NonNull AppCompatTextView mTextViewTypeMixed,
      @NonNull AppCompatTextView mTextViewTypeMixedDetail,
      @NonNull AppCompatTextView mTextViewTypeStrength,
      @NonNull AppCompatTextView mTextViewTypeStrengthDetail, @NonNull View mViewClickCardio,
      @NonNull View mViewClickMixed, @NonNull View mViewClickStrength,
      @NonNull AppCompatImageView workoutTypeCardio, @NonNull AppCompatImageView workoutTypeMixed,
      @NonNull AppCompatImageView workoutTypeStrength) {
    this.rootView = rootView;
    this.mDivider1 = mDivider1;
    this.mDivider2 = mDivider2;
    this.mDivider3 = mDivider3;
    this.mGuidelineEnd = mGuidelineEnd;
    this.mGuidelineIcon = mGuidelineIcon;
    this.mGuidelineStart = mGuidelineStart;
    this.mImageViewArrowCardio = mImageViewArrowCardio;
    this.mImageViewArrowMixed = mImageViewArrowMixed;
    this.mImageViewArrowStrength = mImageViewArrowStrength;
    this.mTextViewTitle = mTextViewTitle;
    this.mTextViewType = mTextViewType;
    this.mTextViewTypeDetail = mTextViewTypeDetail;
    this.mTextViewTypeMixed = mTextViewTypeMixed;
    this.mTextViewTypeMixedDetail = mTextViewTypeMixedDetail;
    this.mTextViewTypeStrength = mTextViewTypeStrength;
    this.mTextViewTypeStrengthDetail = mTextViewTypeStrengthDetail;
    this.mViewClickCardio = mViewClickCardio;
    this.mViewClickMixed = mViewClickMixed;
    this.mViewClickStrength = mViewClickStrength;
    this.workoutTypeCardio = workoutTypeCardio;
    this.workoutTypeMixed = workoutTypeMixed;
    this.workoutTypeStrength = workoutTypeStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received and cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTrainWorkoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainWorkoutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root, not the parent; the
    // parent, if given, still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_train_workout_type, parent, false);
    // Precondition: a true flag needs a non-null parent, since addView is called on it with no
    // null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTrainWorkoutTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw below, with id left at the failed lookup. For
    // example, if the tenth id, mTextViewTitle, is absent, nine lookups succeed, id holds
    // R.id.mTextViewTitle, and the remaining twelve lookups are skipped.
    missingId: {
      id = R.id.mDivider1;
      // findChildViewById searches only below rootView, and because it is generic the assignment
      // casts the result; a view with this id but an incompatible type throws ClassCastException
      // instead of reaching the null check.
      View mDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (mDivider1 == null) {
        break missingId;
      }

      id = R.id.mDivider2;
      View mDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (mDivider2 == null) {
        break missingId;
      }

      id = R.id.mDivider3;
      View mDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (mDivider3 == null) {
        break missingId;
      }

      id = R.id.mGuidelineEnd;
      Guideline mGuidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineEnd == null) {
        break missingId;
      }

      id = R.id.mGuidelineIcon;
      Guideline mGuidelineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineIcon == null) {
        break missingId;
      }

      id = R.id.mGuidelineStart;
      Guideline mGuidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineStart == null) {
        break missingId;
      }

      id = R.id.mImageViewArrowCardio;
      AppCompatImageView mImageViewArrowCardio = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewArrowCardio == null) {
        break missingId;
      }

      id = R.id.mImageViewArrowMixed;
      AppCompatImageView mImageViewArrowMixed = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewArrowMixed == null) {
        break missingId;
      }

      id = R.id.mImageViewArrowStrength;
      AppCompatImageView mImageViewArrowStrength = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewArrowStrength == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewType;
      AppCompatTextView mTextViewType = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewType == null) {
        break missingId;
      }

      id = R.id.mTextViewTypeDetail;
      AppCompatTextView mTextViewTypeDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTypeDetail == null) {
        break missingId;
      }

      id = R.id.mTextViewTypeMixed;
      AppCompatTextView mTextViewTypeMixed = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTypeMixed == null) {
        break missingId;
      }

      id = R.id.mTextViewTypeMixedDetail;
      AppCompatTextView mTextViewTypeMixedDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTypeMixedDetail == null) {
        break missingId;
      }

      id = R.id.mTextViewTypeStrength;
      AppCompatTextView mTextViewTypeStrength = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTypeStrength == null) {
        break missingId;
      }

      id = R.id.mTextViewTypeStrengthDetail;
      AppCompatTextView mTextViewTypeStrengthDetail = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTypeStrengthDetail == null) {
        break missingId;
      }

      id = R.id.mViewClickCardio;
      View mViewClickCardio = ViewBindings.findChildViewById(rootView, id);
      if (mViewClickCardio == null) {
        break missingId;
      }

      id = R.id.mViewClickMixed;
      View mViewClickMixed = ViewBindings.findChildViewById(rootView, id);
      if (mViewClickMixed == null) {
        break missingId;
      }

      id = R.id.mViewClickStrength;
      View mViewClickStrength = ViewBindings.findChildViewById(rootView, id);
      if (mViewClickStrength == null) {
        break missingId;
      }

      // Underscored ids are used verbatim here even though the fields are camel case.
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

      id = R.id.workout_type_strength;
      AppCompatImageView workoutTypeStrength = ViewBindings.findChildViewById(rootView, id);
      if (workoutTypeStrength == null) {
        break missingId;
      }

      // The root's type is first checked here, after all 22 lookups succeed; a root that holds
      // every view but is not a ConstraintLayout fails with ClassCastException rather than the
      // missing-view message.
      return new FragmentTrainWorkoutTypeBinding((ConstraintLayout) rootView, mDivider1, mDivider2,
          mDivider3, mGuidelineEnd, mGuidelineIcon, mGuidelineStart, mImageViewArrowCardio,
          mImageViewArrowMixed, mImageViewArrowStrength, mTextViewTitle, mTextViewType,
          mTextViewTypeDetail, mTextViewTypeMixed, mTextViewTypeMixedDetail, mTextViewTypeStrength,
          mTextViewTypeStrengthDetail, mViewClickCardio, mViewClickMixed, mViewClickStrength,
          workoutTypeCardio, workoutTypeMixed, workoutTypeStrength);
    }
    // getResourceName gives the package:type/entry form, so the message ends in the missing view's
    // id name, such as id/mTextViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so neither bind nor the inflate overloads declare it,
    // and callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
