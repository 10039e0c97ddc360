/*
 * Holds direct references to the views of the zone_semi_circle_view layout: a circle view, a
 * linear layout and two text views for each of the blue, green and red zones. inflate adds the
 * layout's content straight into a parent supplied by the caller and then hands that parent to
 * bind, so the parent itself becomes the binding's root. bind looks up every required id below the
 * root and builds the binding only when all twelve views are found. Otherwise it fails, naming the
 * first id it could not find.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.CircleView;

/** Top-level ViewBinding-generated container for the zone_semi_circle_view layout.
  * It exposes every named view in the XML tree as a public final field keyed by its id.
  */
public final class ZoneSemiCircleViewBinding implements ViewBinding {
  /**
   * This is the view the ids were looked up under. With inflate it is the caller's parent, not a
   * view created by the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleView mCircleBlueZone;

  @NonNull
  public final CircleView mCircleGreenZone;

  @NonNull
  public final CircleView mCircleRedZone;

  @NonNull
  public final LinearLayoutCompat mLinearBlueZone;

  @NonNull
  public final LinearLayoutCompat mLinearGreenZone;

  @NonNull
  public final LinearLayoutCompat mLinearRedZone;

  @NonNull
  public final AppCompatTextView mTextViewBlueZone;

  @NonNull
  public final AppCompatTextView mTextViewGreenZone;

  @NonNull
  public final AppCompatTextView mTextViewMinBlueZone;

  @NonNull
  public final AppCompatTextView mTextViewMinGreenZone;

  @NonNull
  public final AppCompatTextView mTextViewMinRedZone;

  @NonNull
  public final AppCompatTextView mTextViewRedZone;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that none of the views is null.
   */
  private ZoneSemiCircleViewBinding(@NonNull View rootView, @NonNull CircleView mCircleBlueZone,
      @NonNull CircleView mCircleGreenZone, @NonNull CircleView mCircleRedZone,
      @NonNull LinearLayoutCompat mLinearBlueZone, @NonNull LinearLayoutCompat mLinearGreenZone,
      @NonNull LinearLayoutCompat mLinearRedZone, @NonNull AppCompatTextView mTextViewBlueZone,
      @NonNull AppCompatTextView mTextViewGreenZone,
      @NonNull AppCompatTextView mTextViewMinBlueZone,
      @NonNull AppCompatTextView mTextViewMinGreenZone,
      @NonNull AppCompatTextView mTextViewMinRedZone, @NonNull AppCompatTextView mTextViewRedZone) {
    this.rootView = rootView;
    this.mCircleBlueZone = mCircleBlueZone;
    this.mCircleGreenZone = mCircleGreenZone;
    this.mCircleRedZone = mCircleRedZone;
    this.mLinearBlueZone = mLinearBlueZone;
    this.mLinearGreenZone = mLinearGreenZone;
    this.mLinearRedZone = mLinearRedZone;
    this.mTextViewBlueZone = mTextViewBlueZone;
    this.mTextViewGreenZone = mTextViewGreenZone;
    this.mTextViewMinBlueZone = mTextViewMinBlueZone;
    this.mTextViewMinGreenZone = mTextViewMinGreenZone;
    this.mTextViewMinRedZone = mTextViewMinRedZone;
    this.mTextViewRedZone = mTextViewRedZone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument inflate call, which attaches the inflated content to parent at once, so
   * this binding offers no way to build its views detached.
   */
  @NonNull
  public static ZoneSemiCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails fast with a clear
    // message instead of letting inflation go on without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zone_semi_circle_view, parent);
    // Binding the parent rather than a separately inflated view works because the lookups search
    // the subtree under the given root.
    return bind(parent);
  }

  @NonNull
  public static ZoneSemiCircleViewBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up so that, after a break, the error path knows which
    // view was missing.
    int id;
    // The lookups run in a fixed order and break out of this labelled block at the first null
    // result. The block returns only when every view is found, so leaving it always means a
    // missing view. For example, if the layout lacked mLinearGreenZone, id would still hold
    // R.id.mLinearGreenZone when the break happens, and the later text view lookups would not run.
    missingId: {
      id = R.id.mCircleBlueZone;
      CircleView mCircleBlueZone = ViewBindings.findChildViewById(rootView, id);
      if (mCircleBlueZone == null) {
        break missingId;
      }

      id = R.id.mCircleGreenZone;
      CircleView mCircleGreenZone = ViewBindings.findChildViewById(rootView, id);
      if (mCircleGreenZone == null) {
        break missingId;
      }

      id = R.id.mCircleRedZone;
      CircleView mCircleRedZone = ViewBindings.findChildViewById(rootView, id);
      if (mCircleRedZone == null) {
        break missingId;
      }

      id = R.id.mLinearBlueZone;
      LinearLayoutCompat mLinearBlueZone = ViewBindings.findChildViewById(rootView, id);
      if (mLinearBlueZone == null) {
        break missingId;
      }

      id = R.id.mLinearGreenZone;
      LinearLayoutCompat mLinearGreenZone = ViewBindings.findChildViewById(rootView, id);
      if (mLinearGreenZone == null) {
        break missingId;
      }

      id = R.id.mLinearRedZone;
      LinearLayoutCompat mLinearRedZone = ViewBindings.findChildViewById(rootView, id);
      if (mLinearRedZone == null) {
        break missingId;
      }

      id = R.id.mTextViewBlueZone;
      AppCompatTextView mTextViewBlueZone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewBlueZone == null) {
        break missingId;
      }

      id = R.id.mTextViewGreenZone;
      AppCompatTextView mTextViewGreenZone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewGreenZone == null) {
        break missingId;
      }

      id = R.id.mTextViewMinBlueZone;
      AppCompatTextView mTextViewMinBlueZone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMinBlueZone == null) {
        break missingId;
      }

      id = R.id.mTextViewMinGreenZone;
      AppCompatTextView mTextViewMinGreenZone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMinGreenZone == null) {
        break missingId;
      }

      id = R.id.mTextViewMinRedZone;
      AppCompatTextView mTextViewMinRedZone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMinRedZone == null) {
        break missingId;
      }

      id = R.id.mTextViewRedZone;
      AppCompatTextView mTextViewRedZone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRedZone == null) {
        break missingId;
      }

      return new ZoneSemiCircleViewBinding(rootView, mCircleBlueZone, mCircleGreenZone,
          mCircleRedZone, mLinearBlueZone, mLinearGreenZone, mLinearRedZone, mTextViewBlueZone,
          mTextViewGreenZone, mTextViewMinBlueZone, mTextViewMinGreenZone, mTextViewMinRedZone,
          mTextViewRedZone);
    }
    // Converts the missing id into its resource name so the exception says which view was absent
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
