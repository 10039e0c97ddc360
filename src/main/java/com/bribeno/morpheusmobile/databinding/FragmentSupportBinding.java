/*
 * Binds the support screen layout: inflate builds it from R.layout.fragment_support and hands the
 * root to bind. bind finds the back image, the two option rows, the title text and the title bar
 * by id and stores them in final fields. Lookups run in that order, and the first absent view ends
 * binding with a NullPointerException that names its resource entry.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewBackSupport;

  @NonNull
  public final LinearLayoutCompat mLinearProductTutorial;

  @NonNull
  public final LinearLayoutCompat mLinearRequestHelp;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final LinearLayoutCompat mTitleBar;

  /**
   * Only bind calls this, after all five children have been found non-null.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewBackSupport,
      @NonNull LinearLayoutCompat mLinearProductTutorial,
      @NonNull LinearLayoutCompat mLinearRequestHelp, @NonNull AppCompatTextView mTextViewTitle,
      @NonNull LinearLayoutCompat mTitleBar) {
    this.rootView = rootView;
    this.mImageViewBackSupport = mImageViewBackSupport;
    this.mLinearProductTutorial = mLinearProductTutorial;
    this.mLinearRequestHelp = mLinearRequestHelp;
    this.mTextViewTitle = mTextViewTitle;
    this.mTitleBar = mTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater itself never attaches the root; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Each of the five fields is a descendant found by id; none of them is the root itself.
    missingId: {
      id = R.id.mImageViewBackSupport;
      AppCompatImageView mImageViewBackSupport = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackSupport == null) {
        break missingId;
      }

      id = R.id.mLinearProductTutorial;
      LinearLayoutCompat mLinearProductTutorial = ViewBindings.findChildViewById(rootView, id);
      if (mLinearProductTutorial == null) {
        break missingId;
      }

      id = R.id.mLinearRequestHelp;
      LinearLayoutCompat mLinearRequestHelp = ViewBindings.findChildViewById(rootView, id);
      if (mLinearRequestHelp == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      LinearLayoutCompat mTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mTitleBar == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five lookups have passed.
      return new FragmentSupportBinding((ConstraintLayout) rootView, mImageViewBackSupport,
          mLinearProductTutorial, mLinearRequestHelp, mTextViewTitle, mTitleBar);
    }
    // For example, a layout lacking mTitleBar arrives here with id still set to R.id.mTitleBar,
    // and the message ends in id/mTitleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
