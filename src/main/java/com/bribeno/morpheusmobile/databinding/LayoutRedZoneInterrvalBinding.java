/*
 * Wraps a ConstraintLayout-rooted view tree holding four LinearLayoutCompat containers and four
 * title text views, giving each a typed final field. inflate builds the tree and hands its root to
 * bind. bind checks all eight children in a fixed order and builds the binding only when every one
 * is present. Fields are set once in the private constructor, so holders of an instance can rely
 * on them being non-null and unchanging.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutRedZoneInterrvalBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat mLinearBlueZoneRepeats;

  @NonNull
  public final LinearLayoutCompat mLinearSS1;

  @NonNull
  public final LinearLayoutCompat mLinearSS2;

  @NonNull
  public final LinearLayoutCompat mLinearTempoInterval;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final AppCompatTextView mTextViewTitle2;

  @NonNull
  public final AppCompatTextView mTextViewTitle3;

  @NonNull
  public final AppCompatTextView mTextViewTitle4;

  private LayoutRedZoneInterrvalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat mLinearBlueZoneRepeats, @NonNull LinearLayoutCompat mLinearSS1,
      @NonNull LinearLayoutCompat mLinearSS2, @NonNull LinearLayoutCompat mLinearTempoInterval,
      @NonNull AppCompatTextView mTextViewTitle, @NonNull AppCompatTextView mTextViewTitle2,
      @NonNull AppCompatTextView mTextViewTitle3, @NonNull AppCompatTextView mTextViewTitle4) {
    this.rootView = rootView;
    this.mLinearBlueZoneRepeats = mLinearBlueZoneRepeats;
    this.mLinearSS1 = mLinearSS1;
    this.mLinearSS2 = mLinearSS2;
    this.mLinearTempoInterval = mLinearTempoInterval;
    this.mTextViewTitle = mTextViewTitle;
    this.mTextViewTitle2 = mTextViewTitle2;
    this.mTextViewTitle3 = mTextViewTitle3;
    this.mTextViewTitle4 = mTextViewTitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedZoneInterrvalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedZoneInterrvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only drives layout parameter creation. Attaching is
    // done by the following addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_red_zone_interrval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedZoneInterrvalBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in field order, and each writes its ID to id first. The first absent
    // view ends the block with id still pointing at it. If the four containers and mTextViewTitle
    // through mTextViewTitle3 are found but mTextViewTitle4 is not, the exception names
    // mTextViewTitle4. If mLinearSS1 is absent, the search stops there and the six later IDs are
    // never checked.
    missingId: {
      id = R.id.mLinearBlueZoneRepeats;
      LinearLayoutCompat mLinearBlueZoneRepeats = ViewBindings.findChildViewById(rootView, id);
      if (mLinearBlueZoneRepeats == null) {
        break missingId;
      }

      id = R.id.mLinearSS1;
      LinearLayoutCompat mLinearSS1 = ViewBindings.findChildViewById(rootView, id);
      if (mLinearSS1 == null) {
        break missingId;
      }

      id = R.id.mLinearSS2;
      LinearLayoutCompat mLinearSS2 = ViewBindings.findChildViewById(rootView, id);
      if (mLinearSS2 == null) {
        break missingId;
      }

      id = R.id.mLinearTempoInterval;
      LinearLayoutCompat mLinearTempoInterval = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTempoInterval == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle2;
      AppCompatTextView mTextViewTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle2 == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle3;
      AppCompatTextView mTextViewTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle3 == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle4;
      AppCompatTextView mTextViewTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle4 == null) {
        break missingId;
      }

      // Casts the supplied root to ConstraintLayout; a root of another type throws
      // ClassCastException instead of returning.
      return new LayoutRedZoneInterrvalBinding((ConstraintLayout) rootView,
          mLinearBlueZoneRepeats, mLinearSS1, mLinearSS2, mLinearTempoInterval, mTextViewTitle,
          mTextViewTitle2, mTextViewTitle3, mTextViewTitle4);
    }
    // Maps the failing numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
