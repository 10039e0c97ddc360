/*
 * Gives typed, final references to the views of the fragment_settings_general_ver_a layout, a
 * settings form of text fields, spinners, row containers and a save button under a
 * PercentRelativeLayout root. Both inflate methods end in bind, which checks every required child
 * by id before calling the private constructor, so a constructed instance never holds a null
 * field. The lookups happen once, and later code reads the fields instead of searching the view
 * tree again. If any required child is absent, bind throws rather than returning a partly filled
 * object.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.bribeno.morpheusmobile.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final and
 * set exactly once.
 */
public final class FragmentSettingsGeneralVerABinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object here and in parent.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Not found by id: bind fills it by casting the root view itself, so parent and getRoot() are
   * one object.
   */
  @NonNull
  public final PercentRelativeLayout parent;

  @NonNull
  public final AutoCompleteTextView settingsFirstName;

  @NonNull
  public final Spinner settingsFitnessLevel;

  @NonNull
  public final AutoCompleteTextView settingsGeneralBirthday;

  @NonNull
  public final LinearLayout settingsGeneralBody;

  @NonNull
  public final TextInputLayout settingsGeneralFirstName;

  @NonNull
  public final LinearLayout settingsGeneralFitness;

  @NonNull
  public final Spinner settingsGeneralGender;

  @NonNull
  public final EditText settingsGeneralHeight;

  @NonNull
  public final LinearLayout settingsGeneralHr;

  @NonNull
  public final TextInputLayout settingsGeneralLastName;

  @NonNull
  public final EditText settingsGeneralMaxHr;

  @NonNull
  public final LinearLayout settingsGeneralNames;

  @NonNull
  public final Spinner settingsGeneralUnitsSystem;

  @NonNull
  public final EditText settingsGeneralWeight;

  @NonNull
  public final TextInputLayout settingsHeightLayout;

  @NonNull
  public final AutoCompleteTextView settingsLastName;

  @NonNull
  public final Button settingsSaveButton;

  @NonNull
  public final TextView settingsTopLabel;

  @NonNull
  public final TextInputLayout settingsWeightLayout;

  /**
   * Only stores the references; the non-null promise rests on the checks in bind, not on anything
   * done here.
   */
  private FragmentSettingsGeneralVerABinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout parent, @NonNull AutoCompleteTextView settingsFirstName,
      @NonNull Spinner settingsFitnessLevel, @NonNull AutoCompleteTextView settingsGeneralBirthday,
      @NonNull LinearLayout settingsGeneralBody, @NonNull TextInputLayout settingsGeneralFirstName,
      @NonNull LinearLayout settingsGeneralFitness, @NonNull Spinner settingsGeneralGender,
      @NonNull EditText settingsGeneralHeight, @NonNull LinearLayout settingsGeneralHr,
      @NonNull TextInputLayout settingsGeneralLastName, @NonNull EditText settingsGeneralMaxHr,
      @NonNull LinearLayout settingsGeneralNames, @NonNull Spinner settingsGeneralUnitsSystem,
      @NonNull EditText settingsGeneralWeight, @NonNull TextInputLayout settingsHeightLayout,
      @NonNull AutoCompleteTextView settingsLastName, @NonNull Button settingsSaveButton,
      @NonNull TextView settingsTopLabel, @NonNull TextInputLayout settingsWeightLayout) {
    this.rootView = rootView;
    this.parent = parent;
    this.settingsFirstName = settingsFirstName;
    this.settingsFitnessLevel = settingsFitnessLevel;
    this.settingsGeneralBirthday = settingsGeneralBirthday;
    this.settingsGeneralBody = settingsGeneralBody;
    this.settingsGeneralFirstName = settingsGeneralFirstName;
    this.settingsGeneralFitness = settingsGeneralFitness;
    this.settingsGeneralGender = settingsGeneralGender;
    this.settingsGeneralHeight = settingsGeneralHeight;
    this.settingsGeneralHr = settingsGeneralHr;
    this.settingsGeneralLastName = settingsGeneralLastName;
    this.settingsGeneralMaxHr = settingsGeneralMaxHr;
    this.settingsGeneralNames = settingsGeneralNames;
    this.settingsGeneralUnitsSystem = settingsGeneralUnitsSystem;
    this.settingsGeneralWeight = settingsGeneralWeight;
    this.settingsHeightLayout = settingsHeightLayout;
    this.settingsLastName = settingsLastName;
    this.settingsSaveButton = settingsSaveButton;
    this.settingsTopLabel = settingsTopLabel;
    this.settingsWeightLayout = settingsWeightLayout;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    // The narrowed return type lets callers use PercentRelativeLayout methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsGeneralVerABinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root
    // element's own layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsGeneralVerABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params for the root, while false keeps inflate
    // returning the layout's own root instead of the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_settings_general_ver_a, parent, false);
    // Attaching happens here rather than inside inflate; a caller passing true must also pass a
    // non-null parent, since it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsGeneralVerABinding bind(@NonNull View rootView) {
    // This cast sits outside the checked block and runs first: a root of any other class throws
    // ClassCastException before a single id is looked up.
    PercentRelativeLayout parent = (PercentRelativeLayout) rootView;

    // Declared before the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    // The labeled block gives two exits: success returns from inside it, and each break skips that
    // return and falls through to the error at the bottom.
    missingId: {
      // Each id is assigned before its lookup. Example: if settings_fitness_level has no matching
      // view, the second check breaks with id still equal to R.id.settings_fitness_level, that
      // name reaches the message, and the seventeen later views are never searched.
      id = R.id.settings_first_name;
      // The type is inferred from the variable, so a view found under this id but of another class
      // fails with ClassCastException at this assignment, not with the missing-view error.
      AutoCompleteTextView settingsFirstName = ViewBindings.findChildViewById(rootView, id);
      if (settingsFirstName == null) {
        break missingId;
      }

      id = R.id.settings_fitness_level;
      Spinner settingsFitnessLevel = ViewBindings.findChildViewById(rootView, id);
      if (settingsFitnessLevel == null) {
        break missingId;
      }

      id = R.id.settings_general_birthday;
      AutoCompleteTextView settingsGeneralBirthday = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralBirthday == null) {
        break missingId;
      }

      id = R.id.settings_general_body;
      LinearLayout settingsGeneralBody = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralBody == null) {
        break missingId;
      }

      id = R.id.settings_general_first_name;
      TextInputLayout settingsGeneralFirstName = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralFirstName == null) {
        break missingId;
      }

      id = R.id.settings_general_fitness;
      LinearLayout settingsGeneralFitness = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralFitness == null) {
        break missingId;
      }

      id = R.id.settings_general_gender;
      Spinner settingsGeneralGender = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralGender == null) {
        break missingId;
      }

      id = R.id.settings_general_height;
      EditText settingsGeneralHeight = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralHeight == null) {
        break missingId;
      }

      id = R.id.settings_general_hr;
      LinearLayout settingsGeneralHr = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralHr == null) {
        break missingId;
      }

      id = R.id.settings_general_last_name;
      TextInputLayout settingsGeneralLastName = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralLastName == null) {
        break missingId;
      }

      id = R.id.settings_general_max_hr;
      EditText settingsGeneralMaxHr = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralMaxHr == null) {
        break missingId;
      }

      id = R.id.settings_general_names;
      LinearLayout settingsGeneralNames = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralNames == null) {
        break missingId;
      }

      id = R.id.settings_general_units_system;
      Spinner settingsGeneralUnitsSystem = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralUnitsSystem == null) {
        break missingId;
      }

      id = R.id.settings_general_weight;
      EditText settingsGeneralWeight = ViewBindings.findChildViewById(rootView, id);
      if (settingsGeneralWeight == null) {
        break missingId;
      }

      id = R.id.settings_height_layout;
      TextInputLayout settingsHeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeightLayout == null) {
        break missingId;
      }

      id = R.id.settings_last_name;
      AutoCompleteTextView settingsLastName = ViewBindings.findChildViewById(rootView, id);
      if (settingsLastName == null) {
        break missingId;
      }

      id = R.id.settings_save_button;
      Button settingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveButton == null) {
        break missingId;
      }

      id = R.id.settings_top_label;
      TextView settingsTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsTopLabel == null) {
        break missingId;
      }

      id = R.id.settings_weight_layout;
      TextInputLayout settingsWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsWeightLayout == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the root is cast again for rootView,
      // giving the same object already held in parent.
      return new FragmentSettingsGeneralVerABinding((PercentRelativeLayout) rootView, parent,
          settingsFirstName, settingsFitnessLevel, settingsGeneralBirthday, settingsGeneralBody,
          settingsGeneralFirstName, settingsGeneralFitness, settingsGeneralGender,
          settingsGeneralHeight, settingsGeneralHr, settingsGeneralLastName, settingsGeneralMaxHr,
          settingsGeneralNames, settingsGeneralUnitsSystem, settingsGeneralWeight,
          settingsHeightLayout, settingsLastName, settingsSaveButton, settingsTopLabel,
          settingsWeightLayout);
    }
    // getResourceName turns the numeric id into its qualified package:type/entry name so the
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is how a layout without a required view is reported, and because the
    // checks run in a fixed order, only the first absent id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
