/*
 * Holds typed references into the custom_marker_landscape layout, whose root is a ConstraintLayout
 * with a marker view and a text view beneath it. Either inflate overload builds the view tree and
 * hands its root to bind. bind can also be called on a tree inflated elsewhere; it looks up each
 * required child in turn and throws if one is absent.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class CustomMarkerLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View marker;

  @NonNull
  public final AppCompatTextView markerTextView;

  /**
   * Not a separate child: bind sets this to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout markerView;

  private CustomMarkerLandscapeBinding(@NonNull ConstraintLayout rootView, @NonNull View marker,
      @NonNull AppCompatTextView markerTextView, @NonNull ConstraintLayout markerView) {
    this.rootView = rootView;
    this.marker = marker;
    this.markerTextView = markerTextView;
    this.markerView = markerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMarkerLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMarkerLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // by hand below, so attachToParent true with a null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.custom_marker_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMarkerLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if markerTextView is absent, the exception below names the resource ending in
    // id/markerTextView.
    missingId: {
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.markerTextView;
      AppCompatTextView markerTextView = ViewBindings.findChildViewById(rootView, id);
      if (markerTextView == null) {
        break missingId;
      }

      // No lookup is needed because the root doubles as markerView; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout markerView = (ConstraintLayout) rootView;

      return new CustomMarkerLandscapeBinding((ConstraintLayout) rootView, marker, markerTextView,
          markerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
