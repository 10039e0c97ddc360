/*
 * Binds the fragment_settings_upgrade_done layout: a done button, a submessage text and a top
 * label container under a PercentRelativeLayout root, which is also exposed as
 * settingsDeviceMainLayout. bind casts the root and checks the three children by id in order. It
 * constructs the object only if all are present and otherwise throws an exception naming the first
 * missing id.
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
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class FragmentSettingsUpgradeDoneBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Holds the root view itself, assigned by a cast in bind, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final PercentRelativeLayout settingsDeviceMainLayout;

  @NonNull
  public final Button settingsFirmwareDoneBtn;

  @NonNull
  public final TextView settingsUpdateSubmessage;

  @NonNull
  public final LinearLayout topLabel;

  private FragmentSettingsUpgradeDoneBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout settingsDeviceMainLayout, @NonNull Button settingsFirmwareDoneBtn,
      @NonNull TextView settingsUpdateSubmessage, @NonNull LinearLayout topLabel) {
    this.rootView = rootView;
    this.settingsDeviceMainLayout = settingsDeviceMainLayout;
    this.settingsFirmwareDoneBtn = settingsFirmwareDoneBtn;
    this.settingsUpdateSubmessage = settingsUpdateSubmessage;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsUpgradeDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsUpgradeDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below when asked, and in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_upgrade_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsUpgradeDoneBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a wrong root class fails with ClassCastException first.
    PercentRelativeLayout settingsDeviceMainLayout = (PercentRelativeLayout) rootView;

    int id;
    // id tracks the current lookup; if top_label is absent, the first two checks pass, and the
    // third break leaves id naming top_label in the message.
    missingId: {
      id = R.id.settings_firmware_done_btn;
      Button settingsFirmwareDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareDoneBtn == null) {
        break missingId;
      }

      id = R.id.settings_update_submessage;
      TextView settingsUpdateSubmessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateSubmessage == null) {
        break missingId;
      }

      id = R.id.top_label;
      LinearLayout topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // Both rootView and settingsDeviceMainLayout receive the same root object.
      return new FragmentSettingsUpgradeDoneBinding((PercentRelativeLayout) rootView,
          settingsDeviceMainLayout, settingsFirmwareDoneBtn, settingsUpdateSubmessage, topLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
