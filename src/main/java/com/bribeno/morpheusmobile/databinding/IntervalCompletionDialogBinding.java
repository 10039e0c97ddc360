/*
 * Holds typed references to the interval_completion_dialog layout, whose FrameLayout root contains
 * a LoadingGauge, two buttons and a text view. bind checks four child ids in order and throws,
 * naming the first missing one. Otherwise it returns an instance fixed at construction. The root
 * is reachable both through getRoot and through mLinearWorkOutComplete.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGauge;

public final class IntervalCompletionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingGauge completeGuage;

  @NonNull
  public final AppCompatButton mButtonNo;

  @NonNull
  public final AppCompatButton mButtonYes;

  /**
   * Not a child: bind fills it by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout mLinearWorkOutComplete;

  @NonNull
  public final AppCompatTextView mTextViewComplete;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private IntervalCompletionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingGauge completeGuage, @NonNull AppCompatButton mButtonNo,
      @NonNull AppCompatButton mButtonYes, @NonNull FrameLayout mLinearWorkOutComplete,
      @NonNull AppCompatTextView mTextViewComplete) {
    this.rootView = rootView;
    this.completeGuage = completeGuage;
    this.mButtonNo = mButtonNo;
    this.mButtonYes = mButtonYes;
    this.mLinearWorkOutComplete = mLinearWorkOutComplete;
    this.mTextViewComplete = mTextViewComplete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntervalCompletionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntervalCompletionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns this layout's root for bind. A true
    // attachToParent then adds the root via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.interval_completion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntervalCompletionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // On the first null lookup, control leaves this block with id still set and skips the return.
    // For example, if mButtonYes is missing, completeGuage and mButtonNo are found and id becomes
    // R.id.mButtonYes. The root cast and the text lookup then never run.
    missingId: {
      id = R.id.completeGuage;
      LoadingGauge completeGuage = ViewBindings.findChildViewById(rootView, id);
      if (completeGuage == null) {
        break missingId;
      }

      id = R.id.mButtonNo;
      AppCompatButton mButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNo == null) {
        break missingId;
      }

      id = R.id.mButtonYes;
      AppCompatButton mButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (mButtonYes == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a FrameLayout raises ClassCastException before
      // mTextViewComplete is checked.
      FrameLayout mLinearWorkOutComplete = (FrameLayout) rootView;

      id = R.id.mTextViewComplete;
      AppCompatTextView mTextViewComplete = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewComplete == null) {
        break missingId;
      }

      return new IntervalCompletionDialogBinding((FrameLayout) rootView, completeGuage, mButtonNo,
          mButtonYes, mLinearWorkOutComplete, mTextViewComplete);
    }
    // Puts the name of the id held at the break into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
