/*
 * Binds the hr_profiles_dialog layout, a RelativeLayout holding one ListView, and throws from bind
 * if that list is missing.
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

public final class HrProfilesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView hrHistoryList;

  private HrProfilesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView hrHistoryList) {
    this.rootView = rootView;
    this.hrHistoryList = hrHistoryList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrProfilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrProfilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the dialog layout itself; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hr_profiles_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HrProfilesDialogBinding bind(@NonNull View rootView) {
    // With a single required child, the id is used directly instead of a labeled block; a miss
    // throws NullPointerException naming hr_history_list.
    ListView hrHistoryList = ViewBindings.findChildViewById(rootView, R.id.hr_history_list);
    if (hrHistoryList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hr_history_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after the list is found, so a root that is not a RelativeLayout
    // fails here with ClassCastException.
    return new HrProfilesDialogBinding((RelativeLayout) rootView, hrHistoryList);
  }
}
