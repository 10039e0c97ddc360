/*
 * Binds the fragment_settings_upgrade layout, which holds a FirmwareUpdateGauge, a progress text,
 * message and submessage texts, a RelativeLayout and a top label container, all under a
 * PercentRelativeLayout root. bind casts the root first, then finds six children by id in order;
 * only when all exist does it call the private constructor. The root object is held twice, as
 * rootView for getRoot and as settingsDeviceMainLayout. A missing child ends binding with an
 * exception naming its id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.FirmwareUpdateGauge;

public final class FragmentSettingsUpgradeBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Set by bind from the root view itself, not from a child lookup, so it equals getRoot().
   */
  @NonNull
  public final PercentRelativeLayout settingsDeviceMainLayout;

  @NonNull
  public final TextView settingsFirmwareUpdateProgressText;

  @NonNull
  public final TextView settingsUpdateMessage;

  @NonNull
  public final RelativeLayout settingsUpdateProgressLayout;

  @NonNull
  public final TextView settingsUpdateSubmessage;

  @NonNull
  public final LinearLayout topLabel;

  /**
   * A custom view class from the app's ui.common package; bind requires a view of this class under
   * update_gauge.
   */
  @NonNull
  public final FirmwareUpdateGauge updateGauge;

  private FragmentSettingsUpgradeBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout settingsDeviceMainLayout,
      @NonNull TextView settingsFirmwareUpdateProgressText,
      @NonNull TextView settingsUpdateMessage,
      @NonNull RelativeLayout settingsUpdateProgressLayout,
      @NonNull TextView settingsUpdateSubmessage, @NonNull LinearLayout topLabel,
      @NonNull FirmwareUpdateGauge updateGauge) {
    this.rootView = rootView;
    this.settingsDeviceMainLayout = settingsDeviceMainLayout;
    this.settingsFirmwareUpdateProgressText = settingsFirmwareUpdateProgressText;
    this.settingsUpdateMessage = settingsUpdateMessage;
    this.settingsUpdateProgressLayout = settingsUpdateProgressLayout;
    this.settingsUpdateSubmessage = settingsUpdateSubmessage;
    this.topLabel = topLabel;
    this.updateGauge = updateGauge;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the root get layout params, and false keeps the returned view the
    // layout root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsUpgradeBinding bind(@NonNull View rootView) {
    // Cast before the checked block, so a root of another class throws ClassCastException before
    // any child is searched.
    PercentRelativeLayout settingsDeviceMainLayout = (PercentRelativeLayout) rootView;

    int id;
    // Each id is written just before its lookup, so a break leaves it naming the first absent
    // view. For instance, a missing settings_update_progress_layout is the id reported, and the
    // last three lookups are skipped.
    missingId: {
      id = R.id.settings_firmware_update_progress_text;
      TextView settingsFirmwareUpdateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareUpdateProgressText == null) {
        break missingId;
      }

      id = R.id.settings_update_message;
      TextView settingsUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateMessage == null) {
        break missingId;
      }

      id = R.id.settings_update_progress_layout;
      RelativeLayout settingsUpdateProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateProgressLayout == null) {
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

      id = R.id.update_gauge;
      FirmwareUpdateGauge updateGauge = ViewBindings.findChildViewById(rootView, id);
      if (updateGauge == null) {
        break missingId;
      }

      return new FragmentSettingsUpgradeBinding((PercentRelativeLayout) rootView,
          settingsDeviceMainLayout, settingsFirmwareUpdateProgressText, settingsUpdateMessage,
          settingsUpdateProgressLayout, settingsUpdateSubmessage, topLabel, updateGauge);
    }
    // Turns the failed int id into its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
