/*
 * Wraps the item_alert_sound layout in typed fields. inflate creates the layout and passes its
 * root to bind. bind checks that btnPlay and tvSoundName exist beneath the root and then stores
 * all three references. mCustomView is the root itself, so only two of the three fields are found
 * by id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemAlertSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnPlay;

  /**
   * Points to the same object as rootView, because bind sets it by casting the root instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayoutCompat mCustomView;

  @NonNull
  public final AppCompatTextView tvSoundName;

  private ItemAlertSoundBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnPlay, @NonNull LinearLayoutCompat mCustomView,
      @NonNull AppCompatTextView tvSoundName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.mCustomView = mCustomView;
    this.tvSoundName = tvSoundName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done below; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_alert_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertSoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it can never be missing; a root of
      // another type throws ClassCastException here, before tvSoundName is checked.
      LinearLayoutCompat mCustomView = (LinearLayoutCompat) rootView;

      id = R.id.tvSoundName;
      AppCompatTextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      return new ItemAlertSoundBinding((LinearLayoutCompat) rootView, btnPlay, mCustomView,
          tvSoundName);
    }
    // id holds whichever of btnPlay or tvSoundName failed first; if both are absent, btnPlay is
    // reported, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
