/*
 * Holds typed, non-null references to the views of the fragment_train layout, so callers reach
 * views through fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind looks up 45 child views by id in a fixed order and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. The root appears twice: as
 * rootView behind getRoot and as the public field trainMainLayout. A missing view stops bind at
 * the first absent id and throws NullPointerException naming that id, so a half-filled binding is
 * never returned.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGauge;
import com.bribeno.morpheusmobile.ui.common.TrainGauge;
import com.bribeno.morpheusmobile.ui.train.customview.BatteryLevelComponent;
import com.bribeno.morpheusmobile.ui.train.customview.DotsIndicator;
import com.bribeno.morpheusmobile.ui.train.customview.LoopViewPager;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private.
 * Each instance holds references into one inflated tree and keeps no other state, so a new tree
 * needs a new binding.
 */
public final class FragmentTrainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting rather than by an id lookup, so it is the same
   * object as trainMainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and is non-null, because
   * bind refuses to build a binding when any lookup fails. The fields are final, so pointing at a
   * different view means binding a fresh tree.
   */
  @NonNull
  public final LoadingGauge completeGuage;

  @NonNull
  public final LoadingGauge countGuage;

  @NonNull
  public final AppCompatButton mButtonNo;

  @NonNull
  public final AppCompatButton mButtonYes;

  @NonNull
  public final View mDividerBPM;

  @NonNull
  public final View mDividerDurationEnd;

  @NonNull
  public final View mDividerDurationStart;

  @NonNull
  public final FrameLayout mFrameConnectLayout;

  @NonNull
  public final FrameLayout mFrameStartButtonContainer;

  @NonNull
  public final Guideline mGuageViewDividerBottom;

  @NonNull
  public final Guideline mGuageViewDividerMiddle;

  @NonNull
  public final Guideline mGuageViewDividerMiddleBottomPoint;

  @NonNull
  public final Guideline mGuageViewDividerMiddlePoint;

  @NonNull
  public final Guideline mGuageViewDividerPauseButton;

  @NonNull
  public final Guideline mGuidelineVerticalEnd;

  @NonNull
  public final Guideline mGuidelineVerticalStart;

  @NonNull
  public final AppCompatTextView mImageViewIntervalPlayTitle;

  @NonNull
  public final AppCompatTextView mImageViewIntervalTitle;

  @NonNull
  public final LinearLayoutCompat mLinearInterval;

  @NonNull
  public final LinearLayoutCompat mLinearIntervalPlay;

  @NonNull
  public final FrameLayout mLinearWorkOutComplete;

  @NonNull
  public final LinearLayoutCompat mLinearWorkOutCountDown;

  @NonNull
  public final DotsIndicator mPagerIndicator;

  @NonNull
  public final BatteryLevelComponent mTextBatteryLevel;

  @NonNull
  public final AppCompatTextView mTextViewComplete;

  @NonNull
  public final AppCompatTextView mTextViewCountDown;

  @NonNull
  public final TextView mTextViewDurationTitle;

  @NonNull
  public final AppCompatTextView mTextViewReps;

  @NonNull
  public final AppCompatTextView mTextViewRepsLabel;

  @NonNull
  public final AppCompatTextView mTextViewWorkTime;

  @NonNull
  public final AppCompatTextView mTextViewWorkTimeLabel;

  @NonNull
  public final Button mTrainConnectButton;

  @NonNull
  public final Button mTrainZoomButton;

  @NonNull
  public final LoopViewPager mViewPagerContainer;

  @NonNull
  public final TextView trainAvgHrVal;

  @NonNull
  public final TextView trainCaloriesVal;

  @NonNull
  public final TextView trainDurationVal;

  @NonNull
  public final TrainGauge trainGauge;

  @NonNull
  public final TextView trainGaugeBpm;

  @NonNull
  public final TextView trainGaugePulse;

  /**
   * Same object as rootView, because bind fills it by casting the root itself. Changing the
   * layout's root to another class breaks both.
   */
  @NonNull
  public final ConstraintLayout trainMainLayout;

  @NonNull
  public final TextView trainMaxHrVal;

  @NonNull
  public final LinearLayout trainOneDimmView;

  @NonNull
  public final Button trainPauseBtn;

  @NonNull
  public final Button trainStartBtn;

  @NonNull
  public final View trainTwoDimmView;

  /**
   * Private so that bind is the only way in. It stores each argument as given and checks nothing,
   * relying on bind having already rejected any null.
   */
  private FragmentTrainBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingGauge completeGuage,
      @NonNull LoadingGauge countGuage, @NonNull AppCompatButton mButtonNo,
      @NonNull AppCompatButton mButtonYes, @NonNull View mDividerBPM,
      @NonNull View mDividerDurationEnd, @NonNull View mDividerDurationStart,
      @NonNull FrameLayout mFrameConnectLayout, @NonNull FrameLayout mFrameStartButtonContainer,
      @NonNull Guideline mGuageViewDividerBottom, @NonNull Guideline mGuageViewDividerMiddle,
      @NonNull Guideline mGuageViewDividerMiddleBottomPoint,
      @NonNull Guideline mGuageViewDividerMiddlePoint,
      @NonNull Guideline mGuageViewDividerPauseButton, @NonNull Guideline mGuidelineVerticalEnd,
      @NonNull Guideline mGuidelineVerticalStart,
      @NonNull AppCompatTextView mImageViewIntervalPlayTitle,
      @NonNull AppCompatTextView mImageViewIntervalTitle,
      @NonNull LinearLayoutCompat mLinearInterval,
      @NonNull LinearLayoutCompat mLinearIntervalPlay,
      @NonNull FrameLayout mLinearWorkOutComplete,
      @NonNull LinearLayoutCompat mLinearWorkOutCountDown, @NonNull DotsIndicator mPagerIndicator,
      @NonNull BatteryLevelComponent mTextBatteryLevel,
      @NonNull AppCompatTextView mTextViewComplete,
      @NonNull AppCompatTextView mTextViewCountDown, @NonNull TextView mTextViewDurationTitle,
      @NonNull AppCompatTextView mTextViewReps, @NonNull AppCompatTextView mTextViewRepsLabel,
      @NonNull AppCompatTextView mTextViewWorkTime,
      @NonNull AppCompatTextView mTextViewWorkTimeLabel, @NonNull Button mTrainConnectButton,
      @NonNull Button mTrainZoomButton, @NonNull LoopViewPager mViewPagerContainer,
      @NonNull TextView trainAvgHrVal, @NonNull TextView trainCaloriesVal,
      @NonNull TextView trainDurationVal, @NonNull TrainGauge trainGauge,
      @NonNull TextView trainGaugeBpm, @NonNull TextView trainGaugePulse,
      @NonNull ConstraintLayout trainMainLayout, @NonNull TextView trainMaxHrVal,
      @NonNull LinearLayout trainOneDimmView, @NonNull Button trainPauseBtn,
      @NonNull Button trainStartBtn, @NonNull View trainTwoDimmView) {
    this.rootView = rootView;
    this.completeGuage = completeGuage;
    this.countGuage = countGuage;
    this.mButtonNo = mButtonNo;
    this.mButtonYes = mButtonYes;
    this.mDividerBPM = mDividerBPM;
    this.mDividerDurationEnd = mDividerDurationEnd;
    this.mDividerDurationStart = mDividerDurationStart;
    this.mFrameConnectLayout = mFrameConnectLayout;
    this.mFrameStartButtonContainer = mFrameStartButtonContainer;
    this.mGuageViewDividerBottom = mGuageViewDividerBottom;
    this.mGuageViewDividerMiddle = mGuageViewDividerMiddle;
    this.mGuageViewDividerMiddleBottomPoint = mGuageViewDividerMiddleBottomPoint;
    this.mGuageViewDividerMiddlePoint = mGuageViewDividerMiddlePoint;
    this.mGuageViewDividerPauseButton = mGuageViewDividerPauseButton;
    this.mGuidelineVerticalEnd = mGuidelineVerticalEnd;
    this.mGuidelineVerticalStart = mGuidelineVerticalStart;
    this.mImageViewIntervalPlayTitle = mImageViewIntervalPlayTitle;
    this.mImageViewIntervalTitle = mImageViewIntervalTitle;
    this.mLinearInterval = mLinearInterval;
    this.mLinearIntervalPlay = mLinearIntervalPlay;
    this.mLinearWorkOutComplete = mLinearWorkOutComplete;
    this.mLinearWorkOutCountDown = mLinearWorkOutCountDown;
    this.mPagerIndicator = mPagerIndicator;
    this.mTextBatteryLevel = mTextBatteryLevel;
    this.mTextViewComplete = mTextViewComplete;
    this.mTextViewCountDown = mTextViewCountDown;
    this.mTextViewDurationTitle = mTextViewDurationTitle;
    this.mTextViewReps = mTextViewReps;
    this.mTextViewRepsLabel = mTextViewRepsLabel;
    this.mTextViewWorkTime = mTextViewWorkTime;
    this.mTextViewWorkTimeLabel = mTextViewWorkTimeLabel;
    this.mTrainConnectButton = mTrainConnectButton;
    this.mTrainZoomButton = mTrainZoomButton;
    this.mViewPagerContainer = mViewPagerContainer;
    this.trainAvgHrVal = trainAvgHrVal;
    this.trainCaloriesVal = trainCaloriesVal;
    this.trainDurationVal = trainDurationVal;
    this.trainGauge = trainGauge;
    this.trainGaugeBpm = trainGaugeBpm;
    this.trainGaugePulse = trainGaugePulse;
    this.trainMainLayout = trainMainLayout;
    this.trainMaxHrVal = trainMaxHrVal;
    this.trainOneDimmView = trainOneDimmView;
    this.trainPauseBtn = trainPauseBtn;
    this.trainStartBtn = trainStartBtn;
    this.trainTwoDimmView = trainTwoDimmView;
  }

  /**
   * Returns the typed ConstraintLayout to satisfy ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The resulting root has no parent, and no parent-derived layout
   * params are applied to it.
   */
  @NonNull
  public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static FragmentTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, so inflate returns the layout root rather than the
    // parent. A non-null parent still supplies layout params for the root, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If bind then throws, the root stays added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding the listed ids, not only one
   * produced by inflate here. Each ViewBindings.findChildViewById result is checked for null
   * before the next lookup starts.
   */
  @NonNull
  public static FragmentTrainBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // The labeled block lets each failed check jump straight to the error code after it. The
    // success path returns from inside the block, so control leaves the block only through a
    // break.
    missingId: {
      // id is written before each lookup so that, when the following check breaks out, it still
      // holds the id that failed. Moving the assignment after the lookup would report the previous
      // view's id instead.
      id = R.id.completeGuage;
      // The generic result is cast to the declared local type on assignment. A view of another
      // class under this id therefore fails here with ClassCastException rather than with the
      // missing-view message.
      LoadingGauge completeGuage = ViewBindings.findChildViewById(rootView, id);
      if (completeGuage == null) {
        break missingId;
      }

      id = R.id.countGuage;
      LoadingGauge countGuage = ViewBindings.findChildViewById(rootView, id);
      if (countGuage == null) {
        break missingId;
      }

      id = R.id.mButtonNo;
      AppCompatButton mButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNo == null) {
        break missingId;
      }

      id = R.id.mButtonYes;
      AppCompatButton mButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (mButtonYes == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class under this id is accepted.
      id = R.id.mDividerBPM;
      View mDividerBPM = ViewBindings.findChildViewById(rootView, id);
      if (mDividerBPM == null) {
        break missingId;
      }

      id = R.id.mDividerDurationEnd;
      View mDividerDurationEnd = ViewBindings.findChildViewById(rootView, id);
      if (mDividerDurationEnd == null) {
        break missingId;
      }

      id = R.id.mDividerDurationStart;
      View mDividerDurationStart = ViewBindings.findChildViewById(rootView, id);
      if (mDividerDurationStart == null) {
        break missingId;
      }

      id = R.id.mFrameConnectLayout;
      FrameLayout mFrameConnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFrameConnectLayout == null) {
        break missingId;
      }

      id = R.id.mFrameStartButtonContainer;
      FrameLayout mFrameStartButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mFrameStartButtonContainer == null) {
        break missingId;
      }

      // Guidelines are looked up like ordinary views. Removing one from the layout makes bind
      // fail, even though a Guideline draws nothing.
      id = R.id.mGuageViewDividerBottom;
      Guideline mGuageViewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (mGuageViewDividerBottom == null) {
        break missingId;
      }

      id = R.id.mGuageViewDividerMiddle;
      Guideline mGuageViewDividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (mGuageViewDividerMiddle == null) {
        break missingId;
      }

      id = R.id.mGuageViewDividerMiddleBottomPoint;
      Guideline mGuageViewDividerMiddleBottomPoint = ViewBindings.findChildViewById(rootView, id);
      if (mGuageViewDividerMiddleBottomPoint == null) {
        break missingId;
      }

      id = R.id.mGuageViewDividerMiddlePoint;
      Guideline mGuageViewDividerMiddlePoint = ViewBindings.findChildViewById(rootView, id);
      if (mGuageViewDividerMiddlePoint == null) {
        break missingId;
      }

      id = R.id.mGuageViewDividerPauseButton;
      Guideline mGuageViewDividerPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (mGuageViewDividerPauseButton == null) {
        break missingId;
      }

      id = R.id.mGuidelineVerticalEnd;
      Guideline mGuidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.mGuidelineVerticalStart;
      Guideline mGuidelineVerticalStart = ViewBindings.findChildViewById(rootView, id);
      if (mGuidelineVerticalStart == null) {
        break missingId;
      }

      id = R.id.mImageViewIntervalPlayTitle;
      AppCompatTextView mImageViewIntervalPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewIntervalPlayTitle == null) {
        break missingId;
      }

      id = R.id.mImageViewIntervalTitle;
      AppCompatTextView mImageViewIntervalTitle = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewIntervalTitle == null) {
        break missingId;
      }

      id = R.id.mLinearInterval;
      LinearLayoutCompat mLinearInterval = ViewBindings.findChildViewById(rootView, id);
      if (mLinearInterval == null) {
        break missingId;
      }

      id = R.id.mLinearIntervalPlay;
      LinearLayoutCompat mLinearIntervalPlay = ViewBindings.findChildViewById(rootView, id);
      if (mLinearIntervalPlay == null) {
        break missingId;
      }

      id = R.id.mLinearWorkOutComplete;
      FrameLayout mLinearWorkOutComplete = ViewBindings.findChildViewById(rootView, id);
      if (mLinearWorkOutComplete == null) {
        break missingId;
      }

      id = R.id.mLinearWorkOutCountDown;
      LinearLayoutCompat mLinearWorkOutCountDown = ViewBindings.findChildViewById(rootView, id);
      if (mLinearWorkOutCountDown == null) {
        break missingId;
      }

      id = R.id.mPagerIndicator;
      DotsIndicator mPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mPagerIndicator == null) {
        break missingId;
      }

      id = R.id.mTextBatteryLevel;
      BatteryLevelComponent mTextBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (mTextBatteryLevel == null) {
        break missingId;
      }

      id = R.id.mTextViewComplete;
      AppCompatTextView mTextViewComplete = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewComplete == null) {
        break missingId;
      }

      id = R.id.mTextViewCountDown;
      AppCompatTextView mTextViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewCountDown == null) {
        break missingId;
      }

      id = R.id.mTextViewDurationTitle;
      TextView mTextViewDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewDurationTitle == null) {
        break missingId;
      }

      id = R.id.mTextViewReps;
      AppCompatTextView mTextViewReps = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewReps == null) {
        break missingId;
      }

      id = R.id.mTextViewRepsLabel;
      AppCompatTextView mTextViewRepsLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRepsLabel == null) {
        break missingId;
      }

      id = R.id.mTextViewWorkTime;
      AppCompatTextView mTextViewWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWorkTime == null) {
        break missingId;
      }

      id = R.id.mTextViewWorkTimeLabel;
      AppCompatTextView mTextViewWorkTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWorkTimeLabel == null) {
        break missingId;
      }

      id = R.id.mTrainConnectButton;
      Button mTrainConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (mTrainConnectButton == null) {
        break missingId;
      }

      id = R.id.mTrainZoomButton;
      Button mTrainZoomButton = ViewBindings.findChildViewById(rootView, id);
      if (mTrainZoomButton == null) {
        break missingId;
      }

      // Example: if every lookup up to mTrainZoomButton succeeds and this one returns null, id
      // holds R.id.mViewPagerContainer at the break. The thrown message then ends in
      // id/mViewPagerContainer.
      id = R.id.mViewPagerContainer;
      LoopViewPager mViewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (mViewPagerContainer == null) {
        break missingId;
      }

      // From here the ids use underscores while the fields use camel case, so train_avg_hr_val
      // fills trainAvgHrVal. Searching the layout by field name will not find these ids.
      id = R.id.train_avg_hr_val;
      TextView trainAvgHrVal = ViewBindings.findChildViewById(rootView, id);
      if (trainAvgHrVal == null) {
        break missingId;
      }

      id = R.id.train_calories_val;
      TextView trainCaloriesVal = ViewBindings.findChildViewById(rootView, id);
      if (trainCaloriesVal == null) {
        break missingId;
      }

      id = R.id.train_duration_val;
      TextView trainDurationVal = ViewBindings.findChildViewById(rootView, id);
      if (trainDurationVal == null) {
        break missingId;
      }

      id = R.id.train_gauge;
      TrainGauge trainGauge = ViewBindings.findChildViewById(rootView, id);
      if (trainGauge == null) {
        break missingId;
      }

      id = R.id.train_gauge_bpm;
      TextView trainGaugeBpm = ViewBindings.findChildViewById(rootView, id);
      if (trainGaugeBpm == null) {
        break missingId;
      }

      id = R.id.train_gauge_pulse;
      TextView trainGaugePulse = ViewBindings.findChildViewById(rootView, id);
      if (trainGaugePulse == null) {
        break missingId;
      }

      // No id lookup is made for the root; it is cast directly. A root of another class throws
      // ClassCastException here, but only after every earlier lookup has succeeded.
      ConstraintLayout trainMainLayout = (ConstraintLayout) rootView;

      id = R.id.train_max_hr_val;
      TextView trainMaxHrVal = ViewBindings.findChildViewById(rootView, id);
      if (trainMaxHrVal == null) {
        break missingId;
      }

      id = R.id.train_one_dimm_view;
      LinearLayout trainOneDimmView = ViewBindings.findChildViewById(rootView, id);
      if (trainOneDimmView == null) {
        break missingId;
      }

      id = R.id.train_pause_btn;
      Button trainPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (trainPauseBtn == null) {
        break missingId;
      }

      id = R.id.train_start_btn;
      Button trainStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (trainStartBtn == null) {
        break missingId;
      }

      // Last of the 45 lookups. Reaching the return below means every one of them found its view.
      id = R.id.train_two_dimm_view;
      View trainTwoDimmView = ViewBindings.findChildViewById(rootView, id);
      if (trainTwoDimmView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbours share a
      // type (AppCompatTextView, Guideline, TextView), so a swap would still compile and bind the
      // wrong view to a field.
      return new FragmentTrainBinding((ConstraintLayout) rootView, completeGuage, countGuage,
          mButtonNo, mButtonYes, mDividerBPM, mDividerDurationEnd, mDividerDurationStart,
          mFrameConnectLayout, mFrameStartButtonContainer, mGuageViewDividerBottom,
          mGuageViewDividerMiddle, mGuageViewDividerMiddleBottomPoint, mGuageViewDividerMiddlePoint,
          mGuageViewDividerPauseButton, mGuidelineVerticalEnd, mGuidelineVerticalStart,
          mImageViewIntervalPlayTitle, mImageViewIntervalTitle, mLinearInterval,
          mLinearIntervalPlay, mLinearWorkOutComplete, mLinearWorkOutCountDown, mPagerIndicator,
          mTextBatteryLevel, mTextViewComplete, mTextViewCountDown, mTextViewDurationTitle,
          mTextViewReps, mTextViewRepsLabel, mTextViewWorkTime, mTextViewWorkTimeLabel,
          mTrainConnectButton, mTrainZoomButton, mViewPagerContainer, trainAvgHrVal,
          trainCaloriesVal, trainDurationVal, trainGauge, trainGaugeBpm, trainGaugePulse,
          trainMainLayout, trainMaxHrVal, trainOneDimmView, trainPauseBtn, trainStartBtn,
          trainTwoDimmView);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.bribeno.morpheusmobile:id/completeGuage". This keeps the message readable instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the first view not found. Later lookups are
    // never attempted, so only one missing view is reported per call even when several are absent.
    // The label and this local share the name missingId, which Java allows because labels and
    // variables live in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
