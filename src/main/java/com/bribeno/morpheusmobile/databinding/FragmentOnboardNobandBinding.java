/*
 * Binds the views of the fragment_onboard_noband layout to typed final fields so callers can reach
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fifteen child views by id, one after another, and calls the private constructor
 * only when every lookup succeeds. The first id that is not found ends the search with a
 * NullPointerException naming that id. The root itself is held twice: as rootView for getRoot, and
 * as the public parentView.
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

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;

/**
 * View binding for the fragment_onboard_noband layout.
 */
public final class FragmentOnboardNobandBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It holds the same object as
   * parentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public alias of the root: bind casts the root to ConstraintLayout and passes that one
   * reference both here and as rootView.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatImageView mImageViewM7;

  @NonNull
  public final LinearLayoutCompat mLinearMorpheusLogo;

  @NonNull
  public final LinearLayoutCompat mLinearNo;

  @NonNull
  public final LinearLayoutCompat mLinearYes;

  @NonNull
  public final AppCompatButton mNextPage1;

  @NonNull
  public final AppCompatRadioButton mRadioNo;

  @NonNull
  public final AppCompatRadioButton mRadioYes;

  @NonNull
  public final AppCompatTextView mTextViewHint;

  @NonNull
  public final AppCompatTextView mTextViewLetsStarted;

  @NonNull
  public final AppCompatTextView mTextViewNo;

  @NonNull
  public final AppCompatTextView mTextViewYes;

  @NonNull
  public final View mViewBgInner;

  @NonNull
  public final View mViewBgOuter;

  /**
   * Typed as the app's LoadingGaugeMinor, so the layout element with this id must be of that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LoadingGaugeMinor recoveryGaugeNoBand;

  private FragmentOnboardNobandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatImageView mImageViewM7, @NonNull LinearLayoutCompat mLinearMorpheusLogo,
      @NonNull LinearLayoutCompat mLinearNo, @NonNull LinearLayoutCompat mLinearYes,
      @NonNull AppCompatButton mNextPage1, @NonNull AppCompatRadioButton mRadioNo,
      @NonNull AppCompatRadioButton mRadioYes, @NonNull AppCompatTextView mTextViewHint,
      @NonNull AppCompatTextView mTextViewLetsStarted, @NonNull AppCompatTextView mTextViewNo,
      @NonNull AppCompatTextView mTextViewYes, @NonNull View mViewBgInner,
      @NonNull View mViewBgOuter, @NonNull LoadingGaugeMinor recoveryGaugeNoBand) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.mImageView = mImageView;
    this.mImageViewM7 = mImageViewM7;
    this.mLinearMorpheusLogo = mLinearMorpheusLogo;
    this.mLinearNo = mLinearNo;
    this.mLinearYes = mLinearYes;
    this.mNextPage1 = mNextPage1;
    this.mRadioNo = mRadioNo;
    this.mRadioYes = mRadioYes;
    this.mTextViewHint = mTextViewHint;
    this.mTextViewLetsStarted = mTextViewLetsStarted;
    this.mTextViewNo = mTextViewNo;
    this.mTextViewYes = mTextViewYes;
    this.mViewBgInner = mViewBgInner;
    this.mViewBgOuter = mViewBgOuter;
    this.recoveryGaugeNoBand = recoveryGaugeNoBand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardNobandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the root are not turned into layout parameters
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardNobandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the call returns the layout's own root rather than
    // the parent. A non-null parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_onboard_noband, parent, false);
    // Attachment is done by hand afterwards, so attachToParent true needs a non-null parent; with
    // null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardNobandBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each check writes its id before the lookup, so the order here decides which id is reported.
    // If both mLinearNo and mRadioYes are absent, id ends as R.id.mLinearNo, because that check
    // comes first and the later ones never run.
    missingId: {
      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mImageViewM7;
      AppCompatImageView mImageViewM7 = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewM7 == null) {
        break missingId;
      }

      id = R.id.mLinearMorpheusLogo;
      LinearLayoutCompat mLinearMorpheusLogo = ViewBindings.findChildViewById(rootView, id);
      if (mLinearMorpheusLogo == null) {
        break missingId;
      }

      id = R.id.mLinearNo;
      LinearLayoutCompat mLinearNo = ViewBindings.findChildViewById(rootView, id);
      if (mLinearNo == null) {
        break missingId;
      }

      id = R.id.mLinearYes;
      LinearLayoutCompat mLinearYes = ViewBindings.findChildViewById(rootView, id);
      if (mLinearYes == null) {
        break missingId;
      }

      id = R.id.mNextPage1;
      AppCompatButton mNextPage1 = ViewBindings.findChildViewById(rootView, id);
      if (mNextPage1 == null) {
        break missingId;
      }

      id = R.id.mRadioNo;
      AppCompatRadioButton mRadioNo = ViewBindings.findChildViewById(rootView, id);
      if (mRadioNo == null) {
        break missingId;
      }

      id = R.id.mRadioYes;
      AppCompatRadioButton mRadioYes = ViewBindings.findChildViewById(rootView, id);
      if (mRadioYes == null) {
        break missingId;
      }

      id = R.id.mTextViewHint;
      AppCompatTextView mTextViewHint = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewHint == null) {
        break missingId;
      }

      id = R.id.mTextViewLetsStarted;
      AppCompatTextView mTextViewLetsStarted = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewLetsStarted == null) {
        break missingId;
      }

      id = R.id.mTextViewNo;
      AppCompatTextView mTextViewNo = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewNo == null) {
        break missingId;
      }

      id = R.id.mTextViewYes;
      AppCompatTextView mTextViewYes = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewYes == null) {
        break missingId;
      }

      id = R.id.mViewBgInner;
      View mViewBgInner = ViewBindings.findChildViewById(rootView, id);
      if (mViewBgInner == null) {
        break missingId;
      }

      id = R.id.mViewBgOuter;
      View mViewBgOuter = ViewBindings.findChildViewById(rootView, id);
      if (mViewBgOuter == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, before the gauge lookup runs.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recoveryGaugeNoBand;
      LoadingGaugeMinor recoveryGaugeNoBand = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGaugeNoBand == null) {
        break missingId;
      }

      // Reached only with all fifteen views non-null. Returning here is the sole way to skip the
      // error path below the block.
      return new FragmentOnboardNobandBinding((ConstraintLayout) rootView, parentView, mImageView,
          mImageViewM7, mLinearMorpheusLogo, mLinearNo, mLinearYes, mNextPage1, mRadioNo, mRadioYes,
          mTextViewHint, mTextViewLetsStarted, mTextViewNo, mTextViewYes, mViewBgInner,
          mViewBgOuter, recoveryGaugeNoBand);
    }
    // getResourceName gives the full package:type/entry form, so a missing gauge yields a message
    // ending in id/recoveryGaugeNoBand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
