/*
 * Inflates layout_green_zone_interrval and binds four LinearLayoutCompat containers and four
 * AppCompatTextView titles under a ConstraintLayout root. It reads exactly the same R.id values as
 * the blue zone binding, including mLinearBlueZoneRepeats, so this layout must define that same id
 * set. Both inflate overloads pass through bind. bind either returns a fully populated instance or
 * throws, naming the first id it could not find.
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

public final class LayoutGreenZoneInterrvalBinding implements ViewBinding {
  /**
   * Exposed by getRoot. It is typed ConstraintLayout, which bind enforces with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All eight view fields are final and non-null once construction finishes. They are set only
   * from bind's successful lookups.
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
   * Private, so an instance always comes from bind with all eight views resolved.
   */
  private LayoutGreenZoneInterrvalBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutGreenZoneInterrvalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is built without container layout params and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGreenZoneInterrvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent argument only sizes its layout params.
    View root = inflater.inflate(R.layout.layout_green_zone_interrval, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGreenZoneInterrvalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is set before each search, so a break carries the first missing id out of the block.
    // If mLinearSS1 and mTextViewTitle4 are both absent, the error names mLinearSS1. A found view
    // of the wrong class throws ClassCastException at its assignment instead.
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

      // The cast requires the passed root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutGreenZoneInterrvalBinding((ConstraintLayout) rootView,
          mLinearBlueZoneRepeats, mLinearSS1, mLinearSS2, mLinearTempoInterval, mTextViewTitle,
          mTextViewTitle2, mTextViewTitle3, mTextViewTitle4);
    }
    // Converts the leftover id into its full resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
