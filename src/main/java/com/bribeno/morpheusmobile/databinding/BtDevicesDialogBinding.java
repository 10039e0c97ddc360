/*
 * Wraps the bt_devices_dialog layout, exposing its device list, title and footer containers, two
 * text views and the OK and cancel buttons as typed fields. Inflating or binding both finish in
 * bind. bind resolves seven child ids against the RelativeLayout root in a fixed order and throws
 * on the first one it cannot find. An instance is built only after every lookup succeeds, so every
 * public field refers to a real view.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/**
 * An view binding class for the view {@code R.layout.bt_devices_dialog}.
 */
public final class BtDevicesDialogBinding implements ViewBinding {
  /**
   * The dialog layout's root, returned by getRoot; all seven public views are found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btDevicesFooter;

  /**
   * The ListView itself is only referenced here; its adapter and contents are set by the code that
   * uses this binding.
   */
  @NonNull
  public final ListView btDevicesList;

  @NonNull
  public final LinearLayout btDevicesTitle;

  @NonNull
  public final TextView changeBleScanDeviceFilterTextView;

  @NonNull
  public final Button deviceCancelBtn;

  @NonNull
  public final TextView deviceNotDetectedTextView;

  @NonNull
  public final Button deviceOkBtn;

  /**
   * Private; bind is the only caller and passes seven views it has already checked for null.
   */
  private BtDevicesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btDevicesFooter, @NonNull ListView btDevicesList,
      @NonNull LinearLayout btDevicesTitle, @NonNull TextView changeBleScanDeviceFilterTextView,
      @NonNull Button deviceCancelBtn, @NonNull TextView deviceNotDetectedTextView,
      @NonNull Button deviceOkBtn) {
    this.rootView = rootView;
    this.btDevicesFooter = btDevicesFooter;
    this.btDevicesList = btDevicesList;
    this.btDevicesTitle = btDevicesTitle;
    this.changeBleScanDeviceFilterTextView = changeBleScanDeviceFilterTextView;
    this.deviceCancelBtn = deviceCancelBtn;
    this.deviceNotDetectedTextView = deviceNotDetectedTextView;
    this.deviceOkBtn = deviceOkBtn;
  }

  /**
   * Returns RelativeLayout rather than View, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtDevicesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout params during inflation. A non-null parent is needed whenever
   * attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static BtDevicesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bt_devices_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works both on a view from inflate and on a root inflated by other code, as long as the seven
   * ids sit below the root.
   */
  @NonNull
  public static BtDevicesDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block, skipping the remaining lookups and the
    // constructor.
    missingId: {
      // The order of lookups decides which id is reported: with bt_devices_footer and
      // device_ok_btn both missing, only bt_devices_footer appears in the message.
      id = R.id.bt_devices_footer;
      LinearLayout btDevicesFooter = ViewBindings.findChildViewById(rootView, id);
      if (btDevicesFooter == null) {
        break missingId;
      }

      id = R.id.bt_devices_list;
      ListView btDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (btDevicesList == null) {
        break missingId;
      }

      id = R.id.bt_devices_title;
      LinearLayout btDevicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (btDevicesTitle == null) {
        break missingId;
      }

      id = R.id.change_ble_scan_device_filter_text_view;
      TextView changeBleScanDeviceFilterTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeBleScanDeviceFilterTextView == null) {
        break missingId;
      }

      id = R.id.device_cancel_btn;
      Button deviceCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceCancelBtn == null) {
        break missingId;
      }

      id = R.id.device_not_detected_text_view;
      TextView deviceNotDetectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNotDetectedTextView == null) {
        break missingId;
      }

      id = R.id.device_ok_btn;
      Button deviceOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceOkBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new BtDevicesDialogBinding((RelativeLayout) rootView, btDevicesFooter, btDevicesList,
          btDevicesTitle, changeBleScanDeviceFilterTextView, deviceCancelBtn,
          deviceNotDetectedTextView, deviceOkBtn);
    }
    // getResourceName gives the full name, e.g. "...:id/device_cancel_btn", for the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
