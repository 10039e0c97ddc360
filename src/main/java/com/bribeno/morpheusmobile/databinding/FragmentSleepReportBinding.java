/*
 * Collects the views of the sleep report screen into one object, so callers read typed, non-null
 * fields instead of looking views up by id again and again. Each static inflate method builds the
 * view tree, optionally attaches it to a parent, and passes the root to bind. bind looks up 28
 * child views by id in a fixed order and hands them, with the root, to the private constructor. If
 * any lookup fails, no object is built: bind throws a NullPointerException naming the first id it
 * could not find. Once created, the binding never changes; every field is final and holds the view
 * found at bind time.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bribeno.morpheusmobile.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Instances come only from bind, through the private constructor, so a caller holding a binding
 * can rely on every view field being present.
 */
public final class FragmentSleepReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are grouped by row: the detected, quality, soreness and stress rows each have a layout,
   * a DiscreteSeekBar value and a text value view, plus an icon or label.
   */
  @NonNull
  public final AppCompatImageView detectedInfoIcon;

  @NonNull
  public final AppCompatTextView detectedLabel;

  @NonNull
  public final LinearLayoutCompat detectedLabelLayout;

  @NonNull
  public final AppCompatTextView qualityLabel;

  @NonNull
  public final AppCompatTextView recoveryNoteLabel;

  @NonNull
  public final LinearLayoutCompat recoveryNoteLayout;

  /**
   * The only editable text view in the binding, so any typed note has to be read from here.
   */
  @NonNull
  public final AppCompatEditText recoveryNoteValue;

  @NonNull
  public final NestedScrollView recoveryScrollView;

  @NonNull
  public final LinearLayoutCompat sleepDetectedLayout;

  @NonNull
  public final AppCompatTextView sleepDetectedTextValue;

  /**
   * The binding sets no progress, range or listener on any of the four seek bars; keeping a bar
   * and its matching text value view in step is left to the caller.
   */
  @NonNull
  public final DiscreteSeekBar sleepDetectedValue;

  @NonNull
  public final AppCompatImageView sleepQualityIcon;

  @NonNull
  public final LinearLayoutCompat sleepQualityLayout;

  @NonNull
  public final AppCompatTextView sleepQualityTextValue;

  @NonNull
  public final DiscreteSeekBar sleepQualityValue;

  @NonNull
  public final LinearLayoutCompat sleepReportMainLayout;

  /**
   * The only button bound here; click handling is not set by the binding and must be attached by
   * the caller.
   */
  @NonNull
  public final AppCompatButton sleepReportSubmitBtn;

  @NonNull
  public final AppCompatTextView sleepReportTopLabel;

  @NonNull
  public final AppCompatImageView sleepSorenessIcon;

  @NonNull
  public final LinearLayoutCompat sleepSorenessLayout;

  @NonNull
  public final AppCompatTextView sleepSorenessTextValue;

  @NonNull
  public final DiscreteSeekBar sleepSorenessValue;

  @NonNull
  public final AppCompatImageView sleepStressIcon;

  @NonNull
  public final LinearLayoutCompat sleepStressLayout;

  @NonNull
  public final AppCompatTextView sleepStressTextValue;

  @NonNull
  public final DiscreteSeekBar sleepStressValue;

  @NonNull
  public final AppCompatTextView sorenessLabel;

  @NonNull
  public final AppCompatTextView stressLabel;

  /**
   * Parameters arrive in the same order bind finds them, which is alphabetical by field name after
   * the root, so adding a view means changing the field list, this signature and the call in bind
   * together.
   */
  private FragmentSleepReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView detectedInfoIcon, @NonNull AppCompatTextView detectedLabel,
      @NonNull LinearLayoutCompat detectedLabelLayout, @NonNull AppCompatTextView qualityLabel,
      @NonNull AppCompatTextView recoveryNoteLabel, @NonNull LinearLayoutCompat recoveryNoteLayout,
      @NonNull AppCompatEditText recoveryNoteValue, @NonNull NestedScrollView recoveryScrollView,
      @NonNull LinearLayoutCompat sleepDetectedLayout,
      @NonNull AppCompatTextView sleepDetectedTextValue,
      @NonNull DiscreteSeekBar sleepDetectedValue, @NonNull AppCompatImageView sleepQualityIcon,
      @NonNull LinearLayoutCompat sleepQualityLayout,
      @NonNull AppCompatTextView sleepQualityTextValue, @NonNull DiscreteSeekBar sleepQualityValue,
      @NonNull LinearLayoutCompat sleepReportMainLayout,
      @NonNull AppCompatButton sleepReportSubmitBtn, @NonNull AppCompatTextView sleepReportTopLabel,
      @NonNull AppCompatImageView sleepSorenessIcon,
      @NonNull LinearLayoutCompat sleepSorenessLayout,
      @NonNull AppCompatTextView sleepSorenessTextValue, @NonNull DiscreteSeekBar sleepSorenessValue,
      @NonNull AppCompatImageView sleepStressIcon, @NonNull LinearLayoutCompat sleepStressLayout,
      @NonNull AppCompatTextView sleepStressTextValue, @NonNull DiscreteSeekBar sleepStressValue,
      @NonNull AppCompatTextView sorenessLabel, @NonNull AppCompatTextView stressLabel) {
    // Plain assignment with no copying or checks; the non-null promise rests entirely on bind
    // having rejected any missing view first.
    this.rootView = rootView;
    this.detectedInfoIcon = detectedInfoIcon;
    this.detectedLabel = detectedLabel;
    this.detectedLabelLayout = detectedLabelLayout;
    this.qualityLabel = qualityLabel;
    this.recoveryNoteLabel = recoveryNoteLabel;
    this.recoveryNoteLayout = recoveryNoteLayout;
    this.recoveryNoteValue = recoveryNoteValue;
    this.recoveryScrollView = recoveryScrollView;
    this.sleepDetectedLayout = sleepDetectedLayout;
    this.sleepDetectedTextValue = sleepDetectedTextValue;
    this.sleepDetectedValue = sleepDetectedValue;
    this.sleepQualityIcon = sleepQualityIcon;
    this.sleepQualityLayout = sleepQualityLayout;
    this.sleepQualityTextValue = sleepQualityTextValue;
    this.sleepQualityValue = sleepQualityValue;
    this.sleepReportMainLayout = sleepReportMainLayout;
    this.sleepReportSubmitBtn = sleepReportSubmitBtn;
    this.sleepReportTopLabel = sleepReportTopLabel;
    this.sleepSorenessIcon = sleepSorenessIcon;
    this.sleepSorenessLayout = sleepSorenessLayout;
    this.sleepSorenessTextValue = sleepSorenessTextValue;
    this.sleepSorenessValue = sleepSorenessValue;
    this.sleepStressIcon = sleepStressIcon;
    this.sleepStressLayout = sleepStressLayout;
    this.sleepStressTextValue = sleepStressTextValue;
    this.sleepStressValue = sleepStressValue;
    this.sorenessLabel = sorenessLabel;
    this.stressLabel = stressLabel;
  }

  /**
   * Returns the same root object on every call, the view a fragment or activity shows as its
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters from the root of the layout
   * are resolved without a parent, and the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static FragmentSleepReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent has to be non-null, because the view is added to it
   * directly below.
   */
  @NonNull
  public static FragmentSleepReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching: with true,
    // LayoutInflater returns the parent rather than the new root, and bind would then search the
    // wrong view. Passing parent still lets its layout parameters apply.
    View root = inflater.inflate(R.layout.fragment_sleep_report, parent, false);
    // Attachment is done by hand after inflation so that root stays the inflated view; for
    // example, inflate(inflater, container, true) adds root as a new child of container and still
    // binds root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view in the freshly inflated tree makes bind throw here, so a partly built
    // binding never reaches the caller.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not just one built by inflate, but rootView
   * itself must be a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static FragmentSleepReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if both
    // quality_label and stress_label were absent, the error would name quality_label, because it
    // is checked earlier and the break skips every later lookup.
    missingId: {
      id = R.id.detected_info_icon;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches. Its generic result is cast to the declared type, so a view of another type
      // under the same id fails with a ClassCastException rather than null.
      AppCompatImageView detectedInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (detectedInfoIcon == null) {
        break missingId;
      }

      id = R.id.detected_label;
      AppCompatTextView detectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (detectedLabel == null) {
        break missingId;
      }

      id = R.id.detected_label_layout;
      LinearLayoutCompat detectedLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectedLabelLayout == null) {
        break missingId;
      }

      id = R.id.quality_label;
      AppCompatTextView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.recovery_note_label;
      AppCompatTextView recoveryNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNoteLabel == null) {
        break missingId;
      }

      id = R.id.recovery_note_layout;
      LinearLayoutCompat recoveryNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNoteLayout == null) {
        break missingId;
      }

      id = R.id.recovery_note_value;
      AppCompatEditText recoveryNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNoteValue == null) {
        break missingId;
      }

      // The scroll view is looked up in the same flat way as the others; finding it says nothing
      // about whether the later views sit inside it.
      id = R.id.recovery_scroll_view;
      NestedScrollView recoveryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryScrollView == null) {
        break missingId;
      }

      // The detected row's lookups start here: its layout, text value and seek bar come in turn,
      // and the same pattern repeats for quality, soreness and stress.
      id = R.id.sleep_detected_layout;
      LinearLayoutCompat sleepDetectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetectedLayout == null) {
        break missingId;
      }

      id = R.id.sleep_detected_text_value;
      AppCompatTextView sleepDetectedTextValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetectedTextValue == null) {
        break missingId;
      }

      id = R.id.sleep_detected_value;
      DiscreteSeekBar sleepDetectedValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetectedValue == null) {
        break missingId;
      }

      id = R.id.sleep_quality_icon;
      AppCompatImageView sleepQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityIcon == null) {
        break missingId;
      }

      id = R.id.sleep_quality_layout;
      LinearLayoutCompat sleepQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityLayout == null) {
        break missingId;
      }

      id = R.id.sleep_quality_text_value;
      AppCompatTextView sleepQualityTextValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityTextValue == null) {
        break missingId;
      }

      id = R.id.sleep_quality_value;
      DiscreteSeekBar sleepQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityValue == null) {
        break missingId;
      }

      id = R.id.sleep_report_main_layout;
      LinearLayoutCompat sleepReportMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportMainLayout == null) {
        break missingId;
      }

      id = R.id.sleep_report_submit_btn;
      AppCompatButton sleepReportSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportSubmitBtn == null) {
        break missingId;
      }

      id = R.id.sleep_report_top_label;
      AppCompatTextView sleepReportTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportTopLabel == null) {
        break missingId;
      }

      id = R.id.sleep_soreness_icon;
      AppCompatImageView sleepSorenessIcon = ViewBindings.findChildViewById(rootView, id);
      if (sleepSorenessIcon == null) {
        break missingId;
      }

      id = R.id.sleep_soreness_layout;
      LinearLayoutCompat sleepSorenessLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepSorenessLayout == null) {
        break missingId;
      }

      id = R.id.sleep_soreness_text_value;
      AppCompatTextView sleepSorenessTextValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepSorenessTextValue == null) {
        break missingId;
      }

      id = R.id.sleep_soreness_value;
      DiscreteSeekBar sleepSorenessValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepSorenessValue == null) {
        break missingId;
      }

      id = R.id.sleep_stress_icon;
      AppCompatImageView sleepStressIcon = ViewBindings.findChildViewById(rootView, id);
      if (sleepStressIcon == null) {
        break missingId;
      }

      id = R.id.sleep_stress_layout;
      LinearLayoutCompat sleepStressLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepStressLayout == null) {
        break missingId;
      }

      id = R.id.sleep_stress_text_value;
      AppCompatTextView sleepStressTextValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepStressTextValue == null) {
        break missingId;
      }

      id = R.id.sleep_stress_value;
      DiscreteSeekBar sleepStressValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepStressValue == null) {
        break missingId;
      }

      id = R.id.soreness_label;
      AppCompatTextView sorenessLabel = ViewBindings.findChildViewById(rootView, id);
      if (sorenessLabel == null) {
        break missingId;
      }

      // Last check; getting past it means all 28 lookups succeeded, the only path that reaches the
      // return below.
      id = R.id.stress_label;
      AppCompatTextView stressLabel = ViewBindings.findChildViewById(rootView, id);
      if (stressLabel == null) {
        break missingId;
      }

      // Reached only when every local is non-null. The cast of rootView is the one check bind
      // makes on the root's type.
      return new FragmentSleepReportBinding((ConstraintLayout) rootView, detectedInfoIcon,
          detectedLabel, detectedLabelLayout, qualityLabel, recoveryNoteLabel, recoveryNoteLayout,
          recoveryNoteValue, recoveryScrollView, sleepDetectedLayout, sleepDetectedTextValue,
          sleepDetectedValue, sleepQualityIcon, sleepQualityLayout, sleepQualityTextValue,
          sleepQualityValue, sleepReportMainLayout, sleepReportSubmitBtn, sleepReportTopLabel,
          sleepSorenessIcon, sleepSorenessLayout, sleepSorenessTextValue, sleepSorenessValue,
          sleepStressIcon, sleepStressLayout, sleepStressTextValue, sleepStressValue, sorenessLabel,
          stressLabel);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null. The error
    // therefore carries a readable resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown instead of returning null, so the @NonNull contract of bind and of both
    // inflate methods holds on every path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
