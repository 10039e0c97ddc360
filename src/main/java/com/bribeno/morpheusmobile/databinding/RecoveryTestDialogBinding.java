/*
 * Binds the recovery_test_dialog layout, a LinearLayout root with one required Button. inflate
 * builds the tree and calls bind, which finds the button and returns both in a binding. When the
 * button is absent, bind throws a NullPointerException naming recovery_test_btn.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class RecoveryTestDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button recoveryTestBtn;

  private RecoveryTestDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button recoveryTestBtn) {
    this.rootView = rootView;
    this.recoveryTestBtn = recoveryTestBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryTestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryTestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the view is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.recovery_test_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryTestDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.recovery_test_btn;
      // The id is searched among the root's descendants; a view of another class under this id
      // fails the assignment with ClassCastException.
      Button recoveryTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (recoveryTestBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecoveryTestDialogBinding((LinearLayout) rootView, recoveryTestBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
