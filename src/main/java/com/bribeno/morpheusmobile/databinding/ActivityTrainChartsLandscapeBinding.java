/*
 * Wraps the activity_train_charts_landscape layout so callers get its chart, slider, labels and
 * dashed lines as typed fields instead of calling findViewById themselves. Callers either inflate
 * the layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * routes end in bind, which looks up all eleven child views by id and builds an instance only when
 * every one of them is found. The result holds no state beyond these final view references.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.util.VerticalDashLineView;

import io.apptik.widget.MultiSlider;

/**
 * An view binding class for the view {@code R.layout.activity_train_charts_landscape}.
 */
public final class ActivityTrainChartsLandscapeBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, returned by getRoot; every public field below
   * refers to a view nested inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Slider from the io.apptik MultiSlider library, found under the id mIdSeekBarXAxis.
   */
  @NonNull
  public final MultiSlider mIdSeekBarXAxis;

  @NonNull
  public final AppCompatTextView mTextViewLabelCenterFirst;

  @NonNull
  public final AppCompatTextView mTextViewLabelCenterSecond;

  @NonNull
  public final AppCompatTextView mTextViewLabelLeft;

  @NonNull
  public final AppCompatTextView mTextViewLabelRight;

  @NonNull
  public final AppCompatButton mTextViewRange;

  /**
   * VerticalDashLineView is this app's own view class from its util package; two instances are
   * bound, under separate ids.
   */
  @NonNull
  public final VerticalDashLineView mViewVerticalLineFirst;

  @NonNull
  public final VerticalDashLineView mViewVerticalLineSecond;

  /**
   * LineChart comes from the charting library; trainLiveChartLayout below is a separate
   * FrameLayout found under its own id.
   */
  @NonNull
  public final LineChart trainLiveChart;

  @NonNull
  public final FrameLayout trainLiveChartLayout;

  @NonNull
  public final LinearLayout trainProfileHeader;

  private ActivityTrainChartsLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiSlider mIdSeekBarXAxis, @NonNull AppCompatTextView mTextViewLabelCenterFirst,
      @NonNull AppCompatTextView mTextViewLabelCenterSecond,
      @NonNull AppCompatTextView mTextViewLabelLeft, @NonNull AppCompatTextView mTextViewLabelRight,
      @NonNull AppCompatButton mTextViewRange, @NonNull VerticalDashLineView mViewVerticalLineFirst,
      @NonNull VerticalDashLineView mViewVerticalLineSecond, @NonNull LineChart trainLiveChart,
      @NonNull FrameLayout trainLiveChartLayout, @NonNull LinearLayout trainProfileHeader) {
    this.rootView = rootView;
    this.mIdSeekBarXAxis = mIdSeekBarXAxis;
    this.mTextViewLabelCenterFirst = mTextViewLabelCenterFirst;
    this.mTextViewLabelCenterSecond = mTextViewLabelCenterSecond;
    this.mTextViewLabelLeft = mTextViewLabelLeft;
    this.mTextViewLabelRight = mTextViewLabelRight;
    this.mTextViewRange = mTextViewRange;
    this.mViewVerticalLineFirst = mViewVerticalLineFirst;
    this.mViewVerticalLineSecond = mViewVerticalLineSecond;
    this.trainLiveChart = trainLiveChart;
    this.trainLiveChartLayout = trainLiveChartLayout;
    this.trainProfileHeader = trainProfileHeader;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and has no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityTrainChartsLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainChartsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it only supplies layout params for the
    // root; with true, LayoutInflater would return the parent, not the inflated view that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_train_charts_landscape, parent, false);
    // Attaching is done by hand here, so a non-null parent is required whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children contain the eleven ids, so it also works on a layout inflated
   * elsewhere, such as by setContentView.
   */
  @NonNull
  public static ActivityTrainChartsLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the id that failed.
    missingId: {
      // id is set before each lookup so the error path can name the view. Lookups run in
      // alphabetical order of field name, and only the first missing view is ever reported.
      id = R.id.mIdSeekBarXAxis;
      // ViewBindings.findChildViewById searches beneath each direct child of rootView and returns
      // null when the id is absent or rootView is not a ViewGroup.
      MultiSlider mIdSeekBarXAxis = ViewBindings.findChildViewById(rootView, id);
      if (mIdSeekBarXAxis == null) {
        break missingId;
      }

      id = R.id.mTextViewLabelCenterFirst;
      AppCompatTextView mTextViewLabelCenterFirst = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewLabelCenterFirst == null) {
        break missingId;
      }

      id = R.id.mTextViewLabelCenterSecond;
      AppCompatTextView mTextViewLabelCenterSecond = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewLabelCenterSecond == null) {
        break missingId;
      }

      id = R.id.mTextViewLabelLeft;
      AppCompatTextView mTextViewLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewLabelLeft == null) {
        break missingId;
      }

      id = R.id.mTextViewLabelRight;
      AppCompatTextView mTextViewLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewLabelRight == null) {
        break missingId;
      }

      id = R.id.mTextViewRange;
      AppCompatButton mTextViewRange = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewRange == null) {
        break missingId;
      }

      id = R.id.mViewVerticalLineFirst;
      VerticalDashLineView mViewVerticalLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (mViewVerticalLineFirst == null) {
        break missingId;
      }

      id = R.id.mViewVerticalLineSecond;
      VerticalDashLineView mViewVerticalLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (mViewVerticalLineSecond == null) {
        break missingId;
      }

      id = R.id.train_live_chart;
      LineChart trainLiveChart = ViewBindings.findChildViewById(rootView, id);
      if (trainLiveChart == null) {
        break missingId;
      }

      id = R.id.train_live_chart_layout;
      FrameLayout trainLiveChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (trainLiveChartLayout == null) {
        break missingId;
      }

      id = R.id.train_profile_header;
      LinearLayout trainProfileHeader = ViewBindings.findChildViewById(rootView, id);
      if (trainProfileHeader == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The cast throws ClassCastException if the root of
      // the given view is not a RelativeLayout.
      return new ActivityTrainChartsLandscapeBinding((RelativeLayout) rootView, mIdSeekBarXAxis,
          mTextViewLabelCenterFirst, mTextViewLabelCenterSecond, mTextViewLabelLeft,
          mTextViewLabelRight, mTextViewRange, mViewVerticalLineFirst, mViewVerticalLineSecond,
          trainLiveChart, trainLiveChartLayout, trainProfileHeader);
    }
    // getResourceName returns the full package:type/entry name. For example, if train_live_chart
    // is missing, the message ends in ":id/train_live_chart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
