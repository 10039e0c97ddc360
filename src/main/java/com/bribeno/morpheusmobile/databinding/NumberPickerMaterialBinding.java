/*
 * Wraps a layout whose root is itself the only view, an EditText, so bind only checks for null and
 * casts. No child lookup is done. npNumberpickerInput and getRoot both refer to that same
 * EditText.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bribeno.morpheusmobile.R;

public final class NumberPickerMaterialBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  /**
   * The same object as rootView, since the layout has no children to search.
   */
  @NonNull
  public final EditText npNumberpickerInput;

  private NumberPickerMaterialBinding(@NonNull EditText rootView,
      @NonNull EditText npNumberpickerInput) {
    this.rootView = rootView;
    this.npNumberpickerInput = npNumberpickerInput;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the EditText root itself because attaching is left to the following step.
    View root = inflater.inflate(R.layout.number_picker_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerMaterialBinding bind(@NonNull View rootView) {
    // A plain cast lets null through, so without this check a null root would yield a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an EditText.
    EditText npNumberpickerInput = (EditText) rootView;

    return new NumberPickerMaterialBinding((EditText) rootView, npNumberpickerInput);
  }
}
