/*
 * Wraps the history_result_item layout, whose root is a SimpleSwipeLayout, in typed non-null
 * references to its image, text, gauge and frame children. Both inflation paths converge on bind,
 * which checks eight child ids in a fixed order and throws on the first one absent. Success yields
 * an instance whose final fields never change. The swipe root is exposed twice, through getRoot
 * and through swipeLayout.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.swipetoaction.views.SimpleSwipeLayout;
import com.bribeno.morpheusmobile.ui.common.ResultGauge;

public final class HistoryResultItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same view as swipeLayout.
   */
  @NonNull
  private final SimpleSwipeLayout rootView;

  @NonNull
  public final AppCompatImageView hrGarmin;

  @NonNull
  public final TextView hrProfileAvghrLabel;

  @NonNull
  public final AppCompatTextView hrProfileCaloriesLabel;

  @NonNull
  public final AppCompatTextView hrProfileDateItem;

  @NonNull
  public final AppCompatTextView hrProfileDuration;

  @NonNull
  public final AppCompatImageView mImageViewWorkoutIcon;

  @NonNull
  public final ResultGauge resultGauge;

  @NonNull
  public final FrameLayout resultGaugeFrame;

  /**
   * Filled from the cast root in bind, not from a child lookup.
   */
  @NonNull
  public final SimpleSwipeLayout swipeLayout;

  /**
   * Reached only through bind, so every argument has been checked non-null before it is stored.
   */
  private HistoryResultItemBinding(@NonNull SimpleSwipeLayout rootView,
      @NonNull AppCompatImageView hrGarmin, @NonNull TextView hrProfileAvghrLabel,
      @NonNull AppCompatTextView hrProfileCaloriesLabel,
      @NonNull AppCompatTextView hrProfileDateItem, @NonNull AppCompatTextView hrProfileDuration,
      @NonNull AppCompatImageView mImageViewWorkoutIcon, @NonNull ResultGauge resultGauge,
      @NonNull FrameLayout resultGaugeFrame, @NonNull SimpleSwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.hrGarmin = hrGarmin;
    this.hrProfileAvghrLabel = hrProfileAvghrLabel;
    this.hrProfileCaloriesLabel = hrProfileCaloriesLabel;
    this.hrProfileDateItem = hrProfileDateItem;
    this.hrProfileDuration = hrProfileDuration;
    this.mImageViewWorkoutIcon = mImageViewWorkoutIcon;
    this.resultGauge = resultGauge;
    this.resultGaugeFrame = resultGaugeFrame;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SimpleSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root itself rather than the
    // parent before bind runs. A true attachToParent then adds the root and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.history_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryResultItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and each failure jumps past the return to the throw with id left
    // at the failing resource. For example, with hr_profile_duration absent, four lookups succeed,
    // id is R.id.hr_profile_duration at the break, and the three later views are never looked up.
    missingId: {
      id = R.id.hr_garmin;
      AppCompatImageView hrGarmin = ViewBindings.findChildViewById(rootView, id);
      if (hrGarmin == null) {
        break missingId;
      }

      id = R.id.hr_profile_avghr_label;
      TextView hrProfileAvghrLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileAvghrLabel == null) {
        break missingId;
      }

      id = R.id.hr_profile_calories_label;
      AppCompatTextView hrProfileCaloriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileCaloriesLabel == null) {
        break missingId;
      }

      id = R.id.hr_profile_date_item;
      AppCompatTextView hrProfileDateItem = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileDateItem == null) {
        break missingId;
      }

      id = R.id.hr_profile_duration;
      AppCompatTextView hrProfileDuration = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileDuration == null) {
        break missingId;
      }

      id = R.id.mImageViewWorkoutIcon;
      AppCompatImageView mImageViewWorkoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewWorkoutIcon == null) {
        break missingId;
      }

      id = R.id.result_gauge;
      ResultGauge resultGauge = ViewBindings.findChildViewById(rootView, id);
      if (resultGauge == null) {
        break missingId;
      }

      id = R.id.result_gauge_frame;
      FrameLayout resultGaugeFrame = ViewBindings.findChildViewById(rootView, id);
      if (resultGaugeFrame == null) {
        break missingId;
      }

      // Cast after all child lookups, so a missing child is reported before a root of the wrong
      // type raises ClassCastException.
      SimpleSwipeLayout swipeLayout = (SimpleSwipeLayout) rootView;

      return new HistoryResultItemBinding((SimpleSwipeLayout) rootView, hrGarmin, hrProfileAvghrLabel,
          hrProfileCaloriesLabel, hrProfileDateItem, hrProfileDuration, mImageViewWorkoutIcon,
          resultGauge, resultGaugeFrame, swipeLayout);
    }
    // Looks up the name of the id left by the failed lookup, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
