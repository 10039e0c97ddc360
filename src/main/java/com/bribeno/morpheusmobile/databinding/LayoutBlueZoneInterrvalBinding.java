/*
 * Inflates layout_blue_zone_interrval and binds eight of its views by id: four LinearLayoutCompat
 * containers and four AppCompatTextView titles, under a ConstraintLayout root. The no-parent
 * inflate delegates to the three-argument inflate, and that one passes the inflated root to bind.
 * bind resolves the ids one at a time and stops at the first that is not found. It then reports
 * that id by name in a NullPointerException, so a partial binding is never returned.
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

public final class LayoutBlueZoneInterrvalBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed through getRoot. Its ConstraintLayout type is enforced by
   * the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and non-null once bind returns. Callers can use them without
   * null checks for the life of this object.
   */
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

  /**
   * Reachable only from bind, after all eight lookups have succeeded.
   */
  private LayoutBlueZoneInterrvalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat mLinearBlueZoneRepeats,
      @NonNull LinearLayoutCompat mLinearSS1, @NonNull LinearLayoutCompat mLinearSS2,
      @NonNull LinearLayoutCompat mLinearTempoInterval,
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
  public static LayoutBlueZoneInterrvalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlueZoneInterrvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only shapes the layout params,
    // and attaching happens in the step that follows.
    View root = inflater.inflate(R.layout.layout_blue_zone_interrval, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlueZoneInterrvalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view's
    // id. For example, if mLinearSS2 and mTextViewTitle3 are both absent, the message names
    // mLinearSS2. A view that is present but of another class fails with ClassCastException at its
    // assignment, not here.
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

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutBlueZoneInterrvalBinding((ConstraintLayout) rootView,
          mLinearBlueZoneRepeats, mLinearSS1, mLinearSS2, mLinearTempoInterval, mTextViewTitle,
          mTextViewTitle2, mTextViewTitle3, mTextViewTitle4);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
