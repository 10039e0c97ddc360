/*
 * Binds the fragment_sleep_question layout's LinearLayout root and eighteen named views, among
 * them three parallel groups that each pair a LinearLayout, a TextView and a DiscreteSeekBar. Both
 * inflate overloads lead into bind, which resolves the IDs in declaration order and builds the
 * binding only when every one is found. The first absent ID stops the search and is reported in a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class FragmentSleepQuestionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its LinearLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alcoholLabel;

  @NonNull
  public final TextView alcoholLabelSmall;

  @NonNull
  public final TextView fatigueLabel;

  @NonNull
  public final TextView nutritionLabel;

  @NonNull
  public final LinearLayout sleepAlcoholLayout;

  @NonNull
  public final TextView sleepAlcoholTextValue;

  /**
   * DiscreteSeekBar comes from the org.adw discreteseekbar library, so bind expects that class or
   * a subclass under this ID; a different view class there fails with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final DiscreteSeekBar sleepAlcoholValue;

  @NonNull
  public final LinearLayout sleepFatigueLayout;

  @NonNull
  public final TextView sleepFatigueTextValue;

  @NonNull
  public final DiscreteSeekBar sleepFatigueValue;

  @NonNull
  public final LinearLayout sleepNutritionLayout;

  @NonNull
  public final TextView sleepNutritionTextValue;

  @NonNull
  public final DiscreteSeekBar sleepNutritionValue;

  @NonNull
  public final TextView sleepQuestionInfoLabel;

  @NonNull
  public final LinearLayout sleepQuestionInfoLayout;

  /**
   * PercentRelativeLayout belongs to androidx.percentlayout, so that artifact must remain a
   * dependency for this class to compile.
   */
  @NonNull
  public final PercentRelativeLayout sleepQuestionMainLayout;

  @NonNull
  public final Button sleepQuestionSubmitBtn;

  @NonNull
  public final TextView sleepQuestionTopLabel;

  /**
   * Takes nineteen parameters in field order; it is private so that bind, which has checked each
   * one, is the only caller.
   */
  private FragmentSleepQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alcoholLabel, @NonNull TextView alcoholLabelSmall,
      @NonNull TextView fatigueLabel, @NonNull TextView nutritionLabel,
      @NonNull LinearLayout sleepAlcoholLayout, @NonNull TextView sleepAlcoholTextValue,
      @NonNull DiscreteSeekBar sleepAlcoholValue, @NonNull LinearLayout sleepFatigueLayout,
      @NonNull TextView sleepFatigueTextValue, @NonNull DiscreteSeekBar sleepFatigueValue,
      @NonNull LinearLayout sleepNutritionLayout, @NonNull TextView sleepNutritionTextValue,
      @NonNull DiscreteSeekBar sleepNutritionValue, @NonNull TextView sleepQuestionInfoLabel,
      @NonNull LinearLayout sleepQuestionInfoLayout,
      @NonNull PercentRelativeLayout sleepQuestionMainLayout, @NonNull Button sleepQuestionSubmitBtn,
      @NonNull TextView sleepQuestionTopLabel) {
    this.rootView = rootView;
    this.alcoholLabel = alcoholLabel;
    this.alcoholLabelSmall = alcoholLabelSmall;
    this.fatigueLabel = fatigueLabel;
    this.nutritionLabel = nutritionLabel;
    this.sleepAlcoholLayout = sleepAlcoholLayout;
    this.sleepAlcoholTextValue = sleepAlcoholTextValue;
    this.sleepAlcoholValue = sleepAlcoholValue;
    this.sleepFatigueLayout = sleepFatigueLayout;
    this.sleepFatigueTextValue = sleepFatigueTextValue;
    this.sleepFatigueValue = sleepFatigueValue;
    this.sleepNutritionLayout = sleepNutritionLayout;
    this.sleepNutritionTextValue = sleepNutritionTextValue;
    this.sleepNutritionValue = sleepNutritionValue;
    this.sleepQuestionInfoLabel = sleepQuestionInfoLabel;
    this.sleepQuestionInfoLayout = sleepQuestionInfoLayout;
    this.sleepQuestionMainLayout = sleepQuestionMainLayout;
    this.sleepQuestionSubmitBtn = sleepQuestionSubmitBtn;
    this.sleepQuestionTopLabel = sleepQuestionTopLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflate would otherwise return the parent, and
    // bind must receive the inflated root. The parent is still used to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_sleep_question, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepQuestionBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the throw after the block can name it.
    int id;
    // A failed lookup breaks out of this block and skips the constructor. For example, if
    // sleep_fatigue_value is missing, the nine lookups before it succeed, id is left as
    // R.id.sleep_fatigue_value, and the later views are never searched.
    missingId: {
      id = R.id.alcohol_label;
      TextView alcoholLabel = ViewBindings.findChildViewById(rootView, R.id.alcohol_label);
      if (alcoholLabel == null) {
        break missingId;
      }

      id = R.id.alcohol_label_small;
      TextView alcoholLabelSmall = ViewBindings.findChildViewById(rootView, R.id.alcohol_label_small);
      if (alcoholLabelSmall == null) {
        break missingId;
      }

      id = R.id.fatigue_label;
      TextView fatigueLabel = ViewBindings.findChildViewById(rootView, R.id.fatigue_label);
      if (fatigueLabel == null) {
        break missingId;
      }

      id = R.id.nutrition_label;
      TextView nutritionLabel = ViewBindings.findChildViewById(rootView, R.id.nutrition_label);
      if (nutritionLabel == null) {
        break missingId;
      }

      // Each group's layout, text value and seek bar are found by ID alone, not by position, so
      // reordering or nesting them in the layout file does not affect binding as long as each ID
      // stays under the root.
      id = R.id.sleep_alcohol_layout;
      LinearLayout sleepAlcoholLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_alcohol_layout);
      if (sleepAlcoholLayout == null) {
        break missingId;
      }

      id = R.id.sleep_alcohol_text_value;
      TextView sleepAlcoholTextValue = ViewBindings.findChildViewById(rootView, R.id.sleep_alcohol_text_value);
      if (sleepAlcoholTextValue == null) {
        break missingId;
      }

      id = R.id.sleep_alcohol_value;
      DiscreteSeekBar sleepAlcoholValue = ViewBindings.findChildViewById(rootView, R.id.sleep_alcohol_value);
      if (sleepAlcoholValue == null) {
        break missingId;
      }

      id = R.id.sleep_fatigue_layout;
      LinearLayout sleepFatigueLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_fatigue_layout);
      if (sleepFatigueLayout == null) {
        break missingId;
      }

      id = R.id.sleep_fatigue_text_value;
      TextView sleepFatigueTextValue = ViewBindings.findChildViewById(rootView, R.id.sleep_fatigue_text_value);
      if (sleepFatigueTextValue == null) {
        break missingId;
      }

      id = R.id.sleep_fatigue_value;
      DiscreteSeekBar sleepFatigueValue = ViewBindings.findChildViewById(rootView, R.id.sleep_fatigue_value);
      if (sleepFatigueValue == null) {
        break missingId;
      }

      id = R.id.sleep_nutrition_layout;
      LinearLayout sleepNutritionLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_nutrition_layout);
      if (sleepNutritionLayout == null) {
        break missingId;
      }

      id = R.id.sleep_nutrition_text_value;
      TextView sleepNutritionTextValue = ViewBindings.findChildViewById(rootView, R.id.sleep_nutrition_text_value);
      if (sleepNutritionTextValue == null) {
        break missingId;
      }

      id = R.id.sleep_nutrition_value;
      DiscreteSeekBar sleepNutritionValue = ViewBindings.findChildViewById(rootView, R.id.sleep_nutrition_value);
      if (sleepNutritionValue == null) {
        break missingId;
      }

      id = R.id.sleep_question_info_label;
      TextView sleepQuestionInfoLabel = ViewBindings.findChildViewById(rootView, R.id.sleep_question_info_label);
      if (sleepQuestionInfoLabel == null) {
        break missingId;
      }

      id = R.id.sleep_question_info_layout;
      LinearLayout sleepQuestionInfoLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_question_info_layout);
      if (sleepQuestionInfoLayout == null) {
        break missingId;
      }

      id = R.id.sleep_question_main_layout;
      PercentRelativeLayout sleepQuestionMainLayout = ViewBindings.findChildViewById(rootView, R.id.sleep_question_main_layout);
      if (sleepQuestionMainLayout == null) {
        break missingId;
      }

      id = R.id.sleep_question_submit_btn;
      Button sleepQuestionSubmitBtn = ViewBindings.findChildViewById(rootView, R.id.sleep_question_submit_btn);
      if (sleepQuestionSubmitBtn == null) {
        break missingId;
      }

      id = R.id.sleep_question_top_label;
      TextView sleepQuestionTopLabel = ViewBindings.findChildViewById(rootView, R.id.sleep_question_top_label);
      if (sleepQuestionTopLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a LinearLayout,
      // and the argument order must match the constructor's parameter order.
      return new FragmentSleepQuestionBinding((LinearLayout) rootView, alcoholLabel,
          alcoholLabelSmall, fatigueLabel, nutritionLabel, sleepAlcoholLayout, sleepAlcoholTextValue,
          sleepAlcoholValue, sleepFatigueLayout, sleepFatigueTextValue, sleepFatigueValue,
          sleepNutritionLayout, sleepNutritionTextValue, sleepNutritionValue, sleepQuestionInfoLabel,
          sleepQuestionInfoLayout, sleepQuestionMainLayout, sleepQuestionSubmitBtn,
          sleepQuestionTopLabel);
    }
    // The message holds the full resource name, for example
    // "com.bribeno.morpheusmobile:id/alcohol_label" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
