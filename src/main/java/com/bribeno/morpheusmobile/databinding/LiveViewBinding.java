/*
 * Wraps a LinearLayoutCompat-rooted layout whose one required child is a LineChart from the
 * charting library, exposed as trainLiveChart. inflate builds the tree and passes it to bind,
 * which fails with NullPointerException if the chart is absent.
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

import com.github.mikephil.charting.charts.LineChart;
import com.bribeno.morpheusmobile.R;

public final class LiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LineChart trainLiveChart;

  private LiveViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LineChart trainLiveChart) {
    this.rootView = rootView;
    this.trainLiveChart = trainLiveChart;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource ID is train_live_chart while the field is trainLiveChart. A break here leaves
      // id on that ID for the message.
      id = R.id.train_live_chart;
      LineChart trainLiveChart = ViewBindings.findChildViewById(rootView, id);
      if (trainLiveChart == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new LiveViewBinding((LinearLayoutCompat) rootView, trainLiveChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
