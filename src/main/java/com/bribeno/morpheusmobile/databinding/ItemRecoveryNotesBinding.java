/*
 * Binds the item_recovery_notes layout to typed fields so callers reach its views without repeated
 * lookups. Callers get an instance from inflate, which inflates the layout and passes the result
 * to bind, or they call bind on a view that is already inflated. bind searches for six descendant
 * views by ID in a fixed order and gives up at the first one it cannot find, so every public field
 * of a built instance is non-null.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class ItemRecoveryNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout hrProfileLayout;

  @NonNull
  public final TextView recoveryNotesItemDate;

  @NonNull
  public final TextView recoveryNotesItemDateTime;

  @NonNull
  public final TextView recoveryNotesItemNote;

  @NonNull
  public final TextView recoveryNotesItemPercentage;

  @NonNull
  public final LinearLayout recoveryNotesLayout;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * exists.
   */
  private ItemRecoveryNotesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout hrProfileLayout, @NonNull TextView recoveryNotesItemDate,
      @NonNull TextView recoveryNotesItemDateTime, @NonNull TextView recoveryNotesItemNote,
      @NonNull TextView recoveryNotesItemPercentage, @NonNull LinearLayout recoveryNotesLayout) {
    this.rootView = rootView;
    this.hrProfileLayout = hrProfileLayout;
    this.recoveryNotesItemDate = recoveryNotesItemDate;
    this.recoveryNotesItemDateTime = recoveryNotesItemDateTime;
    this.recoveryNotesItemNote = recoveryNotesItemNote;
    this.recoveryNotesItemPercentage = recoveryNotesItemPercentage;
    this.recoveryNotesLayout = recoveryNotesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecoveryNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecoveryNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout parameters, and attaching is left to the
    // addView below; parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_recovery_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecoveryNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step assigns id before it searches, so after a break id still holds the ID that failed;
    // if the first search fails, for example, it holds hr_profile_layout.
    missingId: {
      id = R.id.hr_profile_layout;
      RelativeLayout hrProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (hrProfileLayout == null) {
        break missingId;
      }

      id = R.id.recovery_notes_item_date;
      TextView recoveryNotesItemDate = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNotesItemDate == null) {
        break missingId;
      }

      id = R.id.recovery_notes_item_date_time;
      TextView recoveryNotesItemDateTime = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNotesItemDateTime == null) {
        break missingId;
      }

      id = R.id.recovery_notes_item_note;
      TextView recoveryNotesItemNote = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNotesItemNote == null) {
        break missingId;
      }

      id = R.id.recovery_notes_item_percentage;
      TextView recoveryNotesItemPercentage = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNotesItemPercentage == null) {
        break missingId;
      }

      id = R.id.recovery_notes_layout;
      LinearLayout recoveryNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNotesLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups have found their views.
      return new ItemRecoveryNotesBinding((LinearLayout) rootView, hrProfileLayout,
          recoveryNotesItemDate, recoveryNotesItemDateTime, recoveryNotesItemNote,
          recoveryNotesItemPercentage, recoveryNotesLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message names the exact
    // layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
