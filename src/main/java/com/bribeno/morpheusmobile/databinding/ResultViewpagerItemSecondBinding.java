/*
 * Gives typed access to the views of the result_viewpager_item_second layout: a chart area with
 * tabs, a bar chart, a line chart and their containers, plus the shared title, divider, time and
 * page-indicator views. inflate builds the layout and always hands its root to bind, and bind can
 * also be called on an existing root. bind checks sixteen child ids one after another and stops at
 * the first absent one, throwing a NullPointerException that names it. So a returned binding has
 * every field set, and the fields never change after construction.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.bribeno.morpheusmobile.R;

/**
 * Implements ViewBinding, so getRoot exposes the top ConstraintLayout to code that handles
 * bindings generically.
 */
public final class ResultViewpagerItemSecondBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to ConstraintLayout, so the layout's root element
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabItem mBarChartTab;

  @NonNull
  public final CardView mChartCardView;

  @NonNull
  public final TabLayout mChartSelection;

  @NonNull
  public final View mDividerLine;

  @NonNull
  public final AppCompatImageView mImageViewWorkoutIcon;

  @NonNull
  public final AppCompatImageView mImageViewWorkoutIconGarmin;

  @NonNull
  public final LinearLayoutCompat mLinearTitleWorkout;

  @NonNull
  public final TabItem mLiveChartTab;

  @NonNull
  public final LinearLayoutCompat mPageIndicator;

  @NonNull
  public final AppCompatTextView mSubmitWorkout;

  @NonNull
  public final AppCompatTextView mTextViewWorkoutTime;

  @NonNull
  public final AppCompatImageView mZoomChartView;

  /**
   * Bar chart view from the charting library, found by R.id.train_chart; the field name is the
   * camel-case form of the snake-case id.
   */
  @NonNull
  public final BarChart trainChart;

  /**
   * Line chart view from the same charting library, found by R.id.train_live_chart.
   */
  @NonNull
  public final LineChart trainLiveChart;

  /**
   * trainLiveChartLayout and trainProfileChartLayout are separate containers, each looked up on
   * its own; bind requires both to exist.
   */
  @NonNull
  public final LinearLayout trainLiveChartLayout;

  @NonNull
  public final LinearLayout trainProfileChartLayout;

  /**
   * Private; only bind calls it, once all sixteen lookups have succeeded, so no parameter is ever
   * null here.
   */
  private ResultViewpagerItemSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabItem mBarChartTab, @NonNull CardView mChartCardView,
      @NonNull TabLayout mChartSelection, @NonNull View mDividerLine,
      @NonNull AppCompatImageView mImageViewWorkoutIcon,
      @NonNull AppCompatImageView mImageViewWorkoutIconGarmin,
      @NonNull LinearLayoutCompat mLinearTitleWorkout, @NonNull TabItem mLiveChartTab,
      @NonNull LinearLayoutCompat mPageIndicator, @NonNull AppCompatTextView mSubmitWorkout,
      @NonNull AppCompatTextView mTextViewWorkoutTime, @NonNull AppCompatImageView mZoomChartView,
      @NonNull BarChart trainChart, @NonNull LineChart trainLiveChart,
      @NonNull LinearLayout trainLiveChartLayout,
      @NonNull LinearLayout trainProfileChartLayout) {
    this.rootView = rootView;
    this.mBarChartTab = mBarChartTab;
    this.mChartCardView = mChartCardView;
    this.mChartSelection = mChartSelection;
    this.mDividerLine = mDividerLine;
    this.mImageViewWorkoutIcon = mImageViewWorkoutIcon;
    this.mImageViewWorkoutIconGarmin = mImageViewWorkoutIconGarmin;
    this.mLinearTitleWorkout = mLinearTitleWorkout;
    this.mLiveChartTab = mLiveChartTab;
    this.mPageIndicator = mPageIndicator;
    this.mSubmitWorkout = mSubmitWorkout;
    this.mTextViewWorkoutTime = mTextViewWorkoutTime;
    this.mZoomChartView = mZoomChartView;
    this.trainChart = trainChart;
    this.trainLiveChart = trainLiveChart;
    this.trainLiveChartLayout = trainLiveChartLayout;
    this.trainProfileChartLayout = trainProfileChartLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and leaves attaching to the caller.
   */
  @NonNull
  public static ResultViewpagerItemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultViewpagerItemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by inflate itself, so its return value is the layout root rather
    // than parent; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.result_viewpager_item_second, parent, false);
    // parent is used directly here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id is required; there is no optional child, so one absent view makes the whole bind
   * fail.
   */
  @NonNull
  public static ResultViewpagerItemSecondBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Labeled block whose breaks jump to the error path with id still set to the lookup that
    // failed. For example, if only train_live_chart_layout is absent, fourteen lookups succeed,
    // the fifteenth breaks with id equal to R.id.train_live_chart_layout, and
    // train_profile_chart_layout is never searched.
    missingId: {
      id = R.id.mBarChartTab;
      // Each lookup writes id before searching, which is what lets the error path report the right
      // name.
      TabItem mBarChartTab = ViewBindings.findChildViewById(rootView, id);
      if (mBarChartTab == null) {
        break missingId;
      }

      id = R.id.mChartCardView;
      CardView mChartCardView = ViewBindings.findChildViewById(rootView, id);
      if (mChartCardView == null) {
        break missingId;
      }

      id = R.id.mChartSelection;
      TabLayout mChartSelection = ViewBindings.findChildViewById(rootView, id);
      if (mChartSelection == null) {
        break missingId;
      }

      id = R.id.mDividerLine;
      View mDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (mDividerLine == null) {
        break missingId;
      }

      id = R.id.mImageViewWorkoutIcon;
      AppCompatImageView mImageViewWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewWorkoutIcon == null) {
        break missingId;
      }

      id = R.id.mImageViewWorkoutIconGarmin;
      AppCompatImageView mImageViewWorkoutIconGarmin = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewWorkoutIconGarmin == null) {
        break missingId;
      }

      id = R.id.mLinearTitleWorkout;
      LinearLayoutCompat mLinearTitleWorkout = ViewBindings.findChildViewById(rootView, id);
      if (mLinearTitleWorkout == null) {
        break missingId;
      }

      id = R.id.mLiveChartTab;
      TabItem mLiveChartTab = ViewBindings.findChildViewById(rootView, id);
      if (mLiveChartTab == null) {
        break missingId;
      }

      id = R.id.mPageIndicator;
      LinearLayoutCompat mPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mPageIndicator == null) {
        break missingId;
      }

      id = R.id.mSubmitWorkout;
      AppCompatTextView mSubmitWorkout = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitWorkout == null) {
        break missingId;
      }

      id = R.id.mTextViewWorkoutTime;
      AppCompatTextView mTextViewWorkoutTime = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewWorkoutTime == null) {
        break missingId;
      }

      id = R.id.mZoomChartView;
      AppCompatImageView mZoomChartView = ViewBindings.findChildViewById(rootView, id);
      if (mZoomChartView == null) {
        break missingId;
      }

      id = R.id.train_chart;
      BarChart trainChart = ViewBindings.findChildViewById(rootView, id);
      if (trainChart == null) {
        break missingId;
      }

      id = R.id.train_live_chart;
      LineChart trainLiveChart = ViewBindings.findChildViewById(rootView, id);
      if (trainLiveChart == null) {
        break missingId;
      }

      id = R.id.train_live_chart_layout;
      LinearLayout trainLiveChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainLiveChartLayout == null) {
        break missingId;
      }

      id = R.id.train_profile_chart_layout;
      LinearLayout trainProfileChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainProfileChartLayout == null) {
        break missingId;
      }

      // Runs only if no break occurred; the argument order must match the constructor's parameter
      // order, since several parameters share a type and a swap would still compile.
      return new ResultViewpagerItemSecondBinding((ConstraintLayout) rootView, mBarChartTab,
          mChartCardView, mChartSelection, mDividerLine, mImageViewWorkoutIcon,
          mImageViewWorkoutIconGarmin, mLinearTitleWorkout, mLiveChartTab, mPageIndicator,
          mSubmitWorkout, mTextViewWorkoutTime, mZoomChartView, trainChart, trainLiveChart,
          trainLiveChartLayout, trainProfileChartLayout);
    }
    // Converts the numeric id to its resource name for the message; this throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout that lacks a required view fails at bind time rather than later when
    // a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
