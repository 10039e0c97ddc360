/*
 * Wraps the photo-picker bottom sheet's view tree so callers get its camera, cancel and gallery
 * text views as typed final fields. inflate builds the tree and passes the root to bind. bind
 * finds all three children by ID before calling the private constructor, so a returned instance
 * never holds a null view.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutPhotoPickerBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView mTextViewTitleCamera;

  @NonNull
  public final AppCompatTextView mTextViewTitleCancel;

  @NonNull
  public final AppCompatTextView mTextViewTitleGallery;

  private LayoutPhotoPickerBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView mTextViewTitleCamera,
      @NonNull AppCompatTextView mTextViewTitleCancel,
      @NonNull AppCompatTextView mTextViewTitleGallery) {
    this.rootView = rootView;
    this.mTextViewTitleCamera = mTextViewTitleCamera;
    this.mTextViewTitleCancel = mTextViewTitleCancel;
    this.mTextViewTitleGallery = mTextViewTitleGallery;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoPickerBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoPickerBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating unattached. If attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_photo_picker_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoPickerBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a break exits the block it still holds the ID
    // that was not found. If camera and cancel are present but gallery is missing, the exception
    // names mTextViewTitleGallery.
    missingId: {
      id = R.id.mTextViewTitleCamera;
      AppCompatTextView mTextViewTitleCamera = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitleCamera == null) {
        break missingId;
      }

      id = R.id.mTextViewTitleCancel;
      AppCompatTextView mTextViewTitleCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitleCancel == null) {
        break missingId;
      }

      id = R.id.mTextViewTitleGallery;
      AppCompatTextView mTextViewTitleGallery = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitleGallery == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout, so binding a view tree with a different root type
      // throws ClassCastException here.
      return new LayoutPhotoPickerBottomsheetBinding((CoordinatorLayout) rootView,
          mTextViewTitleCamera, mTextViewTitleCancel, mTextViewTitleGallery);
    }
    // Reached only through a break; looks up the resource name of the absent ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
