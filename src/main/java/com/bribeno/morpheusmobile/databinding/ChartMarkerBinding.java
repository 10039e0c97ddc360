/*
 * Wraps the chart_marker layout, exposing its image and text views and the root RelativeLayout
 * itself as the marker field. bind takes the marker straight from the root by cast and finds the
 * other two views by id among its descendants. An instance is built only when both child lookups
 * succeed.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

/**
 * An view binding class for the view {@code R.layout.chart_marker}.
 */
public final class ChartMarkerBinding implements ViewBinding {
  /**
   * Always the same object as marker, since bind passes the root for both fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root layout; it is not searched for by id because the child lookup in bind does not
   * match the root view itself.
   */
  @NonNull
  public final RelativeLayout marker;

  @NonNull
  public final ImageView markerImg;

  @NonNull
  public final TextView markerText;

  /**
   * Private; created only by bind with both children found.
   */
  private ChartMarkerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout marker,
      @NonNull ImageView markerImg, @NonNull TextView markerText) {
    this.rootView = rootView;
    this.marker = marker;
    this.markerImg = markerImg;
    this.markerText = markerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the inflated marker is added to it here.
   */
  @NonNull
  public static ChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartMarkerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before a missing child could be reported.
    RelativeLayout marker = (RelativeLayout) rootView;

    int id;
    // A null lookup breaks out here with id holding the failed id; markerImg is checked before
    // markerText.
    missingId: {
      id = R.id.markerImg;
      ImageView markerImg = ViewBindings.findChildViewById(rootView, id);
      if (markerImg == null) {
        break missingId;
      }

      id = R.id.markerText;
      TextView markerText = ViewBindings.findChildViewById(rootView, id);
      if (markerText == null) {
        break missingId;
      }

      return new ChartMarkerBinding((RelativeLayout) rootView, marker, markerImg, markerText);
    }
    // Builds the message from the full resource name, e.g. "...:id/markerText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
