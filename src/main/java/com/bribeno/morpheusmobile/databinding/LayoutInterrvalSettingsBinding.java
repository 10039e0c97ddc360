/*
 * Gives callers typed, non-null fields for the eleven views of the layout_interrval_settings
 * layout under a CoordinatorLayout root, so they do not look each one up by ID. A caller either
 * goes through an inflate overload, which always ends in bind, or passes an already inflated root
 * straight to bind. bind resolves every child before the private constructor runs. An instance
 * therefore either holds all eleven views or is never built, and the failure names the first ID
 * that could not be found.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bribeno.morpheusmobile.R;

public final class LayoutInterrvalSettingsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows ViewBinding's View return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton mButtonLoad;

  @NonNull
  public final TextInputEditText mEditTextIntervalRep;

  @NonNull
  public final TextInputEditText mEditTextRestTime;

  @NonNull
  public final TextInputEditText mEditTextWorkTime;

  @NonNull
  public final TextInputLayout mInputLayoutReps;

  @NonNull
  public final TextInputLayout mInputLayoutRest;

  @NonNull
  public final TextInputLayout mInputLayoutWork;

  @NonNull
  public final LinearLayoutCompat mLinearContainer;

  @NonNull
  public final AppCompatTextView mTextViewAlert;

  @NonNull
  public final AppCompatTextView mTextViewTotalTimeContent;

  @NonNull
  public final View mViewDivider;

  /**
   * Private so instances come only from bind, which has already rejected every null lookup; the
   * constructor itself checks nothing and only stores the references.
   */
  private LayoutInterrvalSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton mButtonLoad, @NonNull TextInputEditText mEditTextIntervalRep,
      @NonNull TextInputEditText mEditTextRestTime, @NonNull TextInputEditText mEditTextWorkTime,
      @NonNull TextInputLayout mInputLayoutReps, @NonNull TextInputLayout mInputLayoutRest,
      @NonNull TextInputLayout mInputLayoutWork, @NonNull LinearLayoutCompat mLinearContainer,
      @NonNull AppCompatTextView mTextViewAlert, @NonNull AppCompatTextView mTextViewTotalTimeContent,
      @NonNull View mViewDivider) {
    this.rootView = rootView;
    this.mButtonLoad = mButtonLoad;
    this.mEditTextIntervalRep = mEditTextIntervalRep;
    this.mEditTextRestTime = mEditTextRestTime;
    this.mEditTextWorkTime = mEditTextWorkTime;
    this.mInputLayoutReps = mInputLayoutReps;
    this.mInputLayoutRest = mInputLayoutRest;
    this.mInputLayoutWork = mInputLayoutWork;
    this.mLinearContainer = mLinearContainer;
    this.mTextViewAlert = mTextViewAlert;
    this.mTextViewTotalTimeContent = mTextViewTotalTimeContent;
    this.mViewDivider = mViewDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML have nothing to be resolved
   * against, and the returned root is not attached to any view.
   */
  @NonNull
  public static LayoutInterrvalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterrvalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, while
    // still using parent, when given, to build layout params for the root.
    View root = inflater.inflate(R.layout.layout_interrval_settings, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterrvalSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // failed. For example, if mButtonLoad is found but mEditTextIntervalRep is not, the search
    // stops there and the error reports mEditTextIntervalRep even when later views are also
    // absent.
    missingId: {
      id = R.id.mButtonLoad;
      // findChildViewById yields null when no view under rootView carries the ID. Because the
      // generic result is assigned to a typed local, a view with this ID whose class is not
      // AppCompatButton or a subclass fails with ClassCastException instead of null.
      AppCompatButton mButtonLoad = ViewBindings.findChildViewById(rootView, id);
      if (mButtonLoad == null) {
        break missingId;
      }

      id = R.id.mEditTextIntervalRep;
      TextInputEditText mEditTextIntervalRep = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextIntervalRep == null) {
        break missingId;
      }

      id = R.id.mEditTextRestTime;
      TextInputEditText mEditTextRestTime = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextRestTime == null) {
        break missingId;
      }

      id = R.id.mEditTextWorkTime;
      TextInputEditText mEditTextWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (mEditTextWorkTime == null) {
        break missingId;
      }

      id = R.id.mInputLayoutReps;
      TextInputLayout mInputLayoutReps = ViewBindings.findChildViewById(rootView, id);
      if (mInputLayoutReps == null) {
        break missingId;
      }

      id = R.id.mInputLayoutRest;
      TextInputLayout mInputLayoutRest = ViewBindings.findChildViewById(rootView, id);
      if (mInputLayoutRest == null) {
        break missingId;
      }

      id = R.id.mInputLayoutWork;
      TextInputLayout mInputLayoutWork = ViewBindings.findChildViewById(rootView, id);
      if (mInputLayoutWork == null) {
        break missingId;
      }

      id = R.id.mLinearContainer;
      LinearLayoutCompat mLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (mLinearContainer == null) {
        break missingId;
      }

      id = R.id.mTextViewAlert;
      AppCompatTextView mTextViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewAlert == null) {
        break missingId;
      }

      id = R.id.mTextViewTotalTimeContent;
      AppCompatTextView mTextViewTotalTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTotalTimeContent == null) {
        break missingId;
      }

      id = R.id.mViewDivider;
      View mViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (mViewDivider == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root handed to bind is not a CoordinatorLayout.
      return new LayoutInterrvalSettingsBinding((CoordinatorLayout) rootView, mButtonLoad,
          mEditTextIntervalRep, mEditTextRestTime, mEditTextWorkTime, mInputLayoutReps,
          mInputLayoutRest, mInputLayoutWork, mLinearContainer, mTextViewAlert,
          mTextViewTotalTimeContent, mViewDivider);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/entry
    // name, so the unchecked NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
