/*
 * Gives typed access to the train_pause_dialog layout: a LinearLayout root holding a text view and
 * three buttons. inflate builds the layout and passes the root to bind, which looks up the four
 * children in a fixed order. The first absent child ends bind with a NullPointerException naming
 * its id, so a returned binding always has all four fields set.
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

public final class TrainPauseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button trainConnectBtn;

  @NonNull
  public final TextView trainDialogText;

  @NonNull
  public final Button trainFinishBtn;

  @NonNull
  public final Button trainResumeBtn;

  /**
   * Private and reached only from bind, after each of the four views has been found.
   */
  private TrainPauseDialogBinding(@NonNull LinearLayout rootView, @NonNull Button trainConnectBtn,
      @NonNull TextView trainDialogText, @NonNull Button trainFinishBtn,
      @NonNull Button trainResumeBtn) {
    this.rootView = rootView;
    this.trainConnectBtn = trainConnectBtn;
    this.trainDialogText = trainDialogText;
    this.trainFinishBtn = trainFinishBtn;
    this.trainResumeBtn = trainResumeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainPauseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainPauseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root; parent only shapes the
    // root's layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.train_pause_dialog, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainPauseDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each step sets id and then breaks out on a null lookup. For example, if train_finish_btn is
    // absent, the first two lookups succeed, id holds R.id.train_finish_btn at the break, and
    // train_resume_btn is never looked up.
    missingId: {
      id = R.id.train_connect_btn;
      Button trainConnectBtn = ViewBindings.findChildViewById(rootView, id);
      if (trainConnectBtn == null) {
        break missingId;
      }

      id = R.id.train_dialog_text;
      TextView trainDialogText = ViewBindings.findChildViewById(rootView, id);
      if (trainDialogText == null) {
        break missingId;
      }

      id = R.id.train_finish_btn;
      Button trainFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (trainFinishBtn == null) {
        break missingId;
      }

      id = R.id.train_resume_btn;
      Button trainResumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (trainResumeBtn == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top element must be one or a
      // ClassCastException is thrown.
      return new TrainPauseDialogBinding((LinearLayout) rootView, trainConnectBtn, trainDialogText,
          trainFinishBtn, trainResumeBtn);
    }
    // Names the absent view in the message; getResourceName throws Resources.NotFoundException if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
