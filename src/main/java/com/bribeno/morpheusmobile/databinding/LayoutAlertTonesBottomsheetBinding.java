/*
 * Inflates the layout_alert_tones_bottomsheet layout and holds typed references to its two
 * buttons, its title text and its RecyclerView, all under a LinearLayoutCompat root. Both inflate
 * overloads end in bind, which looks up every view by id. bind builds an instance only when all
 * four views are found, and throws otherwise. The instance's references never change after
 * construction.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

public final class LayoutAlertTonesBottomsheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is typed as LinearLayoutCompat, so the
   * layout's top element must be that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton mButtonNo;

  @NonNull
  public final AppCompatButton mButtonOk;

  @NonNull
  public final AppCompatTextView mTextViewTitle;

  @NonNull
  public final RecyclerView rvSound;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutAlertTonesBottomsheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton mButtonNo, @NonNull AppCompatButton mButtonOk,
      @NonNull AppCompatTextView mTextViewTitle, @NonNull RecyclerView rvSound) {
    this.rootView = rootView;
    this.mButtonNo = mButtonNo;
    this.mButtonOk = mButtonOk;
    this.mTextViewTitle = mTextViewTitle;
    this.rvSound = rvSound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertTonesBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertTonesBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it. Attaching
    // is never left to the inflater and is done by the check below.
    View root = inflater.inflate(R.layout.layout_alert_tones_bottomsheet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertTonesBottomsheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches the children of rootView and their subtrees, not rootView itself.
    // Views are checked in a fixed order, so if mButtonOk and rvSound are both absent, the error
    // names mButtonOk.
    missingId: {
      id = R.id.mButtonNo;
      AppCompatButton mButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (mButtonNo == null) {
        break missingId;
      }

      id = R.id.mButtonOk;
      AppCompatButton mButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (mButtonOk == null) {
        break missingId;
      }

      id = R.id.mTextViewTitle;
      AppCompatTextView mTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewTitle == null) {
        break missingId;
      }

      id = R.id.rvSound;
      RecyclerView rvSound = ViewBindings.findChildViewById(rootView, id);
      if (rvSound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even when all
      // four children were found.
      return new LayoutAlertTonesBottomsheetBinding((LinearLayoutCompat) rootView, mButtonNo,
          mButtonOk, mTextViewTitle, rvSound);
    }
    // Turns the numeric id into its full resource name, so the error message names the view and
    // not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
