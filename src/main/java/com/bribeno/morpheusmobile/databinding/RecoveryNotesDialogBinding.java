/*
 * Binds the recovery_notes_dialog layout, whose RelativeLayout root holds a single required
 * ListView. inflate creates the tree and bind finds the list by id. bind returns a binding holding
 * both, or throws a NullPointerException naming the id if the list is absent.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class RecoveryNotesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView recoveryNotesHistoryList;

  private RecoveryNotesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recoveryNotesHistoryList) {
    this.rootView = rootView;
    this.recoveryNotesHistoryList = recoveryNotesHistoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryNotesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryNotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recovery_notes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryNotesDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // With one lookup, the only id this block can report is recovery_notes_history_list.
    missingId: {
      id = R.id.recovery_notes_history_list;
      ListView recoveryNotesHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNotesHistoryList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RecoveryNotesDialogBinding((RelativeLayout) rootView, recoveryNotesHistoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
