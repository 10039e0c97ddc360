/*
 * Wraps the fragment_sleep_alarm layout so callers reach its nine named views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which looks up each ID
 * in a fixed order. The object is built only when every view is found; otherwise bind throws and
 * names the first missing ID. The root must be a LinearLayout, and getRoot hands it back to the
 * caller.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentSleepAlarmBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed LinearLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sleepAlarmButtons;

  @NonNull
  public final RelativeLayout sleepAlarmMainLayout;

  @NonNull
  public final LinearLayout sleepAlarmNoneLayout;

  @NonNull
  public final Button sleepAlarmSetButton;

  @NonNull
  public final LinearLayout sleepAlarmSetLayout;

  @NonNull
  public final ToggleButton sleepAlarmSwitchBtn;

  @NonNull
  public final TimePicker sleepAlarmTime;

  /**
   * Shares R.id.sleep_alarm_top with FragmentSleepMainBinding, where the same ID is typed
   * LinearLayout; each binding casts according to its own layout file.
   */
  @NonNull
  public final RelativeLayout sleepAlarmTop;

  @NonNull
  public final LinearLayout sleepAlarmWakeupLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * fields are therefore never null.
   */
  private FragmentSleepAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sleepAlarmButtons, @NonNull RelativeLayout sleepAlarmMainLayout,
      @NonNull LinearLayout sleepAlarmNoneLayout, @NonNull Button sleepAlarmSetButton,
      @NonNull LinearLayout sleepAlarmSetLayout, @NonNull ToggleButton sleepAlarmSwitchBtn,
      @NonNull TimePicker sleepAlarmTime, @NonNull RelativeLayout sleepAlarmTop,
      @NonNull LinearLayout sleepAlarmWakeupLayout) {
    this.rootView = rootView;
    this.sleepAlarmButtons = sleepAlarmButtons;
    this.sleepAlarmMainLayout = sleepAlarmMainLayout;
    this.sleepAlarmNoneLayout = sleepAlarmNoneLayout;
    this.sleepAlarmSetButton = sleepAlarmSetButton;
    this.sleepAlarmSetLayout = sleepAlarmSetLayout;
    this.sleepAlarmSwitchBtn = sleepAlarmSwitchBtn;
    this.sleepAlarmTime = sleepAlarmTime;
    this.sleepAlarmTop = sleepAlarmTop;
    this.sleepAlarmWakeupLayout = sleepAlarmWakeupLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no container LayoutParams, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent rather than the inflated root that bind needs; the parent still shapes the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sleep_alarm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepAlarmBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it holds the ID that failed, for the error
    // message.
    int id;
    // A failed lookup breaks out of this labelled block, skips construction and falls through to
    // the throw below. Lookups run in field order and only the first gap is reported: if
    // sleep_alarm_top and sleep_alarm_wakeup_layout are both absent, the message names
    // sleep_alarm_top.
    missingId: {
      id = R.id.sleep_alarm_buttons;
      // findChildViewById is generic, so a view of a different class under this ID fails with
      // ClassCastException at the assignment rather than yielding null.
      LinearLayout sleepAlarmButtons = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_buttons);
      if (sleepAlarmButtons == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_main_layout;
      RelativeLayout sleepAlarmMainLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_main_layout);
      if (sleepAlarmMainLayout == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_none_layout;
      LinearLayout sleepAlarmNoneLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_none_layout);
      if (sleepAlarmNoneLayout == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_set_button;
      Button sleepAlarmSetButton = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_set_button);
      if (sleepAlarmSetButton == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_set_layout;
      LinearLayout sleepAlarmSetLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_set_layout);
      if (sleepAlarmSetLayout == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_switch_btn;
      ToggleButton sleepAlarmSwitchBtn = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_switch_btn);
      if (sleepAlarmSwitchBtn == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_time;
      TimePicker sleepAlarmTime = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_time);
      if (sleepAlarmTime == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_top;
      RelativeLayout sleepAlarmTop = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_top);
      if (sleepAlarmTop == null) {
        break missingId;
      }

      id = R.id.sleep_alarm_wakeup_layout;
      LinearLayout sleepAlarmWakeupLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_alarm_wakeup_layout);
      if (sleepAlarmWakeupLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new FragmentSleepAlarmBinding((LinearLayout) rootView, sleepAlarmButtons,
          sleepAlarmMainLayout, sleepAlarmNoneLayout, sleepAlarmSetButton, sleepAlarmSetLayout,
          sleepAlarmSwitchBtn, sleepAlarmTime, sleepAlarmTop, sleepAlarmWakeupLayout);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.bribeno.morpheusmobile:id/sleep_alarm_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
