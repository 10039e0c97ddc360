/*
 * Binds the fragment_settings layout, whose root is a ConstraintLayout, to fourteen typed
 * child-view fields. The inflate overloads create the view tree and hand it to bind, which can
 * also be called directly on an existing tree. bind looks up each child by id in field order and
 * constructs the binding only if none is missing. The first missing id ends the lookups and is
 * reported by name in a NullPointerException.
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

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is typed as ConstraintLayout because bind casts the given
   * view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mImageViewBackIcon;

  @NonNull
  public final AppCompatImageView mImageViewFit;

  @NonNull
  public final AppCompatImageView mImageViewFitArrow;

  @NonNull
  public final AppCompatImageView mImageViewInvite;

  @NonNull
  public final AppCompatImageView mImageViewInviteArrow;

  @NonNull
  public final AppCompatImageView mImageViewTrack;

  @NonNull
  public final AppCompatImageView mImageViewTrackArrow;

  @NonNull
  public final LinearLayoutCompat mLinearFitness;

  @NonNull
  public final LinearLayoutCompat mLinearInvitation;

  @NonNull
  public final LinearLayoutCompat mLinearTrackingSetup;

  @NonNull
  public final AppCompatTextView mTextViewFit;

  @NonNull
  public final AppCompatTextView mTextViewInvite;

  @NonNull
  public final AppCompatTextView mTextViewSettings;

  @NonNull
  public final AppCompatTextView mTextViewTrack;

  /**
   * Reachable only through bind, so each reference it stores has already been checked for null.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mImageViewBackIcon,
      @NonNull AppCompatImageView mImageViewFit, @NonNull AppCompatImageView mImageViewFitArrow,
      @NonNull AppCompatImageView mImageViewInvite,
      @NonNull AppCompatImageView mImageViewInviteArrow,
      @NonNull AppCompatImageView mImageViewTrack,
      @NonNull AppCompatImageView mImageViewTrackArrow,
      @NonNull LinearLayoutCompat mLinearFitness, @NonNull LinearLayoutCompat mLinearInvitation,
      @NonNull LinearLayoutCompat mLinearTrackingSetup, @NonNull AppCompatTextView mTextViewFit,
      @NonNull AppCompatTextView mTextViewInvite, @NonNull AppCompatTextView mTextViewSettings,
      @NonNull AppCompatTextView mTextViewTrack) {
    this.rootView = rootView;
    this.mImageViewBackIcon = mImageViewBackIcon;
    this.mImageViewFit = mImageViewFit;
    this.mImageViewFitArrow = mImageViewFitArrow;
    this.mImageViewInvite = mImageViewInvite;
    this.mImageViewInviteArrow = mImageViewInviteArrow;
    this.mImageViewTrack = mImageViewTrack;
    this.mImageViewTrackArrow = mImageViewTrackArrow;
    this.mLinearFitness = mLinearFitness;
    this.mLinearInvitation = mLinearInvitation;
    this.mLinearTrackingSetup = mLinearTrackingSetup;
    this.mTextViewFit = mTextViewFit;
    this.mTextViewInvite = mTextViewInvite;
    this.mTextViewSettings = mTextViewSettings;
    this.mTextViewTrack = mTextViewTrack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment, which leaves the inflated root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching on its own, while a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path can name the view that was not found.
    int id;
    // Any break jumps past the return to the exception below, so the return runs only once all
    // fourteen lookups have returned non-null.
    missingId: {
      id = R.id.mImageViewBackIcon;
      AppCompatImageView mImageViewBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewBackIcon == null) {
        break missingId;
      }

      id = R.id.mImageViewFit;
      AppCompatImageView mImageViewFit = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewFit == null) {
        break missingId;
      }

      id = R.id.mImageViewFitArrow;
      AppCompatImageView mImageViewFitArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewFitArrow == null) {
        break missingId;
      }

      id = R.id.mImageViewInvite;
      AppCompatImageView mImageViewInvite = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewInvite == null) {
        break missingId;
      }

      id = R.id.mImageViewInviteArrow;
      AppCompatImageView mImageViewInviteArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewInviteArrow == null) {
        break missingId;
      }

      id = R.id.mImageViewTrack;
      AppCompatImageView mImageViewTrack = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewTrack == null) {
        break missingId;
      }

      id = R.id.mImageViewTrackArrow;
      AppCompatImageView mImageViewTrackArrow = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewTrackArrow == null) {
        break missingId;
      }

      id = R.id.mLinearFitness;
      LinearLayoutCompat mLinearFitness = ViewBindings.findChildViewById(rootView, id);
      if (mLinearFitness == null) {
        break missingId;
      }

      id = R.id.mLinearInvitation;
      LinearLayoutCompat mLinearInvitation = ViewBindings.findChildViewById(rootView, id);
      if (mLinearInvitation == null) {
        break missingId;
      }

      id = R.id.mLinearTrackingSetup;
      LinearLayoutCompat mLinearTrackingSetup = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTrackingSetup == null) {
        break missingId;
      }

      id = R.id.mTextViewFit;
      AppCompatTextView mTextViewFit = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewFit == null) {
        break missingId;
      }

      id = R.id.mTextViewInvite;
      AppCompatTextView mTextViewInvite = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewInvite == null) {
        break missingId;
      }

      id = R.id.mTextViewSettings;
      AppCompatTextView mTextViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewSettings == null) {
        break missingId;
      }

      id = R.id.mTextViewTrack;
      AppCompatTextView mTextViewTrack = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTrack == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and is evaluated only after all
      // children are found.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, mImageViewBackIcon,
          mImageViewFit, mImageViewFitArrow, mImageViewInvite, mImageViewInviteArrow,
          mImageViewTrack, mImageViewTrackArrow, mLinearFitness, mLinearInvitation,
          mLinearTrackingSetup, mTextViewFit, mTextViewInvite, mTextViewSettings, mTextViewTrack);
    }
    // Reports only the first missing view in lookup order. If mLinearInvitation and mTextViewFit
    // were both absent, the break happens at mLinearInvitation, and the message ends with
    // package:id/mLinearInvitation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
