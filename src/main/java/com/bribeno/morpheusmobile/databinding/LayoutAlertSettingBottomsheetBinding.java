/*
 * Binds twelve AppCompatTextView children of the layout_alert_setting_bottomsheet layout, whose
 * root is a CoordinatorLayout, to final fields. inflate inflates the layout, optionally attaches
 * it to parent, and passes the root to bind. bind finds each child by id in a fixed order and
 * builds the binding through the private constructor. The first id that is not found is reported
 * in a NullPointerException, so no binding is ever returned with a null field.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutAlertSettingBottomsheetBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; unlike the children it is not looked up but cast from the view
   * passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is assigned once by the constructor, and bind has already checked it for
   * null.
   */
  @NonNull
  public final AppCompatTextView mTextViewCountdown;

  @NonNull
  public final AppCompatTextView mTextViewCountdownTone;

  @NonNull
  public final AppCompatTextView mTextViewDone;

  @NonNull
  public final AppCompatTextView mTextViewOutZoneTarget;

  @NonNull
  public final AppCompatTextView mTextViewOutZoneTargetTone;

  @NonNull
  public final AppCompatTextView mTextViewRestTime;

  @NonNull
  public final AppCompatTextView mTextViewRestTimeTone;

  @NonNull
  public final AppCompatTextView mTextViewStartWork;

  @NonNull
  public final AppCompatTextView mTextViewStartWorkTone;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final AppCompatTextView mTextViewZoneTarget;

  @NonNull
  public final AppCompatTextView mTextViewZoneTargetTone;

  /**
   * All twelve child parameters share one type, so the compiler cannot catch a swapped argument at
   * the call in bind; the order there must match this parameter order exactly.
   */
  private LayoutAlertSettingBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView mTextViewCountdown,
      @NonNull AppCompatTextView mTextViewCountdownTone,
      @NonNull AppCompatTextView mTextViewDone,
      @NonNull AppCompatTextView mTextViewOutZoneTarget,
      @NonNull AppCompatTextView mTextViewOutZoneTargetTone,
      @NonNull AppCompatTextView mTextViewRestTime,
      @NonNull AppCompatTextView mTextViewRestTimeTone,
      @NonNull AppCompatTextView mTextViewStartWork,
      @NonNull AppCompatTextView mTextViewStartWorkTone,
      @NonNull AppCompatTextView mTextViewTitle,
      @NonNull AppCompatTextView mTextViewZoneTarget,
      @NonNull AppCompatTextView mTextViewZoneTargetTone) {
    this.rootView = rootView;
    this.mTextViewCountdown = mTextViewCountdown;
    this.mTextViewCountdownTone = mTextViewCountdownTone;
    this.mTextViewDone = mTextViewDone;
    this.mTextViewOutZoneTarget = mTextViewOutZoneTarget;
    this.mTextViewOutZoneTargetTone = mTextViewOutZoneTargetTone;
    this.mTextViewRestTime = mTextViewRestTime;
    this.mTextViewRestTimeTone = mTextViewRestTimeTone;
    this.mTextViewStartWork = mTextViewStartWork;
    this.mTextViewStartWorkTone = mTextViewStartWorkTone;
    this.mTextViewTitle = mTextViewTitle;
    this.mTextViewZoneTarget = mTextViewZoneTarget;
    this.mTextViewZoneTargetTone = mTextViewZoneTargetTone;
  }

  /**
   * Covariant override that returns the CoordinatorLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertSettingBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static LayoutAlertSettingBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent; parent
    // only supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.layout_alert_setting_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertSettingBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so after a break it names the failing view. For example, if
    // mTextViewDone is missing, the block exits with id equal to R.id.mTextViewDone and the nine
    // lookups after it are skipped.
    missingId: {
      id = R.id.mTextViewCountdown;
      // Returns null when no view with this id sits among rootView's descendants; a view of
      // another type under this id throws ClassCastException instead.
      AppCompatTextView mTextViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewCountdown == null) {
        break missingId;
      }

      id = R.id.mTextViewCountdownTone;
      AppCompatTextView mTextViewCountdownTone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewCountdownTone == null) {
        break missingId;
      }

      id = R.id.mTextViewDone;
      AppCompatTextView mTextViewDone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewDone == null) {
        break missingId;
      }

      id = R.id.mTextViewOutZoneTarget;
      AppCompatTextView mTextViewOutZoneTarget = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewOutZoneTarget == null) {
        break missingId;
      }

      id = R.id.mTextViewOutZoneTargetTone;
      AppCompatTextView mTextViewOutZoneTargetTone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewOutZoneTargetTone == null) {
        break missingId;
      }

      id = R.id.mTextViewRestTime;
      AppCompatTextView mTextViewRestTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRestTime == null) {
        break missingId;
      }

      id = R.id.mTextViewRestTimeTone;
      AppCompatTextView mTextViewRestTimeTone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRestTimeTone == null) {
        break missingId;
      }

      id = R.id.mTextViewStartWork;
      AppCompatTextView mTextViewStartWork = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewStartWork == null) {
        break missingId;
      }

      id = R.id.mTextViewStartWorkTone;
      AppCompatTextView mTextViewStartWorkTone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewStartWorkTone == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewZoneTarget;
      AppCompatTextView mTextViewZoneTarget = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewZoneTarget == null) {
        break missingId;
      }

      id = R.id.mTextViewZoneTargetTone;
      AppCompatTextView mTextViewZoneTargetTone = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewZoneTargetTone == null) {
        break missingId;
      }

      // Reached only if all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new LayoutAlertSettingBottomsheetBinding((CoordinatorLayout) rootView,
          mTextViewCountdown, mTextViewCountdownTone, mTextViewDone, mTextViewOutZoneTarget,
          mTextViewOutZoneTargetTone, mTextViewRestTime, mTextViewRestTimeTone, mTextViewStartWork,
          mTextViewStartWorkTone, mTextViewTitle, mTextViewZoneTarget, mTextViewZoneTargetTone);
    }
    // Only reached through a break; getResourceName turns the stored numeric id into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
