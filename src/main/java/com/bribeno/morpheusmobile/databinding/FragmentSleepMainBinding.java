/*
 * Binds the fragment_sleep_main layout to six typed view fields plus its LinearLayout root. Each
 * inflate overload inflates the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each ID in turn and builds the object only when all six are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentSleepMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sleepAlarmMiddle;

  /**
   * Uses the same ID constant as sleepAlarmTop in FragmentSleepAlarmBinding, but is typed
   * LinearLayout here because this layout declares it that way.
   */
  @NonNull
  public final LinearLayout sleepAlarmTop;

  @NonNull
  public final Button sleepChangeBtn;

  @NonNull
  public final TextView sleepMainAlarmTime;

  @NonNull
  public final TextView sleepMainCurrentTime;

  @NonNull
  public final LinearLayout sleepSwipeLayout;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private FragmentSleepMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sleepAlarmMiddle, @NonNull LinearLayout sleepAlarmTop,
      @NonNull Button sleepChangeBtn, @NonNull TextView sleepMainAlarmTime,
      @NonNull TextView sleepMainCurrentTime, @NonNull LinearLayout sleepSwipeLayout) {
    this.rootView = rootView;
    this.sleepAlarmMiddle = sleepAlarmMiddle;
    this.sleepAlarmTop = sleepAlarmTop;
    this.sleepChangeBtn = sleepChangeBtn;
    this.sleepMainAlarmTime = sleepMainAlarmTime;
    this.sleepMainCurrentTime = sleepMainCurrentTime;
    this.sleepSwipeLayout = sleepSwipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates into no parent and attaches nothing, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent; attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_sleep_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepMainBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.sleep_alarm_middle;
      // Order matters only for the report: if sleep_alarm_middle and sleep_swipe_layout are both
      // absent, the first break happens here and the message names sleep_alarm_middle.
      LinearLayout sleepAlarmMiddle = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_middle);
      if (sleepAlarmMiddle == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_top;
      LinearLayout sleepAlarmTop = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_top);
      if (sleepAlarmTop == null) {
        break missingId;
      }

      id = R.id.sleep_change_btn;
      Button sleepChangeBtn = ViewBindings.findChildViewById(rootView, R.id.sleep_change_btn);
      if (sleepChangeBtn == null) {
        break missingId;
      }

      id = R.id.sleep_main_alarm_time;
      TextView sleepMainAlarmTime = ViewBindings.findChildViewById(rootView, R.id.sleep_main_alarm_time);
      if (sleepMainAlarmTime == null) {
        break missingId;
      }

      id = R.id.sleep_main_current_time;
      TextView sleepMainCurrentTime = ViewBindings.findChildViewById(rootView, R.id.sleep_main_current_time);
      if (sleepMainCurrentTime == null) {
        break missingId;
      }

      id = R.id.sleep_swipe_layout;
      LinearLayout sleepSwipeLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_swipe_layout);
      if (sleepSwipeLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout has a different
      // root class.
      return new FragmentSleepMainBinding((LinearLayout) rootView, sleepAlarmMiddle, sleepAlarmTop,
          sleepChangeBtn, sleepMainAlarmTime, sleepMainCurrentTime, sleepSwipeLayout);
    }
    // A missing view surfaces as a NullPointerException carrying the full resource name, for
    // example "com.bribeno.morpheusmobile:id/sleep_change_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
