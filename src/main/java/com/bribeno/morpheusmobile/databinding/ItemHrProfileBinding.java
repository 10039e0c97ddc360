/*
 * Binds the item_hr_profile layout: a WorkoutsHistoryCoordinatorLayout root plus eleven children
 * found by id. The children are a Button, a SwipeLayout, two RelativeLayouts, six TextViews and an
 * AppCompatImageView. inflate creates the tree and hands it to bind. bind checks all eleven
 * lookups in a fixed order and stops at the first null, so any binding it returns holds only
 * non-null references. Callers get the binding once and then work with the public fields and the
 * typed root.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.WorkoutsHistoryCoordinatorLayout;
import com.xenione.libs.swipemaker.SwipeLayout;

public final class ItemHrProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the WorkoutsHistoryCoordinatorLayout type, so callers reach that
   * subclass's methods without a cast.
   */
  @NonNull
  private final WorkoutsHistoryCoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final Button deleteWorkout;

  @NonNull
  public final SwipeLayout foregroundView;

  @NonNull
  public final TextView hrProfileAvghr;

  @NonNull
  public final TextView hrProfileAvghrLabel;

  @NonNull
  public final TextView hrProfileCalories;

  @NonNull
  public final TextView hrProfileCaloriesLabel;

  @NonNull
  public final TextView hrProfileDate;

  @NonNull
  public final TextView hrProfileDuration;

  @NonNull
  public final RelativeLayout hrProfileLayout;

  @NonNull
  public final AppCompatImageView hrProfileType;

  /**
   * Private, so every instance comes out of bind after all eleven lookups have succeeded.
   */
  private ItemHrProfileBinding(@NonNull WorkoutsHistoryCoordinatorLayout rootView,
      @NonNull RelativeLayout backgroundView, @NonNull Button deleteWorkout,
      @NonNull SwipeLayout foregroundView, @NonNull TextView hrProfileAvghr,
      @NonNull TextView hrProfileAvghrLabel, @NonNull TextView hrProfileCalories,
      @NonNull TextView hrProfileCaloriesLabel, @NonNull TextView hrProfileDate,
      @NonNull TextView hrProfileDuration, @NonNull RelativeLayout hrProfileLayout,
      @NonNull AppCompatImageView hrProfileType) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.deleteWorkout = deleteWorkout;
    this.foregroundView = foregroundView;
    this.hrProfileAvghr = hrProfileAvghr;
    this.hrProfileAvghrLabel = hrProfileAvghrLabel;
    this.hrProfileCalories = hrProfileCalories;
    this.hrProfileCaloriesLabel = hrProfileCaloriesLabel;
    this.hrProfileDate = hrProfileDate;
    this.hrProfileDuration = hrProfileDuration;
    this.hrProfileLayout = hrProfileLayout;
    this.hrProfileType = hrProfileType;
  }

  @Override
  @NonNull
  public WorkoutsHistoryCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHrProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHrProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_hr_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHrProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order runs from backgroundView to hr_profile_type. If both hr_profile_date and
    // hr_profile_type are missing, id is hr_profile_date when the break runs, so only that one is
    // named.
    missingId: {
      id = R.id.backgroundView;
      RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.deleteWorkout;
      Button deleteWorkout = ViewBindings.findChildViewById(rootView, id);
      if (deleteWorkout == null) {
        break missingId;
      }

      id = R.id.foregroundView;
      // The lookup result is cast to SwipeLayout on assignment. If the view with this id is
      // another type, this line throws ClassCastException rather than breaking out.
      SwipeLayout foregroundView = ViewBindings.findChildViewById(rootView, id);
      if (foregroundView == null) {
        break missingId;
      }

      id = R.id.hr_profile_avghr;
      TextView hrProfileAvghr = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileAvghr == null) {
        break missingId;
      }

      id = R.id.hr_profile_avghr_label;
      TextView hrProfileAvghrLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileAvghrLabel == null) {
        break missingId;
      }

      id = R.id.hr_profile_calories;
      TextView hrProfileCalories = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileCalories == null) {
        break missingId;
      }

      id = R.id.hr_profile_calories_label;
      TextView hrProfileCaloriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileCaloriesLabel == null) {
        break missingId;
      }

      id = R.id.hr_profile_date;
      TextView hrProfileDate = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileDate == null) {
        break missingId;
      }

      id = R.id.hr_profile_duration;
      TextView hrProfileDuration = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileDuration == null) {
        break missingId;
      }

      id = R.id.hr_profile_layout;
      RelativeLayout hrProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileLayout == null) {
        break missingId;
      }

      id = R.id.hr_profile_type;
      AppCompatImageView hrProfileType = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a
      // WorkoutsHistoryCoordinatorLayout.
      return new ItemHrProfileBinding((WorkoutsHistoryCoordinatorLayout) rootView, backgroundView,
          deleteWorkout, foregroundView, hrProfileAvghr, hrProfileAvghrLabel, hrProfileCalories,
          hrProfileCaloriesLabel, hrProfileDate, hrProfileDuration, hrProfileLayout, hrProfileType);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
