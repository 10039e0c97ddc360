/*
 * Provides typed handles on the history_result_item_home layout, a SimpleSwipeLayout root holding
 * the same result-row views as the plain history item plus a LinearLayoutCompat. Both inflate
 * overloads route to bind. bind checks nine child ids in declaration order and throws on the first
 * missing one. A successful bind returns an instance whose final fields, including two references
 * to the root, are fixed for its lifetime.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.swipetoaction.views.SimpleSwipeLayout;
import com.bribeno.morpheusmobile.ui.common.ResultGauge;

public final class HistoryResultItemHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets swipeLayout to this same view.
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
  public final LinearLayoutCompat llEnd;

  @NonNull
  public final AppCompatImageView mImageViewWorkoutIcon;

  @NonNull
  public final ResultGauge resultGauge;

  @NonNull
  public final FrameLayout resultGaugeFrame;

  /**
   * Not looked up: bind casts the root to obtain it.
   */
  @NonNull
  public final SimpleSwipeLayout swipeLayout;

  /**
   * Private, so instances exist only after bind has verified all nine children.
   */
  private HistoryResultItemHomeBinding(@NonNull SimpleSwipeLayout rootView,
      @NonNull AppCompatImageView hrGarmin, @NonNull TextView hrProfileAvghrLabel,
      @NonNull AppCompatTextView hrProfileCaloriesLabel,
      @NonNull AppCompatTextView hrProfileDateItem, @NonNull AppCompatTextView hrProfileDuration,
      @NonNull LinearLayoutCompat llEnd, @NonNull AppCompatImageView mImageViewWorkoutIcon,
      @NonNull ResultGauge resultGauge, @NonNull FrameLayout resultGaugeFrame,
      @NonNull SimpleSwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.hrGarmin = hrGarmin;
    this.hrProfileAvghrLabel = hrProfileAvghrLabel;
    this.hrProfileCaloriesLabel = hrProfileCaloriesLabel;
    this.hrProfileDateItem = hrProfileDateItem;
    this.hrProfileDuration = hrProfileDuration;
    this.llEnd = llEnd;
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
  public static HistoryResultItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the returned root detached and without
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryResultItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the item view rather than the parent, which
    // bind needs in order to cast it to SimpleSwipeLayout.
    View root = inflater.inflate(R.layout.history_result_item_home, parent, false);
    // Attaching is done manually, so passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryResultItemHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw, with id naming that view; the return
    // inside is reached only when all nine lookups succeed. For example, a layout lacking llEnd
    // passes the first five lookups and leaves id at R.id.llEnd. The icon, gauge and frame are
    // then never looked up.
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

      id = R.id.llEnd;
      LinearLayoutCompat llEnd = ViewBindings.findChildViewById(rootView, id);
      if (llEnd == null) {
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

      // The root cast comes after every child check, so a missing child is reported ahead of a
      // ClassCastException for a wrong root type.
      SimpleSwipeLayout swipeLayout = (SimpleSwipeLayout) rootView;

      return new HistoryResultItemHomeBinding((SimpleSwipeLayout) rootView, hrGarmin,
          hrProfileAvghrLabel, hrProfileCaloriesLabel, hrProfileDateItem, hrProfileDuration, llEnd,
          mImageViewWorkoutIcon, resultGauge, resultGaugeFrame, swipeLayout);
    }
    // Converts the id kept at the break into its resource name, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
