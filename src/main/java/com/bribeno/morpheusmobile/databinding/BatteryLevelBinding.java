/*
 * Wraps the battery_level layout, exposing a text view and an image view found inside its
 * RelativeLayout root. inflate inflates the layout and hands its root to bind. bind looks up
 * battery_level_text and then ivBattery, and builds the binding only if both are found.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/**
 * An view binding class for the view {@code R.layout.battery_level}.
 */
public final class BatteryLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batteryLevelText;

  @NonNull
  public final ImageView ivBattery;

  /**
   * Private; reached only from bind after both lookups succeed.
   */
  private BatteryLevelBinding(@NonNull RelativeLayout rootView, @NonNull TextView batteryLevelText,
      @NonNull ImageView ivBattery) {
    this.rootView = rootView;
    this.batteryLevelText = batteryLevelText;
    this.ivBattery = ivBattery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the view is inflated unattached and added here so
   * the returned root is the inflated view.
   */
  @NonNull
  public static BatteryLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.battery_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The two ids are checked in order, battery_level_text first, so if both are missing only that
   * one is named.
   */
  @NonNull
  public static BatteryLevelBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to the failed id.
    missingId: {
      id = R.id.battery_level_text;
      TextView batteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelText == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new BatteryLevelBinding((RelativeLayout) rootView, batteryLevelText, ivBattery);
    }
    // The exception message carries the full resource name, such as "...:id/ivBattery", not the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
