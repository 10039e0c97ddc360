/*
 * Binds the views of the recovery test screen layout to typed, final fields so callers can reach
 * each view without their own lookups. Control runs from either inflate overload into bind, and
 * bind into the private constructor, which is the only way an instance is made. bind looks up
 * nineteen child ids in a fixed order, checks each for null, and casts the root to
 * ConstraintLayout. If any lookup fails, no binding is built and a NullPointerException names the
 * first missing id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.GIFView;
import com.bribeno.morpheusmobile.ui.common.RecoveryTimeGauge;
import com.bribeno.morpheusmobile.ui.train.customview.BatteryLevelComponent;

/**
 * Every field is final and set once in the constructor, so a binding always reflects the view tree
 * it was built from; after inflating again, a new binding is needed.
 */
public final class FragmentRecoveryTestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mFrameConnectLayout;

  @NonNull
  public final Button mReconnectBtn;

  @NonNull
  public final BatteryLevelComponent mTextBatteryLevel;

  @NonNull
  public final Button recoveryBtDevicesBtn;

  @NonNull
  public final LinearLayout recoveryFiveDimmBg;

  @NonNull
  public final LinearLayout recoveryFourDimmView;

  @NonNull
  public final GIFView recoveryHrAnimation;

  @NonNull
  public final TextView recoveryHrText;

  @NonNull
  public final LinearLayout recoveryMainLayout;

  /**
   * Declared as plain View, so any view class carrying this id in the layout passes the lookup and
   * the assignment.
   */
  @NonNull
  public final View recoveryOneDimmBg;

  @NonNull
  public final Button recoveryTestStartBtn;

  @NonNull
  public final LinearLayout recoveryThreeDimmBg;

  @NonNull
  public final TextView recoveryTimeColonText;

  @NonNull
  public final RecoveryTimeGauge recoveryTimeGauge;

  @NonNull
  public final RelativeLayout recoveryTimeLayout;

  @NonNull
  public final TextView recoveryTimeMinText;

  @NonNull
  public final TextView recoveryTimeSecText;

  @NonNull
  public final LinearLayout recoveryTwoDimmView;

  @NonNull
  public final TextView trainGaugeBpm;

  /**
   * Stores the references without checking them; the null checks in bind are what make the NonNull
   * annotations hold.
   */
  private FragmentRecoveryTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mFrameConnectLayout, @NonNull Button mReconnectBtn,
      @NonNull BatteryLevelComponent mTextBatteryLevel, @NonNull Button recoveryBtDevicesBtn,
      @NonNull LinearLayout recoveryFiveDimmBg, @NonNull LinearLayout recoveryFourDimmView,
      @NonNull GIFView recoveryHrAnimation, @NonNull TextView recoveryHrText,
      @NonNull LinearLayout recoveryMainLayout, @NonNull View recoveryOneDimmBg,
      @NonNull Button recoveryTestStartBtn, @NonNull LinearLayout recoveryThreeDimmBg,
      @NonNull TextView recoveryTimeColonText, @NonNull RecoveryTimeGauge recoveryTimeGauge,
      @NonNull RelativeLayout recoveryTimeLayout, @NonNull TextView recoveryTimeMinText,
      @NonNull TextView recoveryTimeSecText, @NonNull LinearLayout recoveryTwoDimmView,
      @NonNull TextView trainGaugeBpm) {
    this.rootView = rootView;
    this.mFrameConnectLayout = mFrameConnectLayout;
    this.mReconnectBtn = mReconnectBtn;
    this.mTextBatteryLevel = mTextBatteryLevel;
    this.recoveryBtDevicesBtn = recoveryBtDevicesBtn;
    this.recoveryFiveDimmBg = recoveryFiveDimmBg;
    this.recoveryFourDimmView = recoveryFourDimmView;
    this.recoveryHrAnimation = recoveryHrAnimation;
    this.recoveryHrText = recoveryHrText;
    this.recoveryMainLayout = recoveryMainLayout;
    this.recoveryOneDimmBg = recoveryOneDimmBg;
    this.recoveryTestStartBtn = recoveryTestStartBtn;
    this.recoveryThreeDimmBg = recoveryThreeDimmBg;
    this.recoveryTimeColonText = recoveryTimeColonText;
    this.recoveryTimeGauge = recoveryTimeGauge;
    this.recoveryTimeLayout = recoveryTimeLayout;
    this.recoveryTimeMinText = recoveryTimeMinText;
    this.recoveryTimeSecText = recoveryTimeSecText;
    this.recoveryTwoDimmView = recoveryTwoDimmView;
    this.trainGaugeBpm = trainGaugeBpm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind cast from its argument, so it is the layout's root and not a
    // child.
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's LayoutParams; attachment is done by hand below
    // because inflate with true returns the parent rather than the new root, and bind needs the
    // new root.
    View root = inflater.inflate(R.layout.fragment_recovery_test, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // Any exception from bind reaches the caller, and the view may already have been added to the
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as its root is a ConstraintLayout holding
   * every required id.
   */
  @NonNull
  public static FragmentRecoveryTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in field order and stop at the first failure, so only one id is reported: if
    // recovery_main_layout and train_gauge_bpm were both absent, the message would name
    // recovery_main_layout.
    missingId: {
      id = R.id.mFrameConnectLayout;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result is cast to the variable's type, so a view of another class under this id fails with
      // ClassCastException instead of the null check.
      FrameLayout mFrameConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameConnectLayout == null) {
        break missingId;
      }

      id = R.id.mReconnectBtn;
      Button mReconnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (mReconnectBtn == null) {
        break missingId;
      }

      id = R.id.mTextBatteryLevel;
      BatteryLevelComponent mTextBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (mTextBatteryLevel == null) {
        break missingId;
      }

      id = R.id.recovery_bt_devices_btn;
      Button recoveryBtDevicesBtn = ViewBindings.findChildViewById(rootView, id);
      if (recoveryBtDevicesBtn == null) {
        break missingId;
      }

      id = R.id.recovery_five_dimm_bg;
      LinearLayout recoveryFiveDimmBg = ViewBindings.findChildViewById(rootView, id);
      if (recoveryFiveDimmBg == null) {
        break missingId;
      }

      id = R.id.recovery_four_dimm_view;
      LinearLayout recoveryFourDimmView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryFourDimmView == null) {
        break missingId;
      }

      id = R.id.recovery_hr_animation;
      GIFView recoveryHrAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recoveryHrAnimation == null) {
        break missingId;
      }

      id = R.id.recovery_hr_text;
      TextView recoveryHrText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryHrText == null) {
        break missingId;
      }

      id = R.id.recovery_main_layout;
      LinearLayout recoveryMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryMainLayout == null) {
        break missingId;
      }

      id = R.id.recovery_one_dimm_bg;
      View recoveryOneDimmBg = ViewBindings.findChildViewById(rootView, id);
      if (recoveryOneDimmBg == null) {
        break missingId;
      }

      id = R.id.recovery_test_start_btn;
      Button recoveryTestStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTestStartBtn == null) {
        break missingId;
      }

      id = R.id.recovery_three_dimm_bg;
      LinearLayout recoveryThreeDimmBg = ViewBindings.findChildViewById(rootView, id);
      if (recoveryThreeDimmBg == null) {
        break missingId;
      }

      id = R.id.recovery_time_colon_text;
      TextView recoveryTimeColonText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTimeColonText == null) {
        break missingId;
      }

      id = R.id.recovery_time_gauge;
      RecoveryTimeGauge recoveryTimeGauge = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTimeGauge == null) {
        break missingId;
      }

      id = R.id.recovery_time_layout;
      RelativeLayout recoveryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTimeLayout == null) {
        break missingId;
      }

      id = R.id.recovery_time_min_text;
      TextView recoveryTimeMinText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTimeMinText == null) {
        break missingId;
      }

      id = R.id.recovery_time_sec_text;
      TextView recoveryTimeSecText = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTimeSecText == null) {
        break missingId;
      }

      id = R.id.recovery_two_dimm_view;
      LinearLayout recoveryTwoDimmView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTwoDimmView == null) {
        break missingId;
      }

      id = R.id.train_gauge_bpm;
      TextView trainGaugeBpm = ViewBindings.findChildViewById(rootView, id);
      if (trainGaugeBpm == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRecoveryTestBinding((ConstraintLayout) rootView, mFrameConnectLayout,
          mReconnectBtn, mTextBatteryLevel, recoveryBtDevicesBtn, recoveryFiveDimmBg,
          recoveryFourDimmView, recoveryHrAnimation, recoveryHrText, recoveryMainLayout,
          recoveryOneDimmBg, recoveryTestStartBtn, recoveryThreeDimmBg, recoveryTimeColonText,
          recoveryTimeGauge, recoveryTimeLayout, recoveryTimeMinText, recoveryTimeSecText,
          recoveryTwoDimmView, trainGaugeBpm);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.bribeno.morpheusmobile:id/recovery_hr_text, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // At this point id holds the lookup that returned null, since each step assigns id before
    // searching.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
