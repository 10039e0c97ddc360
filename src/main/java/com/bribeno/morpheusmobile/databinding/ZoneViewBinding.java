/*
 * Wraps the zone_view layout, whose root is a linear layout holding one bar chart. Either inflate
 * overload creates the views and passes the new root to bind. bind finds the chart and fails with
 * the missing id's name if it is absent.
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

/** Top-level ViewBinding-generated container for the zone_view layout.
  * It exposes every named view in the XML tree as a public final field keyed by its id.
  */
public final class ZoneViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BarChart trainZonesChart;

  private ZoneViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BarChart trainZonesChart) {
    this.rootView = rootView;
    this.trainZonesChart = trainZonesChart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters,
    // while the actual add is left to the step below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.zone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.train_zones_chart;
      BarChart trainZonesChart = ViewBindings.findChildViewById(rootView, id);
      if (trainZonesChart == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a LinearLayoutCompat, as the root of zone_view
      // is. Any other root fails here with a ClassCastException.
      return new ZoneViewBinding((LinearLayoutCompat) rootView, trainZonesChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
