/*
 * Binds the interval_pause_dialog layout, a LinearLayout holding finish and resume buttons and a
 * text view. bind looks up those three ids in order and throws, naming the first missing one.
 * Otherwise it returns an instance whose final fields never change.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class IntervalPauseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button intervalFinishBtn;

  @NonNull
  public final Button intervalResumeBtn;

  @NonNull
  public final TextView trainDialogText;

  /**
   * Private, so instances come only from bind once all three views are known to be non-null.
   */
  private IntervalPauseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button intervalFinishBtn, @NonNull Button intervalResumeBtn,
      @NonNull TextView trainDialogText) {
    this.rootView = rootView;
    this.intervalFinishBtn = intervalFinishBtn;
    this.intervalResumeBtn = intervalResumeBtn;
    this.trainDialogText = trainDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalPauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalPauseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so root is the LinearLayout itself; attaching afterwards requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.interval_pause_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalPauseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A miss breaks to the throw with id left at that view's resource. For example, without
    // interval_resume_btn the finish button is found and id becomes R.id.interval_resume_btn, so
    // train_dialog_text is never searched.
    missingId: {
      id = R.id.interval_finish_btn;
      Button intervalFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (intervalFinishBtn == null) {
        break missingId;
      }

      id = R.id.interval_resume_btn;
      Button intervalResumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (intervalResumeBtn == null) {
        break missingId;
      }

      id = R.id.train_dialog_text;
      TextView trainDialogText = ViewBindings.findChildViewById(rootView, id);
      if (trainDialogText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout raises
      // ClassCastException rather than the missing-view error.
      return new IntervalPauseDialogBinding((LinearLayout) rootView, intervalFinishBtn,
          intervalResumeBtn, trainDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
