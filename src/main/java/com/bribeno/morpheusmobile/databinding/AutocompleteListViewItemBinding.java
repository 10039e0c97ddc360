/*
 * Wraps the autocomplete_list_view_item layout, whose root is itself the single TextView, so
 * binding needs no child lookup.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bribeno.morpheusmobile.R;

/**
 * An view binding class for the view {@code R.layout.autocomplete_list_view_item}.
 */
public final class AutocompleteListViewItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textViewItem;

  /**
   * rootView and textViewItem are always the same object, because bind passes the root for both.
   */
  private AutocompleteListViewItemBinding(@NonNull TextView rootView,
      @NonNull TextView textViewItem) {
    this.rootView = rootView;
    this.textViewItem = textViewItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteListViewItemBinding bind(@NonNull View rootView) {
    // No child lookup would catch a null argument here, and the cast below accepts null, so
    // without this check a binding holding null views would be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The item text view is the root view itself, so it is taken by cast rather than searched for
    // by id. A view of another type throws ClassCastException.
    TextView textViewItem = (TextView) rootView;

    return new AutocompleteListViewItemBinding((TextView) rootView, textViewItem);
  }
}
