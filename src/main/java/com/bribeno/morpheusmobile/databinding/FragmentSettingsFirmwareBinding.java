/*
 * Binds the firmware settings screen's layout to typed view fields, so callers use fields instead
 * of looking views up by id. An instance comes either from inflate, which builds the view tree
 * from the layout resource and passes its root to bind, or from bind called on a root that is
 * already inflated. bind looks up each required child by id and throws a NullPointerException
 * naming the first id it cannot find. When every view is found, bind passes them all to the
 * private constructor, which stores them in final fields.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/**
 * Every public field is set once in the constructor and never reassigned, and the constructor is
 * private, so an instance can only be obtained through bind with all views present.
 */
public final class FragmentSettingsFirmwareBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts it to PercentRelativeLayout without
   * checking its type.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button settingsFirmwareDoneBtn;

  @NonNull
  public final Button settingsFirmwareDowngradeBtn;

  @NonNull
  public final Button settingsFirmwareLaterBtn;

  /**
   * The same object as rootView: bind takes it by casting the root, because a child lookup would
   * not match the root view itself.
   */
  @NonNull
  public final PercentRelativeLayout settingsFirmwareMainLayout;

  @NonNull
  public final LinearLayout settingsFirmwareReinstallAvailableLayout;

  @NonNull
  public final Button settingsFirmwareReinstallBtn;

  @NonNull
  public final LinearLayout settingsFirmwareUpdateAvailableLayout;

  @NonNull
  public final Button settingsFirmwareUpdateBtn;

  @NonNull
  public final LinearLayout settingsFirmwareUpdateButtonsLayout;

  @NonNull
  public final RelativeLayout settingsFirmwareUpdateLayout;

  @NonNull
  public final TextView settingsUpdateBandId;

  @NonNull
  public final TextView settingsUpdateFirmwareMessage;

  @NonNull
  public final TextView settingsUpdateFirmwareVersion;

  @NonNull
  public final LinearLayout topLabel;

  /**
   * Arguments are positional and several share a type (five Buttons, four LinearLayouts, three
   * TextViews), so two swapped arguments would still compile but bind the wrong view to a field.
   */
  private FragmentSettingsFirmwareBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button settingsFirmwareDoneBtn, @NonNull Button settingsFirmwareDowngradeBtn,
      @NonNull Button settingsFirmwareLaterBtn,
      @NonNull PercentRelativeLayout settingsFirmwareMainLayout,
      @NonNull LinearLayout settingsFirmwareReinstallAvailableLayout,
      @NonNull Button settingsFirmwareReinstallBtn,
      @NonNull LinearLayout settingsFirmwareUpdateAvailableLayout,
      @NonNull Button settingsFirmwareUpdateBtn,
      @NonNull LinearLayout settingsFirmwareUpdateButtonsLayout,
      @NonNull RelativeLayout settingsFirmwareUpdateLayout, @NonNull TextView settingsUpdateBandId,
      @NonNull TextView settingsUpdateFirmwareMessage,
      @NonNull TextView settingsUpdateFirmwareVersion, @NonNull LinearLayout topLabel) {
    this.rootView = rootView;
    this.settingsFirmwareDoneBtn = settingsFirmwareDoneBtn;
    this.settingsFirmwareDowngradeBtn = settingsFirmwareDowngradeBtn;
    this.settingsFirmwareLaterBtn = settingsFirmwareLaterBtn;
    this.settingsFirmwareMainLayout = settingsFirmwareMainLayout;
    this.settingsFirmwareReinstallAvailableLayout = settingsFirmwareReinstallAvailableLayout;
    this.settingsFirmwareReinstallBtn = settingsFirmwareReinstallBtn;
    this.settingsFirmwareUpdateAvailableLayout = settingsFirmwareUpdateAvailableLayout;
    this.settingsFirmwareUpdateBtn = settingsFirmwareUpdateBtn;
    this.settingsFirmwareUpdateButtonsLayout = settingsFirmwareUpdateButtonsLayout;
    this.settingsFirmwareUpdateLayout = settingsFirmwareUpdateLayout;
    this.settingsUpdateBandId = settingsUpdateBandId;
    this.settingsUpdateFirmwareMessage = settingsUpdateFirmwareMessage;
    this.settingsUpdateFirmwareVersion = settingsUpdateFirmwareVersion;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container; the three-argument form is needed when the target parent is known.
   */
  @NonNull
  public static FragmentSettingsFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done separately below, so both paths hand the same detached-then-added root to bind.
    View root = inflater.inflate(R.layout.fragment_settings_firmware, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order and the check stops at the first one that is absent; if
   * both settings_firmware_later_btn and top_label were missing, only the later button would be
   * named, because its check comes first.
   */
  @NonNull
  public static FragmentSettingsFirmwareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.settings_firmware_done_btn;
      Button settingsFirmwareDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareDoneBtn == null) {
        break missingId;
      }

      id = R.id.settings_firmware_downgrade_btn;
      Button settingsFirmwareDowngradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareDowngradeBtn == null) {
        break missingId;
      }

      id = R.id.settings_firmware_later_btn;
      Button settingsFirmwareLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareLaterBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a PercentRelativeLayout, but only after the
      // three button lookups above have succeeded.
      PercentRelativeLayout settingsFirmwareMainLayout = (PercentRelativeLayout) rootView;

      id = R.id.settings_firmware_reinstall_available_layout;
      LinearLayout settingsFirmwareReinstallAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareReinstallAvailableLayout == null) {
        break missingId;
      }

      id = R.id.settings_firmware_reinstall_btn;
      Button settingsFirmwareReinstallBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareReinstallBtn == null) {
        break missingId;
      }

      id = R.id.settings_firmware_update_available_layout;
      LinearLayout settingsFirmwareUpdateAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareUpdateAvailableLayout == null) {
        break missingId;
      }

      id = R.id.settings_firmware_update_btn;
      Button settingsFirmwareUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareUpdateBtn == null) {
        break missingId;
      }

      id = R.id.settings_firmware_update_buttons_layout;
      LinearLayout settingsFirmwareUpdateButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareUpdateButtonsLayout == null) {
        break missingId;
      }

      id = R.id.settings_firmware_update_layout;
      RelativeLayout settingsFirmwareUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirmwareUpdateLayout == null) {
        break missingId;
      }

      id = R.id.settings_update_band_id;
      TextView settingsUpdateBandId = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateBandId == null) {
        break missingId;
      }

      id = R.id.settings_update_firmware_message;
      TextView settingsUpdateFirmwareMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateFirmwareMessage == null) {
        break missingId;
      }

      id = R.id.settings_update_firmware_version;
      TextView settingsUpdateFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsUpdateFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.top_label;
      LinearLayout topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no field of the new binding is null.
      return new FragmentSettingsFirmwareBinding((PercentRelativeLayout) rootView,
          settingsFirmwareDoneBtn, settingsFirmwareDowngradeBtn, settingsFirmwareLaterBtn,
          settingsFirmwareMainLayout, settingsFirmwareReinstallAvailableLayout,
          settingsFirmwareReinstallBtn, settingsFirmwareUpdateAvailableLayout,
          settingsFirmwareUpdateBtn, settingsFirmwareUpdateButtonsLayout,
          settingsFirmwareUpdateLayout, settingsUpdateBandId, settingsUpdateFirmwareMessage,
          settingsUpdateFirmwareVersion, topLabel);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
