/*
 * Binds the item_view_more layout, whose FrameLayout root holds one AppCompatButton stored as
 * loadmoreProgress. inflate inflates the layout and hands it to bind. bind returns a binding only
 * if that button is found among the root's descendants, and otherwise throws NullPointerException
 * naming loadmore_progress.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemViewMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as AppCompatButton, so the view in the layout with this ID must be a button of that
   * kind.
   */
  @NonNull
  public final AppCompatButton loadmoreProgress;

  private ItemViewMoreBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton loadmoreProgress) {
    this.rootView = rootView;
    this.loadmoreProgress = loadmoreProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; when attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Breaking out of this block skips the return and leads to the throw below.
    missingId: {
      id = R.id.loadmore_progress;
      AppCompatButton loadmoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemViewMoreBinding((FrameLayout) rootView, loadmoreProgress);
    }
    // getResourceName turns the stored ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
