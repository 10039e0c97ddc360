/*
 * Binds the progress_percent_popup layout. inflate builds the tree and passes it to bind, which
 * finds the change label and the ProgressUpdateGauge under the root and keeps them with the root
 * in final fields. Callers holding an already inflated tree can call bind directly. Either way, a
 * missing id becomes a NullPointerException naming that id.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.ProgressUpdateGauge;

public final class ProgressPercentPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progressChangeLabel;

  @NonNull
  public final ProgressUpdateGauge progressGauge;

  private ProgressPercentPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView progressChangeLabel, @NonNull ProgressUpdateGauge progressGauge) {
    this.rootView = rootView;
    this.progressChangeLabel = progressChangeLabel;
    this.progressGauge = progressGauge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPercentPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an inflate with no parent that leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressPercentPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so addView below does the attaching; a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.progress_percent_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPercentPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The label is checked first, so if both ids are absent only progress_change_label is
    // reported.
    missingId: {
      id = R.id.progress_change_label;
      TextView progressChangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressChangeLabel == null) {
        break missingId;
      }

      id = R.id.progress_gauge;
      ProgressUpdateGauge progressGauge = ViewBindings.findChildViewById(rootView, id);
      if (progressGauge == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new ProgressPercentPopupBinding((ConstraintLayout) rootView, progressChangeLabel,
          progressGauge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
