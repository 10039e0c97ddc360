/*
 * Binds the views of the fragment_onboard_page_1 layout to typed final fields. Both inflate
 * methods funnel into bind, which can also wrap a root inflated elsewhere. bind finds thirteen
 * child views by id in a fixed order and builds the binding only if none is missing. Otherwise it
 * throws a NullPointerException carrying the resource name of the first absent id. The root
 * ConstraintLayout is exposed through getRoot and again through the public parentView field.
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
 * View binding for the fragment_onboard_page_1 layout.
 */
public final class FragmentOnboardPage1Binding implements ViewBinding {
  /**
   * Same object as parentView; kept private so the ViewBinding contract goes through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind fills it by casting the root, so it always equals getRoot().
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

  /**
   * Must be a LoadingGaugeMinor in the layout; a view of another class under this id makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LoadingGaugeMinor recoveryGauge1;

  /**
   * Private, so instances exist only after bind has null-checked all thirteen children; the
   * constructor itself only stores references.
   */
  private FragmentOnboardPage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatImageView mImageViewM7, @NonNull LinearLayoutCompat mLinearMorpheusLogo,
      @NonNull LinearLayoutCompat mLinearNo, @NonNull LinearLayoutCompat mLinearYes,
      @NonNull AppCompatButton mNextPage1, @NonNull AppCompatRadioButton mRadioNo,
      @NonNull AppCompatRadioButton mRadioYes, @NonNull AppCompatTextView mTextViewHint,
      @NonNull AppCompatTextView mTextViewLetsStarted, @NonNull AppCompatTextView mTextViewNo,
      @NonNull AppCompatTextView mTextViewYes, @NonNull LoadingGaugeMinor recoveryGauge1) {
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
    this.recoveryGauge1 = recoveryGauge1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the returned view is the layout root, which bind needs;
    // the parent, when present, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_onboard_page_1, parent, false);
    // Adds the root by hand, so a true attachToParent with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardPage1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each check first writes its id into id, so the first absent view in this order is the one
    // reported. For example, with mNextPage1 and mTextViewHint both missing, the message names
    // mNextPage1.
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

      // A cast, not a search, so a root of any other class fails here with ClassCastException
      // rather than the NullPointerException below.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.recoveryGauge1;
      LoadingGaugeMinor recoveryGauge1 = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGauge1 == null) {
        break missingId;
      }

      // Runs only when every check passed; all thirteen references are non-null at this point.
      return new FragmentOnboardPage1Binding((ConstraintLayout) rootView, parentView, mImageView,
          mImageViewM7, mLinearMorpheusLogo, mLinearNo, mLinearYes, mNextPage1, mRadioNo, mRadioYes,
          mTextViewHint, mTextViewLetsStarted, mTextViewNo, mTextViewYes, recoveryGauge1);
    }
    // Reached only via a break. The full resource name, such as one ending in id/recoveryGauge1,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
