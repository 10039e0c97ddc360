/*
 * Binds the hidden_chart_marker layout, a RelativeLayout holding one TextView, to typed fields.
 * Both inflate paths go through bind, which throws if the text view is missing and otherwise
 * returns an instance whose fields never change.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class HiddenChartMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout marker;

  @NonNull
  public final TextView markerText;

  private HiddenChartMarkerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout marker,
      @NonNull TextView markerText) {
    this.rootView = rootView;
    this.marker = marker;
    this.markerText = markerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root stays the inflated layout that bind expects.
    // Attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.hidden_chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenChartMarkerBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before the
    // text view is checked.
    RelativeLayout marker = (RelativeLayout) rootView;

    TextView markerText = ViewBindings.findChildViewById(rootView, R.id.markerText);
    if (markerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.markerText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HiddenChartMarkerBinding((RelativeLayout) rootView, marker, markerText);
  }
}
