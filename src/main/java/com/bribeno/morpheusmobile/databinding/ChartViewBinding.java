/*
 * Wraps the chart_view layout, whose LinearLayoutCompat root holds one BarChart. inflate inflates
 * the layout and passes its root to bind, which finds the chart by id and throws if it is absent.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.bribeno.morpheusmobile.R;

/**
 * An view binding class for the view {@code R.layout.chart_view}.
 */
public final class ChartViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BarChart trainChart;

  /**
   * Private; bind calls it only once the chart has been found.
   */
  private ChartViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull BarChart trainChart) {
    this.rootView = rootView;
    this.trainChart = trainChart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because the view is added to it here.
   */
  @NonNull
  public static ChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartViewBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup breaks out of this block on null so the throw can name train_chart.
    missingId: {
      id = R.id.train_chart;
      BarChart trainChart = ViewBindings.findChildViewById(rootView, id);
      if (trainChart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ChartViewBinding((LinearLayoutCompat) rootView, trainChart);
    }
    // The message gives the full name, "...:id/train_chart", rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
