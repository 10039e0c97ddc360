/*
 * Binds the sleep report layout: inflate builds the view tree from
 * R.layout.fragment_sleep_report_new and hands its root to bind. bind looks up every required
 * child by id and passes them all to the private constructor, so a built instance holds a non-null
 * reference to each view. Lookups run in a fixed order, and the first absent view stops binding
 * with a NullPointerException that names that view's resource entry. The root is kept twice, as
 * the value returned by getRoot and as mParentReportView, and the object holds no other state.
 */
package com.bribeno.morpheusmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

import com.google.android.material.chip.Chip;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.LoadingGaugeMinor;
import com.bribeno.morpheusmobile.ui.emoji_slider.EmojiSlider;

/**
 * Implements ViewBinding, whose single method getRoot lets callers treat this as a generic
 * binding.
 */
public final class FragmentSleepReportNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as ConstraintLayout because bind casts the view it
   * receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView detectedLabel;

  @NonNull
  public final LinearLayoutCompat detectedLabelLayout;

  @NonNull
  public final ConstraintLayout mConstraintLogoContainer;

  @NonNull
  public final FrameLayout mImageAnimationContainer;

  @NonNull
  public final AppCompatImageView mImageView;

  @NonNull
  public final AppCompatImageView mImageViewAddNote;

  /**
   * Same object as the root rather than a separate child, because bind casts rootView instead of
   * searching for it, so this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout mParentReportView;

  @NonNull
  public final AppCompatTextView mTextViewMorpheus;

  @NonNull
  public final AppCompatTextView qualityAverage;

  @NonNull
  public final Chip qualityContent;

  @NonNull
  public final AppCompatTextView qualityLabel;

  @NonNull
  public final LoadingGaugeMinor recoveryGaugeReport;

  @NonNull
  public final AppCompatEditText recoveryNoteValue;

  @NonNull
  public final NestedScrollView recoveryScrollView;

  @NonNull
  public final AppCompatTextView sleepDetectedTextValue;

  @NonNull
  public final EmojiSlider sleepEmojiSlider;

  @NonNull
  public final EmojiSlider sleepQuality;

  @NonNull
  public final LinearLayoutCompat sleepQualityLayout;

  @NonNull
  public final LinearLayoutCompat sleepReportMainLayout;

  @NonNull
  public final AppCompatButton sleepReportSkipButton;

  @NonNull
  public final AppCompatButton sleepReportSubmitBtn;

  @NonNull
  public final AppCompatTextView sleepReportTopLabel;

  @NonNull
  public final AppCompatTextView sorenessAverage;

  @NonNull
  public final Chip sorenessContent;

  @NonNull
  public final AppCompatTextView sorenessLabel;

  @NonNull
  public final LinearLayoutCompat sorenessLayout;

  @NonNull
  public final EmojiSlider sorenessSlider;

  @NonNull
  public final AppCompatTextView stressAverage;

  @NonNull
  public final Chip stressContent;

  @NonNull
  public final AppCompatTextView stressLabel;

  @NonNull
  public final LinearLayoutCompat stressLayout;

  @NonNull
  public final EmojiSlider stressSlider;

  /**
   * Private so that bind is the only way to build an instance; every child argument has already
   * passed bind's null check, and rootView and mParentReportView are both the view passed to bind.
   */
  private FragmentSleepReportNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView detectedLabel, @NonNull LinearLayoutCompat detectedLabelLayout,
      @NonNull ConstraintLayout mConstraintLogoContainer,
      @NonNull FrameLayout mImageAnimationContainer, @NonNull AppCompatImageView mImageView,
      @NonNull AppCompatImageView mImageViewAddNote,
      @NonNull ConstraintLayout mParentReportView, @NonNull AppCompatTextView mTextViewMorpheus,
      @NonNull AppCompatTextView qualityAverage, @NonNull Chip qualityContent,
      @NonNull AppCompatTextView qualityLabel, @NonNull LoadingGaugeMinor recoveryGaugeReport,
      @NonNull AppCompatEditText recoveryNoteValue, @NonNull NestedScrollView recoveryScrollView,
      @NonNull AppCompatTextView sleepDetectedTextValue, @NonNull EmojiSlider sleepEmojiSlider,
      @NonNull EmojiSlider sleepQuality, @NonNull LinearLayoutCompat sleepQualityLayout,
      @NonNull LinearLayoutCompat sleepReportMainLayout,
      @NonNull AppCompatButton sleepReportSkipButton,
      @NonNull AppCompatButton sleepReportSubmitBtn, @NonNull AppCompatTextView sleepReportTopLabel,
      @NonNull AppCompatTextView sorenessAverage, @NonNull Chip sorenessContent,
      @NonNull AppCompatTextView sorenessLabel, @NonNull LinearLayoutCompat sorenessLayout,
      @NonNull EmojiSlider sorenessSlider, @NonNull AppCompatTextView stressAverage,
      @NonNull Chip stressContent, @NonNull AppCompatTextView stressLabel,
      @NonNull LinearLayoutCompat stressLayout, @NonNull EmojiSlider stressSlider) {
    // Plain field copies; no view is changed, measured or given a listener here.
    this.rootView = rootView;
    this.detectedLabel = detectedLabel;
    this.detectedLabelLayout = detectedLabelLayout;
    this.mConstraintLogoContainer = mConstraintLogoContainer;
    this.mImageAnimationContainer = mImageAnimationContainer;
    this.mImageView = mImageView;
    this.mImageViewAddNote = mImageViewAddNote;
    this.mParentReportView = mParentReportView;
    this.mTextViewMorpheus = mTextViewMorpheus;
    this.qualityAverage = qualityAverage;
    this.qualityContent = qualityContent;
    this.qualityLabel = qualityLabel;
    this.recoveryGaugeReport = recoveryGaugeReport;
    this.recoveryNoteValue = recoveryNoteValue;
    this.recoveryScrollView = recoveryScrollView;
    this.sleepDetectedTextValue = sleepDetectedTextValue;
    this.sleepEmojiSlider = sleepEmojiSlider;
    this.sleepQuality = sleepQuality;
    this.sleepQualityLayout = sleepQualityLayout;
    this.sleepReportMainLayout = sleepReportMainLayout;
    this.sleepReportSkipButton = sleepReportSkipButton;
    this.sleepReportSubmitBtn = sleepReportSubmitBtn;
    this.sleepReportTopLabel = sleepReportTopLabel;
    this.sorenessAverage = sorenessAverage;
    this.sorenessContent = sorenessContent;
    this.sorenessLabel = sorenessLabel;
    this.sorenessLayout = sorenessLayout;
    this.sorenessSlider = sorenessSlider;
    this.stressAverage = stressAverage;
    this.stressContent = stressContent;
    this.stressLabel = stressLabel;
    this.stressLayout = stressLayout;
    this.stressSlider = stressSlider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, the same object stored in mParentReportView.
    return rootView;
  }

  @NonNull
  public static FragmentSleepReportNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters generated by a parent and is left
    // detached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build layout parameters for the root, but attachToRoot
    // is false so the inflater never adds it; attachment happens below, and only on request. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sleep_report_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSleepReportNewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // Views are checked in the order written below, and when several are absent only the first in
    // this order is reported. For example, if detected_label exists but detected_label_layout does
    // not, id still holds R.id.detected_label_layout at the break and none of the later views are
    // searched.
    missingId: {
      id = R.id.detected_label;
      // ViewBindings.findChildViewById searches the root's descendants, and id is reassigned
      // before each lookup so that at any break it identifies the view that was missing.
      AppCompatTextView detectedLabel = ViewBindings.findChildViewById(rootView, id);
      if (detectedLabel == null) {
        break missingId;
      }

      id = R.id.detected_label_layout;
      LinearLayoutCompat detectedLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectedLabelLayout == null) {
        break missingId;
      }

      id = R.id.mConstraintLogoContainer;
      ConstraintLayout mConstraintLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mConstraintLogoContainer == null) {
        break missingId;
      }

      id = R.id.mImageAnimationContainer;
      FrameLayout mImageAnimationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mImageAnimationContainer == null) {
        break missingId;
      }

      id = R.id.mImageView;
      AppCompatImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.mImageViewAddNote;
      AppCompatImageView mImageViewAddNote = ViewBindings.findChildViewById(rootView, id);
      if (mImageViewAddNote == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the first six children have already been found.
      ConstraintLayout mParentReportView = (ConstraintLayout) rootView;

      id = R.id.mTextViewMorpheus;
      AppCompatTextView mTextViewMorpheus = ViewBindings.findChildViewById(rootView, id);
      if (mTextViewMorpheus == null) {
        break missingId;
      }

      id = R.id.qualityAverage;
      AppCompatTextView qualityAverage = ViewBindings.findChildViewById(rootView, id);
      if (qualityAverage == null) {
        break missingId;
      }

      id = R.id.qualityContent;
      Chip qualityContent = ViewBindings.findChildViewById(rootView, id);
      if (qualityContent == null) {
        break missingId;
      }

      id = R.id.quality_label;
      AppCompatTextView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.recoveryGaugeReport;
      LoadingGaugeMinor recoveryGaugeReport = ViewBindings.findChildViewById(rootView, id);
      if (recoveryGaugeReport == null) {
        break missingId;
      }

      id = R.id.recovery_note_value;
      AppCompatEditText recoveryNoteValue = ViewBindings.findChildViewById(rootView, id);
      if (recoveryNoteValue == null) {
        break missingId;
      }

      id = R.id.recovery_scroll_view;
      NestedScrollView recoveryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryScrollView == null) {
        break missingId;
      }

      id = R.id.sleep_detected_text_value;
      AppCompatTextView sleepDetectedTextValue = ViewBindings.findChildViewById(rootView, id);
      if (sleepDetectedTextValue == null) {
        break missingId;
      }

      id = R.id.sleepEmojiSlider;
      // sleepEmojiSlider and sleepQuality just below are both EmojiSlider views but come from
      // different ids, so they bind to two distinct views.
      EmojiSlider sleepEmojiSlider = ViewBindings.findChildViewById(rootView, id);
      if (sleepEmojiSlider == null) {
        break missingId;
      }

      id = R.id.sleep_quality;
      EmojiSlider sleepQuality = ViewBindings.findChildViewById(rootView, id);
      if (sleepQuality == null) {
        break missingId;
      }

      id = R.id.sleep_quality_layout;
      LinearLayoutCompat sleepQualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepQualityLayout == null) {
        break missingId;
      }

      id = R.id.sleep_report_main_layout;
      LinearLayoutCompat sleepReportMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportMainLayout == null) {
        break missingId;
      }

      id = R.id.sleep_report_skip_button;
      AppCompatButton sleepReportSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (sleepReportSkipButton == null) {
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

      id = R.id.soreness_average;
      AppCompatTextView sorenessAverage = ViewBindings.findChildViewById(rootView, id);
      if (sorenessAverage == null) {
        break missingId;
      }

      id = R.id.soreness_content;
      Chip sorenessContent = ViewBindings.findChildViewById(rootView, id);
      if (sorenessContent == null) {
        break missingId;
      }

      id = R.id.soreness_label;
      AppCompatTextView sorenessLabel = ViewBindings.findChildViewById(rootView, id);
      if (sorenessLabel == null) {
        break missingId;
      }

      id = R.id.soreness_layout;
      LinearLayoutCompat sorenessLayout = ViewBindings.findChildViewById(rootView, id);
      if (sorenessLayout == null) {
        break missingId;
      }

      id = R.id.soreness_slider;
      EmojiSlider sorenessSlider = ViewBindings.findChildViewById(rootView, id);
      if (sorenessSlider == null) {
        break missingId;
      }

      id = R.id.stress_average;
      AppCompatTextView stressAverage = ViewBindings.findChildViewById(rootView, id);
      if (stressAverage == null) {
        break missingId;
      }

      id = R.id.stress_content;
      Chip stressContent = ViewBindings.findChildViewById(rootView, id);
      if (stressContent == null) {
        break missingId;
      }

      id = R.id.stress_label;
      AppCompatTextView stressLabel = ViewBindings.findChildViewById(rootView, id);
      if (stressLabel == null) {
        break missingId;
      }

      id = R.id.stress_layout;
      LinearLayoutCompat stressLayout = ViewBindings.findChildViewById(rootView, id);
      if (stressLayout == null) {
        break missingId;
      }

      id = R.id.stress_slider;
      EmojiSlider stressSlider = ViewBindings.findChildViewById(rootView, id);
      if (stressSlider == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast a second time here to
      // fill the rootView field.
      return new FragmentSleepReportNewBinding((ConstraintLayout) rootView, detectedLabel,
          detectedLabelLayout, mConstraintLogoContainer, mImageAnimationContainer, mImageView,
          mImageViewAddNote, mParentReportView, mTextViewMorpheus, qualityAverage, qualityContent,
          qualityLabel, recoveryGaugeReport, recoveryNoteValue, recoveryScrollView,
          sleepDetectedTextValue, sleepEmojiSlider, sleepQuality, sleepQualityLayout,
          sleepReportMainLayout, sleepReportSkipButton, sleepReportSubmitBtn, sleepReportTopLabel,
          sorenessAverage, sorenessContent, sorenessLabel, sorenessLayout, sorenessSlider,
          stressAverage, stressContent, stressLabel, stressLayout, stressSlider);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so in the earlier example the message ends with id/detected_label_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers get no compile-time prompt to handle
    // a layout that lacks one of the required ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
