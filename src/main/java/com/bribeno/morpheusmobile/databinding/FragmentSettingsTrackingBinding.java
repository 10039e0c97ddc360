/*
 * Binds the fragment_settings_tracking layout: a back image, a save button, a title, three text
 * views and the ConstraintLayout root, which is exposed both through getRoot and through
 * parentView. The inflate methods hand the inflated root to bind, which finds six children by id
 * in order and only then builds the object. The first absent id stops binding with an exception
 * naming it, so a constructed instance never has a null field.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentSettingsTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewBack;

  @NonNull
  public final AppCompatButton mSaveButton;

  @NonNull
  public final AppCompatTextView mTextViewSettings;

  @NonNull
  public final AppCompatTextView onboardActivitiesSpinner;

  @NonNull
  public final AppCompatTextView onboardSleepSpinner;

  @NonNull
  public final AppCompatTextView onboardTrackingGuideLink;

  /**
   * Not looked up by id; bind sets it to the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private FragmentSettingsTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewBack, @NonNull AppCompatButton mSaveButton,
      @NonNull AppCompatTextView mTextViewSettings, @NonNull AppCompatTextView onboardActivitiesSpinner,
      @NonNull AppCompatTextView onboardSleepSpinner, @NonNull AppCompatTextView onboardTrackingGuideLink,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.mImageViewBack = mImageViewBack;
    this.mSaveButton = mSaveButton;
    this.mTextViewSettings = mTextViewSettings;
    this.onboardActivitiesSpinner = onboardActivitiesSpinner;
    this.onboardSleepSpinner = onboardSleepSpinner;
    this.onboardTrackingGuideLink = onboardTrackingGuideLink;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but not attached here, so the returned view is the
    // layout root that bind expects; attaching with true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsTrackingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it still names the view that was not
    // found. Example: with no onboard_sleep_spinner, checks one to four pass, the fifth breaks,
    // and onboard_tracking_guide_link is never searched.
    missingId: {
      id = R.id.mImageViewBack;
      AppCompatImageView mImageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBack == null) {
        break missingId;
      }

      id = R.id.mSaveButton;
      AppCompatButton mSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mSaveButton == null) {
        break missingId;
      }

      id = R.id.mTextViewSettings;
      AppCompatTextView mTextViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSettings == null) {
        break missingId;
      }

      id = R.id.onboard_activities_spinner;
      AppCompatTextView onboardActivitiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (onboardActivitiesSpinner == null) {
        break missingId;
      }

      id = R.id.onboard_sleep_spinner;
      AppCompatTextView onboardSleepSpinner = ViewBindings.findChildViewById(rootView, id);
      if (onboardSleepSpinner == null) {
        break missingId;
      }

      id = R.id.onboard_tracking_guide_link;
      AppCompatTextView onboardTrackingGuideLink = ViewBindings.findChildViewById(rootView, id);
      if (onboardTrackingGuideLink == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of another class fails here
      // with ClassCastException rather than at the start.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new FragmentSettingsTrackingBinding((ConstraintLayout) rootView, mImageViewBack,
          mSaveButton, mTextViewSettings, onboardActivitiesSpinner, onboardSleepSpinner,
          onboardTrackingGuideLink, parentView);
    }
    // getResourceName gives the readable qualified name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
